package app.main

import android.graphics.Bitmap
import android.graphics.Canvas
import com.android.ui.dashboard.DashboardActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (not one of the tests): starts the app from its launcher on the
 * stubs/ server, runs it until the Dashboard shows or 60 s pass, then prints the screen's activity
 * and texts and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun launch() {
        start()
        val activity = run(60) { it is DashboardActivity && it.window.decorView.isShown }
        val root = activity.window.decorView
        println("Activity: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
            println("Dialog:")
            texts(d.window!!.decorView).forEach { println("  $it") }
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
