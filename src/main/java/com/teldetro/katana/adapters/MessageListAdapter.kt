/*
 * Binds a ticket's messages to item_ticket_row rows, one row per message in list order. Its Holder
 * is also used by TicketListAdapter, so both lists share one row layout and its two text views.
 */
package com.teldetro.katana.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldetro.katana.R
import com.teldetro.katana.models.ResponseModels.TicketMessagesBean

/** A ticket's messages: each row its text and its date. */
class MessageListAdapter(private val context: Context, private val messages: List<TicketMessagesBean>) :
    RecyclerView.Adapter<MessageListAdapter.Holder>() {

    /**
     * Looks up the two text views once per inflated row, so binding only sets their text.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMessage: TextView = view.findViewById(R.id.tvTicketRowMessage)
        val tvDate: TextView = view.findViewById(R.id.tvTicketRowDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_ticket_row, parent, false))

    /**
     * A null message or date shows as empty text.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.tvMessage.text = messages[position].message
        holder.tvDate.text = messages[position].date
    }

    override fun getItemCount() = messages.size
}
