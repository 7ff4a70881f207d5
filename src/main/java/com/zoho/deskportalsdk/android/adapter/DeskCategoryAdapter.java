/*
 * Adapter for a RecyclerView that shows help-center categories, subcategories, articles, section
 * header strings and search-history entries from one untyped list. getItemViewType picks a row
 * type from each element's runtime class, onCreateNormalItemViewHolder inflates the matching
 * layout, and onBindNormalItemView sends the holder to the configure method for that type. Titles
 * get the theme accent colour on the first match of the current query text. Clicks go either to
 * listeners set from outside, which read the row data from view tags, or to the Category contract.
 * A loading-more row is tracked with the showLoadingMore flag through dataStartedLoading and
 * dataFinishedLoading.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DeskCategoryAdapter extends DeskLoadmoreAdapter implements DeskHelpContract.AdapterContract {
    /**
     * Holds mixed element types, and the view type of each row depends on what is stored here. It
     * is replaced by reference in setCategoryList and cleared in place by clearData.
     */
    private List categoryList = new ArrayList();
    private DeskHelpContract.Category categoryInterface;

    private static final int CATEGORY_TYPE = 0;
    private static final int CATEGORY_SUBTYPE = 1;

    private static final int SOLUTION_TYPE = 2;
    private static final int CATEGORY_TITLE = 3;
    private static final int SOLUTION_TITLE = 4;
    private static final int SEARCH_HISTORY = 6;

    private boolean showLoadingMore = false;
    private Context context;
    Pattern pattern;
    private String queryText;
    /**
     * Stored by setCategoryList; no binding step in this adapter reads it.
     */
    private HashMap<String, String> colorMap = new HashMap<String, String>();
    private View.OnClickListener mOnHelpCenterCategoryClickListener;
    private View.OnClickListener mOnHelpCenterArticleClickListener;
    private long parentCategoryId = 0;
    private String hexColor;
    private View.OnClickListener mSearchHistoryClickListener;

    public DeskCategoryAdapter(RecyclerView mRecyclerView, OnLoadMoreListener onLoadMoreListener, DeskHelpContract.Category categoryInterface, Context context) {
        super(mRecyclerView, onLoadMoreListener);
        this.categoryInterface = categoryInterface;
        this.context = context;

        TypedValue typedValue = new TypedValue();
        context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
        int colorAccent = DeskUtil.getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor);
        // Drops the first two hex digits, which for an opaque colour are the alpha pair. For
        // example 0xFF2196F3 gives "ff2196f3", and substring(2) turns hexColor into "#2196f3" for
        // Color.parseColor in getDisplayTitle.
        hexColor = "#" + Integer.toHexString(colorAccent).substring(2);
    }

    /**
     * Replaces the rows and asks for a full rebind. queryText and pattern keep whatever the
     * three-argument overload last set, so earlier highlighting still applies to the new rows.
     */
    public void setCategoryList(List categoryList, HashMap colorMap) {
        int count = 0;
        if (this.categoryList != null)
            count = this.categoryList.size();
        this.colorMap = colorMap;
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setCategoryList(List categoryList, HashMap colorMap, String queryText) {
        this.categoryList = categoryList;
        this.colorMap = colorMap;
        // Lowercased once here so getDisplayTitle only needs to lowercase each title. A null
        // queryText throws here.
        this.queryText = queryText.toLowerCase();
        notifyDataSetChanged();
        try {
            // Built from the raw query. Text that is not a valid regex is caught, and pattern then
            // keeps its earlier value.
            pattern = Pattern.compile(queryText, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException e) {
        }
    }

    /**
     * Only stored and returned here; nothing in this adapter's binding reads it.
     */
    public long getParentCategoryId() {
        return parentCategoryId;
    }

    public void updateParentCategoryId(long categoryId) {
        this.parentCategoryId = categoryId;
    }

    @Override
    public int getItemCount() {
        // One extra trailing row is counted while the base class's isLoading() is true;
        // getItemViewType maps that index to 102.
        return categoryList.size() + (isLoading() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The index just past the data can only be the loading row, so it is checked before
        // categoryList.get, which would throw out of bounds there.
        if (position == categoryList.size())
            return 102; // loading-more row
        else {
            if (categoryList.get(position) instanceof DeskSolutionResponse)
                return SOLUTION_TYPE;
            else if (categoryList.get(position) instanceof DeskSearchHistoryEntity)
                return SEARCH_HISTORY;
            else if (categoryList.get(position) instanceof DeskCategoryResponse) {
                DeskCategoryResponse categoryResponse = (DeskCategoryResponse) categoryList.get(position);
                // A parent id of -1 marks a top-level category, which gets the full category
                // layout; any other value gets the subcategory layout with an article count.
                if (categoryResponse.getParentCategoryId() == -1) {
                    return CATEGORY_TYPE;
                } else {
                    return CATEGORY_SUBTYPE;
                }
            } else if (categoryList.get(position) instanceof String) {
                return CATEGORY_TITLE;
            }
        }
        // Anything not matched above falls back to the category type.
        return CATEGORY_TYPE;
    }

    @Override
    public void dataStartedLoading() {
        // Guard so a second call cannot insert a second loading row.
        if (showLoadingMore)
            return;

        showLoadingMore = true;
        // The flag is set first because getLoadingMoreItemPosition returns NO_POSITION while it is
        // false.
        notifyItemInserted(getLoadingMoreItemPosition());
    }

    @Override
    public void dataFinishedLoading() {
        if (!showLoadingMore)
            return;

        // The position is captured before the flag is cleared, since afterwards
        // getLoadingMoreItemPosition would return NO_POSITION instead of the row to remove.
        final int loadingPos = getLoadingMoreItemPosition();
        showLoadingMore = false;
        notifyItemRemoved(loadingPos);
    }

    @Override
    public boolean isDataLoading() {
        return showLoadingMore;
    }

    private int getLoadingMoreItemPosition() {
        // While loading this is the last adapter index, for example 5 with five rows plus the
        // loader counted; otherwise RecyclerView.NO_POSITION (-1).
        return showLoadingMore ? getItemCount() - 1 : RecyclerView.NO_POSITION;
    }

    public void clearData() {
        if (categoryList != null) {
            // Clears the very list object passed to setCategoryList, so a caller still holding
            // that list sees it empty as well.
            categoryList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateNormalItemViewHolder having made the holder class that
        // matches this view type.
        switch (holder.getItemViewType()) {
            case CATEGORY_TYPE: {
                configureCategoryHolder((CategoryViewHolder) holder, position);
                break;
            }
            case CATEGORY_SUBTYPE: {
                configureSubCategoryHolder((CategorySubViewHolder) holder, position);
                break;
            }
            case SOLUTION_TYPE: {
                configureSolutionHolder((SolutionViewHolder) holder, position);
                break;
            }
            case CATEGORY_TITLE: {
                configureCategoryTitle((CategoryHeaderViewHolder) holder, position);
                break;
            }
            case SEARCH_HISTORY:
                bindSearchHistory((SearchHolder) holder, position);
                break;
        }
    }

    private void bindSearchHistory(SearchHolder searchHolder, int position) {
        DeskSearchHistoryEntity historyEntity = (DeskSearchHistoryEntity) categoryList.get(position);
        String text = historyEntity.getValue();
        searchHolder.searchResultText.setText(text);
        searchHolder.suggestionIcon.setImageResource(R.drawable.desk_ic_search_black_24);
        // The query text travels as the row's tag, so the shared listener gets it from the clicked
        // view.
        searchHolder.itemView.setTag(text);
        searchHolder.itemView.setOnClickListener(mSearchHistoryClickListener);
    }

    private void configureCategoryTitle(CategoryHeaderViewHolder categoryHeaderViewHolder, int position) {
        String category = (String) categoryList.get(position);
        // Only a header equal to the localized categories title at the first position is hidden.
        // Headers at other positions, and other header strings, are shown with their text.
        if (category.equals(categoryHeaderViewHolder.name.getContext().getResources().getString(R.string.DeskPortal_Title_categories)) && position == 0) {
            String categoryName = (getItemCount() - 1) + " " + category;
            categoryHeaderViewHolder.name.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled holder may have been hidden by
            // an earlier bind.
            categoryHeaderViewHolder.name.setVisibility(View.VISIBLE);
            categoryHeaderViewHolder.name.setText(category);
        }
    }

    private void configureCategoryHolder(CommonHolder categoryViewHolder, int position) {
        final DeskCategoryResponse category = (DeskCategoryResponse) categoryList.get(position);
        final String title = category.getCategoryName();
        final long categId = category.getCategoryId();
        final long categoryId = categId;
        final long parentCategoryId = category.getParentCategoryId();
        categoryViewHolder.title.setText(getDisplayTitle(title));
        long departmentId = category.getDepartmentId();
        // Recorded on the holder so DeskPicassoImageCallback can tell whether this holder has
        // since been rebound to another category.
        categoryViewHolder.categId = categoryId;
        // Runs for every row before any logo load, so rows with an empty logo URL still get it.
        DeskUtil.showLogoText(title, categoryViewHolder.logoImageView, categoryViewHolder.deskCircleIconView);
        if(!TextUtils.isEmpty(category.getLogoUrl())) {
            categoryViewHolder.logoImageView.setVisibility(View.VISIBLE);
            RequestCreator picassoImag = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(category.getLogoUrl());
            picassoImag.transform(new CircleTransform());
            // The callback keeps this holder and the id being loaded, and Picasso reports the
            // result after this method returns.
            picassoImag.into(categoryViewHolder.logoImageView, new DeskPicassoImageCallback(categoryViewHolder, title, categId));
        }
        // Both branches set visibility so that a recycled row does not keep an old description or
        // a hidden state.
        if(!TextUtils.isEmpty(category.getDescription())) {
            categoryViewHolder.description.setVisibility(View.VISIBLE);
            categoryViewHolder.description.setText(category.getDescription());
        }
        else {
            categoryViewHolder.description.setVisibility(View.GONE);
        }
        // With an outside listener, the row data is put in keyed tags on itemView, so one listener
        // can serve every row. Otherwise a closure over this row's final values calls the contract
        // directly.
        if (mOnHelpCenterCategoryClickListener != null) {
            categoryViewHolder.itemView.setTag(R.id.help_center_category_title, category.getCategoryName());
            categoryViewHolder.itemView.setTag(R.id.help_center_category_id, categoryId);
            categoryViewHolder.itemView.setTag(R.id.help_center_parent_category_id, parentCategoryId);
            categoryViewHolder.itemView.setOnClickListener(mOnHelpCenterCategoryClickListener);
        } else {
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    categoryInterface.setCategoryData(title, categoryId, parentCategoryId);
                }
            });
        }
    }

    private void configureSolutionHolder(SolutionViewHolder solutionViewHolder, int position) {
        final DeskSolutionResponse solution = (DeskSolutionResponse) categoryList.get(position);
        solutionViewHolder.title.setText(getDisplayTitle(solution.getTitle()));
        // The same two click paths as categories: tagged id and title for an outside listener, or
        // a direct openSolution call naming the articles list as the source.
        if (mOnHelpCenterArticleClickListener != null) {
            solutionViewHolder.itemView.setTag(R.id.help_center_article_id, solution.getId());
            solutionViewHolder.itemView.setTag(R.id.help_center_article_title, solution.getTitle());
            solutionViewHolder.itemView.setOnClickListener(mOnHelpCenterArticleClickListener);
        } else {
            solutionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long solutionId = solution.getId();
                    String title = solution.getTitle();
                    categoryInterface.openSolution(solutionId, title, ZDeskEvents.SourceOfTheEvent.ARTICLES_LIST);
                }
            });
        }
    }

    private void configureSubCategoryHolder(CategorySubViewHolder subViewHolder, int position) {
        final DeskCategoryResponse subCategory = (DeskCategoryResponse) categoryList.get(position);
        final String title = subCategory.getCategoryName();
        final long categoryId = subCategory.getCategoryId();
        final long parentCategoryId = subCategory.getParentCategoryId();
        TypedValue typedValue = new TypedValue();
        subViewHolder.title.setText(getDisplayTitle(title));
        // Hidden first so that a recycled holder does not show an earlier row's count. It is shown
        // again only when the count is positive; for example 3 fills the plural string resource
        // with 3.
        subViewHolder.deskCategorySection.setVisibility(View.GONE);
        if (subCategory.getArticlesCount() > 0) {
            subViewHolder.deskCategorySection.setText(context.getString(R.string.DeskPortal_Helpcenter_article_count_multiple, subCategory.getArticlesCount()));
            subViewHolder.deskCategorySection.setVisibility(View.VISIBLE);
        }
        if (mOnHelpCenterCategoryClickListener != null) {
            subViewHolder.itemView.setTag(R.id.help_center_category_title, subCategory.getCategoryName());
            subViewHolder.itemView.setTag(R.id.help_center_category_id, categoryId);
            subViewHolder.itemView.setTag(R.id.help_center_parent_category_id, parentCategoryId);
            subViewHolder.itemView.setOnClickListener(mOnHelpCenterCategoryClickListener);
        } else {
            subViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    categoryInterface.setCategoryData(title, categoryId, parentCategoryId);
                }
            });
        }
    }

    /**
     * Only the first match is coloured. For example, with queryText "pass" and title "Reset
     * Password", the lowercased title gives index 6, end is 10, and "Pass" is spanned. The title
     * must be non-null, since toLowerCase is called on it.
     */
    private SpannableString getDisplayTitle(String title) {
        SpannableString spannableString = new SpannableString(title);
        String lowerCasetitle = title.toLowerCase();
        // An empty or null query means no span is added and the plain title is returned.
        if (!TextUtils.isEmpty(queryText) && lowerCasetitle.indexOf(queryText, 0) != -1) {
            int startIndex = lowerCasetitle.indexOf(queryText);
            int endIndex = startIndex + queryText.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder vh;
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case CATEGORY_TYPE: {
                v = inflater.inflate(R.layout.deskcategoryholder, parent, false);
                vh = new CategoryViewHolder(v);
                break;
            }
            case CATEGORY_SUBTYPE: {
                v = inflater.inflate(R.layout.desk_subcategory_holder, parent, false);
                vh = new CategorySubViewHolder(v);
                break;
            }
            case CATEGORY_TITLE: {
                // Headers reuse the category layout; CategoryHeaderViewHolder swaps which inner
                // section is visible.
                v = inflater.inflate(R.layout.deskcategoryholder, parent, false);
                vh = new CategoryHeaderViewHolder(v);
                break;
            }
            case SOLUTION_TYPE: {
                v = inflater.inflate(R.layout.desk_solution_category_holder, parent, false);
                vh = new SolutionViewHolder(v);
                break;
            }
            case SEARCH_HISTORY:
                v = inflater.inflate(R.layout.desk_helpcenterlayoutsearch, parent, false);
                vh = new SearchHolder(v);
                break;
            default:
                // Types not listed here, such as the loading row's 102, get no holder from this
                // method.
                vh = null;
        }
        return vh;
    }

    static class LoadingMoreHolder extends RecyclerView.ViewHolder {
        ProgressBar progress;

        LoadingMoreHolder(View v) {
            super(v);
            // The inflated root view itself must be a ProgressBar, or this cast throws.
            progress = (ProgressBar) v;
        }
    }

    /**
     * Shared view lookups for the category-style layouts. findViewById returns null for an id that
     * the inflated layout lacks, so some fields can be null for some row types.
     */
    abstract static class CommonHolder extends RecyclerView.ViewHolder {
        public TextView deskCircleIconView, title, name, description;
        public ImageView logoImageView;
        /**
         * The category id of the most recent bind, compared by DeskPicassoImageCallback; it stays
         * 0 until configureCategoryHolder sets it.
         */
        public long categId;

        public CommonHolder(View v) {
            super(v);
            deskCircleIconView = (TextView) v.findViewById(R.id.deskCategoryLogo);
            logoImageView = (ImageView) v.findViewById(R.id.deskCategoryLogoImage);
            title = (TextView) v.findViewById(R.id.deskCategoryTitle);
            name = (TextView) v.findViewById(R.id.deskCategoryName);
            description = (TextView) v.findViewById(R.id.deskCategoryDescription);
        }

        /**
         * The subclasses below leave this empty; binding is done by the adapter's configure
         * methods.
         */
        public abstract void setDataForView(int position);
    }

    /**
     * Used for top-level categories: shows the title section and hides the name section of the
     * shared layout.
     */
    public class CategoryViewHolder extends CommonHolder {
        public CategoryViewHolder(View v) {
            super(v);
            v.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            v.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
        }

        @Override
        public void setDataForView(int position) {

        }
    }

    /**
     * The reverse of the other holders: shows only the name section, which configureCategoryTitle
     * fills or hides.
     */
    static class CategoryHeaderViewHolder extends CommonHolder {
        public CategoryHeaderViewHolder(View v) {
            super(v);
            v.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.GONE);
            v.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.VISIBLE);
        }

        @Override
        public void setDataForView(int position) {

        }
    }

    /**
     * Articles use the title section only, like top-level categories.
     */
    static class SolutionViewHolder extends CommonHolder {
        public SolutionViewHolder(View v) {
            super(v);
            v.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            v.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
        }

        @Override
        public void setDataForView(int position) {

        }
    }

    public class CategorySubViewHolder extends CommonHolder {
        /**
         * Holds the article-count line that only subcategory rows have.
         */
        public TextView deskCategorySection;

        public CategorySubViewHolder(View v) {
            super(v);
            v.findViewById(R.id.deskCategoryTitleLayout).setVisibility(View.VISIBLE);
            v.findViewById(R.id.deskCategoryNameLayout).setVisibility(View.GONE);
            deskCategorySection = (TextView) v.findViewById(R.id.deskCategorySection);
        }

        @Override
        public void setDataForView(int position) {

        }
    }

    /**
     * Not a CommonHolder, because the search-history layout uses its own view ids.
     */
    public class SearchHolder extends RecyclerView.ViewHolder {
        public TextView searchResultText;
        public TextView title;
        public ImageView suggestionIcon;

        public SearchHolder(View v) {
            super(v);
            searchResultText = (TextView) v.findViewById(R.id.deskhelpsearch);
            title = (TextView) v.findViewById(R.id.deskCategoryTitle);
            suggestionIcon = (ImageView) v.findViewById(R.id.deskSuggestionType);
        }
    }

    /**
     * Read at bind time, so rows already bound keep their earlier click handler until they are
     * rebound. Setting it to null switches new binds back to calling the Category contract.
     */
    public void setOnHelpCenterCategoryClickListener(View.OnClickListener onClickListner) {
        mOnHelpCenterCategoryClickListener = onClickListner;
    }

    public void setOnHelpCenterArticleClickListener(View.OnClickListener onArticleClickListener) {
        mOnHelpCenterArticleClickListener = onArticleClickListener;
    }

    public void setOnSearchHistoryClickListener(View.OnClickListener onSearchHistoryClickListener) {
        this.mSearchHistoryClickListener = onSearchHistoryClickListener;
    }
    /**
     * Handles a logo load finishing on a holder that may have been recycled while the image was
     * loading.
     */
    class DeskPicassoImageCallback implements Callback {
        CommonHolder holder;
        String title;
        long categId;
        DeskPicassoImageCallback(CommonHolder holder, String title, long categId){
            this.holder = holder;
            this.title = title;
            this.categId = categId;
        }

        @Override
        public void onSuccess() {
            // A mismatch means the holder now shows another category, so the late image is cleared
            // rather than left on the wrong row.
            if(holder.categId != categId) {
                holder.logoImageView.setImageDrawable(null);
            }
            else {
                // INVISIBLE rather than GONE, so the circle text view keeps its space in the
                // layout while the loaded logo is shown.
                holder.deskCircleIconView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * No action on failure, so the view state set by showLogoText stays as it was.
         */
        @Override
        public void onError() {

        }
    }
}
