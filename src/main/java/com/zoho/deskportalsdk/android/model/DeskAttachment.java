/*
 * Attachment record filled from JSON by Gson and also writable through setters, so it can be built
 * by hand as well. Being Serializable, it can be put into Android bundles and intents. Size stays
 * the string received, and isPublic is a boxed Boolean that is null when the key is absent.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeskAttachment implements Serializable {

    @SerializedName("creatorId")
    @Expose
    private String creatorId;
    @SerializedName("isPublic")
    @Expose
    private Boolean isPublic;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    /**
     * This field has no JSON annotations; it stays 0 until setIndex assigns it.
     */
    private int index;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Despite the parameter name, this sets isPublic, and null is accepted.
     */
    public void setIsPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
