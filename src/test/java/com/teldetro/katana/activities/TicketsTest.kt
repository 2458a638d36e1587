/*
 * Tests support tickets from the Dashboard's Contact us entry onward: a new ticket is sent,
 * listed, opened and answered, and the form's input checks are tried. Failed calls, to a closed
 * port or about an unknown ticket, are also tried. contactUs starts the app and Dashboard once per
 * test, then reopens the ticket list from it on each call. In every wait, a null progressBar is
 * taken to mean a load or send has ended. The only messages read are those of the latest alert
 * dialog that is still showing.
 */
package com.teldetro.katana.activities

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.AppTest
import com.android.ui.dashboard.DashboardActivity
import com.teldetro.katana.KatanaControl
import com.teldetro.katana.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import java.net.ServerSocket

class TicketsTest : AppTest() {
    /**
     * Kept between contactUs calls in one test, so the app and Dashboard are started once.
     */
    private lateinit var dashboard: DashboardActivity

    /**
     * Null when no dialog is showing, so a dialog that has been dismissed is not read as the
     * current message.
     */
    private fun dialogText() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Contact us on the Dashboard's Other page: the ticket list once it has loaded. */
    private fun contactUs(): TicketListActivity {
        if (!::dashboard.isInitialized) {
            start()
            dashboard = run { it is DashboardActivity } as DashboardActivity
            dashboard.findViewById<View>(com.android.R.id.navigation_other).performClick()
        }
        dashboard.findViewById<View>(com.android.R.id.tvContactUs).performClick()
        // Returns only once the list activity is open and its progressBar is null, which the test
        // takes to mean the list has loaded.
        return run { it is TicketListActivity && it.progressBar == null } as TicketListActivity
    }

    private fun newTicketForm(): CreateTicketActivity {
        contactUs().findViewById<View>(R.id.btnTicketListCreate).performClick()
        return run { it is CreateTicketActivity } as CreateTicketActivity
    }

    private fun CreateTicketActivity.send(name: String, email: String, message: String) {
        findViewById<EditText>(R.id.etTicketName).setText(name)
        findViewById<EditText>(R.id.etTicketEmail).setText(email)
        findViewById<EditText>(R.id.etTicketMessage).setText(message)
        findViewById<View>(R.id.btnCreateSend).performClick()
    }

    @Test
    fun aNewTicketIsListedOpenedAndAnswered() {
        val form = newTicketForm()
        form.send("Ada", "ada@example.com", "The app does not load my result.")
        run { dialogText() != null }
        assertEquals(form.getString(R.string.success_new_task), dialogText())
        // The success dialog's positive button must be pressed before the form finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run(5) { form.isFinishing }
        assertTrue(form.isFinishing)

        // The test expects the new ticket in the first row.
        val list = contactUs()
        val row = list.findViewById<RecyclerView>(R.id.rvTicketList).getChildAt(0)
        assertTrue("The app does not load my result." in texts(row))
        row.performClick()
        val detail = run { it is TicketDetailActivity && it.progressBar == null } as TicketDetailActivity
        assertTrue("The app does not load my result." in texts(detail.window.decorView))
        detail.findViewById<EditText>(R.id.etTicketDetailMessage).setText("It works now, thanks.")
        detail.findViewById<View>(R.id.ivTicketDetailSend).performClick()
        val messages = detail.findViewById<RecyclerView>(R.id.rvTicketDetail)
        run { "It works now, thanks." in texts(messages) }
        assertTrue(texts(messages).containsAll(listOf("The app does not load my result.", "It works now, thanks.")))
        // A sent reply clears the message field.
        assertEquals("", detail.findViewById<EditText>(R.id.etTicketDetailMessage).text.toString())
    }

    @Test
    fun theFormShowsTheFirstFaultAndSendsNothing() {
        val form = newTicketForm()
        // The cases follow the form's order of checks, so each shows only the first fault. All
        // fields empty reports the name; an email of one space counts as empty; a message is
        // needed before an email's format is checked ("ada").
        for ((fields, fault) in listOf(Triple("", "", "") to R.string.contact_empty_fullname,
                Triple("Ada", " ", "Hi there") to R.string.contact_empty_email,
                Triple("Ada", "ada@example.com", "") to R.string.contact_empty_message,
                Triple("Ada", "ada", "Hi there") to R.string.contact_invalid_email)) {
            form.send(fields.first, fields.second, fields.third)
            assertEquals(form.getString(fault), dialogText())
            // A null progressBar means no call was started for the faulty form.
            assertNull(form.progressBar)
            // Dismissing lets dialogText see only the next case's dialog.
            ShadowAlertDialog.getLatestAlertDialog().dismiss()
        }
    }

    @Test
    fun failedCallsEndTheWaitAndAFailedTicketKeepsItsForm() {
        val form = newTicketForm()
        // Kept to be restored in finally, so later calls reach the test server again.
        val api = KatanaControl.apiInterface
        // Nothing answers on a closed port: the call fails as offline.
        val closed = ServerSocket(0).use { it.localPort }
        KatanaControl.apiInterface = null
        // baseUrl is set before initRetrofit so the client built there targets the closed port.
        KatanaControl.katanaModel.baseUrl = "http://127.0.0.1:$closed/"
        KatanaControl.initRetrofit()
        try {
            form.send("Ada", "ada@example.com", "Hi there")
            run(5) { dialogText() != null }
        } finally {
            KatanaControl.apiInterface = api
        }
        // An offline failure shows the default error message, and the form stays open with its
        // text.
        assertEquals(form.getString(R.string.error_defaultType_message), dialogText())
        assertFalse(form.isFinishing)
        assertNull(form.progressBar)
        assertEquals("Hi there", form.findViewById<EditText>(R.id.etTicketMessage).text.toString())

        // A reply the server refuses (a ticket it doesn't know) ends the wait as well.
        val detail = start(Intent(app, TicketDetailActivity::class.java).putExtra("ticketId", 999)) as TicketDetailActivity
        run { detail.progressBar == null }
        detail.findViewById<EditText>(R.id.etTicketDetailMessage).setText("Still there?")
        detail.findViewById<View>(R.id.ivTicketDetailSend).performClick()
        run(5) { detail.progressBar == null }
        assertNull(detail.progressBar)
    }
}
