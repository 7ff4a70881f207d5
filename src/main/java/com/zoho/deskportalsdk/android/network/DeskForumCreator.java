package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user who created a community topic or comment (the same fields as a ticket's creator).
 */
public class DeskForumCreator extends DeskTicketCreator {

    public static final Parcelable.Creator<DeskForumCreator> CREATOR = new Parcelable.Creator<DeskForumCreator>() {
        @Override
        public DeskForumCreator createFromParcel(Parcel in) {
            return new DeskForumCreator(in);
        }

        @Override
        public DeskForumCreator[] newArray(int size) {
            return new DeskForumCreator[size];
        }
    };

    public DeskForumCreator() {
    }

    protected DeskForumCreator(Parcel in) {
        super(in);
    }
}
