/*
 * Lists the tickets of KatanaControl's token. onCreate builds the views once. Each onResume shows
 * the spinner and posts a getTickets call with the shared token and headers. The callback hides
 * the spinner and then either fills the list or shows an error popup. A tapped row reaches click
 * through TicketListAdapter, and click opens the detail screen for that ticket.
 */
package com.teldetro.katana.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldetro.katana.KatanaControl
import com.teldetro.katana.R
import com.teldetro.katana.adapters.TicketListAdapter
import com.teldetro.katana.helpers.AlertDialogUtils
import com.teldetro.katana.interfaces.TicketListClickInterface
import com.teldetro.katana.models.RequestModels.GetTicketsRequestModel
import com.teldetro.katana.models.ResponseModels.GetTicketsResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The first ticket screen: the token's tickets (a tap opens one), or a note that there are none,
 * and a button to a new-ticket form. The list reloads on every return, as after a new ticket.
 */
class TicketListActivity : BaseActivity(), TicketListClickInterface {
    private lateinit var rvTicketList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_list)
        rvTicketList = findViewById(R.id.rvTicketList)
        rvTicketList.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.ivTicketListBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnTicketListCreate).setOnClickListener {
            startActivity(Intent(this, CreateTicketActivity::class.java))
        }
        // A colour of 0 keeps the layout's toolbar colour; any other value is a colour resource
        // id, resolved through ContextCompat.
        if (KatanaControl.katanaModel.colorFirst != 0) {
            findViewById<Toolbar>(R.id.toolbarTicketList)
                .setBackgroundColor(ContextCompat.getColor(this, KatanaControl.katanaModel.colorFirst))
        }
    }

    override fun onResume() {
        super.onResume()
        // showProgress returns at once while a spinner is shown, so a quick second resume adds no
        // second spinner.
        showProgress()
        val request = GetTicketsRequestModel().apply { token = KatanaControl.katanaModel.token }
        KatanaControl.apiInterface.getTickets(request, KatanaControl.katanaModel.headers)
            .enqueue(object : Callback<GetTicketsResponseModel> {
                override fun onResponse(call: Call<GetTicketsResponseModel>, response: Response<GetTicketsResponseModel>) {
                    hideProgress()
                    // A null body (as on a non-2xx answer), a success flag of false, or missing
                    // data all count as failure; for example, a 500 answer leaves tickets null.
                    val tickets = response.body()?.takeIf { it.isSuccess }?.data
                    if (tickets == null) {
                        // Takes the same path as a network error, with the HTTP code in the
                        // message; onFailure ignores the throwable, so the user sees only the
                        // popup.
                        onFailure(call, IllegalStateException("HTTP ${response.code()}"))
                        return
                    }
                    // Each successful load sets a new adapter, so the rows match the last answer,
                    // including after a new ticket is created.
                    rvTicketList.adapter = TicketListAdapter(tickets, this@TicketListActivity)
                    findViewById<TextView>(R.id.tvTicketListEmpty).visibility =
                        if (tickets.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onFailure(call: Call<GetTicketsResponseModel>, t: Throwable) {
                    hideProgress()
                    AlertDialogUtils.popupText(this@TicketListActivity, getString(R.string.error_defaultType_message))
                }
            })
    }

    /**
     * Passes the tapped ticket's id under the "ticketId" extra.
     */
    override fun click(ticketId: Int) {
        startActivity(Intent(this, TicketDetailActivity::class.java).putExtra("ticketId", ticketId))
    }
}
