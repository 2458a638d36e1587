/*
 * Reads the test from its arguments in onViewCreated, fills the image and title, and shows either
 * the login button or the result button depending on whether a current, unexpired Facebook token
 * exists. The login callback registered in onCreate stores the new token and goes straight to the
 * result path. For that callback to fire, onActivityResult must hand the login result to the same
 * CallbackManager. Both the result button and a successful login end in onTestCompleted, which
 * opens SolveTestActivity and closes the host activity.
 */
package com.android.ui.testdetail.facebooktest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.main.base.NewBaseFragment
import app.main.model.NewTestModel
import app.main.model.request.NewSolveTestRequest
import butterknife.OnClick
import com.android.R
import com.android.databinding.FragmentFacebookTestBinding
import com.android.ui.solve.SolveTestActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Shows a test's image and title, then, once logged in to Facebook (a cached login or a new one),
 * completes the test: a subscribed user gets its result.
 */
class FacebookTest : NewBaseFragment() {

    /**
     * Created in onCreate; onActivityResult uses it with !!, so it relies on onCreate having run
     * first.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Set either from the cached token in showTest or from a fresh login in the callback; it stays
     * null if neither happened and is passed on as it is.
     */
    private var fbToken: String? = null
    private var testModel: NewTestModel? = null
    private lateinit var binding: FragmentFacebookTestBinding

    /**
     * Nullable view of the binding's button so showTest can handle it like the other binding
     * views; reading it before onCreateView assigns binding throws.
     */
    val btnFragmentFacebookTestShowYourResult: AppCompatButton? get() = binding.btnFragmentFacebookTestShowYourResult

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentFacebookTestBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbackManager = CallbackManager.Factory.create()
        // Registered before any view exists, so the callback is in place when the login screen
        // returns.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val accessToken = loginResult.accessToken

                    fbToken = accessToken.token
                    // A successful login skips the result button and goes straight on with the new
                    // token.
                    btnFragmentFacebookTestShowYourResultClicked()


                }

                override fun onCancel() {

                }

                override fun onError(exception: FacebookException) {}
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without forwarding here, the registered login callback is never invoked.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the argument is missing, so the fragment must come from newInstance.
        testModel = arguments?.getParcelable<NewTestModel>(TEST_MODEL_TAG) as NewTestModel
        // Nothing binds the @OnClick methods (no ButterKnife binding is generated): the views call them.
        binding.btnLoginWithFacebook.setOnClickListener { onViewClicked() }
        binding.btnFragmentFacebookTestShowYourResult.setOnClickListener { btnFragmentFacebookTestShowYourResultClicked() }
        showTest(testModel!!)
    }

    private fun showTest(testModel: NewTestModel) {
        binding.ivFragmentFacebookTestImage!!.loadImage(testModel.test_image)
        binding.tvFragmentFacebookTestText!!.text = testModel.title


        val accessToken = AccessToken.getCurrentAccessToken()
        // Example: no token, or an expired one, shows only the login button; a valid one shows
        // only the result button.
        val isLoggedOut = accessToken == null || accessToken.isExpired
        if (isLoggedOut) {
            binding.btnLoginWithFacebook!!.visibility = View.VISIBLE
            btnFragmentFacebookTestShowYourResult!!.visibility = View.GONE
        } else {
            fbToken = AccessToken.getCurrentAccessToken().token
            binding.btnLoginWithFacebook!!.visibility = View.GONE
            btnFragmentFacebookTestShowYourResult!!.visibility = View.VISIBLE
        }
    }

    override fun getFragmentTag(): String {
        return this::class.java.simpleName
    }

    @OnClick(R.id.btn_login_with_facebook)
    fun onViewClicked() {
        // Passing the fragment makes the login result come back through onActivityResult here.
        LoginManager.getInstance().logInWithReadPermissions(
            this, listOf("public_profile", "user_photos")
        )
    }

    @OnClick(R.id.btn_fragment_facebook_test_show_your_result)
    fun btnFragmentFacebookTestShowYourResultClicked() {
        // Uses whatever token is stored, so a cached login works without logging in again.
        onTestCompleted(fbToken)
    }

    fun onTestCompleted(token: String?) {
        // Only proceeds for a subscribed user (Cache.isPro). Otherwise nothing happens.
        if (cache.isPro().value == true) {
            showTestResult(token)
        }
    }

    private fun showTestResult(token: String?) {
        // The result screen solves this test (no answers) and shows the server's result.
        val request = NewSolveTestRequest(testModel!!.id.toInt(), "{}", 1)
        val intent = Intent(context, SolveTestActivity::class.java)
        intent.putExtra("solve_test", request)
        startActivity(intent)
        // Finishing the host activity means going back from the result screen does not return
        // here.
        activity?.finish()
    }

    companion object {
        const val TEST_MODEL_TAG = "TestModel"
        /**
         * The only builder that sets the TEST_MODEL_TAG argument that onViewCreated reads.
         */
        fun newInstance(testModel: NewTestModel): FacebookTest {
            val args = Bundle()
            args.putParcelable(TEST_MODEL_TAG, testModel)
            val fragment = FacebookTest()
            fragment.arguments = args
            return fragment
        }
    }
}
