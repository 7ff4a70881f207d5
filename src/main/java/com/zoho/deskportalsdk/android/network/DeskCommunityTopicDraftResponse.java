package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community topic the user saved as a draft.
 */
public class DeskCommunityTopicDraftResponse {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("subject")
    private String subject;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }
}
