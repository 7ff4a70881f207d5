/*
 * Shows the subcategories and solutions of one knowledge base category. The category is chosen
 * either by id and title or by a permalink. With a permalink, the fragment first waits for the
 * top-level category data, then turns the permalink into a category id and name, and only then
 * fetches the contents. Solutions are paged: the adapter's load-more listener asks for the page
 * that follows the current solution count. The order of calls is onCreate to read the arguments,
 * onCreateView to wire the adapter, then onActivityCreated to build the view model and start the
 * fetch.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.viewmodel.DeskKBCategoryAndSolutionViewModel;

import java.util.HashMap;
import java.util.List;

public class DeskKBArchSubCategoryFragment extends DeskKBArchBaseFragment {

    /**
     * Size of the last solution list received. Load-more requests start from this size plus one.
     */
    private int solutionsListSize = 0;

    private static final int VISIBLE_THRESHOLD = 5;


    /**
     * Comes from the arguments, or is resolved from the permalink before contents are fetched.
     * Both fetching and paging use this value.
     */
    private long mHelpCenterCategoryId;
    private String mHelpCenterPermalink;

    /**
     * Loads the next page of solutions.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {

            // Page starts are 1-based: with 20 solutions loaded, the request starts at 21. The
            // return value is ignored here; solutionsListSize changes only in the observer in
            // fetchCategoriesAndSolutions.
            categoryAndSolutionViewModel.getSolutionsList(mHelpCenterCategoryId, solutionsListSize + 1);
        }
    };

    /**
     * Fetch all categories and solutions.
     */
    private void fetchCategoriesAndSolutions() {

        // Each emission first ends the adapter's loading state, then updates the toolbar progress,
        // the paging state and the base class's list, in that order.
        categoryAndSolutionViewModel.getSubCategoryAndSolution(mHelpCenterCategoryId).observe(this, new Observer<DeskModelWrapper<HashMap>>() {
            @Override
            public void onChanged(DeskModelWrapper<HashMap> hashMapDeskModelWrapper) {
                ((DeskCategoryAdapter) mDeskHelpCenterRecyclerView.getAdapter()).setLoadMoreFinished();

                //Fetch solution list from data set
                HashMap data = hashMapDeskModelWrapper.getData();
                // Toolbar progress shows only when "isBgRunning" is present and true. The step is
                // skipped if the host activity does not implement DeskFragmentInteraction.
                if (getActivity() instanceof DeskFragmentInteraction) {
                    ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress((data != null && data.get("isBgRunning") != null ? (Boolean) data.get("isBgRunning") : false), false);
                }

                // Paging state and size change only when a "solutionList" is present.
                // "isLoadMoreAvail" is compared through String.valueOf, so a Boolean true and the
                // string "true" both allow paging, and a missing key becomes "null" and turns
                // paging off.
                if (data != null && data.get("solutionList") != null) {
                    List solutionsList = (List) data.get("solutionList");
                    ((DeskCategoryAdapter) mDeskHelpCenterRecyclerView.getAdapter()).setHasLoadMoreData("true".equals(String.valueOf(data.get("isLoadMoreAvail"))));
                    solutionsListSize = solutionsList.size();
                }
                // Rendering happens after the paging state is updated.
                setCategoryAndSolution(hashMapDeskModelWrapper);

            }
        });
    }

    /**
     * Resolves mHelpCenterPermalink into a category id and title, then continues with
     * fetchCategoriesAndSolutions.
     */
    private void fetchCategoryDetails() {

        // Category details by permalink are requested only after the category-level data has
        // emitted. Only the first such emission starts the lookup.
        final LiveData<DeskModelWrapper<HashMap>> categoryLiveData = categoryAndSolutionViewModel.getSubCategoryAndSolution(-1);
        categoryLiveData.observe(this,new Observer<DeskModelWrapper<HashMap>>() {
            @Override
            public void onChanged(DeskModelWrapper<HashMap> hashMapDeskModelWrapper) {
                // The observer removes itself inside its own callback, so the permalink lookup
                // starts only once even if the category data emits again.
                categoryLiveData.removeObserver(this);
                final LiveData<DeskModelWrapper<DeskCategoryResponse>> detailsLiveData = categoryAndSolutionViewModel.getKBCategoryDetailsByPermalink(mHelpCenterPermalink);
                detailsLiveData.observe(DeskKBArchSubCategoryFragment.this, new Observer<DeskModelWrapper<DeskCategoryResponse>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<DeskCategoryResponse> deskCategoryResponseDeskModelWrapper) {
                        // The details observer stays attached until data arrives. An emission with
                        // neither data nor an error is ignored, and the observer keeps waiting.
                        if (deskCategoryResponseDeskModelWrapper != null && deskCategoryResponseDeskModelWrapper.getData() != null) {
                            detailsLiveData.removeObserver(this);
                            // The id and title are overwritten before the fetch starts, so the
                            // fetch and later load-more calls use the resolved category.
                            mHelpCenterCategoryId = deskCategoryResponseDeskModelWrapper.getData().getCategoryId();
                            mCurrentCategoryTitle = deskCategoryResponseDeskModelWrapper.getData().getCategoryName();
                            fetchCategoriesAndSolutions();
                        } else if (deskCategoryResponseDeskModelWrapper != null && deskCategoryResponseDeskModelWrapper.getErrorModel() != null) {
                            // Sets the message the base class's error handling uses. The observer
                            // stays attached after an error, so a later emission with data still
                            // completes the lookup.
                            serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed;
                            handleError(deskCategoryResponseDeskModelWrapper.getErrorModel(), false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Permalink entry point. Only the permalink key is set, so onCreate reads the id as 0 and the
     * title as "".
     */
    public static DeskKBArchSubCategoryFragment newInstance(String mHelpCenterPermalink) {
        DeskKBArchSubCategoryFragment deskKBArchSubCategoryFragment = new DeskKBArchSubCategoryFragment();
        Bundle args = new Bundle();
        args.putString("helpcenterPermalink", mHelpCenterPermalink);
        deskKBArchSubCategoryFragment.setArguments(args);
        return deskKBArchSubCategoryFragment;
    }

    /**
     * Id and title entry point. No permalink is set, so onActivityCreated fetches the contents
     * directly.
     */
    public static DeskKBArchSubCategoryFragment newInstance(String categoryTitle, long categoryId) {
        DeskKBArchSubCategoryFragment deskKBArchSubCategoryFragment = new DeskKBArchSubCategoryFragment();
        Bundle args = new Bundle();
        args.putLong("helpCenterCategoryId", categoryId);
        args.putString("helpCenterCategoryTitle", categoryTitle);
        deskKBArchSubCategoryFragment.setArguments(args);
        return deskKBArchSubCategoryFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DeskBaseRepository repository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        categoryAndSolutionViewModel = ViewModelProviders.of(this).get(DeskKBCategoryAndSolutionViewModel.class);
        categoryAndSolutionViewModel.init(repository);

        // A null or empty permalink selects the direct fetch by category id.
        if(!TextUtils.isEmpty(mHelpCenterPermalink)){
            fetchCategoryDetails();
        }else {
            fetchCategoriesAndSolutions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong returns 0 when the key is absent.
            mHelpCenterCategoryId = getArguments().getLong("helpCenterCategoryId");
            mCurrentCategoryTitle = getArguments().getString("helpCenterCategoryTitle", "");
            // null when the fragment was created through the id and title entry point.
            mHelpCenterPermalink = getArguments().getString("helpcenterPermalink");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((DeskCategoryAdapter) mDeskHelpCenterRecyclerView.getAdapter()).setHasLoadMoreData(false);
        ((DeskCategoryAdapter) mDeskHelpCenterRecyclerView.getAdapter()).setLoadMoreListener(loadMoreListener);
        return view;
    }

    @Override
    public void retry() {
        super.retry();
        // A retry repeats the same branch. With a permalink, resolution starts again from the
        // category data.
        if(!TextUtils.isEmpty(mHelpCenterPermalink)){
            fetchCategoryDetails();
        }else {
            fetchCategoriesAndSolutions();
        }
    }
}
