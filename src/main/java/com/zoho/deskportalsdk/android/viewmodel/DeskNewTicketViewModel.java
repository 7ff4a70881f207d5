/*
 * Backs the new-ticket screen by passing ticket, attachment, department, product and field
 * requests to a DeskBaseRepository and handing back the LiveData it returns. init must run before
 * any other method, because each of them goes through mRepository. The department list and the
 * ticket list are kept in fields across calls on the same instance. The other methods fetch anew
 * on every call.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskProductResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.ArrayList;

public class DeskNewTicketViewModel extends ViewModel {

    /**
     * Filled by the first getDepartmentsList call and returned unchanged after that.
     */
    private MutableLiveData<DeskModelWrapper<ArrayList<DeskDepartment>>> mDepartments;
    private MutableLiveData<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> mTicketFielsList;
    private DeskBaseRepository mRepository;
    /**
     * Current ticket-list LiveData, null until the first getTicketsList call. It is replaced
     * whenever that method refetches, and it is also handed back to the repository on that call.
     */
    private MutableLiveData<DeskModelWrapper<DeskTicketsResponse>> ticketsResponse;

    public MutableLiveData<DeskModelWrapper<Boolean>> closeTicket(String ticketId, String content) {
        return mRepository.closeTicket(ticketId, content);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> updatePriority(String ticketId, String priority) {
        return mRepository.updatePriority(ticketId, priority);
    }

    public MutableLiveData<DeskModelWrapper<DeskTicketResponse>> createNewTicket(JsonObject ticketObject, boolean isUpdate) {
        return mRepository.createNewTicket(ticketObject, isUpdate);
    }

    public MutableLiveData<DeskModelWrapper<DeskAttachment>> upload(String email, String filepath, Uri fileUri, int progress) {
        return mRepository.uploadAttachment(email, filepath, fileUri, progress);
    }

    public MutableLiveData<DeskModelWrapper<ArrayList<DeskDepartment>>> getDepartmentsList() {
        // No argument selects the data, so one fetch serves every later call on this instance.
        if (mDepartments == null) {
            mDepartments = mRepository.getDepartmentsList();
        }
        return mDepartments;
    }

    public MutableLiveData<ArrayList<DeskProductResponse>> getProductsList(long departmentId) {
        return mRepository.getProducts(departmentId);
    }

    public MutableLiveData<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> getTicketsFieldsList(long departmentId) {
        return mRepository.getTicketFields(departmentId, false);
    }

    public LiveData<DeskModelWrapper<DeskTicketsResponse>> getTicketsList(int page, boolean isForceSync) {
        // Refetches on the first call, for any page above 1, or on a forced sync. For example,
        // asking for page 1 twice without force returns the cached LiveData the second time.
        // Asking for page 2 passes the current LiveData to the repository and stores whatever it
        // returns.
        if (this.ticketsResponse == null || (page > 1) || isForceSync) {
            this.ticketsResponse = mRepository.getTickets(page, this.ticketsResponse);
        }
        return this.ticketsResponse;
    }

    public void init(DeskBaseRepository repository) {
        mRepository = repository;
    }
}
