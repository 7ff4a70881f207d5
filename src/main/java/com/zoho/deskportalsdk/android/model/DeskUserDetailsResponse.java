/*
 * Gson model of the profile response. getProfileInfo treats a missing userDetails as a failure and
 * reports the message field instead.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.SerializedName;

import com.zoho.deskportalsdk.android.network.DeskProfileResponse;

public class DeskUserDetailsResponse {
    @SerializedName("userDetails")
    private DeskProfileResponse userDetails;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public DeskProfileResponse getUserDetails() {
        return userDetails;
    }
}
