package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.t;

import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskProfileResponse;

public class DeskProfileInfoViewModel extends t {
    private o<DeskProfileResponse> profileInfo;

    /**
     * The repository argument is not read; the method returns whatever the field holds.
     */
    public o<DeskProfileResponse> getProfileInfo(DeskAPIBaseRepository ticketDetailRepository) {
        return profileInfo;
    }
}
