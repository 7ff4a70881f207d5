/*
 * Shows a paged list of community topics for one category, with a popup filter by topic type, a
 * floating button that opens the new-topic screen, and a sub-forum spinner when the category has
 * more than one child forum. onCreate reads the arguments, or only flags a restore when saved
 * state exists; onCreateView builds the views, filter popup and button; onActivityCreated creates
 * the view models and observes the sub-forum list, which picks the forum to show. The forum is
 * loaded by fetchAndObserveTopicsList, whose results reach setForumList after a short delay.
 * mSubCategId, mTopicsType, isFromLoadMore and isFromOrientationChange are shared by these steps
 * and decide which forum, which type, append or replace, and whether a restore is in progress.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCommunitySubCategorySpinnerAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel;
import com.zoho.deskportalsdk.android.viewmodel.DeskTopicsListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link DeskCommunityBaseFragment} subclass.
 * Use the {@link DeskCommunityTopicsListArchFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeskCommunityTopicsListArchFragment extends DeskCommunityBaseFragment {
    /**
     * These argument keys are also reused as saved-state keys by onSaveInstanceState and
     * saveFromInstanceState.
     */
    private static final String COMMUNITY_CATEGORY_ID = "communityCategoryId";
    private static final String COMMUNITY_SUB_CATEG_NAME = "communitySubCategoryName";
    private static final String COMMUNITY_POST_COUNT = "communityPostCount";
    private static final String COMMUNITY_IS_LOCKED = "communityIsLocked";
    /**
     * Parent category id; it is also the id given to the synthetic "All" spinner entry, so
     * comparing against it detects that entry.
     */
    private long mCategoryId;
    private DeskCommunityTopicsAdapter mCommunityTopicsAdapter;
    private RecyclerView mCommunityTopicsRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private DeskBaseFragment.DeskRecyclerViewScrollListener scrollListener;
    private FloatingActionButton floatingActionButton;
    /**
     * Page size for every topics request; it is saved and restored with the instance state.
     */
    private int topicsLimit = 20;
    /**
     * Offset for the next load-more request; filterMenuClickListener resets it to 0.
     */
    private int totalItemCount = 0;
    private View mProgressBar;
    private DeskTopicsListViewModel mTopicsListViewModel;
    private int mPostCount;
    private String mSubCategoryName;
    private boolean isFromLoadMore;
    /**
     * Null means all topic types; otherwise it holds one of the uppercase type names set by
     * filterMenuClickListener.
     */
    private String mTopicsType = null;
    /**
     * Set in onCreate when saved state exists and cleared at the end of setForumList, so only the
     * first result after a restore is treated as restored.
     */
    private boolean isFromOrientationChange = false;
    private boolean isDataLoaded = false;
    private Spinner mDeskSpinner;
    /**
     * -1 means no spinner position has been chosen yet, which makes onActivityCreated pick a
     * default entry.
     */
    private int mSubCategoryListSelectedIdx = -1;
    /**
     * Id of the forum whose topics are fetched; -1 until a forum is chosen.
     */
    private long mSubCategId = -1;
    private boolean notifyList;
    /**
     * Marks the next spinner selection as automatic, so its analytics event is AUTO_NAVIGATE
     * instead of CLICK.
     */
    private boolean isInitTrigger = false;
    private TextView mForumTitle;
    /**
     * Lock state of the whole category from the arguments; isSubForumLocked below holds that of
     * the selected sub-forum.
     */
    private boolean isLocked;
    private boolean isSubForumLocked;
    private String selectedForumName;
    private View topBar;

    /**
     * Creates a new instance of this fragment with the given community arguments.
     * @return the new fragment
     */
    public static DeskCommunityTopicsListArchFragment newInstance(long categoryId, String subCategoryName, int postCount, boolean isLocked) {
        // The arguments are read back in onCreate only when there is no saved state.
        DeskCommunityTopicsListArchFragment fragment = new DeskCommunityTopicsListArchFragment();
        Bundle args = new Bundle();
        args.putLong(COMMUNITY_CATEGORY_ID, categoryId);
        args.putString(COMMUNITY_SUB_CATEG_NAME, subCategoryName);
        args.putInt(COMMUNITY_POST_COUNT, postCount);
        args.putBoolean(COMMUNITY_IS_LOCKED, isLocked);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the tags the adapter set on the row. A topic opens as locked if either the category or
     * the topic itself is locked; the JSON payload is parsed here only to get the id and subject
     * for the analytics event.
     */
    private View.OnClickListener mOnCommunityTopicsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long topicId = (long) v.getTag(R.id.community_topic_id);
            boolean isLocked = (boolean) v.getTag(R.id.community_is_locked);
            String topicData = (String) v.getTag(R.id.community_topic_data);
            DeskForumResponse forumResponse = new com.google.gson.Gson().fromJson(topicData, DeskForumResponse.class);
            triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_CLICK, String.valueOf(forumResponse.getId()), forumResponse.getSubject());
            mDeskFragmentInteractionListener.onCommunityTopicItemSelected(topicId, DeskCommunityTopicsListArchFragment.this.isLocked || isLocked, mCategoryId, mSubCategId, selectedForumName, topicData, ZDeskEvents.SourceOfTheEvent.TOPICS_LIST);
        }
    };
    /**
     * Opens the new-topic screen for the current category and forum with request code 1;
     * onActivityResult reloads the list on success.
     */
    private View.OnClickListener addNewTopic = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_CATEGORIES, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_NEW_TOPIC_CLICK, null, null);
            Intent addTopicIntent = new Intent(getActivity(), DeskCommunityNewTopicActivity.class);
            addTopicIntent.putExtra("communityCategoryId", mCategoryId);
            addTopicIntent.putExtra("communitySubCategoryId", mSubCategId);
            startActivityForResult(addTopicIntent, 1);
        }
    };
    private View.OnClickListener mFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openFilterMenu(v);
        }
    };
    /**
     * Only toggles visibility, hiding the error layout and showing the progress bar when the retry
     * button is visible.
     */
    private View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.findViewById(R.id.desk_community_retry).getVisibility() == View.VISIBLE) {
                mErrorLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Setting isFromLoadMore makes setForumList append the next page instead of replacing the
     * list.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            isFromLoadMore = true;
            // Besides the topics, the adapter now holds the load-more row and the FAB spacer, so
            // the count less one is the 1-based index of the next topic, the paging offset. For
            // example, 20 topics give 22 items and an offset of 21.
            totalItemCount = mLayoutManager.getItemCount() - 1;
            // The last argument is false here, as on the other calls except the reload after a new
            // topic.
            mTopicsListViewModel.getTopicsList(mSubCategId, totalItemCount, topicsLimit, mTopicsType, false);
        }
    };
    private View mRootView;
    /**
     * Items of the type filter popup, built in onCreateFilterMenu.
     */
    private TextView topicsAll, discussions, announcement, idea, problem, question;
    private PopupWindow pw;
    /**
     * selectedDrawable is a ColorDrawable that marks the active filter item; drawableFromTheme is
     * the default background it is swapped back to.
     */
    private Drawable selectedDrawable, drawableFromTheme;
    private int selectedTextColor;
    private int textColorFromTheme;
    /**
     * Handles each spinner selection, whether made by the user or by setSelection in
     * onActivityRestored flows. A null view is ignored. The button is first made visible and then
     * checkAndHideAddTopicFAB may hide it again, so the order of these two steps matters. After a
     * restore no analytics event is logged for the selection.
     */
    private AdapterView.OnItemSelectedListener mDeskCommunityNavigationItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            mSubCategoryListSelectedIdx = position;
            long mLastSubcategId = mSubCategId;
            if (view != null) {
                long categoryID = (long) view.getTag(R.id.community_sub_category_id);
                isSubForumLocked = (boolean) view.getTag(R.id.community_is_locked);
                // checkAndHideAddTopicFAB can only hide the button, so it is shown here first.
                floatingActionButton.setVisibility(View.VISIBLE);
                scrollListener.canShow(true);
                selectedForumName = (String) view.getTag(R.id.community_sub_category_name);
                checkAndHideAddTopicFAB(categoryID, isSubForumLocked);
                ZDeskEvents.Event event = ZDeskEvents.Event.CLICK;
                // Only the first selection after the spinner is filled counts as automatic; the
                // flag is cleared here.
                if (isInitTrigger) {
                    event = ZDeskEvents.Event.AUTO_NAVIGATE;
                    isInitTrigger = false;
                }
                if (!isFromOrientationChange) {
                    triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, event, null, ZDeskEvents.ActionName.COMMUNITY_SUB_CATEGORY_CHANGE, String.valueOf(categoryID), (String) view.getTag(R.id.community_sub_category_name));
                }
                // Loads the chosen forum; openTopicsList also clears the type filter unless a
                // restore is in progress.
                openTopicsList(categoryID);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * To check whether the FAB should be displayed or not
     * @param categoryID
     * - categoryId
     * @param isCategoryLocked
     * - passes whether the category is locked or not
     */
    private void checkAndHideAddTopicFAB(long categoryID, boolean isCategoryLocked) {
        // Hides the button and stops the scroll listener from showing it when the category or
        // sub-forum is locked, the user is not signed in, or the "All" entry (id equal to
        // mCategoryId) is chosen while no unlocked sub-forum exists. For example, with two locked
        // sub-forums, choosing "All" hides the button even if the category itself is open.
        if (isLocked || isCategoryLocked || !ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn() || ( mCategoryId == categoryID && !isUnLockedForumAvailable)) {
            scrollListener.canShow(false);
            floatingActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Whether any unlocked forum exists under the category; it is recomputed in the sub-forum
     * observer and read by checkAndHideAddTopicFAB.
     */
    private boolean isUnLockedForumAvailable = true;

    /**
     * Hides the list and error layout and shows the progress bar before the fetch, then records
     * the forum id that later requests use. The type filter is cleared except during a restore, so
     * a rotation keeps the chosen filter.
     */
    private void openTopicsList(long categoryID) {
        mErrorLayout.setVisibility(View.GONE);
        mCommunityTopicsRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mSubCategId = categoryID;
        if (!isFromOrientationChange) {
            mTopicsType = null;
        }
        checkAndSetSelectedDrawable();
        fetchAndObserveTopicsList(mTopicsType, false);
    }

    /**
     * Always requests the first page, offset 1 with topicsLimit items, for mSubCategId, and each
     * call attaches a new observer with this fragment as the lifecycle owner. forumType is
     * captured so setForumList can drop results that no longer match the current filter.
     */
    private void fetchAndObserveTopicsList(String forumType, boolean isNewDataLoaded) {
        mTopicsListViewModel.getTopicsList(mSubCategId, 1, topicsLimit, forumType, isNewDataLoaded).observe(this, new Observer<DeskModelWrapper<List<DeskForumResponse>>>() {
            @Override
            public void onChanged(final DeskModelWrapper<List<DeskForumResponse>> deskForumResponses) {
                // Error text that the base fragment's error handling uses for this screen.
                serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed;
                // Turns off the toolbar progress that onActivityResult turns on.
                if (getActivity() instanceof DeskFragmentInteraction) {
                    ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress(false, false);
                }
                // A null wrapper is skipped; otherwise the list is filled after a 100 ms delay on
                // a Handler tied to the current thread's looper.
                if (deskForumResponses != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setForumList(deskForumResponses, mPostCount, forumType, isLocked || isSubForumLocked);
                        }
                    }, 100L);
                }
            }
        });
        // Cleared once the fresh request is set up, so its result, delivered later, replaces the
        // list instead of appending.
        isFromLoadMore = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the arguments are not read; the values come from saveFromInstanceState,
        // called in onCreateView.
        if (savedInstanceState != null) {
            isFromOrientationChange = true;
        } else if (getArguments() != null) {
            mCategoryId = getArguments().getLong(COMMUNITY_CATEGORY_ID);
            mSubCategoryName = getArguments().getString(COMMUNITY_SUB_CATEG_NAME);
            mPostCount = getArguments().getInt(COMMUNITY_POST_COUNT);
            isLocked = getArguments().getBoolean(COMMUNITY_IS_LOCKED);
            // The selected sub-forum starts with the category's lock state until a spinner
            // selection sets its own.
            isSubForumLocked = isLocked;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_communtiy_topics_list, container, false);
        mDeskSpinner = (Spinner) mRootView.findViewById(R.id.desk_list_navigation);
        mForumTitle = (TextView) mRootView.findViewById(R.id.desk_community_topic);
        mDeskSpinner.setOnItemSelectedListener(mDeskCommunityNavigationItemSelectedListener);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        emptyMsgResource = R.string.DeskPortal_Nodatamsg_topics;
        mErrorLayout.findViewById(R.id.desk_community_retry).setOnClickListener(mRetryClickListener);
        mProgressBar = mRootView.findViewById(R.id.desk_community_topic_progressBar);
        mCommunityTopicsRecyclerView = (RecyclerView) mRootView.findViewById(R.id.desk_community_topic_recyleview);
        mLayoutManager = new LinearLayoutManager(getContext());
        mCommunityTopicsRecyclerView.setLayoutManager(mLayoutManager);
        mCommunityTopicsAdapter = new DeskCommunityTopicsAdapter(mCommunityTopicsRecyclerView, loadMoreListener, getActivity(), DeskUtil.getColorMap());
        mCommunityTopicsAdapter.hasFab(true);
        mCommunityTopicsRecyclerView.setAdapter(mCommunityTopicsAdapter);
        mCommunityTopicsAdapter.setOnCommunityTopicsClickListener(mOnCommunityTopicsClickListener);
        mRootView.findViewById(R.id.desk_community_topics_filter).setOnClickListener(mFilterClickListener);
        // Restore must happen before onCreateFilterMenu, because checkAndSetSelectedDrawable
        // highlights the item for the restored mTopicsType.
        if (isFromOrientationChange) {
            saveFromInstanceState(savedInstanceState);
        }
        // These theme values must be set before onCreateFilterMenu, which calls
        // checkAndSetSelectedDrawable and uses them.
        selectedDrawable = new ColorDrawable(DeskUtil.getThemedColor(getContext(), android.R.attr.colorActivatedHighlight));
        int[] attribute = new int[]{R.attr.selectableItemBackground};
        TypedArray array = getContext().obtainStyledAttributes(attribute);
        drawableFromTheme = array.getDrawable(0);
        // The TypedArray is recycled once its one drawable is read.
        array.recycle();
        selectedTextColor = DeskUtil.getThemedColor(getContext(), android.R.attr.textColorPrimary);
        textColorFromTheme = DeskUtil.getThemedColor(getContext(), android.R.attr.textColorPrimary);
        onCreateFilterMenu();
        floatingActionButton = (FloatingActionButton) mRootView.findViewById(R.id.desk_community_add_topic);
        floatingActionButton.setOnClickListener(addNewTopic);
        // Guests and locked categories get no add-topic button; the scroll listener is given the
        // same condition as its initial show flag.
        if (!ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn() || isLocked) {
            floatingActionButton.setVisibility(View.GONE);
        }
        scrollListener = new DeskBaseFragment.DeskRecyclerViewScrollListener(floatingActionButton, ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn() && !isLocked);
        mCommunityTopicsRecyclerView.setOnScrollListener(scrollListener);
        setHasOptionsMenu(true);
        // Separate list for search results, handed to the base fragment via setSearchViews.
        searchRecyclerView = (RecyclerView) mRootView.findViewById(R.id.deskCommunity_search_recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        searchRecyclerView.setLayoutManager(layoutManager);
        setSearchViews(searchRecyclerView);
        // Count bar above the list; it is hidden while a search error is shown.
        topBar = mRootView.findViewById(R.id.desk_community_topics_count_layout);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to this fragment and share one repository. The sub-forum
        // observer decides which forum id is loaded, so no topics are fetched before it fires.
        DeskBaseRepository deskDataRepository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        mTopicsListViewModel = ViewModelProviders.of(this).get(DeskTopicsListViewModel.class);
        mTopicsListViewModel.init(deskDataRepository);
        DeskCommunityCategoryViewModel categoryViewModel = ViewModelProviders.of(this).get(DeskCommunityCategoryViewModel.class);
        categoryViewModel.init(deskDataRepository);
        categoryViewModel.getCommunityList(mCategoryId).observe(this, new Observer<List<DeskCommunityResponse>>() {
            @Override
            public void onChanged(List<DeskCommunityResponse> deskCommunityResponses) {
                // No sub-forums: the category itself is the forum, shown as a plain title with the
                // spinner hidden; the button depends only on the category lock.
                if (deskCommunityResponses.isEmpty()) {
                    mSubCategId = mCategoryId;
                    mForumTitle.setVisibility(View.VISIBLE);
                    selectedForumName = mSubCategoryName;
                    mForumTitle.setText(mSubCategoryName);
                    fetchAndObserveTopicsList(mTopicsType, false);
                    mDeskSpinner.setVisibility(View.GONE);
                    isUnLockedForumAvailable = !isLocked;
                } else if (deskCommunityResponses.size() == 1) {
                    DeskCommunityResponse categoryResponses = deskCommunityResponses.get(0);
                    mSubCategId = categoryResponses.getId();
                    mForumTitle.setVisibility(View.VISIBLE);
                    selectedForumName = categoryResponses.getName();
                    mForumTitle.setText(categoryResponses.getName());
                    fetchAndObserveTopicsList(mTopicsType, false);
                    mDeskSpinner.setVisibility(View.GONE);
                    isUnLockedForumAvailable = !categoryResponses.isLocked();
                    checkAndHideAddTopicFAB(categoryResponses.getId(), categoryResponses.isLocked());

                } else {
                    // Two or more sub-forums: a synthetic "All" entry with the category's id, post
                    // count and lock state is put at index 0, so the spinner indices are shifted
                    // by one from the response list.
                    DeskCommunityResponse categoryResponse = new DeskCommunityResponse();
                    categoryResponse.setName(getString(R.string.DeskPortal_Community_sub_forum_filter_all));
                    categoryResponse.setId(mCategoryId);
                    categoryResponse.setPostCount(mPostCount);
                    categoryResponse.setIsLocked(isLocked);
                    List<DeskCommunityResponse> responses = new ArrayList<>();
                    responses.add(categoryResponse);
                    responses.addAll(deskCommunityResponses);
                    mForumTitle.setVisibility(View.GONE);
                    mDeskSpinner.setVisibility(View.VISIBLE);
                    DeskCommunitySubCategorySpinnerAdapter subCategorySpinnerAdapter = new DeskCommunitySubCategorySpinnerAdapter(getContext(), R.layout.layout_desk_community_sub_category_navigation_item, responses);
                    mDeskSpinner.setAdapter(subCategorySpinnerAdapter);
                    // Set just before the adapter selection below, so that selection is logged as
                    // automatic.
                    isInitTrigger = true;
                    int unLockedCount = 0;
                    for (DeskCommunityResponse deskResponse : deskCommunityResponses) {
                        if (!deskResponse.isLocked()) {
                            unLockedCount++;
                        }
                    }
                    // Only the real sub-forums are counted, not the synthetic "All" entry.
                    isUnLockedForumAvailable = unLockedCount > 0;
                    if (mSubCategoryListSelectedIdx != -1) {
                        // With a restored index 0 and a known forum id the topics are loaded
                        // directly; any other restored index goes through setSelection and the
                        // spinner listener.
                        if (isFromOrientationChange && mSubCategoryListSelectedIdx == 0 && mSubCategId != -1) {
                            openTopicsList(mSubCategId);
                        } else {
                            mDeskSpinner.setSelection(mSubCategoryListSelectedIdx);
                        }
                    } else {
                        // With no prior selection the first entry with posts is chosen. For
                        // example, with a category post count of 0 and sub-forum counts 0 and 5,
                        // the entries are [All 0, A 0, B 5], so index 2 is selected; the return
                        // ends the callback.
                        for (int i = 0; i < responses.size(); i++) {
                            if (responses.get(i).getPostCount() > 0) {
                                mDeskSpinner.setSelection(i);
                                return;
                            }
                        }
                        // Falls back to "All" when no entry has any posts.
                        mDeskSpinner.setSelection(0);
                    }

                }
            }
        });
    }

    /**
     * Mirrors the keys written by onSaveInstanceState; the forum id and spinner index keep their
     * current values when their keys are absent.
     */
    private void saveFromInstanceState(Bundle savedInstanceState) {
        mCategoryId = savedInstanceState.getLong(COMMUNITY_CATEGORY_ID);
        mSubCategoryName = savedInstanceState.getString(COMMUNITY_SUB_CATEG_NAME);
        mPostCount = savedInstanceState.getInt(COMMUNITY_POST_COUNT);
        topicsLimit = savedInstanceState.getInt("topicsLimit");
        totalItemCount = savedInstanceState.getInt("totalItemCount");
        mTopicsType = savedInstanceState.getString("topicsType");
        isDataLoaded = savedInstanceState.getBoolean("isDataLoaded");
        // Restoring the forum id lets the observer in onActivityCreated reload the same forum at
        // spinner index 0.
        mSubCategId = savedInstanceState.getLong("currentSubcateId", mSubCategId);
        mSubCategoryListSelectedIdx = savedInstanceState.getInt("mSubCategSelectedPos", mSubCategoryListSelectedIdx);
        mTopicsType = savedInstanceState.getString("topicsType");
        isLocked = savedInstanceState.getBoolean("isLocked");
        isSubForumLocked = savedInstanceState.getBoolean("isSubForumLocked");
        selectedForumName = savedInstanceState.getString("selectedForumName");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys as the arguments so saveFromInstanceState can read them
        // back.
        outState.putLong(COMMUNITY_CATEGORY_ID, mCategoryId);
        outState.putString(COMMUNITY_SUB_CATEG_NAME, mSubCategoryName);
        outState.putInt(COMMUNITY_POST_COUNT, mPostCount);
        outState.putInt("topicsLimit", topicsLimit);
        outState.putInt("totalItemCount", totalItemCount);
        outState.putString("topicsType", mTopicsType);
        outState.putBoolean("isDataLoaded", isDataLoaded);
        outState.putLong("currentSubcateId", mSubCategId);
        outState.putInt("mSubCategSelectedPos", mSubCategoryListSelectedIdx);
        outState.putString("topicsType", mTopicsType);
        outState.putBoolean("isLocked", isLocked);
        outState.putBoolean("isSubForumLocked", isSubForumLocked);
        outState.putString("selectedForumName", selectedForumName);
    }

    @Override
    protected void retry() {
        // Clears the view model's cached data before requesting the first page again with the
        // current filter.
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTopicsListViewModel.resetData();
        fetchAndObserveTopicsList(mTopicsType, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on any request code as long as the result is RESULT_OK, passing true as the last
        // argument, and shows the toolbar progress until the result arrives.
        if (resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof DeskFragmentInteraction) {
                ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress(true, true);
            }
            // Stays true from then on and is exposed through shouldNotifyList.
            notifyList = true;
            fetchAndObserveTopicsList(mTopicsType, true);

        }
    }

    /**
     * Resets whichever item is currently highlighted, then highlights the item for mTopicsType;
     * null or an unknown value highlights "All".
     */
    private void checkAndSetSelectedDrawable() {
        checkAndResetDrawable(topicsAll, drawableFromTheme);
        checkAndResetDrawable(discussions, drawableFromTheme);
        checkAndResetDrawable(announcement, drawableFromTheme);
        checkAndResetDrawable(idea, drawableFromTheme);
        checkAndResetDrawable(problem, drawableFromTheme);
        checkAndResetDrawable(question, drawableFromTheme);
        TextView selectedView = topicsAll;
        if ("ANNOUNCEMENT".equals(mTopicsType)) {
            announcement.setBackground(selectedDrawable);
            selectedView = announcement;
        } else if ("IDEA".equals(mTopicsType)) {
            idea.setBackground(selectedDrawable);
            selectedView = idea;
        } else if ("PROBLEM".equals(mTopicsType)) {
            problem.setBackground(selectedDrawable);
            selectedView = problem;
        } else if ("QUESTION".equals(mTopicsType)) {
            question.setBackground(selectedDrawable);
            selectedView = question;
        } else if ("DISCUSSION".equals(mTopicsType)) {
            discussions.setBackground(selectedDrawable);
            selectedView = discussions;
        } else {
            topicsAll.setBackground(selectedDrawable);
        }
        selectedView.setTextColor(selectedTextColor);
    }

    /**
     * Only an item whose background is a ColorDrawable, which is how the highlight is set, is
     * reset to the given drawable and the theme text color. The parameter named selectedDrawable
     * hides the field of that name and receives drawableFromTheme from the callers.
     */
    private void checkAndResetDrawable(TextView drawableResource, Drawable selectedDrawable) {
        if (drawableResource.getBackground() instanceof ColorDrawable) {
            drawableResource.setBackground(selectedDrawable);
            drawableResource.setTextColor(textColorFromTheme);
        }
    }

    /**
     * Provides the filter menu layout option.
     */
    private void onCreateFilterMenu() {
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.desk_community_topics_filter_menu, (ViewGroup) mRootView.findViewById(R.id.desk_community_topics_menu_layout));
        // List of topic types that the filter may offer, read from local storage.
        com.google.gson.JsonArray communityTypes = DeskFileHandler.getInstance(getContext()).getCommunityTypes();
        topicsAll = (TextView) menuView.findViewById(R.id.desk_community_topics_all);
        discussions = (TextView) menuView.findViewById(R.id.desk_community_topics_discussion);
        announcement = (TextView) menuView.findViewById(R.id.desk_community_topics_announcement);
        idea = (TextView) menuView.findViewById(R.id.desk_community_topics_idea);
        problem = (TextView) menuView.findViewById(R.id.desk_community_topics_problem);
        question = (TextView) menuView.findViewById(R.id.desk_community_topics_question);
        // A type is hidden only when the list is present and lacks it; a null list leaves every
        // type visible.
        if (communityTypes != null && !communityTypes.contains(new com.google.gson.JsonPrimitive("ANNOUNCEMENT"))) {
            announcement.setVisibility(View.GONE);
        }
        if (communityTypes != null && !communityTypes.contains(new com.google.gson.JsonPrimitive("DISCUSSION"))) {
            discussions.setVisibility(View.GONE);
        }
        if (communityTypes != null && !communityTypes.contains(new com.google.gson.JsonPrimitive("QUESTION"))) {
            question.setVisibility(View.GONE);
        }
        if (communityTypes != null && !communityTypes.contains(new com.google.gson.JsonPrimitive("IDEA"))) {
            idea.setVisibility(View.GONE);
        }
        if (communityTypes != null && !communityTypes.contains(new com.google.gson.JsonPrimitive("PROBLEM"))) {
            problem.setVisibility(View.GONE);
        }
        // The popup is focusable and closes on a touch outside it.
        pw = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));
        topicsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item reloads only when it differs from the current filter; the popup is
                // dismissed either way.
                if (mTopicsType != null) {
                    filterMenuClickListener(null);
                }
                pw.dismiss();

            }
        });
        discussions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"DISCUSSION".equals(mTopicsType)) {
                    // The localized label is passed, and filterMenuClickListener maps it back to
                    // the uppercase type name.
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_discussions));
                }
                pw.dismiss();
            }
        });
        announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"ANNOUNCEMENT".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_announcements));
                }
                pw.dismiss();
            }
        });
        idea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"IDEA".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_ideas));
                }
                pw.dismiss();

            }
        });
        problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"PROBLEM".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_problems));
                }
                pw.dismiss();

            }
        });
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"QUESTION".equals(mTopicsType)) {
                    filterMenuClickListener(getString(R.string.DeskPortal_Community_topic_type_questions));
                }
                pw.dismiss();
            }
        });
        checkAndSetSelectedDrawable();
    }

    /**
     * Shows the popup at the top end, offset below the action bar and the topic count bar. This
     * needs the host to be an AppCompatActivity with a support action bar.
     */
    public void openFilterMenu(View v) {
        RelativeLayout topicCountLayout = (RelativeLayout) mRootView.findViewById(R.id.desk_community_topics_count_layout);
        pw.showAtLocation(v, Gravity.TOP | Gravity.END, 0, ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().getHeight() + topicCountLayout.getHeight());
    }

    /**
     * Applies the topic type chosen in the filter menu and reloads the list.
     */
    public void filterMenuClickListener(String mString) {
        // Ignored once the fragment is detached, since getString below needs a context.
        if (!isAdded()) {
            return;
        }
        // Resets the paging offset and empties the adapter so the new filter starts from the first
        // page.
        totalItemCount = 0;
        pw.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mCommunityTopicsRecyclerView.setVisibility(View.GONE);
        mCommunityTopicsAdapter.clearData();
        mCommunityTopicsAdapter.notifyDataSetChanged();
        // Maps the localized label to its type name, for example the ideas label to "IDEA"; null
        // or any other text gives null, which means all types.
        mTopicsType = getString(R.string.DeskPortal_Community_topic_type_discussions).equals(mString) ? "DISCUSSION" : getString(R.string.DeskPortal_Community_topic_type_announcements).equals(mString) ? "ANNOUNCEMENT" : getString(R.string.DeskPortal_Community_topic_type_ideas).equals(mString) ? "IDEA" : getString(R.string.DeskPortal_Community_topic_type_problems).equals(mString) ? "PROBLEM" : getString(R.string.DeskPortal_Community_topic_type_questions).equals(mString) ? "QUESTION" : null;
        checkAndSetSelectedDrawable();
        fetchAndObserveTopicsList(mTopicsType, false);
        triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_FILTER_CHANGE, null, mTopicsType);
    }

    /**
     * Sets the list of topics.
     *
     * @param mModelWrapper has list of topics.
     * @param postCount     post count of the forum.
     * @param topicsType    type of topics.
     * @param isLocked      whether the forum is locked.
     */
    public void setForumList(DeskModelWrapper<List<DeskForumResponse>> mModelWrapper, int postCount, String topicsType, boolean isLocked) {
        // Dropped when the fragment is no longer attached, since the delayed post can arrive after
        // that.
        if (!isAdded()) {
            return;
        }
        // Ignore results of a request made for another topic type
        if (mTopicsType != topicsType) {
            return;
        }
        // Both flags are cleared first and set again below only when an error leaves the page
        // empty.
        isEmptyPageShowing = false;
        isNoNetWork = false;
        boolean isDataAvailable = false;
        mProgressBar.setVisibility(View.GONE);
        mCommunityTopicsRecyclerView.setVisibility(View.VISIBLE);
        int mTotalItemCount = 0;
        // On load-more this is the adapter size before the new page is added, and 0 otherwise.
        if (isFromLoadMore) {
            mTotalItemCount = mCommunityTopicsAdapter.getSize();
        }
        mCommunityTopicsAdapter.setLoadMoreFinished();
        if (mModelWrapper.getData() != null) {
            isDataAvailable = mModelWrapper.getData().size() > 0;
            mCommunityTopicsAdapter.setIsLocked(isLocked);
            mErrorLayout.setVisibility(View.GONE);
            // More data is offered while the result holds more topics than the adapter had: a
            // first fetch of 20 gives 0 < 20, true; a load-more result of 20 with 20 already shown
            // gives false.
            mCommunityTopicsAdapter.setHasLoadMoreData(mTotalItemCount < mModelWrapper.getData().size());
            // The second argument is true for a fresh fetch and false for load-more.
            mCommunityTopicsAdapter.setForumResponseList(mModelWrapper.getData(), !isFromLoadMore);

        } else {
            mCommunityTopicsRecyclerView.setVisibility(View.GONE);
        }
        // Errors are passed to the base handler along with whether any data arrived; with no data
        // the empty page is flagged, and error code 101 also sets isNoNetWork.
        if (mModelWrapper.getErrorModel() != null) {
            handleError(mModelWrapper.getErrorModel(), isDataAvailable);
            if (!isDataAvailable) {
                isEmptyPageShowing = true;
                if (mModelWrapper.getErrorModel().getErrorCode() == 101) {
                    isNoNetWork = true;
                }
            }

        }
        isDataLoaded = true;
        // Only a fresh, non-restored list is scrolled back to the top, so load-more and rotation
        // keep their position.
        if (mTotalItemCount == 0 && !isFromOrientationChange) {
            mCommunityTopicsRecyclerView.scrollToPosition(0);
        }
        // From here on, selections clear the filter and log events again.
        isFromOrientationChange = false;
    }

    /**
     * True once a topic was created from this screen and the list reloaded.
     */
    public boolean shouldNotifyList() {
        return notifyList;
    }

    @Override
    protected void onSearchErrorShown() {
        super.onSearchErrorShown();
        // The count bar is hidden while the search error is shown and made visible again in
        // onSearchErrorHidden.
        topBar.setVisibility(View.GONE);
    }

    @Override
    protected void onSearchErrorHidden() {
        super.onSearchErrorHidden();
        topBar.setVisibility(View.VISIBLE);
    }
}
