/*
 * Adds a community topic search to a fragment's options menu and shows the results in a paged
 * RecyclerView list. Typing is debounced, and each query fetches pages of 20 topics through the
 * view model's LiveData. Each result merges topics, search history and errors into the adapter and
 * the inherited error layout. Submitting a query or opening a topic records the query as a
 * suggestion on a background task. Subclasses must call setSearchViews before any search runs, and
 * onActivityCreated must have built the view model. The expand and collapse handlers share
 * error-page flags so the page seen before searching can be restored afterwards.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.MenuItemCompat;

import com.google.gson.Gson;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.DrawableHelper;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunitySearchViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract base for community screens; mErrorLayout, emptyMsgResource, serverMsgResource and
 * handleError are inherited and used here to show search errors.
 */
public abstract class DeskCommunityBaseFragment extends DeskBaseFragment {

    /**
     * Stays null unless the hosting activity implements DeskFragmentInteraction, so every use is
     * null-checked.
     */
    protected DeskFragmentInteraction mDeskFragmentInteractionListener;
    protected RecyclerView searchRecyclerView;
    /**
     * Set when search expands while the error layout is showing without a retry button, so
     * collapsing search shows that page again.
     */
    protected boolean isEmptyPageShowing;
    /**
     * Set when search expands while the retry button is visible; collapsing then rebuilds the
     * no-network page.
     */
    protected boolean isNoNetWork;
    /**
     * Read by checkAndShowSearch to decide whether to reopen the search action.
     */
    protected boolean isSearchExpanded;
    private DeskCommunityTopicsAdapter searchResultsAdapter;
    private DeskCommunitySearchViewModel communitySearchViewModel;
    private SearchView searchView;
    /**
     * Last query searched; load-more requests and recorded suggestions reuse it.
     */
    private String searchString = "";
    private MenuItem searchMenu;
    /**
     * Start index of the last requested page; load-more asks for fromIdx + 20, so pages start at
     * 1, 21, 41 and so on.
     */
    private int fromIdx;
    /**
     * Shared by every keystroke so pending debounced searches can be cancelled together.
     */
    private Handler handler = new Handler();
    /**
     * True after an explicit submit and false after ordinary typing; it decides whether history is
     * shown and how many map entries count as no results.
     */
    private boolean isSubmitted;
    /**
     * Swallows the one text-change callback caused by setQuery from a history tap, so only the
     * submit path searches.
     */
    private boolean isSearchHistoryClicked;


