/*
 * Shows the top-level knowledge base categories, requested from the view model with parent id -1,
 * and passes each result to the base class for display. When the result holds exactly one
 * category, it opens that category's subcategory screen automatically, and it does this at most
 * once. The isSubCategoryOpened flag records that open and is kept in the saved state, so a
 * recreated fragment does not navigate again. onActivityCreated restores the flag, builds the view
 * model and starts observing; retry observes again.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskKBCategoryAndSolutionViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DeskKBArchCategoryFragment extends DeskKBArchBaseFragment {

    /** Is a subcategory opened if kb categories list contains only one category then we automatically open the subcategory. */
    private boolean isSubCategoryOpened = false;

    /**
     * If kb categories list contains only one category then we automatically open the subcategory.
     * This method will check and open it if needed.
     */
    private void fetchCategories() {
        // The fragment is the lifecycle owner, so onChanged runs for each emission while the
        // fragment is active. Each call, the first one and every retry, registers a new observer
        // on the LiveData the view model returns.
        categoryAndSolutionViewModel.getSubCategoryAndSolution(-1).observe(this, new Observer<DeskModelWrapper<HashMap>>() {
            @Override
            public void onChanged(DeskModelWrapper<HashMap> hashMapDeskModelWrapper) {
                // The base class shows every emission, including error results, before the
                // auto-open check runs.
                setCategoryAndSolution(hashMapDeskModelWrapper);

                // Auto-opens only when the map has a "categoryList" with exactly one entry and
                // nothing has been opened yet. For example, a list of 1 opens that category, while
                // a list of 0 or 2 stays on this screen. The cast assumes the value is an
                // ArrayList of DeskCategoryResponse.
                if (hashMapDeskModelWrapper.getData() != null && hashMapDeskModelWrapper.getData().containsKey("categoryList") && ((ArrayList<DeskCategoryResponse>) hashMapDeskModelWrapper.getData().get("categoryList")).size() == 1 && !isSubCategoryOpened) {
                    // The flag is set before navigating, so later emissions with the same single
                    // category do not open the subcategory screen a second time.
                    isSubCategoryOpened = true;
                    DeskCategoryResponse item = ((ArrayList<DeskCategoryResponse>) hashMapDeskModelWrapper.getData().get("categoryList")).get(0);
                    // Logged as AUTO_NAVIGATE, not as a user tap, with the category id as a string
                    // and the category name.
                    triggerAnEvent(ZDeskEvents.ScreenName.KB_CATEGORIES, ZDeskEvents.Event.AUTO_NAVIGATE, ZDeskEvents.SourceOfTheEvent.KB_CATEGORIES_LIST, ZDeskEvents.ActionName.KB_CATEGORY_CLICK, String.valueOf(item.getCategoryId()), item.getCategoryName());
                    mDeskFragmentInteractionListener.openHelpcenterSubCategory(item.getCategoryName(), item.getCategoryId());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restoring the flag stops a recreated fragment from auto-opening again when the category
        // list emits once more.
        if (savedInstanceState != null) {
            isSubCategoryOpened = savedInstanceState.getBoolean("isSubCategoryOpened");
        }

        // The repository is obtained with the application context, and the view model is scoped to
        // this fragment. init must run before fetchCategories uses the view model.
        DeskBaseRepository repository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        categoryAndSolutionViewModel = ViewModelProviders.of(this).get(DeskKBCategoryAndSolutionViewModel.class);
        categoryAndSolutionViewModel.init(repository);
        fetchCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Sets the category screen title after the base class has built the view.
        mCurrentCategoryTitle = getString(R.string.DeskPortal_Title_categories);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onActivityCreated reads back.
        outState.putBoolean("isSubCategoryOpened", isSubCategoryOpened);
    }

    @Override
    public void retry() {
        super.retry();
        // The flag is not reset here, so once one auto-open has happened, a retry never auto-opens
        // again.
        fetchCategories();
    }
}
