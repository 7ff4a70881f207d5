/*
 * Holds the full detail of one support ticket, parsed by Gson from JSON with each field bound to
 * the key in its @SerializedName, and passes it between Android components as a Parcelable.
 * Parsing fills the fields, and the accessors read or replace them. writeToParcel and the Parcel
 * constructor copy them across a Parcel. Both Parcel paths share one fixed field order: the
 * constructor reads back exactly what writeToParcel wrote, in the same sequence. The hasBlueprint
 * flag and the customFields object are parsed from JSON but are not in that Parcel sequence.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeskTicketDetailResponse implements Parcelable {
    @Expose
    @SerializedName("hasBlueprint")
    private boolean hasBlueprint;
    @Expose
    @SerializedName("responseDueDate")
    private String responseDueDate;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("subject")
    private String subject;
    /**
     * creator, modifiedBy and assignee are nested JSON objects mapped to their own model classes.
     * They are also written into the Parcel as nested Parcelables, so those classes have to
     * implement Parcelable.
     */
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
    @SerializedName("priority")
    private String priority;
    @Expose
    @SerializedName("assigneeId")
    private String assigneeId;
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
    @SerializedName("modifiedTime")
    private String modifiedTime;
    @Expose
    @SerializedName("assignee")
    private DeskTicketAssignee assignee;
    /**
     * commentCount and threadCount stay strings exactly as the JSON supplies them. Callers that
     * need numbers must parse them and handle null when the key is absent.
     */
    @Expose
    @SerializedName("commentCount")
    private String commentCount;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("threadCount")
    private String threadCount;
    @Expose
    @SerializedName("classification")
    private String classification;
    @Expose
    @SerializedName("departmentId")
    private String departmentId;
    @Expose
    @SerializedName("channel")
    private String channel;
    /**
     * Kept as a raw Gson JsonObject, so custom field keys and value types of any shape survive
     * parsing without a fixed schema. It is not written to the Parcel, so a copy rebuilt from a
     * Parcel has null here.
     */
    @Expose
    @SerializedName("customFields")
    private JsonObject customFields;

    /**
     * The getter and setter share the name hasBlueprint and differ only by the boolean argument,
     * so overloading selects the setter when a value is passed.
     */
    public boolean hasBlueprint() {
        return hasBlueprint;
    }

    public void hasBlueprint(boolean hasBlueprint) {
        this.hasBlueprint = hasBlueprint;
    }

    public String getResponseDueDate() {
        return responseDueDate;
    }

    public void setResponseDueDate(String responseDueDate) {
        this.responseDueDate = responseDueDate;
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

    public DeskTicketCreator getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(DeskTicketCreator modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public DeskTicketCreator getCreator() {
        return creator;
    }

    public void setCreator(DeskTicketCreator creator) {
        this.creator = creator;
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

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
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

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public DeskTicketAssignee getAssignee() {
        return assignee;
    }

    public void setAssignee(DeskTicketAssignee assignee) {
        this.assignee = assignee;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public JsonObject getCustomFields() {
        return customFields;
    }

    public void setCustomFields(JsonObject customFields) {
        this.customFields = customFields;
    }

    /**
     * No-argument constructor for an empty instance, used for example by Gson before it assigns
     * parsed fields, or by code that fills the object through the setters.
     */
    public DeskTicketDetailResponse() {
    }

    /**
     * Rebuilds an instance by reading 23 strings and 3 nested Parcelables in exactly the order
     * writeToParcel writes them. Reading any item out of turn shifts every later read, so fields
     * swap or a string is read where a Parcelable is expected. Any field added to one method must
     * be added at the same position in the other. hasBlueprint stays false and customFields stays
     * null here because neither is in the sequence.
     */
    public DeskTicketDetailResponse(Parcel in) {
        responseDueDate = in.readString();
        phone = in.readString();
        subject = in.readString();
        // The class loader lets the Parcel instantiate the nested class named in the stream.
        // readParcelable returns null where null was written, so modifiedBy, creator and assignee
        // may each be null after unparcelling.
        modifiedBy = in.readParcelable(DeskTicketCreator.class.getClassLoader());
        ticketNumber = in.readString();
        resolution = in.readString();
        creator = in.readParcelable(DeskTicketCreator.class.getClassLoader());
        id = in.readString();
        closedTime = in.readString();
        description = in.readString();
        priority = in.readString();
        assigneeId = in.readString();
        dueDate = in.readString();
        status = in.readString();
        createdTime = in.readString();
        modifiedTime = in.readString();
        assignee = in.readParcelable(DeskTicketCreator.class.getClassLoader());
        commentCount = in.readString();
        productId = in.readString();
        category = in.readString();
        contactId = in.readString();
        email = in.readString();
        threadCount = in.readString();
        classification = in.readString();
        departmentId = in.readString();
        channel = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the special content this bitmask
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseDueDate);
        dest.writeString(phone);
        dest.writeString(subject);
        dest.writeParcelable(modifiedBy, flags);
        dest.writeString(ticketNumber);
        dest.writeString(resolution);
        dest.writeParcelable(creator, flags);
        dest.writeString(id);
        dest.writeString(closedTime);
        dest.writeString(description);
        dest.writeString(priority);
        dest.writeString(assigneeId);
        dest.writeString(dueDate);
        dest.writeString(status);
        dest.writeString(createdTime);
        dest.writeString(modifiedTime);
        dest.writeParcelable(assignee, flags);
        dest.writeString(commentCount);
        dest.writeString(productId);
        dest.writeString(category);
        dest.writeString(contactId);
        dest.writeString(email);
        dest.writeString(threadCount);
        dest.writeString(classification);
        dest.writeString(departmentId);
        dest.writeString(channel);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<DeskTicketDetailResponse> CREATOR = new Creator<DeskTicketDetailResponse>() {
        @Override
        public DeskTicketDetailResponse createFromParcel(Parcel in) {
            return new DeskTicketDetailResponse(in);
        }

        @Override
        public DeskTicketDetailResponse[] newArray(int size) {
            // Allocates an array of the requested size filled with nulls, for reads of arrays of
            // this type from a Parcel.
            return new DeskTicketDetailResponse[size];
        }
    };
}
