/*
 * Holds one ticket as parsed by Gson, with nested creator, modifiedBy and assignee objects and an
 * attachments list. Alongside the parsed fields it keeps display values for names, photo URLs and
 * the modifier's id. Each of their getters fills its value from the matching nested object the
 * first time it is read while still empty, then keeps returning that cached value. getPriority
 * likewise stores a placeholder when priority is empty, so reading can change state. Values given
 * through the setters take precedence over the nested objects for as long as they stay non-empty.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeskTicketResponse {
    @Expose
    @SerializedName("assigneeId")
    private String assigneeId;
    @Expose
    @SerializedName("channel")
    private String channel;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("modifiedBy")
    private DeskTicketCreator modifiedBy;
    @Expose
    @SerializedName("ticketNumber")
    private String ticketNumber;
    @Expose
    @SerializedName("resolution")
    private String resolution;
    @Expose
    @SerializedName("creator")
    private DeskTicketCreator creator;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("closedTime")
    private String closedTime;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("modifiedTime")
    private String modifiedTime;
    @Expose
    @SerializedName("priority")
    private String priority;
    @Expose
    @SerializedName("assignee")
    private DeskTicketAssignee assignee;
    @Expose
    @SerializedName("dueDate")
    private String dueDate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("createdTime")
    private String createdTime;
    @Expose
    @SerializedName("commentCount")
    private String commentCount;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("threadCount")
    private String threadCount;
    @Expose
    @SerializedName("classification")
    private String classification;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("departmentId")
    private String departmentId;
    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("responseDueDate")
    private String responseDueDate;
    /**
     * No initializer, so this is null when the JSON has no attachments key.
     */
    @Expose
    @SerializedName("attachments")
    private List<DeskAttachmentResponse> attachments;

    private String assigneeName;
    private String assigneePhotoURL;
    private String creatorName;
    private String creatorPhotoURL;
    private String modifiedByUserName;
    private String modifiedByUserPhotoURL;
    private long modifiedByUserID = -1;
    private int rowId;

    public String getResponseDueDate() {
        return responseDueDate;
    }

    public void setResponseDueDate(String responseDueDate) {
        this.responseDueDate = responseDueDate;
    }

    public DeskTicketResponse() {

    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(String threadCount) {
        this.threadCount = threadCount;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public String getAssigneeName() {
        // TextUtils.isEmpty is true for both null and "", so an empty name set earlier is also
        // replaced from assignee. Example: with assigneeName null and assignee.getAssignee()
        // returning "x", the first call stores and returns "x". Later calls return the cached "x"
        // without reading assignee.
        if (TextUtils.isEmpty(assigneeName)) {
            if (assignee != null) {
                // With assignee null the field keeps its old value, so the method returns null or
                // "" rather than a name.
                assigneeName = assignee.getAssignee();
            }
        }
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getAssigneePhotoURL() {
        if (TextUtils.isEmpty(assigneePhotoURL)) {
            if (assignee != null) {
                assigneePhotoURL = assignee.getPhotoURL();
            }
        }
        return assigneePhotoURL;
    }

    public void setAssigneePhotoURL(String assigneePhotoURL) {
        this.assigneePhotoURL = assigneePhotoURL;
    }

    public String getCreatorName() {
        // Fills from creator in the same lazy way. Because the value is cached, calling setCreator
        // with a different creator after this getter has run leaves the returned name unchanged.
        // The name only updates after setCreatorName(null) or setCreatorName("") clears it.
        if (TextUtils.isEmpty(creatorName)) {
            if (creator != null) {
                creatorName = creator.getName();
            }
        }
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorPhotoURL() {
        // Copies getPhotoUrl from the nested creator into the differently cased creatorPhotoURL
        // field, under the same cached-until-cleared rule.
        if (TextUtils.isEmpty(creatorPhotoURL)) {
            if (creator != null) {
                creatorPhotoURL = creator.getPhotoUrl();
            }
        }
        return creatorPhotoURL;
    }

    public void setCreatorPhotoURL(String creatorPhotoURL) {
        this.creatorPhotoURL = creatorPhotoURL;
    }

    public String getModifiedByUserName() {
        // modifiedBy feeds three lazy values: this name, the photo URL and the numeric id. Each is
        // filled and cached separately on its own first read.
        if (TextUtils.isEmpty(modifiedByUserName)) {
            if (modifiedBy != null) {
                modifiedByUserName = modifiedBy.getName();
            }
        }
        return modifiedByUserName;
    }

    public void setModifiedByUserName(String modifiedByUserName) {
        this.modifiedByUserName = modifiedByUserName;
    }

    public String getModifiedByUserPhotoURL() {
        if (TextUtils.isEmpty(modifiedByUserPhotoURL)) {
            if (modifiedBy != null) {
                modifiedByUserPhotoURL = modifiedBy.getPhotoUrl();
            }
        }
        return modifiedByUserPhotoURL;
    }

    public void setModifiedByUserPhotoURL(String modifiedByUserPhotoURL) {
        this.modifiedByUserPhotoURL = modifiedByUserPhotoURL;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public DeskTicketCreator getCreator() {
        return creator;
    }

    public void setCreator(DeskTicketCreator creator) {
        this.creator = creator;
    }

    public String getPriority() {
        // An empty or null priority is replaced by the literal "-None-" and written back to the
        // field. After one read the stored value is no longer empty, and setPriority(null) makes
        // the next read yield "-None-" again.
        if (TextUtils.isEmpty(priority)) {
            priority = "-None-";
        }
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public long getModifiedByUserID() {
        // -1 marks the id as not yet taken from modifiedBy. Example: starting at -1 with
        // modifiedBy.getId() returning 42, the first call stores and returns 42. If modifiedBy is
        // null, it keeps returning -1. setModifiedByUserID(-1) makes the next call read modifiedBy
        // again.
        if (modifiedByUserID == -1) {
            if (modifiedBy != null) {
                modifiedByUserID = modifiedBy.getId();
            }
        }
        return modifiedByUserID;
    }

    public void setModifiedByUserID(long modifiedByUserID) {
        this.modifiedByUserID = modifiedByUserID;
    }
}
