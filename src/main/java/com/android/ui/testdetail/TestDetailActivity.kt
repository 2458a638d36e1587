/*
 * Shows the details of one test. onCreate reads the "test_id" extra, registers an observer on the
 * view model's testDetailResponse and then asks the view model to load that id as an Int. When a
 * response arrives, the observer closes the progress dialog that onCreate opened, sets the title
 * and puts a fragment, chosen by the test's test_type, into the container. Observers are set up
 * before the load is requested.
 */
package com.android.ui.testdetail

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer

import app.main.base.BaseActivity
import app.main.base.NewBaseFragment
import app.main.model.NewTestModel
import app.main.ui.testdetail.TestDetailViewModel
import app.main.viewtransaction.NewFragmentBuilder

import com.android.R
import com.android.databinding.ActivityTestDetailBinding
import com.android.network.entity.response.TestResponse
import com.android.ui.testdetail.facebooktest.FacebookTest

import org.koin.androidx.viewmodel.ext.android.viewModel

import retrofit2.Call

class TestDetailActivity : BaseActivity<ActivityTestDetailBinding>(), View.OnClickListener {

    private val testDetailViewModel: TestDetailViewModel by viewModel()
    private var testId: String? = null
    private var deviceId: String? = null
    private var getTestRequest: Call<TestResponse>? = null
    private var adsState: Boolean = false
    override lateinit var view : View
    companion object {
        const val TEST_MODEL_TAG = "test_model"
    }
    /**
     * Before setView runs in onCreate, reading view throws UninitializedPropertyAccessException.
     */
    @JvmName("assignView")
    fun setView(value : View) {
        view = value
    }

    fun getDeviceId_2(): String? = deviceId

    fun setDeviceId(value: String?) {
        deviceId = value
    }

    fun getGetTestRequest(): Call<TestResponse>? = getTestRequest

    fun setGetTestRequest(value: Call<TestResponse>?) {
        getTestRequest = value
    }

    fun getAdsState(): Boolean = adsState

    fun setAdsState(value: Boolean) {
        adsState = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgressDialog()
        // binding!! throws if binding is null here, and view becomes the root of the inflated
        // layout.
        setView(binding!!.root)

        val bundle = intent.extras
        testId = bundle?.getString("test_id")
        Log.e("TestDetailActivity", "TestId : $testId")
        initViewModelObservables()
        // With no "test_id" extra, nothing is requested and the progress dialog stays open, since
        // only the observer closes it. A value such as "42" becomes getTestDetail(42), while a
        // non-numeric value makes toInt throw NumberFormatException.
        testId?.let { getTestDetail(it.toInt()) }

        binding?.ivTestDetailBackButton?.setOnClickListener {
            finish()
        }
    }

    private fun initViewModelObservables() {
        // Runs on each emission of testDetailResponse, so every emission shows a fragment again.
        testDetailViewModel.testDetailResponse.observe(this, Observer {
            closeProgressDialog()
            binding?.tvTestDetailActivityTitle?.text = it.title
            openFragment(it)
        })
    }


    /**
     * The result comes back through testDetailResponse, not as a return value.
     */
    fun getTestDetail(test_id: Int) {
        testDetailViewModel.getTestDetail(test_id)
    }

    private fun openFragment(testModel: NewTestModel) {
        lateinit var fragment: NewBaseFragment
        // "random_text_with_image" gets FacebookTest, while "true_false", "point" and
        // "progressive" all get TestDetailFragment. Any other type shows no fragment, so only the
        // title changes.
        when (testModel.test_type) {
            "random_text_with_image" -> {
                fragment = FacebookTest.newInstance(testModel)
                // Each branch builds the container transaction with setAddToBackStack(false)
                // before handing it to showFragment.
                NewFragmentBuilder(R.id.flTestDetailActivityFragmentContainer).setAddToBackStack(false).setFragment(fragment)
                    .let { showFragment(it) }
            }
            "true_false" -> {
                fragment = TestDetailFragment.newInstance(testModel)
                NewFragmentBuilder(R.id.flTestDetailActivityFragmentContainer).setAddToBackStack(false).setFragment(fragment)
                    .let { showFragment(it) }
            }
            "point" -> {
                fragment = TestDetailFragment.newInstance(testModel)
                NewFragmentBuilder(R.id.flTestDetailActivityFragmentContainer).setAddToBackStack(false).setFragment(fragment)
                    .let { showFragment(it) }
            }
            "progressive" -> {
                fragment = TestDetailFragment.newInstance(testModel)
                NewFragmentBuilder(R.id.flTestDetailActivityFragmentContainer).setAddToBackStack(false).setFragment(fragment)
                    .let { showFragment(it) }
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_test_detail

    override fun onClick(view: View) {
    }
}
