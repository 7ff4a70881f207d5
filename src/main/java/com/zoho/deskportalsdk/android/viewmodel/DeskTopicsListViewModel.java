/*
 * Caches a paged list of forum topics for one category and type, fetched through the repository
 * given to init. It refetches when the query changes, a sync is forced or a later page is
 * requested. resetData clears the cache, so the next call fetches again.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.List;

public class DeskTopicsListViewModel extends ViewModel {
    private MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> mTopicsList;
    private String curType;
    private long curCategoryId;
    private DeskBaseRepository mTopicsListRepo;

    public LiveData<DeskModelWrapper<List<DeskForumResponse>>> getTopicsList(long categoryId, int page, int limit, String type, boolean isForceSync) {
        // type is compared as a reference. A different category, a different type reference or a
        // forced sync records the new query and drops the cached list.
        if (categoryId != curCategoryId || type != curType || isForceSync) {
            curType = type;
            curCategoryId = categoryId;
            mTopicsList = null;
        }
        // A page above 1 passes the current LiveData to the repository and keeps what it returns.
        if (mTopicsList == null || (page > 1)) {
            mTopicsList = mTopicsListRepo.getTopicsList(categoryId, page, limit, type, mTopicsList);
        }
        return mTopicsList;
    }

    public void init(DeskBaseRepository mTopicsListRepo) {
        this.mTopicsListRepo = mTopicsListRepo;
    }

    public void resetData() {
        mTopicsList = null;
    }
}
