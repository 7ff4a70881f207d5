/*
 * Shows a help-center knowledge base as a list of categories, sub-categories and articles, and
 * adds a toolbar search that shows matching items and past searches in a second list over the main
 * one. The view model supplies data as a HashMap keyed by "categoryList", "subcategoryList",
 * "solutionList" and "suggestList". formData flattens that map into one mixed list of title
 * strings, history entries and responses for DeskCategoryAdapter. Clicks send an analytics event
 * and then go to the host activity through DeskFragmentInteraction. Flags shared by the menu
 * listeners track whether search is open and which error page was showing, so that page can come
 * back when search closes.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.DrawableHelper;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.util.ZDeskEvents.ActionName;
import com.zoho.deskportalsdk.android.util.ZDeskEvents.Event;
import com.zoho.deskportalsdk.android.util.ZDeskEvents.SourceOfTheEvent;
import com.zoho.deskportalsdk.android.viewmodel.DeskKBCategoryAndSolutionViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base for the knowledge-base screens. categoryAndSolutionViewModel must be set before any search,
 * retry, article click or history lookup runs, because every use of it is unchecked.
 */
public class DeskKBArchBaseFragment extends DeskBaseFragment implements DeskHelpContract.Category {

    protected DeskKBCategoryAndSolutionViewModel categoryAndSolutionViewModel;

    /**
     * Set in onCreate only when the host activity implements DeskFragmentInteraction. The click
     * handlers and openSolution call it without a null check, so the host must implement it.
     */
    public DeskFragmentInteraction mDeskFragmentInteractionListener;

    /**
     * Heading row that formData puts at the top of the browse list, and at the top of search
     * results on a DeskKBArchCategoryFragment.
     */
    public String mCurrentCategoryTitle = "";

    public RecyclerView mDeskHelpCenterRecyclerView;
    /**
     * Overlay list for search results and history. A non-empty adapter here makes click events
     * report KB_SEARCH as their source.
     */
    private RecyclerView mDeskCategorySearchRecyclerView;

    private String searchString = "";

    private SearchView searchView;
    private MenuItem searchMenu;
    protected ProgressBar mProgressBar;
    private View mRootView;

    /**
     * Used only for the search debounce, so clearing all of its callbacks drops only pending
     * searches.
     */
    private Handler handler = new Handler();
    /**
     * Size of the latest "categoryList" that formData saw. Search results overwrite it as well as
     * browse data.
     */
    protected int subCategoryListCount = 0;

    /**
     * isNoNetWork and isEmptyPageShowing are captured when search opens and used when it closes to
     * bring back the error page that search hid.
     */
    private boolean isNoNetWork = false;
    private boolean isEmptyPageShowing = false;
    private boolean isSearchExpanded = false;
    private boolean isSearchSubmitted = false;
    /**
     * Set just before a history entry replays its query, so the text-change callback from setQuery
     * skips its debounce and only the submit runs.
     */
    private boolean isSearchHistoryClicked = false;
    /**
     * Last query passed to search; checkAndShowSearch puts it back into the search box.
     */
    private String typedSearchString;

