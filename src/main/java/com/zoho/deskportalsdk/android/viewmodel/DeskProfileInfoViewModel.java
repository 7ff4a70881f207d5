/*
 * Holds a LiveData field of DeskProfileResponse, which getProfileInfo returns as stored; the
 * repository argument is not read there.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskProfileResponse;

public class DeskProfileInfoViewModel extends ViewModel {
    private MutableLiveData<DeskProfileResponse> profileInfo;

    public MutableLiveData<DeskProfileResponse> getProfileInfo(DeskAPIBaseRepository ticketDetailRepository) {
        return profileInfo;
    }
}
