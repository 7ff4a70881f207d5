package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskArticleAttachmentsDAO {

    public abstract void insertArticleAttachments(ArrayList<DeskAttachmentResponse> articleAttachments);

    public abstract void deleteArticleAttachments(long articleId);

    public abstract void deleteArticleAttachments();

    // Replaces the stored attachments of one article with the given list
    public void articleAttachmentsSync(long articleID, ArrayList<DeskAttachmentResponse> articleAttachments) {
        deleteArticleAttachments(articleID);
        insertArticleAttachments(articleAttachments);
    }

    public abstract List<DeskAttachmentResponse> getArticleAttchments(long articleId);
}
