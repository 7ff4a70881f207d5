/*
 * Loads one attachment's content for the parent kind chosen in init and caches the resulting
 * LiveData between calls. The type value picks the repository call: 1 solution, 2 topic, 3 topic
 * comment, 4 ticket thread, 5 ticket comment, with types 1 and 2 ignoring id.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.HashMap;

public class DeskAttachmentsViewModel extends ViewModel {

    private DeskBaseRepository repository;
    private int type;
    private MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse;
    public MutableLiveData<DeskModelWrapper<HashMap>> getAttachment(long parentId, long id,  DeskAttachmentResponse attachmentObject) {
        // A new request is made only when nothing is cached yet or the cached wrapper holds an
        // error model. A pending load (value still null) or a successful one is reused even if
        // parentId, id or the attachment differ.
        if(attachmentResponse == null || (attachmentResponse.getValue() != null && attachmentResponse.getValue().getErrorModel() != null)) {
            // For a type outside 1 to 5 no case matches and the field keeps its old value, which
            // is null on the first call.
            switch (type){
                case 1:
                    attachmentResponse = repository.getSolutionAttachment(parentId, attachmentObject);
                    break;
                case 2:
                    attachmentResponse = repository.getTopicAttachment(parentId, attachmentObject);
                    break;
                case 3:
                    attachmentResponse = repository.getTopicCommentAttachment(parentId, id, attachmentObject);
                    break;
                case 4:
                    attachmentResponse = repository.getTicketThreadAttachment(parentId, id, attachmentObject);
                    break;
                case 5:
                    attachmentResponse = repository.getTicketCommentAttachment(parentId, id, attachmentObject);
                    break;
            }
        }

        return attachmentResponse;
    }

    public void init(int type, DeskBaseRepository repository){
        this.type=type;
        this.repository=repository;
    }
}
