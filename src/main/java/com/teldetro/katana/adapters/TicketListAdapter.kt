/*
 * Binds the tickets to the same row layout and Holder as MessageListAdapter, showing each ticket's
 * first message and date. A row tap reports that ticket's id to the listener.
 */
package com.teldetro.katana.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldetro.katana.R
import com.teldetro.katana.interfaces.TicketListClickInterface
import com.teldetro.katana.models.ResponseModels.TicketBean

/** The tickets: each row the ticket's first message and its date; a tap gives the ticket's id. */
class TicketListAdapter(private val tickets: List<TicketBean>, private val listener: TicketListClickInterface) :
    RecyclerView.Adapter<MessageListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageListAdapter.Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_row, parent, false))

    override fun onBindViewHolder(holder: MessageListAdapter.Holder, position: Int) {
        holder.tvMessage.text = tickets[position].message
        holder.tvDate.text = tickets[position].date
        // The click listener is set again on every bind, so a recycled row reports the ticket it
        // now shows rather than the one it showed before.
        holder.itemView.setOnClickListener { listener.click(tickets[position].id) }
    }

    override fun getItemCount() = tickets.size
}
