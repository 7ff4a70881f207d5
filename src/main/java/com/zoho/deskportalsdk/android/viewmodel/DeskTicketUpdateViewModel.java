/*
 * Forwards close, comment-delete and priority requests to a DeskBaseRepository supplied by init,
 * which must be called first. Only deleteComment returns the repository's LiveData. closeTicket
 * and updatePriority discard their results, and closeTicket sends null content.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskTicketUpdateViewModel extends ViewModel {

    private DeskBaseRepository repository;

    public void closeTicket(String ticketId) {
        repository.closeTicket(ticketId, null);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> deleteComment(String ticketId, String commentId) {
        return repository.deleteComment(ticketId, commentId);
    }

    public void init(DeskBaseRepository repository) {
        this.repository = repository;
    }

    public void updatePriority(String prioriy, String ticketId){
        repository.updatePriority(prioriy, ticketId);
    }

}
