/*
 * Declares the storage operations for cached ticket threads, looked up by thread id or by ticket
 * id. It also supplies one concrete step, ticketThreadsSync, which replaces a ticket's stored
 * threads by chaining two of the abstract operations.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskTicketThreadDAO {

    public abstract void insertTicketThread(DeskTicketThreadResponse ticketThreadResponse);

    public abstract void insertTicketThreads(List<DeskTicketThreadResponse> ticketThreadResponseList);

    public abstract int updateTicketThread(DeskTicketThreadResponse ticketThreadResponse);

    public abstract DeskTicketThreadResponse getTicketThread(long threadId);

    public abstract List<DeskTicketThreadResponse> getTicketThreads(long ticketId);

    public abstract void deleteTicketThreads(long ticketId);

    public abstract void deleteTicketThreads();

    public void ticketThreadsSync(long ticketId,ArrayList<DeskTicketThreadResponse> ticketThreadResponseList){
        // Deleting first means threads stored by an earlier sync but missing from the new list do
        // not survive. This method opens no transaction itself, so any atomicity must come from an
        // override.
        deleteTicketThreads(ticketId);
        insertTicketThreads(ticketThreadResponseList);
    }
}
