/*
 * Shows the portal's community categories in a list, fed by a LiveData from
 * DeskCommunityCategoryViewModel. The fragment starts observing it in onActivityCreated, and again
 * after a retry or when the new-topic screen returns. Each update rebuilds the adapter through
 * setCommunityList and then chooses between the list, an inline error page and a toast using the
 * inherited handleError. When exactly one category exists, it opens that category's topics.
 * Category taps go to the hosting activity through DeskFragmentInteraction; follow taps go to the
 * view model and are undone in the adapter when they fail.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityAdapter;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCommunityListResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel;

public class DeskCommunityArchCategoryFragment extends DeskCommunityBaseFragment {

    private View mProgressBar;
    private RecyclerView mRecyclerView;
    private DeskCommunityAdapter mAdapter;
    /**
     * Guards the single-category auto-open so it happens once. The flag survives recreation
     * through the saved instance state.
     */
    private boolean isTopicsOpened = false;
    private FloatingActionButton floatingActionButton;
    private DeskFragmentInteraction mFragmentInteractionListener;
    private DeskCommunityCategoryViewModel viewModel;

    /**
     * Opens the new-topic screen with no category chosen (both ids 0). Request code 1 is not
     * checked on return; any result triggers a refetch.
     */
    private View.OnClickListener addNewTopic = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), DeskCommunityNewTopicActivity.class);
            intent.putExtra("communityCategoryId", 0);
            intent.putExtra("communitySubCategoryId", 0);
            intent.putExtra("from_community", true);
            startActivityForResult(intent, 1);
        }
    };

    private View.OnClickListener mOnCatergoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each unboxing cast needs its tag to be present on the clicked view; a missing tag
            // makes the cast throw.
            long categoryID = (long) view.getTag(R.id.community_category_id);
            int postCount   = (int) view.getTag(R.id.community_post_count);
            int forumCount  = (int) view.getTag(R.id.community_category_child_count);
            boolean isLocked = (boolean) view.getTag(R.id.community_is_locked);
            String catName  = view.getTag(R.id.community_category_name).toString();
            mFragmentInteractionListener.onCommunityCategoryItemSelected(categoryID, catName, postCount, forumCount,isLocked);
        }
    };

    private View.OnClickListener mFollowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long categoryID = (long) view.getTag(R.id.community_category_id);
            int position = (int) view.getTag(R.id.adapter_position);
            boolean following = (boolean) view.getTag(R.id.community_follow);

            // The request carries the current following flag. Only a failure is handled here: it
            // shows a toast and restores the row at the stored position. A success changes nothing
            // in this fragment.
            viewModel.followCategory(categoryID, following)
                    .observe(DeskCommunityArchCategoryFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                        @Override
                        public void onChanged(DeskModelWrapper<Boolean> boolModel) {
                            if (boolModel.getErrorModel() != null) {
                                handleError(boolModel.getErrorModel(), true);
                                if (mAdapter != null) {
                                    mAdapter.revertFollowing(position);
                                }
                            }
                        }
                    });
        }
    };

    private void fetchCategories() {
        // Each emission first updates the toolbar spinner, which stays on only while the delivered
        // data is a background refresh.
        viewModel.getCommunityList().observe(this, new Observer<DeskModelWrapper<DeskCommunityListResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskCommunityListResponse> deskCommunityListResponse) {

                if (getActivity() instanceof DeskFragmentInteraction) {
                    ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress(deskCommunityListResponse.getData() != null && deskCommunityListResponse.getData().isBGRefreshing(), false);
                }

                // Preferences are requested only once a result that is not a background refresh
                // arrives. They are stored through DeskFileHandler.
                if(deskCommunityListResponse != null && deskCommunityListResponse.getData() != null && !deskCommunityListResponse.getData().isBGRefreshing()){
                    loadCommunityPreferences();
                }

                isEmptyPageShowing = false;
                isNoNetWork = false;

                // These must be set before handleError runs so that its no-data and server-error
                // pages use community wording.
                emptyMsgResource = R.string.DeskPortal_Nodatamsg_communities;
                serverMsgResource = R.string.DeskPortal_Errormsg_community_fetch_failed;
                // Empty means there is no data object, or there is one whose inner list is present
                // but has no items; a null inner list does not count as empty. Example: a cached
                // list of 3 categories plus a 101 error gives false, so the error becomes a toast
                // and the list stays visible.
                boolean isEmptyResponse = deskCommunityListResponse.getData() == null ||
                        (deskCommunityListResponse.getData() != null && deskCommunityListResponse.getData().getData() != null &&
                                deskCommunityListResponse.getData().getData().isEmpty());
                // The list is drawn before the error is examined, so cached data still appears
                // when a fetch failed.
                setCommunityList(deskCommunityListResponse.getData());

                if (deskCommunityListResponse.getErrorModel() != null) {
                    // Uses an inline page when nothing can be shown and a toast otherwise. The
                    // flags tell the base class that an empty page, or a no-network page, is
                    // showing.
                    handleError(deskCommunityListResponse.getErrorModel(), !isEmptyResponse);

                    if (isEmptyResponse) {
                        isEmptyPageShowing = true;
                        if(deskCommunityListResponse.getErrorModel().getErrorCode() == 101){
                            isNoNetWork = true;
                        }
                    }

                    // Makes sure the toolbar spinner ends after a failure, whatever the refresh
                    // flag was.
                    if (getActivity() instanceof DeskFragmentInteraction) {
                        ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress(false, false);
                    }

                }
                // On an empty result the spinner, the list and the add-topic button are all
                // hidden, leaving the error page if handleError showed one.
                if (isEmptyResponse) {
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    floatingActionButton.setVisibility(View.GONE);
                } else {
                    mErrorLayout.setVisibility(View.GONE);
                    // With a single category, open its topics directly (only once)
                    if (deskCommunityListResponse.getData() != null &&
                        deskCommunityListResponse.getData().getData() != null &&
                        deskCommunityListResponse.getData().getData().size() == 1) {

                        if( getActivity() instanceof DeskFragmentInteraction && !isTopicsOpened) {
                            isTopicsOpened = true;
                            DeskCommunityResponse community = deskCommunityListResponse.getData().getData().get(0);
                            ((DeskFragmentInteraction) getActivity()).openCommunityTopics(community.getId(), community.getName(), community.getPostCount(), community.getForumCount(), community.isLocked());
                        }
                    }
                }

            }
        });
    }

    private void loadCommunityPreferences(){
        viewModel.getCommunityPreferences().observe(this, new Observer<DeskCommunityPreference>() {
            @Override
            public void onChanged(DeskCommunityPreference deskCommunityPreference) {
                if(deskCommunityPreference != null){
                    DeskFileHandler.getInstance(getContext()).setCommunityPreferences(deskCommunityPreference);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeskBaseRepository repository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        // The view model is scoped to this fragment and must receive the repository before
        // fetchCategories asks it for data.
        viewModel = ViewModelProviders.of(this).get(DeskCommunityCategoryViewModel.class);
        viewModel.init(repository);
        fetchCategories();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

       // Whatever the request or result code, the list is fetched again while the toolbar spinner
       // shows.
       if (getActivity() instanceof DeskFragmentInteraction) {
            ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress(true, true);
        }
        fetchCategories();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof DeskFragmentInteraction) {
            mFragmentInteractionListener = (DeskFragmentInteraction) getActivity();
        }
        // Restoring the flag keeps a recreated fragment from reopening the single category's
        // topics.
        if(savedInstanceState != null){
            isTopicsOpened = savedInstanceState.getBoolean("isTopicsOpened");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_desk_community, container, false);
        mErrorLayout = view.findViewById(R.id.desk_error_layout);
        mRecyclerView = view.findViewById(R.id.deskCommunity_recycleView);
        mProgressBar = view.findViewById(R.id.deskCommunityLoader);
        // The spinner stays visible until setCommunityList or the empty-result branch hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        floatingActionButton = view.findViewById(R.id.desk_community_add_topic);
        floatingActionButton.setOnClickListener(addNewTopic);
        // Signed-out users never see the add-topic button: it is hidden here, and the scroll
        // listener gets false so it never shows the button again.
        if(!ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()){
            floatingActionButton.setVisibility(View.GONE);
        }
        mRecyclerView.setOnScrollListener(new DeskRecyclerViewScrollListener(floatingActionButton,ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()));
        setHasOptionsMenu(true);
        // Search results get their own list, which is handed to the inherited search setup.
        searchRecyclerView = view.findViewById(R.id.deskCommunity_search_recycleView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        searchRecyclerView.setLayoutManager(linearLayout);
        setSearchViews(searchRecyclerView);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTopicsOpened",isTopicsOpened);
    }

    public void setCommunityList(DeskCommunityListResponse communityListResponse) {
        // Does nothing when the fragment is not added or the response is null. Each call builds a
        // new adapter with load-more turned off. If the inner list is null, the previous adapter,
        // possibly null, is attached again.
        if(isAdded() && communityListResponse != null) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if(communityListResponse.getData() != null) {
                mAdapter = new DeskCommunityAdapter(communityListResponse.getData(),
                        getActivity(), DeskUtil.getColorMap(), mRecyclerView, null);
                mAdapter.hasFab(true);
                mAdapter.setHasLoadMoreData(false);
                int itemsLoaded = communityListResponse.getData().size();

                mAdapter.setOnCategoryClickListener(mOnCatergoryClickListener);
                mAdapter.setFollowClickListener(mFollowClickListener);
            }
                mRecyclerView.setAdapter(mAdapter);

        }
    }


    @Override
    protected void retry() {
        // Called by the error page's retry button. It clears the page and shows the spinner before
        // fetching again.
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        fetchCategories();
    }

}
