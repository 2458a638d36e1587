/*
 * Drives the Dashboard's Editor's choice aging page by handing back a made-up camera or gallery
 * result. openAgingPage starts the app, grants storage permission and sets dashboard and fragment,
 * so it must run before photo or view. photo writes a small PNG to the cache directory, taps a
 * button and returns the next started activity's intent as an OK result. One test covers a face
 * found for a pro account. The other covers an empty picture, then a face for a non-pro account.
 */
package com.android.ui.dashboard.editorchoice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Default sandbox settings on purpose: a JVM loads libmpavatar into one class loader only, the other Dashboard tests' one. */
class RandomImageTestFragmentTest : AppTest() {

    private lateinit var dashboard: DashboardActivity
    private lateinit var fragment: RandomImageTestFragment
    /**
     * Text the page shows once a face has been aged; the second test checks that it stays absent
     * for a non-pro user.
     */
    private val result = "Here is you in 30 years!"

    private fun openAgingPage() {
        start()
        dashboard = run { it is DashboardActivity } as DashboardActivity
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // single fails the test unless exactly one RandomImageTestFragment is attached.
        fragment = dashboard.supportFragmentManager.fragments.single { it is RandomImageTestFragment } as RandomImageTestFragment
    }

    /**
     * The !! turns a missing view into an immediate failure at the lookup.
     */
    private fun view(id: Int) = fragment.requireView().findViewById<View>(id)!!

    /** Taps the camera or gallery button; that app hands back a picture: one dot on white if [face], else plain white. */
    private fun photo(face: Boolean, camera: Boolean) {
        val file = File(app.cacheDir, "photo.png")
        // An 8 by 8 bitmap that is white everywhere; in the face case it also has one black pixel
        // at (4, 4).
        val picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (face) picture.setPixel(4, 4, Color.BLACK)
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        view(if (camera) R.id.llTakeAPicture else R.id.llChooseFromGallery).performClick()
        val request = shadowOf(app).nextStartedActivity
        // For the camera, the picture is served at the EXTRA_OUTPUT Uri of the started request, so
        // the result intent carries no data. For the gallery, the file's Uri is returned as the
        // result's data.
        if (camera) shadowOf(app.contentResolver).registerInputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT), file.inputStream())
        shadowOf(dashboard).receiveResult(request, Activity.RESULT_OK, if (camera) null else Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun aFaceGivesTheAgingResultAndCloseOpensTheTestsPage() {
        // Premium level 1 gives a pro account, so the aged result is shown instead of the paywall.
        server.setPremium(1)
        openAgingPage()
        assertEquals(listOf("Editor's choice", "Add a photo", "Take a photo", "Choose from library"), texts(fragment.requireView()))
        assertTrue(File(app.filesDir, "res/placeholder.txt").exists())

        photo(face = true, camera = false)
        // Waits for the result text before comparing the page's whole list of texts.
        run { result in texts(fragment.requireView()) }
        assertEquals(listOf("Editor's choice", result, "Try another photo"), texts(fragment.requireView()))

        view(R.id.ivAgingPageClose).performClick()
        // The close button switches the pager to the Tests tab. Afterwards the bottom bar is shown
        // again and the close button is hidden.
        run { dashboard.binding.vpDashboardActivity.currentItem == DashboardActivity.TAB_TESTS }
        assertEquals(DashboardActivity.TAB_TESTS, dashboard.binding.vpDashboardActivity.currentItem)
        assertTrue(dashboard.binding.bnvDashboardActivity.isShown)
        assertFalse(view(R.id.ivAgingPageClose).isShown)
    }

    @Test
    fun anEmptyPhotoShowsNoFaceAndANonProFaceOpensThePaywall() {
        openAgingPage()
        photo(face = false, camera = false)
        val noFace = "We could not find a face in this photo. Please choose another one."
        val dialog = ShadowDialog.getLatestDialog()
        // The no-face message shows in a dialog's window, not in the fragment's view.
        run { noFace in texts(dialog.window!!.decorView) }
        assertTrue(noFace in texts(dialog.window!!.decorView))
        dialog.dismiss()

        photo(face = true, camera = true)
        // Without premium, the face from the camera opens the landing page instead of aging the
        // photo.
        assertTrue(fragment.isLandingOpen)
        // Gives the app extra time with a condition that never holds, so a late result would have
        // had the chance to appear before the check below.
        run(2) { false }
        assertFalse(result in texts(fragment.requireView()))
    }
}
