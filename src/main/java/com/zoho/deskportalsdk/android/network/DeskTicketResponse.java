package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.List;

public class DeskTicketResponse {
    @a_2
    @c_2("assigneeId")
    private String assigneeId;
    @a_2
    @c_2("channel")
    private String channel;
    @a_2
    @c_2("phone")
    private String phone;
    @a_2
    @c_2("subject")
    private String subject;
    @a_2
    @c_2("modifiedBy")
    private DeskTicketCreator modifiedBy;
    @a_2
    @c_2("ticketNumber")
    private String ticketNumber;
    @a_2
    @c_2("resolution")
    private String resolution;
    @a_2
    @c_2("creator")
    private DeskTicketCreator creator;
    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("closedTime")
    private String closedTime;
    @a_2
    @c_2("description")
    private String description;
    @a_2
    @c_2("modifiedTime")
    private String modifiedTime;
    @a_2
    @c_2("priority")
    private String priority;
    @a_2
    @c_2("assignee")
    private DeskTicketAssignee assignee;
    @a_2
    @c_2("dueDate")
    private String dueDate;
    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("createdTime")
    private String createdTime;
    @a_2
    @c_2("commentCount")
    private String commentCount;
    @a_2
    @c_2("category")
    private String category;
    @a_2
    @c_2("threadCount")
    private String threadCount;
    @a_2
    @c_2("classification")
    private String classification;
    @a_2
    @c_2("productId")
    private String productId;
    @a_2
    @c_2("departmentId")
    private String departmentId;
    @a_2
    @c_2("contactId")
    private String contactId;
    @a_2
    @c_2("email")
    private String email;
    @a_2
    @c_2("responseDueDate")
    private String responseDueDate;
    @a_2
    @c_2("attachments")
    private List<DeskAttachmentResponse> attachments;

    private String assigneeName;
    private String assigneePhotoURL;
    private String creatorName;
    private String creatorPhotoURL;
    private String modifiedByUserName;
    private String modifiedByUserPhotoURL;
    /**
     * -1 marks "not yet resolved" for getModifiedByUserID. If a user's id is really -1, the lookup
     * keeps running on every call.
     */
    private long modifiedByUserID = -1;
    /**
     * Local row id, not mapped from JSON; it defaults to 0 until set.
     */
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

    /**
     * Falls back lazily to the assignee object when no name has been set, and keeps the result, so
     * a later change to assignee does not show up once a non-empty value is stored. If assignee is
     * null, the method returns the stored value, which may be null or "".
     */
    public String getAssigneeName() {
        if (TextUtils.isEmpty(assigneeName)) {
            if (assignee != null) {
                assigneeName = assignee.getAssignee();
            }
        }
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    /**
     * Same lazy fallback as the name getters, using the assignee photo URL.
     */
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

    /**
     * Takes the name from creator only while creatorName is null or empty. After that the stored
     * value is returned.
     */
    public String getCreatorName() {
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

    /**
     * Derived from modifiedBy the first time it is called, as long as no name has been set yet.
     */
    public String getModifiedByUserName() {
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

    /**
     * Getter with a side effect: a null or empty priority is stored as "-None-", so later reads
     * and any serialization of this object see "-None-" instead of an empty value.
     */
    public String getPriority() {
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

    /**
     * Resolves the id from modifiedBy only while the field is still -1. Setting any other value, 0
     * included, stops the fallback.
     */
    public long getModifiedByUserID() {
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
