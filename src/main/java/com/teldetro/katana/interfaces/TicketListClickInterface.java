package com.teldetro.katana.interfaces;

/** A tap on a ticket of the list. */
public interface TicketListClickInterface {
    void click(int ticketId);
}
