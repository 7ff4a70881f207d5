/*
 * Serves a knowledge-base category's subcategories and solutions from the repository set by init,
 * plus category lookup by permalink and search. The category LiveData is cached per category id.
 * getSolutionsList hands that same LiveData to the repository for further pages, so
 * getSubCategoryAndSolution should fill it first; before that call, or after resetData, the field
 * is null.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.HashMap;

public class DeskKBCategoryAndSolutionViewModel extends ViewModel {

    private DeskBaseRepository repository;
    private MutableLiveData<DeskModelWrapper<HashMap>> mSubCategoryAndSolution;
    private MutableLiveData<HashMap> mKBSearchList;
    private long curCategId;

    public LiveData<DeskModelWrapper<HashMap>> getSubCategoryAndSolution(long categoryId) {
        // Refetches when nothing is cached or the category id changed; asking again for the
        // current id returns the same LiveData.
        if(mSubCategoryAndSolution == null || curCategId != categoryId) {
            curCategId = categoryId;
            mSubCategoryAndSolution = repository.getCategoryAndSolution(curCategId, false, false);
        }

        return mSubCategoryAndSolution;
    }

    public void getSolutionsList(long categoryId, int page) {
        repository.getSolutions(categoryId, page, mSubCategoryAndSolution);
    }

    public void init(DeskBaseRepository repository){
        this.repository=repository;
    }
    /**
     * With the field cleared, the next getSubCategoryAndSolution loads again even for the same id.
     */
    public void resetData() {
        this.mSubCategoryAndSolution = null;
    }

    public MutableLiveData<DeskModelWrapper<DeskCategoryResponse>> getKBCategoryDetailsByPermalink(String categoryUrl) {
        return repository.getKBCategoryDetails(categoryUrl);
    }

    public MutableLiveData<HashMap> searchCategoriesAndSolutions(String searchString, boolean withCategory, boolean withSolution) {
        return repository.search(searchString, withCategory, withSolution);
    }

    public void addSearchSuggestion(String query) {
        repository.addSearchSuggestion(query);
    }
}
