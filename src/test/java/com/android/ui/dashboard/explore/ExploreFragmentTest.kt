/*
 * Tests the Dashboard's Explore tab: its category tabs, each tab's paged list of tests, opening a
 * test, and searching. exploreTab must run first, because it sets explore, which category and the
 * tests read. category selects a tab by its title and returns that page's fragment with its list.
 * titles then scrolls the list row by row to collect test titles, skipping ad rows.
 */
package com.android.ui.dashboard.explore

import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.android.ui.dashboard.other.OtherCategoriesTestActivity
import com.android.ui.testdetail.TestDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ExploreFragmentTest : AppTest() {
    private lateinit var explore: View

    /** The Dashboard's Explore tab, once its category tabs show. */
    private fun exploreTab() {
        start()
        val dashboard = run { it is DashboardActivity } as DashboardActivity
        // Selecting the bottom bar item brings ExploreFragment in; single fails unless exactly one
        // is attached.
        dashboard.findViewById<BottomNavigationView>(R.id.bnvDashboardActivity).selectedItemId = R.id.navigation_explore
        explore = dashboard.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single().requireView()
        run { explore.findViewById<TabLayout>(R.id.tlFragmentExplore).tabCount > 0 }
    }

    /** Selects the tab titled [name]; returns its page's list once it shows tests. */
    private fun category(name: String): Pair<ExploreCategoriesFragment, RecyclerView> {
        val tabs = explore.findViewById<TabLayout>(R.id.tlFragmentExplore)
        // first throws when no tab has this title, which fails the test.
        val i = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == name }
        tabs.getTabAt(i)!!.select()
        // The page fragment is taken from the pager's adapter at the same index as the tab.
        val page = (explore.findViewById<ViewPager>(R.id.vpFragmentExplore).adapter as ExploreInnerViewPagerAdapter).getItem(i)
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rvExploreFragment)!!
        // The list counts as shown once its visible rect is as wide as the list itself and it has
        // some text. The width check rules out a page that is still partly off screen.
        run { Rect().let { r -> rv.getGlobalVisibleRect(r) && r.width() == rv.width } && texts(rv).isNotEmpty() }
        return page as ExploreCategoriesFragment to rv
    }

    /** The titles of [rv]'s test rows in order, scrolled through from top to bottom. */
    private fun titles(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).flatMap {
        rv.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rv.findViewHolderForAdapterPosition(it)?.itemView?.let(::texts).orEmpty()
    }.filter { it != "Test ad" }

    @Test
    fun eachCategoryIsATabListingItsTestsPagedAtTheEnd() {
        exploreTab()
        val tabs = explore.findViewById<TabLayout>(R.id.tlFragmentExplore)
        assertEquals(listOf("Personality", "Love & Friends", "General Knowledge", "Fun", "Lifestyle"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val (fun_, rv) = category("Fun")
        assertEquals(listOf("Which cup of coffee are you?", "Myths and facts", "Fact or fiction?", "How far can you go?",
            "Trivia marathon", "What will your year look like?", "Which celebrity looks like you?"), titles(rv))
        // The end of the list asked for page 2, which is empty: no page after it is asked for.
        run(2) { false }
        assertEquals(2, fun_.exploreCategoriesViewModel.paginationModel.value!!.page)
    }

    @Test
    fun aTapOpensTheTestForPro() {
        server.setPremium(1)
        exploreTab()
        val (_, rv) = category("Love & Friends")
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { "What kind of friend are you?" in texts(it) }.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TestDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("1202", intent.getStringExtra("test_id"))
    }

    @Test
    fun enterInTheSearchFieldOpensTheResultsOfTheSelectedCategory() {
        exploreTab()
        explore.findViewById<View>(R.id.ivExploreToolbarSearchIcon).performClick()
        val field = explore.findViewById<EditText>(R.id.etExploreFragmentSearchText)
        // Enter is sent as a down event and then an up event, like a key press; this opens
        // OtherCategoriesTestActivity with the results.
        field.setText("which")
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        val results = run { it is OtherCategoriesTestActivity } as OtherCategoriesTestActivity
        val rv = results.findViewById<RecyclerView>(R.id.rvOtherCategoriesFragment)!!
        run { texts(rv).isNotEmpty() }
        // The first tab, Personality, is selected: its three "Which" tests, none of other categories.
        assertEquals(listOf("Which season are you?", "Which door would you open?", "Which animal is your spirit guide?"), titles(rv))
        // The results screen is titled with the SEARCH_TITLE string rather than a category name.
        assertEquals(app.getString(R.string.SEARCH_TITLE), results.binding.tvOtherActivityCategoriesTitle.text)
    }
}
