/*
 * Declares the ticket storage operations and adds a sync method that combines two of them.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskTicketResponse;

import java.util.List;

public abstract class DeskTicketDAO {

    public abstract DeskTicketResponse getTicket(long ticketId);

    public abstract List<DeskTicketResponse> getTickets();

    public abstract void insertTicketsList(List<DeskTicketResponse> ticketsList);

    public abstract void updateTicket(DeskTicketResponse ticketResponse);

    public abstract void deleteTicketsList();

    // Replaces all stored tickets with the given list
    public void ticketsSync(List<DeskTicketResponse> ticketsList) {
        // Deleting first leaves only the inserted list; in the reverse order the delete would
        // erase the new tickets too.
        deleteTicketsList();
        insertTicketsList(ticketsList);
    }

}
