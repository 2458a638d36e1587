/*
 * Tests the Dashboard's Other page: its category grid opening a category's tests, and the Terms,
 * Privacy and About links opening pages from the test server. otherPage taps the Other item and
 * waits until categories reads at least one title. categories reads titles from the grid's
 * laid-out children in child order.
 */
package com.android.ui.dashboard.other

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

class OtherFragmentTest : AppTest() {

    /**
     * The Dashboard on its Other page, once the category grid has come. (On this host the pager's
     * smooth scroll to the page does not end, so the page stays off screen: the grid's rows are read
     * rather than what is seen.)
     */
    private fun otherPage(): DashboardActivity {
        start()
        val dashboard = run { it is DashboardActivity } as DashboardActivity
        dashboard.findViewById<View>(R.id.navigation_other).performClick()
        run { categories(dashboard).isNotEmpty() }
        return dashboard
    }

    private fun categories(dashboard: DashboardActivity) = dashboard.findViewById<RecyclerView>(R.id.rcViewCategoties)
        .let { grid -> (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvCategoriesTitle).text.toString() } }

    @Test
    fun categoryGridOpensTheTestsOfACategory() {
        val dashboard = otherPage()
        val grid = dashboard.findViewById<RecyclerView>(R.id.rcViewCategoties)
        assertEquals(listOf("Personality", "Love & Friends", "General Knowledge", "Fun", "Lifestyle"), categories(dashboard))
        // Child 0 is the first category, Personality, as asserted just above.
        grid.getChildAt(0).performClick()
        val tests = run { "Which season are you?" in texts(it.window.decorView) }
        assertTrue(tests is OtherCategoriesTestActivity)
        val shown = texts(tests.window.decorView)
        assertTrue(shown.containsAll(listOf("Personality", "Which door would you open?", "Which animal is your spirit guide?")))
        assertTrue("What kind of friend are you?" !in shown)
        // Its four tests fit one page: one ad row follows them, and the empty page after it stops the paging.
        val rows = tests.findViewById<RecyclerView>(R.id.rvOtherCategoriesFragment).adapter!!
        // currentPage is private, so it is read through reflection on the activity's class.
        val page = OtherCategoriesTestActivity::class.java.getDeclaredField("currentPage").apply { isAccessible = true }
        run(3) { false }
        val settled = rows.itemCount to page.getInt(tests)
        run(3) { false }
        // Item count and page are read once after three rounds and again after three more. An
        // unchanged page shows that no further page was loaded, and the count must hold at five
        // rows.
        assertEquals(5 to settled.second, rows.itemCount to page.getInt(tests))
    }

    @Test
    fun termsPrivacyAndAboutShowTheirPages() {
        val dashboard = otherPage()
        // last holds the previous web screen, so each pass waits for a new WebContentActivity
        // rather than the one already checked.
        var last: Activity = dashboard
        for ((link, page, title) in listOf(Triple(R.id.tvTerms, "terms", "Terms of Use"),
                Triple(R.id.tvPrivacyPolicy, "privacy", "Privacy Policy"), Triple(R.id.tvAboutUs, "about", "About"))) {
            dashboard.findViewById<View>(link).performClick()
            val web = run { it is WebContentActivity && it !== last }.also { last = it }
            assertEquals(title, web.findViewById<TextView>(R.id.tvWebContentTitle).text)
            val url = shadowOf(web.findViewById<WebView>(R.id.wvWebContentActivity)).lastLoadedUrl
            // Each link loads pages/ followed by its page name, under the test server's base URL.
            assertEquals(server.url() + "pages/" + page, url)
            // The URL is fetched directly to check that the server's page carries the expected
            // heading.
            assertTrue(URL(url).readText().contains("<h1>$title</h1>"))
            // Finishing the web screen brings the Dashboard back before the next link is clicked.
            web.finish()
        }
    }
}