    /**
     * Category click: the screen is KB_CATEGORIES on a DeskKBArchCategoryFragment, otherwise
     * KB_SUB_CATEGORIES. The adapter must tag the view with a Long id and a String title, because
     * the unboxing cast throws if the id tag is missing.
     */
    private View.OnClickListener mOnHelpCenterCategoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SourceOfTheEvent soe = SourceOfTheEvent.KB_CATEGORIES_LIST;
            ZDeskEvents.ScreenName screen = ZDeskEvents.ScreenName.KB_SUB_CATEGORIES;
        ActionName an= ActionName.KB_CATEGORY_CLICK;
            if(DeskKBArchBaseFragment.this instanceof DeskKBArchCategoryFragment)
                screen = ZDeskEvents.ScreenName.KB_CATEGORIES;
            // A parent id other than -1 marks a sub-category, for example a parent tag of 12 gives
            // KB_SUB_CATEGORIES_LIST and KB_SUB_CATEGORY_CLICK. A null tag or -1 keeps the
            // top-level values.
            if(v.getTag(R.id.help_center_parent_category_id)!=null && (Long.valueOf(v.getTag(R.id.help_center_parent_category_id).toString())!=-1)){
                soe = SourceOfTheEvent.KB_SUB_CATEGORIES_LIST;
                an = ActionName.KB_SUB_CATEGORY_CLICK;
            }
            // Visible search results take priority over the source chosen above.
            if(mDeskCategorySearchRecyclerView != null &&  mDeskCategorySearchRecyclerView.getAdapter() != null && mDeskCategorySearchRecyclerView.getAdapter().getItemCount() > 0){
                soe = SourceOfTheEvent.KB_SEARCH;
            }
            triggerAnEvent(screen , Event.CLICK, soe, an,String.valueOf((long) v.getTag(R.id.help_center_category_id)), (String) v.getTag(R.id.help_center_category_title));
            mDeskFragmentInteractionListener.onHelpCenterCategoryItemSelected(v.getTag(R.id.help_center_category_title).toString(), (Long) v.getTag(R.id.help_center_category_id));
        }
    };

    private View.OnClickListener mOnHelpCenterArticleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SourceOfTheEvent soe = SourceOfTheEvent.ARTICLES_LIST;

            // Saves the current query text as a history suggestion before opening the article.
            // This runs even when the query is empty.
            if (searchMenu != null) {
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
                categoryAndSolutionViewModel.addSearchSuggestion(searchView.getQuery().toString());
            }

            if(mDeskCategorySearchRecyclerView != null &&  mDeskCategorySearchRecyclerView.getAdapter() != null && mDeskCategorySearchRecyclerView.getAdapter().getItemCount() > 0){
                soe = SourceOfTheEvent.KB_SEARCH;
            }
            ZDeskEvents.ScreenName screen = ZDeskEvents.ScreenName.KB_SUB_CATEGORIES;
            if(DeskKBArchBaseFragment.this instanceof DeskKBArchCategoryFragment) {
                screen = ZDeskEvents.ScreenName.KB_CATEGORIES;
            }
            triggerAnEvent(screen, Event.CLICK, soe, ActionName.KB_ARTICLE_CLICK, String.valueOf((long) v.getTag(R.id.help_center_article_id)), (String) v.getTag(R.id.help_center_article_title));
            // The event above may report KB_SEARCH, but navigation always passes ARTICLES_LIST as
            // the source.
            mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected((Long) v.getTag(R.id.help_center_article_id), (String) v.getTag(R.id.help_center_article_title), SourceOfTheEvent.ARTICLES_LIST);
        }
    };

    private View.OnClickListener mOnHelpCenterSearchHistoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(searchView != null ){
                isSearchHistoryClicked = true;
                // Passing true submits at once, so onQueryTextSubmit runs a full search with
                // showAlways true instead of waiting for the debounce.
                searchView.setQuery((String) v.getTag(), true);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is checked first, so a host that does not implement the interface leaves the
        // listener null instead of throwing here.
        if (getActivity() instanceof DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = (DeskFragmentInteraction) getActivity();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs because onCreateView calls setHasOptionsMenu(true). It wires the search item and
        // styles its action view to the theme's inverse text colors.
        inflater.inflate(R.menu.fragment_desk_helpcenter, menu);

        searchMenu = menu.findItem(R.id.action_help_center_search);
        searchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing search brings back whichever page was captured on expand. The no-network
                // page has its image, text and retry button rebuilt because the base's error
                // handling may have changed them during search.
                isSearchExpanded = false;
                if(isNoNetWork){
                    ((ImageView) mErrorLayout.findViewById(R.id.desk_community_error_img)).setImageResource(R.drawable.ic_desk_no_network_connection);
                    ((TextView) mErrorLayout.findViewById(R.id.desk_community_error_msg)).setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.VISIBLE);
                    mErrorLayout.setVisibility(View.VISIBLE);
                }else if(isEmptyPageShowing){
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
                clearSerachAndHideList();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                isSearchExpanded = true;
                isNoNetWork = false;
                isEmptyPageShowing = false;
                // Remember which error page was visible so it can be restored on collapse
                if (mErrorLayout.getVisibility() == View.VISIBLE) {
                    if (mErrorLayout.findViewById(R.id.desk_community_retry).getVisibility() == View.VISIBLE) {
                        isNoNetWork = true;
                        return true;
                    }
                    isEmptyPageShowing = true;
                }
                return true;
            }
        });

        // On pre-Lollipop devices the search icon is tinted by hand with the inverse primary text
        // color, using 0 as the fallback if the attribute cannot be read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            TypedValue colorPrimaryInverse = new TypedValue();
            int[] attribute = new int[] { android.R.attr.textColorPrimaryInverse };
            // The array is recycled after the color is read below, as TypedArray requires.
            TypedArray array = getContext().obtainStyledAttributes(colorPrimaryInverse.data, attribute);
            Drawable drawable = DrawableHelper.withContext(getContext()).withColor(array.getColor(0, 0)).withDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_search_black_24)).tint().get();
            searchMenu.setIcon(drawable);
            array.recycle();
        }

        searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);

        // The support SearchView's inner views are looked up by their appcompat ids, and null
        // checks keep styling optional if an id is missing.
        EditText searchEditText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if(searchEditText!=null){
            searchEditText.setHintTextColor(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorSecondaryInverse , R.color.desk_light_theme_textColorSecondary_inverse));
        }

        ImageView closeCross = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if(closeCross!=null){
            closeCross.setColorFilter(DeskUtil.getThemeColor(getContext(), android.R.attr.textColorPrimaryInverse , R.color.desk_light_theme_textColorPrimaryInverse));
        }

        searchView.setQueryHint(getString(R.string.DeskPortal_Options_search));

        EditText txtSearch = ((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text));
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimaryInverse, typedValue, true);
        int colorCode = typedValue.data;
        // Range of TypedValue types that hold a color int
        int firstColorCode = 28;
        int lastColorCode = 31;
        int type = typedValue.type;
        // A theme attribute that resolves to a reference or a color state list fails this test, so
        // the text keeps its default color.
        if (type >= firstColorCode && type <= lastColorCode) {
            txtSearch.setTextColor(colorCode);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String query) {
                // Returning false lets SearchView keep its default behaviour. This path only
                // clears the flag, so a typed change right after a history click is handled
                // normally again.
                if(isSearchHistoryClicked){isSearchHistoryClicked = false;return false;}
                isSearchSubmitted = false;
                DeskCategoryAdapter deskCategoryAdapter = ((DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter());
                // Clearing the box hides the no-data message from an earlier search. A no-network
                // or empty page that was showing before search opened stays visible.
                if (TextUtils.isEmpty(query) && deskCategoryAdapter != null) {
                    if(!isEmptyPageShowing && !isNoNetWork)
                        mErrorLayout.setVisibility(View.GONE);
                }

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                        if (query.length() > 0) {
                            search(query, false);
                        } else {
                            clearSerachAndHideList();
                        }
                    }
                };

                // Debounce searching while the user is typing
                handler.removeCallbacksAndMessages(null);
                // Example: typing "a" then "ab" within 500 ms removes the first runnable, so only
                // "ab" is searched, 500 ms after the last keystroke.
                handler.postDelayed(runnable, 500);

                // The list is hidden at once when the box is emptied, without waiting for the
                // delayed runnable, which clears it again.
                if (query.length() <= 0) {
                    clearSerachAndHideList();
                } else {
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // With isSearchSubmitted true, formData leaves history out of the results that
                // follow. The next text change sets it back to false.
                isSearchSubmitted = true;
                searchString = query;
                // Stores the submitted query off the main thread. search is then started right
                // away, without waiting for the task to finish.
                new AddSearchSuggestionTask().execute(query);
                search(query, true);
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_desk_help_center, container, false);

        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        // emptyMsgResource and mErrorLayout are fields of the base fragment, set here for its
        // error handling.
        emptyMsgResource = R.string.DeskPortal_Nodatamsg_articles;

        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.deskLoader);

        LinearLayoutManager mDeskHelpCenterLinearLayoutManager = new LinearLayoutManager(getContext());

        mDeskHelpCenterRecyclerView = mRootView.findViewById(R.id.deskcategorylist);
        mDeskHelpCenterRecyclerView.setLayoutManager(mDeskHelpCenterLinearLayoutManager);

        mDeskCategorySearchRecyclerView = mRootView.findViewById(R.id.deskcategorySearchlist);
        LinearLayoutManager mDeskCategorySearchLinearLayoutManager = new LinearLayoutManager(getContext());
        mDeskCategorySearchRecyclerView.setLayoutManager(mDeskCategorySearchLinearLayoutManager);

        // Both lists get their own DeskCategoryAdapter with the same category and article click
        // handlers. Only the search adapter also handles history rows.
        DeskCategoryAdapter mDeskCategoryHelpCenterAdapter = new DeskCategoryAdapter(mDeskHelpCenterRecyclerView, null, this, getContext());
        mDeskCategoryHelpCenterAdapter.setOnHelpCenterCategoryClickListener(mOnHelpCenterCategoryClickListener);
        mDeskCategoryHelpCenterAdapter.setOnHelpCenterArticleClickListener(mOnHelpCenterArticleClickListener);
        mDeskCategoryHelpCenterAdapter.setHasLoadMoreData(false);
        mDeskHelpCenterRecyclerView.setAdapter(mDeskCategoryHelpCenterAdapter);

        DeskCategoryAdapter mDeskCategorySearchAdapter = new DeskCategoryAdapter(mDeskCategorySearchRecyclerView, null, this, getContext());
        mDeskCategorySearchAdapter.setOnHelpCenterCategoryClickListener(mOnHelpCenterCategoryClickListener);
        mDeskCategorySearchAdapter.setOnHelpCenterArticleClickListener(mOnHelpCenterArticleClickListener);
        mDeskCategorySearchAdapter.setOnSearchHistoryClickListener(mOnHelpCenterSearchHistoryClickListener);
        mDeskCategorySearchAdapter.setHasLoadMoreData(false);
        mDeskCategorySearchRecyclerView.setAdapter(mDeskCategorySearchAdapter);

        // Touching the result list hides the keyboard. Returning false lets the RecyclerView still
        // scroll and take clicks.
        mDeskCategorySearchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        this.setHasOptionsMenu(true);
        return mRootView;
    }

    /**
     * Opens search again if it was open before, and puts back the last query without submitting
     * it. The work runs 10 ms later on a new Handler instead of inline. expandActionView also runs
     * the expand listener, which captures the error flags again.
     */
    public void checkAndShowSearch(){
        if(isSearchExpanded){
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    searchMenu.expandActionView();
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                    searchView.setQuery(typedSearchString, false);
                }
            };
            new Handler().postDelayed(r, 10);
        }
    }

    public boolean isSearchExpanded() {
        return isSearchExpanded;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu, and so the search item, is shown only while the host reports this fragment as
        // the top one.
        if (isAdded() && getActivity() instanceof DeskFragmentInteraction) {
            setMenuVisibility(((DeskFragmentInteraction) getActivity()).isInTop(this));
        }
    }

    @Override
    public void setCategoryData(String categoryTitle, long categoryId, long parentCategoryId) {
    }

    @Override
    public void openSolution(long solutionId, String solutionTitle, SourceOfTheEvent source) {

        if (!isAdded()) {
            return;
        }

        // Saves the query as history and then collapses search. The collapse listener clears the
        // result list and restores any earlier error page before the host opens the article.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        categoryAndSolutionViewModel.addSearchSuggestion(searchView.getQuery().toString());
        searchMenu.collapseActionView();
        mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected(solutionId, solutionTitle, source);
    }

    @Override
    public void showError(String errorMessage) {

        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void retry() {
        // Shows the loader in place of the error page. setCategoryAndSolution hides it again when
        // the reset data arrives.
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        categoryAndSolutionViewModel.resetData();
    }

    @Override
    public void showHideDownloadProgress(boolean isDownloading) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void searchFromServer(String query) {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void searchResponse(ArrayList<DeskSolutionResponse> solutionResponseList, String queueryString) {
        if (!isAdded()) {
            return;
        }
        showHideDownloadProgress(false);
        DeskCategoryAdapter deskCategoryAdapter;
            deskCategoryAdapter = ((DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter());

        // An empty result list changes nothing, so earlier results stay on screen.
        if (solutionResponseList.size() > 0) {
            mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
            deskCategoryAdapter.setCategoryList(solutionResponseList, DeskUtil.getColorMap(), queueryString);
        }
    }

    /**
     * Called by the debounce with showAlways false and by submit with true. Each call observes the
     * LiveData that the view model returns, tied to this fragment's lifecycle.
     */
    private void search(String queryString, boolean showAlways) {
        typedSearchString = queryString;
        final DeskCategoryAdapter deskCategorySearchAdapter = ((DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter());

        final String query = queryString;
        categoryAndSolutionViewModel.searchCategoriesAndSolutions(queryString, true, showAlways).observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(@Nullable HashMap model) {
                // A null or empty map shows the no-data state and clears the overlay list.
                if (model != null && !model.isEmpty()) {
                    deskCategorySearchAdapter.setCategoryList( formData(model, true), DeskUtil.getColorMap(), query);
                    mDeskCategorySearchRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    showErrorOnSearch();
                }

                // Only search history came back, so there are no real results
                if(model!=null && model.size()==1 && model.containsKey("suggestList")){
                    showErrorOnSearch();
                }
            }
        });

    }

    private void showErrorOnSearch(){
        // Passes a no-data error model to the base's handleError with false, then clears and hides
        // the overlay list.
        handleError(new DeskErrorModel(103, "noData"), false);
        clearSerachAndHideList();
    }

    private void clearSerachAndHideList(){
        DeskCategoryAdapter deskCategorySuggestionAdapter = ((DeskCategoryAdapter) mDeskCategorySearchRecyclerView.getAdapter());
        deskCategorySuggestionAdapter.clearData();
        mDeskCategorySearchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setCategoryAndSolution(DeskModelWrapper<HashMap> categoryAndSolutionsWrapper) {
        // Set before the isAdded check, so the fetch-failure message is in place for later errors
        // even when this call returns early.
        serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed;
        if (!isAdded()) {
            return;
        }
        // Stays true when the wrapper has no data, so an error then is handled with false, as no
        // rows were built.
        boolean isEmpty = true;

        mProgressBar.setVisibility(View.GONE);

        DeskCategoryAdapter deskCategoryAdapter = (DeskCategoryAdapter) mDeskHelpCenterRecyclerView.getAdapter();
        // Clears the adapter's load-more state before the new list is set.
        deskCategoryAdapter.setLoadMoreFinished();
        if (categoryAndSolutionsWrapper.getData() != null) {
            ArrayList list = formData(categoryAndSolutionsWrapper.getData(), false);
            isEmpty = list.size() <= 0;
            deskCategoryAdapter.setCategoryList(list, DeskUtil.getColorMap());
        }
        if (categoryAndSolutionsWrapper.getErrorModel() != null) {
            handleError(categoryAndSolutionsWrapper.getErrorModel(), !isEmpty);
        }
    }

    /**
     * Builds adapter rows in a fixed order: optional title, history, categories, sections, then
     * articles. Example search (true) on a non-category screen with 2 history entries, 2
     * categories and 3 articles gives 2 history rows, a "Categories" header, 2 categories, an
     * "Articles" header and 3 articles. On browse (false) the title leads and categories get no
     * header.
     */
    private ArrayList formData(HashMap data, boolean bothPartitionsExists) {
        ArrayList list = new ArrayList();
        if (data.containsKey("categoryList")) {
            // For search results the title row is added only on DeskKBArchCategoryFragment. For
            // browse data it is always added when categories are present.
            if(!bothPartitionsExists || this instanceof DeskKBArchCategoryFragment)
                list.add(mCurrentCategoryTitle);
        }

        if (data.containsKey("suggestList")) {
            // After a submit, history rows are left out so only real results show.
            if(!isSearchSubmitted) {
                ArrayList suggestions = (ArrayList) data.get("suggestList");
                for (int i = 0; i < suggestions.size(); i++) {
                    list.add((DeskSearchHistoryEntity) suggestions.get(i));
                }
            }
        }

        if (data.containsKey("categoryList")) {
            ArrayList categories = (ArrayList) data.get("categoryList");
            if (bothPartitionsExists && !categories.isEmpty()) {
                list.add(getString(R.string.DeskPortal_Title_categories));
            }
            for (int i = 0; i < categories.size(); i++) {
                list.add((DeskCategoryResponse) categories.get(i));
            }
            subCategoryListCount = categories.size();
        }

        if (data.containsKey("subcategoryList")) {
            ArrayList subCategories = (ArrayList) data.get("subcategoryList");
            if (!subCategories.isEmpty()) {
                // The sections header is added only when there is at least one sub-category, in
                // both browse and search.
                list.add(getString(R.string.DeskPortal_Helpcenter_Title_sections));
            }
            for (int i = 0; i < subCategories.size(); i++) {
                list.add((DeskCategoryResponse) subCategories.get(i));
            }
        }

        if (data.containsKey("solutionList")) {
            // Makes sure a browse list made only of articles still starts with the current title.
            // If categories are present, the title was already added above.
            if (!data.containsKey("categoryList") && !bothPartitionsExists) {
                list.add(mCurrentCategoryTitle);
            }
            // In search results the "Articles" header is added even when the article list is
            // empty.
            if (bothPartitionsExists) {
                list.add(getString(R.string.DeskPortal_Title_articles));
            }
            ArrayList articles = (ArrayList) data.get("solutionList");
            for (int i = 0; i < articles.size(); i++) {
                list.add((DeskSolutionResponse) articles.get(i));
            }
        }



        return list;
    }

    /**
     * Flattens history, categories and articles into one list in that order, with no headers or
     * title rows.
     */
    private ArrayList suggestionData(HashMap data) {
        ArrayList list = new ArrayList();

        if (data.containsKey("suggestList")) {
                ArrayList suggestions = (ArrayList) data.get("suggestList");
                for (int i = 0; i < suggestions.size(); i++) {
                    list.add((DeskSearchHistoryEntity) suggestions.get(i));
                }
        }

        if (data.containsKey("categoryList")) {
            ArrayList categories = (ArrayList) data.get("categoryList");
            for (int i = 0; i < categories.size(); i++) {
                list.add((DeskCategoryResponse) categories.get(i));
            }
        }

        if (data.containsKey("solutionList")) {
            ArrayList articles = (ArrayList) data.get("solutionList");
            for (int i = 0; i < articles.size(); i++) {
                list.add((DeskSolutionResponse) articles.get(i));
            }
        }



        return list;
    }

    /**
     * Writes one query, strings[0], to search history on a background thread. execute must be
     * given at least one string.
     */
    class AddSearchSuggestionTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            categoryAndSolutionViewModel.addSearchSuggestion(strings[0]);
            return null;
        }
    }
}
