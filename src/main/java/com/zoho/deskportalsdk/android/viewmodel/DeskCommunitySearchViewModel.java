/*
 * Runs paged community topic searches through the repository set by init and records search
 * suggestions there.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.HashMap;

public class DeskCommunitySearchViewModel extends ViewModel {
    private DeskBaseRepository mRepository;
    private MutableLiveData<DeskModelWrapper<HashMap>> searchResults;
    private String searchString;
    private int fromIdx;

    public void init(DeskBaseRepository
                             mRepository){
        this.mRepository=mRepository;
    }

    /**
     * Returns the cached LiveData when the same non-null query and start index are asked again.
     * Size is not compared, so ("a", 0, 10) followed by ("a", 0, 20) reuses the first result, and
     * a null query always refetches.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> searchTopics(String str, int startIdx, int size) {
        if (str != null && str.equals(searchString) && fromIdx == startIdx)
            return searchResults;

        fromIdx = startIdx;
        searchString = str;
        searchResults = mRepository.searchTopics(str, startIdx, size);
        return searchResults;
    }

    public void addSearchSuggestion(String searchString) {
        mRepository.addSearchSuggestion(searchString);
    }
}
