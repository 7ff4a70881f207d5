package com.zoho.deskportalsdk.android.model;

import c.f.c.w.c_2;

import com.zoho.deskportalsdk.android.network.DeskProfileResponse;

/**
 * Profile lookup result. getProfileInfo treats a null userDetails as a rejection and reports
 * message.
 */
public class DeskUserDetailsResponse {
    @c_2("userDetails")
    private DeskProfileResponse userDetails;
    @c_2("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public DeskProfileResponse getUserDetails() {
        return userDetails;
    }
}
