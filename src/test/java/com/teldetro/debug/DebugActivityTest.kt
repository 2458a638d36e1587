/*
 * Drives the debug screen as a user would. It opens each report, restarts the app with an
 * attribution, deletes the device and shakes a screen through Robolectric's sensor shadow. Options
 * are picked from the dialog by enum ordinal. The app token comes from a started app's AresNetwork
 * preferences and reaches the screen through DebugActivityBuilder. Results are read back from
 * started intents, activity results, toasts, the vibrator and the test server's referral records.
 */
package com.teldetro.debug

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.main.AppTest
import com.teldetro.debug.databinding.ActivityDebugBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class DebugActivityTest : AppTest() {

    /** A screen of an app that counts shakes (the app itself has none). */
    class ShakeScreen : AresDebugActivity<ActivityDebugBinding>() {
        /**
         * One entry per onDeviceShake call, holding the count it was given.
         */
        val shakes = mutableListOf<Int>()
        override fun getLayoutResId() = R.layout.activity_debug
        override fun isDebugApp() = true
        override fun onDeviceShake(shakeCount: Int) { shakes += shakeCount }
    }

    /**
     * Builds the intent with the given token, starts it through AppTest's start and casts the
     * result.
     */
    private fun debugScreen(token: String = "") = start(DebugActivity.DebugActivityBuilder(token).build(app)) as DebugActivity

    /** The app started until the server answered its init: the api token it gave this device. */
    private fun deviceToken(): String {
        start()
        val prefs = app.getSharedPreferences("AresNetwork", 0)
        // Init is done once the token is stored: an empty token means the server has not answered
        // yet.
        run { prefs.getString("userToken", "")!!.isNotEmpty() }
        return prefs.getString("userToken", "")!!
    }

    /** Taps option [index] of the options dialog that [debug] shows. */
    private fun pick(debug: DebugActivity, index: Int) {
        // Running the main looper's pending work lets the dialog that the click showed join the
        // fragment manager before fragments.last() is read.
        shadowOf(Looper.getMainLooper()).idle()
        val options = debug.supportFragmentManager.fragments.last() as DialogFragment
        (options.dialog as AlertDialog).listView.performItemClick(null, index, 0)
    }

    @Test
    fun showsItsRowsAndEachReportOpensWithItsContent() {
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        val debug = debugScreen()
        assertTrue(texts(debug.window.decorView).containsAll(listOf("Reports", "Restart with an attribution")))
        // Picking by ordinal expects the dialog to list the report types in enum order.
        DebugActivity.ReportType.values().forEach { type ->
            debug.binding.reportsLL.performClick()
            pick(debug, type.ordinal)
            // The pick started the report screen; its intent is started here to read what that
            // screen shows.
            val opened = shadowOf(app).nextStartedActivity
            val shown = start(opened).findViewById<TextView>(R.id.reportTV).text.toString()
            // The shown text must equal the intent's report extra, so the screen shows its extra
            // unchanged.
            assertTrue(type.name, shown.isNotBlank() && shown == opened.getStringExtra("report"))
            // The OS line names the running version (this host runs SDK 35).
            if (type == DebugActivity.ReportType.DEVICE) assertTrue(shown, "\n35  VANILLA_ICE_CREAM  15  \n" in shown)
        }
    }

    @Test
    fun restartWithAnAttributionReachesTheNextStartsReferral() {
        val old = deviceToken()
        val debug = debugScreen(old)
        debug.binding.restartLL.performClick()
        // GOOGLE is picked, and the referral and channel below must both carry google.
        pick(debug, DebugActivity.RestartType.GOOGLE.ordinal)
        run { debug.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(debug).resultCode)
        assertTrue(shadowOf(debug).resultIntent.getBooleanExtra("restart", false))
        // The app closes; its next process starts it again from the launcher: init gives the forgotten device a new
        // token, whose referral carries the attribution.
        stopKoin()
        app.onCreate()
        start()
        val prefs = app.getSharedPreferences("AresNetwork", 0)
        val token = { prefs.getString("userToken", "")!! }
        // All three must hold at once: a token other than the old one, a referral recorded under
        // it, and the google channel stored.
        run { token() != old && server.referral(token()) != null && prefs.getString("referrals_channel", "") == "google" }
        assertEquals("google", server.referral(token())!!["attributions"].asJsonObject["attributions"].asString)
        assertEquals("google", prefs.getString("referrals_channel", ""))
    }

    @Test
    fun deleteDeviceShowsItsToast() {
        val debug = debugScreen(deviceToken())
        debug.binding.deleteDeviceRL.performClick()
        run { ShadowToast.getTextOfLatestToast() == "Device deleted" }
        assertEquals("Device deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aShakeThatTheDetectorCountsCallsOnDeviceShake() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // The sensor is added before the screen is set up, so the screen finds it when it
        // registers its listener.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val screen = Robolectric.buildActivity(ShakeScreen::class.java).setup().get()
        // Each reading puts g times Earth's gravity on the z axis; 1f is a device lying still.
        fun reading(g: Float) = sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, g * SensorManager.GRAVITY_EARTH)).build())
        reading(1f) // at rest: gravity alone
        reading(3f) // a shake
        reading(3f) // the same shake, swinging back
        // The test expects the swing back at 155 not to count again, and the reading after one
        // idle second to count as a new shake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        reading(3f) // the next shake
        // Two shakes give two calls, with counts 1 and then 2.
        assertEquals(listOf(1, 2), screen.shakes)
        // The vibrator's last vibration lasted 500 ms.
        assertEquals(500L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
    }
}
