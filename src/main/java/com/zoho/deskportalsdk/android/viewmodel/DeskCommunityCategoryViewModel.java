/*
 * Passes community category requests through to the repository given to init and returns its
 * LiveData, so init must be called first. Only the community preference is cached: the first
 * getCommunityPreferences call fetches it and later calls return that same LiveData. Every other
 * method starts a new repository call each time.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCommunityListResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.List;

public class DeskCommunityCategoryViewModel extends ViewModel {
    private DeskBaseRepository mRepository;
    private MutableLiveData<DeskCommunityPreference> communityPreference;

    public void init(DeskBaseRepository
                             mRepository){
        this.mRepository=mRepository;
    }

    /**
     * Returns a bare list LiveData, unlike the no-argument overload, so no DeskModelWrapper with
     * an error model comes back here.
     */
    public MutableLiveData<List<DeskCommunityResponse>> getCommunityList(long communityId) {
        return mRepository.getCommunityList(communityId);
    }

    /**
     * Always passes false to the repository; what the flag selects is decided inside the
     * repository.
     */
    public MutableLiveData<DeskModelWrapper<DeskCommunityListResponse>> getCommunityList() {
        return mRepository.getCommunityList(false);
    }

    public MutableLiveData<DeskCommunityPreference> getCommunityPreferences() {
        // The cache is never cleared, so a failed or stale preference load is reused for the
        // ViewModel's lifetime.
        if(communityPreference == null) {
            communityPreference = mRepository.getCommunityPreference();
        }
        return communityPreference;
    }

    public MutableLiveData<DeskModelWrapper<DeskCommunityResponse>> getCommunityCategoryDetails(long categoryId) {
        return mRepository.getCommunityCategoryDetails(categoryId);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> followCategory(long categoryId, boolean addOrRemoveIt) {
        return mRepository.followCategory(categoryId, addOrRemoveIt);
    }

    public MutableLiveData<DeskModelWrapper<List<Long>>> getFollowingCategoriesList() {
        return mRepository.getFollowingCategoriesList();
    }
}
