/*
 * Ticket assignee with a name and a photo URL. Gson can build it from JSON, and Android can pass
 * it between components as a Parcelable.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeskTicketAssignee implements Parcelable {

    @Expose
    @SerializedName("assignee")
    private String assignee;

    @Expose
    @SerializedName("photoURL")
    private String photoURL;

    /**
     * Android calls this creator to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<DeskTicketAssignee> CREATOR = new Parcelable.Creator<DeskTicketAssignee>() {
        @Override
        public DeskTicketAssignee createFromParcel(Parcel in) {
            return new DeskTicketAssignee(in);
        }

        @Override
        public DeskTicketAssignee[] newArray(int size) {
            return new DeskTicketAssignee[size];
        }
    };

    public DeskTicketAssignee() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: photoURL, then assignee. If
     * one side changes order, the two values come back swapped.
     */
    public DeskTicketAssignee(Parcel in) {
        this.photoURL = in.readString();
        this.assignee = in.readString();
    }

    public String getAssignee() {
        return assignee;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }


    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(photoURL);
        out.writeString(assignee);
    }
}
