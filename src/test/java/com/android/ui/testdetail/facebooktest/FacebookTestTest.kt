/*
 * Tests the Facebook test screen before and after login. logIn opens test 1228 after the Dashboard
 * and checks the screen before login, then taps the login button. It answers the started
 * FacebookActivity with a token result built through the SDK's LoginClient.Result, then logs out
 * again. The two tests differ only in whether the account is pro, which decides whether a result
 * screen opens.
 */
package com.android.ui.testdetail.facebooktest

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.android.ui.solve.SolveTestActivity
import com.android.ui.testdetail.TestDetailActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FacebookTestTest : AppTest() {

    /** Opens the Facebook test "Who is your secret admirer?" from the Dashboard and logs in; returns its screen. */
    private fun logIn(): Activity {
        start()
        run { it is DashboardActivity }
        val a = start(Intent(app, TestDetailActivity::class.java).putExtra("test_id", "1228"))
        val login = { a.findViewById<View>(R.id.btn_login_with_facebook) }
        // Waits until the login button is shown and the test image has loaded.
        run { login()?.isShown == true && a.findViewById<ImageView>(R.id.ivFragmentFacebookTestImage).drawable != null }
        assertEquals("Who is your secret admirer?", a.findViewById<TextView>(R.id.tvFragmentFacebookTestText).text.toString())
        assertNotNull(a.findViewById<ImageView>(R.id.ivFragmentFacebookTestImage).drawable)
        // The show-result button stays hidden before login.
        assertFalse(a.findViewById<View>(R.id.btn_fragment_facebook_test_show_your_result).isShown)

        login().performClick()
        val loginScreen = shadowOf(app).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, loginScreen.component!!.className)
        // FacebookActivity would log in on facebook.com, which can't be reached here: answer as the
        // SDK's LoginFragment does on success (a token result for the request it was given).
        val request = loginScreen.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        // A token for the app's own Facebook application id, with public_profile as its only
        // permission and WEB_VIEW as its source.
        val token = AccessToken("token", FacebookSdk.getApplicationId(), "user", listOf("public_profile"),
            null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        // createTokenResult is not public, so it is looked up by reflection on the nested Result
        // class and called statically with the request and token.
        val result = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        // The result goes back under the key the SDK reads, so the login callback runs as it would
        // after a real sign-in.
        shadowOf(a).receiveResult(loginScreen, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))

        // The SDK has made the token current, which shows that the result was accepted.
        assertEquals(token, AccessToken.getCurrentAccessToken())
        // Logging out clears the current token once the login has been checked.
        LoginManager.getInstance().logOut()
        return a
    }

    @Test
    fun loginReachesTheSubscriptionCheckWhichHoldsTheResult() {
        val a = logIn()
        // onTestCompleted found no subscription: no result screen opens
        assertSame(a, run(3) { it !== a })
    }

    @Test
    fun aSubscribedUserGetsTheResultAfterLogin() {
        server.setPremium(1)
        logIn()
        // With premium, the login leads to SolveTestActivity showing the result text.
        val s = run { it is SolveTestActivity && it.binding.tvSolveTestActivityResultText.text.isNotEmpty() } as SolveTestActivity
        assertTrue(s.binding.tvSolveTestActivityResultText.text.contains("A friend who loves your laugh."))
    }
}
