/*
 * Starts the app from its launcher with the StubServer set to answer normally, ask for a soft or
 * forced update, fail with 500, or report maintenance. Each test checks where the splash step
 * leads: to the dashboard, to an update or maintenance dialog, or to the error text.
 */
package app.main.ui.splash

import android.app.AlertDialog
import android.widget.TextView
import app.main.AppTest
import com.android.R
import com.android.ui.dashboard.DashboardActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class SplashActivityTest : AppTest() {

    /**
     * Returns the message of the latest dialog while it is showing, or null when there is none or
     * it was closed, so run can wait on it.
     */
    private fun dialogText() = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog?)
        ?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun initAnsweredOpensTheDashboardWithItsFourPages() {
        start()
        val dashboard = run { it is DashboardActivity } as DashboardActivity
        assertTrue(dashboard is DashboardActivity)
        val pager = dashboard.binding.vpDashboardActivity
        // The pager and the bottom navigation each hold four entries, one per dashboard page.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, dashboard.findViewById<BottomNavigationView>(R.id.bnvDashboardActivity).menu.size())
    }

    @Test
    fun softUpdateShowsItsDialogAndCancelGoesOn() {
        server.setUpdate(StubServer.Update.SOFT)
        start()
        run { dialogText() != null }
        assertEquals(app.getString(R.string.Optional_Update_Description), dialogText())
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The negative button must let the app go on to the dashboard, as when no update is asked.
        assertTrue(run { it is DashboardActivity } is DashboardActivity)
    }

    @Test
    fun forceUpdateShowsItsDialogAndStays() {
        server.setUpdate(StubServer.Update.FORCE)
        val splash = start()
        run(5) { dialogText() != null }
        assertEquals(app.getString(R.string.Force_Update_Description), dialogText())
        // After three more seconds the splash must still be the current activity, since a forced
        // update leaves no way on.
        assertTrue(run(3) { it is DashboardActivity } === splash)
    }

    @Test
    fun serverErrorShowsTheErrorSnackbar() {
        server.setInitFailure(500)
        val splash = start()
        // The error text sits in the splash's own view tree rather than in a dialog, so the test
        // looks for it with texts.
        run(5) { app.getString(R.string.DefaultErrorDescription) in texts(it.window.decorView) }
        assertTrue(app.getString(R.string.DefaultErrorDescription) in texts(splash.window.decorView))
    }

    @Test
    fun maintenanceShowsTheMaintenanceDialog() {
        server.setMaintenance(true)
        start()
        run(5) { dialogText() != null }
        assertEquals(app.getString(R.string.Maintenance_Description), dialogText())
    }
}