    private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Next page of 20 for the same query, appended by search because its index is above 1.
            search(searchString,fromIdx+ 20 );
        }
    };

    private View.OnClickListener topicsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Stops further paging and hides the list before the query is stored as a suggestion
            // and the host is told to open the topic.
            searchResultsAdapter.setHasLoadMoreData(false);
            searchRecyclerView.setVisibility(View.GONE);
            new AddSearchSuggestionTask().execute(searchString);
            // Each item carries its id and its topic as JSON in view tags; the JSON is parsed only
            // to fill the analytics event.
            long topicId = (long) view.getTag(R.id.community_topic_id);
            String tag = (String) view.getTag(R.id.community_topic_data);
            DeskForumResponse response = new Gson().fromJson(tag, DeskForumResponse.class);
            triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_LIST, ZDeskEvents.Event.CLICK,
                    ZDeskEvents.SourceOfTheEvent.COMMUNITY_SEARCH,
                    ZDeskEvents.ActionName.COMMUNITY_TOPIC_LIST_CLICK,
                    String.valueOf(response.getId()), response.getSubject());
            if (mDeskFragmentInteractionListener != null) {
                mDeskFragmentInteractionListener.onCommunityTopicItemSelected(topicId,
                        ZDeskEvents.SourceOfTheEvent.COMMUNITY_SEARCH);
            }
        }
    };
    private View.OnClickListener mSearchHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (searchView != null) {
                isSearchHistoryClicked = true;
                // Passing true submits the query, so onQueryTextSubmit runs search(query, 1) with
                // isSubmitted set.
                searchView.setQuery((String) view.getTag(), true);
            }
        }
    };

    /**
     * Empties whichever adapter the list holds, if any, hides the list and tells the subclass the
     * search error is gone.
     */
    private void clearSearchAndHideList() {
        DeskCommunityTopicsAdapter adapter = (DeskCommunityTopicsAdapter) searchRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearData();
        }
        searchRecyclerView.setVisibility(View.GONE);
        onSearchErrorHidden();
    }

    /**
     * Requests page from_idx with a size of 20 and renders each emission; results append when
     * from_idx is above 1 and replace the list otherwise.
     */
    private void search(String qry, int from_idx) {
        searchString = qry;
        this.fromIdx = from_idx;
        LiveData<DeskModelWrapper<HashMap>> searchResult = communitySearchViewModel.searchTopics(qry, from_idx, 20);
        // Drops this fragment's earlier observers on the returned LiveData so a reused instance
        // does not render each result twice.
        if (searchResult != null && searchResult.hasObservers()) {
            searchResult.removeObservers(this);
        }
        searchResult.observe(this, new Observer<DeskModelWrapper<HashMap>>() {
            @Override
            public void onChanged(DeskModelWrapper<HashMap> DeskModelWrapper) {
                // More pages are offered only for an error-free result whose topic list holds
                // exactly 20 items; a page of 13 ends paging.
                searchResultsAdapter.setHasLoadMoreData(DeskModelWrapper != null
                                && DeskModelWrapper.getData() != null && DeskModelWrapper.getErrorModel() == null
                                && DeskModelWrapper.getData().get("topicsList") != null
                                && ((List<DeskForumResponse>) DeskModelWrapper.getData().get("topicsList")).size()==20);
                if (DeskModelWrapper != null && DeskModelWrapper.getData()!=null && DeskModelWrapper.getData().size()>0) {
                    mErrorLayout.setVisibility(View.GONE);
                    onSearchErrorHidden();
                    List<DeskForumResponse> topicsResponse = new ArrayList<>();
                    List<DeskSearchHistoryEntity> searchHistory = (List<DeskSearchHistoryEntity>) DeskModelWrapper.getData().get("searchHistory");
                    List<DeskForumResponse> resultSet = (List<DeskForumResponse>) DeskModelWrapper.getData().get("topicsList");
                    // History suggestions appear only while typing; after a submit they are
                    // cleared.
                    if (searchHistory != null && searchHistory.size() > 0 && !isSubmitted) {
                        searchResultsAdapter.setSearchHistoryEntities(searchHistory);
                    } else {
                        searchResultsAdapter.clearSearchHistory();
                    }
                    if (resultSet != null) {
                        // Example: a load-more call with index 21 keeps the 20 topics already
                        // shown and adds the new page after them.
                        if (from_idx > 1) {
                            topicsResponse.addAll(searchResultsAdapter.getForumResponseList());
                        }
                        topicsResponse.addAll((List<DeskForumResponse>) DeskModelWrapper.getData().get("topicsList"));
                        searchResultsAdapter.setForumResponseList(topicsResponse, true, qry);
                    } else {
                        // A submitted first-page search with no topic list empties the adapter;
                        // other cases just redraw the current data.
                        if (from_idx == 1 && isSubmitted) {
                            searchResultsAdapter.clearData();
                        } else {
                            searchResultsAdapter.notifyDataSetChanged();
                        }
                    }
                    searchRecyclerView.setVisibility(View.VISIBLE);
                }
                if (DeskModelWrapper != null && DeskModelWrapper.getErrorModel() != null) {
                    // With a submit, a result map holding one entry or fewer counts as no content;
                    // while typing, only a null or empty map does. Example: after submit, a map
                    // with only one key hides the list and reports the error.
                    int previewCount = isSubmitted ? 1 : 0;
                    if (DeskModelWrapper.getData() == null || DeskModelWrapper.getData().size() <= previewCount) {
                        searchRecyclerView.setVisibility(View.GONE);
                    }
                    if (DeskModelWrapper.getData() == null || DeskModelWrapper.getData().size() <= previewCount) {
                        onSearchErrorShown();
                    }
                    // Messages must be set before handleError, which receives whether usable
                    // content exists alongside the error.
                    emptyMsgResource = R.string.DeskPortal_Nodatamsg_topics;
                    serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed;
                    handleError(DeskModelWrapper.getErrorModel(), DeskModelWrapper.getData() != null
                            && DeskModelWrapper.getData().size() > (previewCount));
                }

            }
        });
    }

    /**
     * Hook for subclasses, empty by default; called when the search list clears or shows data.
     */
    protected void onSearchErrorHidden() {

    }

    /**
     * Hook for subclasses, empty by default; called when a search error leaves nothing to show.
     */
    protected void onSearchErrorShown() {

    }

    /**
     * Must run before any search, since search and the click and clear paths use
     * searchResultsAdapter and searchRecyclerView without null checks.
     */
    protected void setSearchViews(RecyclerView recyclerView) {
        searchRecyclerView = recyclerView;
        searchResultsAdapter = new DeskCommunityTopicsAdapter(
                searchRecyclerView, loadMoreListener, getActivity(), DeskUtil.getColorMap());
        searchResultsAdapter.setSearchHistoryClickListener(mSearchHistoryClickListener);
        searchRecyclerView.setAdapter(searchResultsAdapter);
        searchResultsAdapter.setOnCommunityTopicsClickListener(topicsClickListener);
        // Touching the list hides the soft keyboard; returning false leaves scrolling and item
        // clicks to the list.
        searchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Reopens the search action with the last query if it was expanded; it needs searchMenu and
     * searchView from onCreateOptionsMenu. The 10 ms post runs this after the current message has
     * been handled.
     */
    public void checkAndShowSearch() {

        if (isSearchExpanded) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    searchMenu.expandActionView();
                    searchView.setQuery(searchString, false);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                }
            };

            handler.postDelayed(runnable, 10);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment and gets the repository built from the
        // application context.
        DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        communitySearchViewModel = ViewModelProviders.of(this).get(DeskCommunitySearchViewModel.class);
        communitySearchViewModel.init(deskBaseRepository);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured once here; onResume reads it again to set menu visibility.
        if(getActivity()instanceof DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = (DeskFragmentInteraction)getActivity();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_desk_helpcenter, menu);
        searchMenu = menu.findItem(R.id.action_help_center_search);
        searchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing restores the page remembered on expand: the no-network case sets its
                // icon, text and retry button, and the empty case just shows the layout again.
                isSearchExpanded = false;
                if (isNoNetWork) {
                    ImageView imageView = (ImageView)mErrorLayout.findViewById(R.id.desk_community_error_img);
                    TextView textView = (TextView)mErrorLayout.findViewById(R.id.desk_community_error_msg);
                    imageView.setImageResource(R.drawable.ic_desk_no_network_connection);
                    textView.setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.VISIBLE); }
                else if (isEmptyPageShowing) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
                clearSearchAndHideList();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                isSearchExpanded = true;
                // A visible retry button marks the no-network page; any other visible error layout
                // is treated as the empty page.
                if (mErrorLayout.getVisibility() == View.VISIBLE) {
                    if(mErrorLayout.findViewById(R.id.desk_community_retry).getVisibility() == View.VISIBLE) {
                        isNoNetWork = true;
                    }
                    else {
                        isEmptyPageShowing = true;
                    }
                }
                return true;
            }
        });
        // Below Lollipop, the search icon is tinted with the theme's textColorPrimaryInverse (0 if
        // unresolved); the typed array is recycled after use.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            TypedValue colorPrimaryTypedValue = new TypedValue();
            TypedArray typedArray = getContext().obtainStyledAttributes(colorPrimaryTypedValue.data, new int[]{android.R.attr.textColorPrimaryInverse});
            int color = typedArray.getColor(0, 0);
            Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_search_black_24);
            drawable = DrawableHelper.withContext(getContext())
                    .withColor(color).withDrawable(drawable)
                    .tint()
                    .get();
            searchMenu.setIcon(drawable);
            typedArray.recycle();
        }
        // Hint and close-button colors fall back to the light-theme resources when the attributes
        // do not resolve.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        EditText autoComplete = searchView.findViewById(R.id.search_src_text);
        if(autoComplete !=null) {
            autoComplete.setHintTextColor(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorSecondaryInverse, R.color.desk_light_theme_textColorSecondary_inverse));
        }
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        if(closeButton!=null) {
            closeButton.setColorFilter(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorPrimaryInverse, R.color.desk_light_theme_textColorPrimaryInverse));
        }
        searchView.setQueryHint(getString(R.string.DeskPortal_Options_search));
        EditText searchBox = searchView.findViewById(R.id.search_src_text);
        TypedValue colorPrimaryInverse = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimaryInverse, colorPrimaryInverse, true);
        // Text color is applied only when the attribute resolves to a color int, not a reference
        // or other type.
        if (colorPrimaryInverse.type >= TypedValue.TYPE_FIRST_COLOR_INT && colorPrimaryInverse.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            searchBox.setTextColor(colorPrimaryInverse.data);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Marks the query as submitted before searching so the observer hides history and
                // uses a preview count of 1.
                isSubmitted = true;
                new AddSearchSuggestionTask().execute(query);
                search(query, 1);
                // Returning false lets the SearchView also run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String query) {
                // Resets the flag and ignores this change, because the submit that follows
                // performs the search.
                if(isSearchHistoryClicked) {
                    isSearchHistoryClicked = false;
                    return false;
                }
                isSubmitted = false;
                // Clearing the query hides the error layout unless a no-network or empty page was
                // saved at expand time.
                if (TextUtils.isEmpty(query) && searchResultsAdapter != null) {
                    if ( !isEmptyPageShowing && !isNoNetWork) {
                        mErrorLayout.setVisibility(View.GONE);
                    }
                }
                final Runnable r = new Runnable() {
                    public void run() {
                        if (query.length()>0) {
                            search(query, 1);
                        }
                        else {
                            clearSearchAndHideList();
                        }
                    }
                };
                // Debounce typing: only the latest query is searched after a short pause
                handler.removeCallbacksAndMessages(null);
                // Example: typing "ab" quickly cancels the pending "a" search, and only "ab" runs
                // 500 ms after the last key.
                handler.postDelayed(r, 500);
                // An empty query clears the list at once instead of waiting for the delayed
                // runnable.
                if (query.length() <= 0) {
                    clearSearchAndHideList();
                }

                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu, including search, is shown only while the host reports this fragment as the
        // top one.
        if (isAdded() && getActivity() instanceof DeskFragmentInteraction) {
            setMenuVisibility(((DeskFragmentInteraction) getActivity()).isInTop(this));
        }
    }

    /**
     * Stores the suggestion through the view model off the main thread; the inner class uses the
     * fragment's communitySearchViewModel.
     */
    class AddSearchSuggestionTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... searchString) {
            communitySearchViewModel.addSearchSuggestion(searchString[0]);
            return null;
        }
    }
}
