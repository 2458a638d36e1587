package app.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import hera.Hera
import stubserver.StubServer
import java.time.Duration

/**
 * Base of the app's tests: the real App on the stubs/ server, started once per test JVM on a free
 * port (the app's "app.server" setting points at it), and helpers that run the app as a user
 * would: start an activity, follow the activities it starts, let the server's answers arrive.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) {
                server = StubServer.start(0)
                System.setProperty("app.server", server.url())
            }
        }
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    /** A phone has a device id; this host has none of its own. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @After
    fun tearDown() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.setMaintenance(false).setUpdate(StubServer.Update.NONE).setInitFailure(0).setPremium(0)
        // Hera's stand-in outlives a test: its ad switch (a paywall leaves it off) and its interstitial
        Hera.canShowAd(true)
        Hera.closeInterstitialAd()
        stopKoin()
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Starts an activity as the system would, with [intent] (by default the launcher's). */
    fun start(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()
    }

    /**
     * Runs the main looper (with the server's answers arriving in real time) until [done] holds or
     * [seconds] pass, drawing frames as a display would (a pager's page change moves only then);
     * activities that the app starts are started in turn. Returns the last one.
     */
    fun run(seconds: Long = 20, done: (Activity) -> Boolean): Activity {
        var current = controllers.last().get() as Activity
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { current = start(it) }
            current.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
            if (done(current)) return current
            Thread.sleep(20)
        }
        return current
    }

    /** The texts a user sees on [view] and below it. */
    fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
