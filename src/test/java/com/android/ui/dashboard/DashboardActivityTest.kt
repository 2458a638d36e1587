/*
 * Checks that the Dashboard's bottom navigation bar and its view pager stay in step. Selecting a
 * bar item moves the pager, and moving the pager selects the matching item while the bar stays
 * visible.
 */
package com.android.ui.dashboard

import android.view.View
import app.main.AppTest
import com.android.R
import org.junit.Assert.assertEquals
import org.junit.Test

class DashboardActivityTest : AppTest() {

    @Test
    fun bottomBarAndPagerShowTheSameTab() {
        start()
        val dashboard = run { it is DashboardActivity } as DashboardActivity
        val bar = dashboard.binding.bnvDashboardActivity
        val pager = dashboard.binding.vpDashboardActivity
        bar.selectedItemId = R.id.navigation_other
        assertEquals(DashboardActivity.TAB_OTHER, pager.currentItem)
        pager.currentItem = DashboardActivity.TAB_TESTS
        assertEquals(R.id.navigation_tests, bar.selectedItemId)
        assertEquals(View.VISIBLE, bar.visibility)
    }
}
