/*
 * Gson model of a ticket comment, a subtype of DeskTicketConversationResponse. It holds two linked
 * forms of the same data. One is the nested commenter object and the attachment list. The other is
 * flat copies: commenterName, commenterPhotoURL, and the attachments as a JSON string. Each getter
 * fills its missing form from the other on first use and caches the result, so later setter calls
 * do not update the form already built.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DeskTicketCommentResponse extends DeskTicketConversationResponse {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("direction")
    private String direction;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("commenter")
    private DeskTicketResponder commenter;

    @Expose
    @SerializedName("attachments")
    private ArrayList<DeskAttachmentResponse> attachments = new ArrayList<>();

    @Expose
    @SerializedName("commentedTime")
    private String commentedTime;

    @Expose
    @SerializedName("commenterId")
    private String commenterId;

    @Expose
    @SerializedName("modifiedTime")
    private String modifiedTime;

    /**
     * The flat fields below are not read from JSON keys. They are filled through setters or
     * through the fallback getters.
     */
    private String commenterPhotoURL;

    private String commenterName;

    private int rowId;

    private long ticketId;

    private String attachmentsString;

    /**
     * When the list is null or empty and attachmentsString is non-empty, the string is decoded
     * with Gson into a new list. A TypeToken keeps the element type, which plain Gson would lose
     * for a generic list. The new list replaces the field. For example, a string holding two
     * attachment objects yields a two-element list. If both forms are empty, the current list is
     * returned, which may be null.
     */
    public ArrayList<DeskAttachmentResponse> getAttachments() {
        if(attachments == null || (attachments != null && attachments.isEmpty())) {
            if(!TextUtils.isEmpty(attachmentsString)) {
                Type type = new TypeToken<ArrayList<DeskAttachmentResponse>>(){}.getType();
                Gson gson = new Gson();
                attachments = gson.fromJson(attachmentsString, type);
            }
        }
        return attachments;
    }

    /**
     * The reverse of getAttachments. When the string is empty and the list has items, the list is
     * encoded to JSON and cached. Once cached, later changes to the list do not appear in the
     * string.
     */
    public String getAttachmentsString() {
        if (TextUtils.isEmpty(attachmentsString)) {
            if (attachments != null && attachments.size() > 0) {
                Type type = new TypeToken<ArrayList<DeskAttachmentResponse>>() {
                }.getType();
                Gson gson = new Gson();
                attachmentsString = gson.toJson(attachments);
            }
        }
        return attachmentsString;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    /**
     * When commenter is null, it builds one from the flat name and photo URL and caches it, so
     * this getter never returns null. If the flat fields are null too, the built responder holds
     * nulls.
     */
    public DeskTicketResponder getCommenter() {
        if(commenter == null) {
            commenter = new DeskTicketResponder();
            commenter.setName(commenterName);
            commenter.setPhotoURL(commenterPhotoURL);
        }
        return commenter;
    }

    public String getCommenterId() {
        return commenterId;
    }

    /**
     * A null or empty name falls back to the commenter's name when a commenter exists.
     */
    public String getCommenterName() {
        if(TextUtils.isEmpty(commenterName)) {
            if(commenter != null)
                commenterName = commenter.getName();
        }
        return commenterName;
    }

    /**
     * Same fallback as getCommenterName, applied to the photo URL.
     */
    public String getCommenterPhotoURL() {
        if(TextUtils.isEmpty(commenterPhotoURL)) {
            if(commenter != null)
                commenterPhotoURL = commenter.getPhotoURL();
        }
        return commenterPhotoURL;
    }

    public String getContent() {
        return content;
    }

    public String getDirection() {
        return direction;
    }

    public String getId() {
        return id;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public int getRowId() {
        return rowId;
    }

    public long getTicketId() {
        return ticketId;
    }

    public String getType() {
        return type;
    }

    public void setAttachments(ArrayList<DeskAttachmentResponse> attachments) {
        this.attachments = attachments;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }

    public void setCommentedTime(String commentedTime) {
        this.commentedTime = commentedTime;
    }

    public void setCommenter(DeskTicketResponder commenter) {
        this.commenter = commenter;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public void setCommenterPhotoURL(String commenterPhotoURL) {
        this.commenterPhotoURL = commenterPhotoURL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
