/*
 * Runs the app to its dashboard and checks the ads a user meets. These are an interstitial when
 * the page changes, ad rows in the Explore, Tests and Other lists, and a rewarded video that must
 * be watched to the end before a tapped test opens. None of these appear for a premium user
 * (setPremium(1)). Hera reports ad events through subscribe and names the shown interstitial in
 * interstitialOnScreen.
 */
package com.android.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.android.ui.dashboard.other.OtherCategoriesTestActivity
import com.android.ui.testdetail.TestDetailActivity
import com.google.android.gms.ads.MobileAds
import hera.Hera
import hera.models.MediationEvent
import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class AdsTest : AppTest() {

    private fun dashboard(): DashboardActivity {
        start()
        return run { it is DashboardActivity } as DashboardActivity
    }

    /** Scrolls [activity]'s list [listId] down as a user would and tells whether an ad shows in it. */
    private fun adRowShown(activity: Activity, listId: Int): Boolean {
        // Waits until the list has more than three rows, so there is something to scroll.
        run { (activity.findViewById<RecyclerView>(listId)?.adapter?.itemCount ?: 0) > 3 }
        val list = activity.findViewById<RecyclerView>(listId)
        // Scrolls 50 pixels per step for up to five seconds and stops once an ad's text is
        // visible; texts counts only views on screen, so an off-screen ad row does not count.
        run(5) { list.scrollBy(0, 50); "Test ad" in texts(list) }
        return "Test ad" in texts(list)
    }

    /** Taps the test at [position] of the Tests list and returns the test the app starts, if any. */
    private fun tapTest(dashboard: DashboardActivity, position: Int, watchVideo: Boolean = true): String? {
        val list = dashboard.findViewById<RecyclerView>(R.id.rvTestFragment)
        // The !! fails the test if the row at that position has not been laid out yet.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cvTextItemCard).performClick()
        // The tap is expected to open a dialog whose btnVideoOpen button starts the video; pass
        // watchVideo = false where no dialog comes.
        if (watchVideo) ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnVideoOpen).performClick()
        // Returns null when the tap started no activity, as when the video was not watched to the
        // end.
        return shadowOf(app).nextStartedActivity?.getStringExtra("test_id")
    }

    // On the default 470dp-high screen the Other page leaves its category grid no height.
    @Test @Config(qualifiers = "h640dp")
    fun exploreAndTheClosedAgingPageShowAnInterstitialAndTheListsShowAdRows() {
        val dashboard = dashboard()
        val events = mutableListOf<Int>()
        // Records event types only until dispose, so the list holds just the events of this page
        // switch and the close.
        val subscription = Hera.subscribe(Consumer { events += it.type })
        dashboard.binding.bnvDashboardActivity.selectedItemId = R.id.navigation_explore
        // The interstitial named "inAppTransition" is already on screen right after the switch,
        // before the looper runs.
        assertEquals("inAppTransition", Hera.interstitialOnScreen)
        Hera.closeInterstitialAd()
        subscription.dispose()
        // AD_CLOSED loads the next one, and the Explore page goes on with its ad rows.
        assertEquals(listOf(MediationEvent.AD_SHOWED, MediationEvent.AD_CLOSED, MediationEvent.AD_LOADED).map { it.value }, events)
        assertTrue(adRowShown(dashboard, R.id.rvExploreFragment))

        dashboard.binding.vpDashboardActivity.currentItem = DashboardActivity.TAB_EDITOR_CHOICE
        // Closing the aging page moves the pager to the Tests tab, and an interstitial follows
        // after some looper steps.
        dashboard.findViewById<View>(R.id.ivAgingPageClose).performClick()
        run(3) { Hera.interstitialOnScreen != null }
        assertEquals(DashboardActivity.TAB_TESTS, dashboard.binding.vpDashboardActivity.currentItem)
        Hera.closeInterstitialAd()
        assertTrue(adRowShown(dashboard, R.id.rvTestFragment))

        dashboard.binding.vpDashboardActivity.currentItem = DashboardActivity.TAB_OTHER
        run { dashboard.findViewById<View>(R.id.llCategoriesContainer) != null }
        dashboard.findViewById<View>(R.id.llCategoriesContainer).performClick()
        assertTrue(adRowShown(run { it is OtherCategoriesTestActivity }, R.id.rvOtherCategoriesFragment))
    }

    @Test
    fun aCompletedRewardedVideoOpensTheTappedTest() {
        val dashboard = dashboard()
        dashboard.binding.vpDashboardActivity.currentItem = DashboardActivity.TAB_TESTS
        val video = MobileAds.getRewardedVideoAdInstance(dashboard)
        val list = dashboard.findViewById<RecyclerView>(R.id.rvTestFragment)
        // Waits until row 1 is bound and a video has loaded, so both taps below find a row and a
        // video.
        run { list.findViewHolderForAdapterPosition(1) != null && video.isLoaded }

        // Closed early: no test opens, and the next video starts loading.
        assertNull(tapTest(dashboard, 0))
        // The first tap plays the loaded video at once; finishVideo(false) closes it before its
        // end.
        assertTrue(video.isPlaying)
        video.finishVideo(false)
        assertNull(shadowOf(app).nextStartedActivity)
        // Tapped before the next video arrived: it plays once loaded, and watched to the end it
        // opens the test tapped last.
        assertNull(tapTest(dashboard, 1))
        // The second tap came before the next video loaded; one idle lets that video load and
        // start playing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(video.isPlaying)
        video.finishVideo(true)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TestDetailActivity::class.java.name, started.component!!.className)
        // The started test is the one at row 1, the row tapped last, not row 0.
        assertEquals("1202", started.getStringExtra("test_id"))
    }

    @Test
    fun aProUserGetsNoInterstitialNoAdRowsAndNoVideo() {
        server.setPremium(1)
        val dashboard = dashboard()
        dashboard.binding.bnvDashboardActivity.selectedItemId = R.id.navigation_explore
        assertNull(Hera.interstitialOnScreen)
        assertFalse(adRowShown(dashboard, R.id.rvExploreFragment))
        dashboard.binding.vpDashboardActivity.currentItem = DashboardActivity.TAB_TESTS
        run { dashboard.findViewById<RecyclerView>(R.id.rvTestFragment).findViewHolderForAdapterPosition(0) != null }
        // Without a dialog or a video, the tap opens the test at row 0 directly.
        assertEquals("1201", tapTest(dashboard, 0, watchVideo = false))
        assertFalse(MobileAds.getRewardedVideoAdInstance(dashboard).isPlaying)
    }
}
