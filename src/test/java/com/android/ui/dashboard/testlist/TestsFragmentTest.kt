/*
 * Tests the Dashboard's Tests tab: paging of the server's list, search, and what a tap does for
 * pro and non-pro accounts. testsTab sets fragment, which rv reads on every access, so it must run
 * first. scrollTo, title and titles walk the list position by position, idling the main looper so
 * rows get bound. tap finds a card by its title that way and clicks it.
 */
package com.android.ui.dashboard.testlist

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.android.ui.testdetail.TestDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teldetro.ares.landing.AresLanding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class TestsFragmentTest : AppTest() {
    private lateinit var fragment: TestsFragment
    /**
     * A getter, so the list is looked up again from the fragment's current view on each use.
     */
    private val rv get() = fragment.requireView().findViewById<RecyclerView>(R.id.rvTestFragment)!!

    /** The Dashboard's Tests tab, once its first page shows. */
    private fun testsTab() {
        start()
        val dashboard = run { it is DashboardActivity } as DashboardActivity
        dashboard.findViewById<BottomNavigationView>(R.id.bnvDashboardActivity).selectedItemId = R.id.navigation_tests
        fragment = dashboard.supportFragmentManager.fragments.filterIsInstance<TestsFragment>().single()
        // The list is ready once it is fully on screen across its width and shows some text.
        run { Rect().let { r -> rv.getGlobalVisibleRect(r) && r.width() == rv.width } && texts(rv).isNotEmpty() }
    }

    private fun scrollTo(position: Int) {
        rv.scrollToPosition(position)
        // 100 ms of main-looper time lets the scroll lay out and bind the new rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The title of row [p] once scrolled to it (none for an ad row). */
    private fun title(p: Int) = scrollTo(p).let { rv.findViewHolderForAdapterPosition(p)?.itemView?.let(::texts).orEmpty() }

    /** The titles of the list's test rows in order, scrolled through from top to bottom. */
    private fun titles() = (0 until rv.adapter!!.itemCount).flatMap(::title).filter { it != "Test ad" }

    /** Scrolls to the card titled [title] and taps it. */
    private fun tap(title: String) {
        // Scans from the top, scrolling to each row until one contains the title; first fails if
        // no row does.
        val p = (0 until rv.adapter!!.itemCount).first { title in title(it) }
        rv.findViewHolderForAdapterPosition(p)!!.itemView.performClick()
        // Idling lets the click's effects, such as a dialog or a started activity, happen before
        // the test checks for them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheServersTestsAndLoadsTheNextPageAtTheEnd() {
        testsTab()
        // Before any scrolling, only the first card's title is read from the list.
        assertEquals(listOf("Which season are you?"), texts(rv))
        // Page 1 holds 21 of the 27 listed tests; the end of the list brings page 2.
        run { scrollTo(rv.adapter!!.itemCount - 1); "Which celebrity looks like you?" in texts(rv) }
        val titles = titles()
        assertEquals(27, titles.size)
        // A set of the same size shows that no test was listed twice across the two pages.
        assertEquals(27, titles.toSet().size)
        assertEquals("Which celebrity looks like you?", titles.last())
        // The pagination model's totalRecords agrees with the 27 titles collected.
        assertEquals(27, fragment.testsFragmentViewModel.paginationModel.value!!.totalRecords)
    }

    @Test
    fun searchShowsTheMatchingTests() {
        testsTab()
        fragment.requireView().findViewById<View>(R.id.ivToolbarSearchIcon).performClick()
        fragment.requireView().findViewById<EditText>(R.id.etTestFragmentSearchText).setText("ladder")
        // Waits until the filtered list has replaced the unfiltered one, so titles reads only the
        // search result.
        run { "Which season are you?" !in texts(rv) && "General knowledge ladder" in texts(rv) }
        assertEquals(listOf("General knowledge ladder", "Geography ladder", "Science ladder", "Brain ladder"), titles())
    }

    @Test
    fun proOpensAnyTestDirectly() {
        // With premium level 1, the paid test opens TestDetailActivity straight away with its id.
        server.setPremium(1)
        testsTab()
        tap("What is your travel style?")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TestDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("1204", intent.getStringExtra("test_id"))
    }

    @Test
    fun aFreeTestOffersNonProTheVideoOrSubscriptionDialog() {
        testsTab()
        tap("Which door would you open?")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Watch a short video to unlock this test, or subscribe to unlock them all.",
            "Watch a video", "Unlock all with a subscription"), texts(dialog.window!!.decorView))
        // No activity was started, so the dialog is the only response to the tap.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPaidTestTakesNonProToThePaywall() {
        testsTab()
        tap("What is your travel style?")
        // The paid test goes to the paywall with the action TESTRESULT, read from the AresLanding
        // instance held by Koin.
        assertEquals("TESTRESULT", GlobalContext.get().koin.get<AresLanding>().action)
        // No shown dialog has the video button, so the free-test dialog was not offered.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.btnVideoOpen) != null })
    }
}
