/*
 * Gson model of a user reference (id, name, photo address) that can also pass between Android
 * components as a Parcelable, written and read field by field.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who created (or last modified) the item.
 */
public class DeskTicketCreator implements Parcelable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * Rebuilds instances from a Parcel through the protected constructor, as the Parcelable
     * contract requires.
     */
    public static final Parcelable.Creator<DeskTicketCreator> CREATOR = new Parcelable.Creator<DeskTicketCreator>() {
        @Override
        public DeskTicketCreator createFromParcel(Parcel in) {
            return new DeskTicketCreator(in);
        }

        @Override
        public DeskTicketCreator[] newArray(int size) {
            return new DeskTicketCreator[size];
        }
    };

    /**
     * No-argument constructor for Gson and other callers; the fields stay 0 and null until they
     * are parsed.
     */
    public DeskTicketCreator() {
    }

    /**
     * Reads in the same order writeToParcel writes (id, name, photoUrl); changing one order
     * without the other shifts every value.
     */
    protected DeskTicketCreator(Parcel in) {
        id = in.readLong();
        name = in.readString();
        photoUrl = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(photoUrl);
    }
}
