/*
 * Feeds a RecyclerView list of community topics, optionally preceded by recent search queries, and
 * gets its load-more and spacer footer rows from DeskLoadmoreAdapter. Adapter positions run in one
 * order: search history rows first, then topics, then the loading row while a page is being
 * fetched, then a spacer row when hasFab() is true. getItemViewType, getItemCount,
 * configureCommunityTopicsHolder and bindSearchHistory all rely on that order. Callers fill the
 * data through setSearchHistoryEntities and setForumResponseList, and set click listeners before
 * rows bind, because listeners are attached only during binding. Each topic row carries its id,
 * the lock flag and a JSON copy of the topic as view tags for the click listener.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.RequestCreator;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskCommunityTopicsAdapter extends com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter {

    /**
     * Row types owned by this subclass; they stay apart from the base's LOAD_MORE_VIEW_ITEM (102)
     * and FAB_SPACE_ITEM (103), so the base can route footer rows before calling the subclass
     * methods.
     */
    private static final int COMMUNITY_TYPE = 0;
    private static final int SEARCH_HISTORY = 1;

    /**
     * Topics in display order; topic i sits at adapter position i plus the number of search
     * history rows.
     */
    List<DeskForumResponse> forumResponseList = new ArrayList<>();
    final Context context;
    private Gson gson;


    private View.OnClickListener mOnTopicsClickListener;
    private View.OnClickListener searchHistoryClickListener;
    HashMap<String, String> colorMap;
    /**
     * Accent color as "#rrggbb", used to highlight the search match inside topic titles.
     */
    private String hexColor;
    private DeskUtil deskUtil;
    private String searchString; //While searching, need to highlight search string character.
    /**
     * Null until setSearchHistoryEntities is called; null and an empty list both mean no history
     * rows.
     */
    private List<DeskSearchHistoryEntity> searchHistoryEntities;
    /**
     * Not shown on screen here; it is copied into each topic row's tag so the click listener can
     * read it.
     */
    private boolean isLocked;

    public DeskCommunityTopicsAdapter(RecyclerView recyclerView, com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener, Context context, HashMap<String, String> colorMap) {
        super(recyclerView,onLoadMoreListener);
        this.context = context;
            this.colorMap = colorMap;
            deskUtil = DeskUtil.getInstance(context);
            gson = new Gson();
            // toHexString of the ARGB int gives eight digits for an opaque color, and substring(2)
            // drops the alpha pair, e.g. 0xFF2196F3 becomes "ff2196f3" and then "#2196f3".
            hexColor = "#" + Integer.toHexString(DeskUtil.getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor)).substring(2);
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        switch (viewType) {
            case COMMUNITY_TYPE:
                // The cast relies on onCreateNormalItemViewHolder having created a
                // CommunityTopicsHolder for this view type.
                configureCommunityTopicsHolder((CommunityTopicsHolder) viewHolder, position);
                break;
            case SEARCH_HISTORY:
                bindSearchHistory((SearchHolder) viewHolder, position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case COMMUNITY_TYPE:
                view = inflater.inflate(R.layout.desk_community_topics_holder, parent, false);
                return new CommunityTopicsHolder(view);

            case SEARCH_HISTORY:
                view = inflater.inflate(R.layout.desk_helpcenterlayoutsearch, parent, false);
                return new SearchHolder(view);
        }
        // Reached only for unknown types, because the base adapter handles 102 and 103 itself
        // before delegating here.
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        int searchHisSize = 0;
        if (searchHistoryEntities != null && searchHistoryEntities.size() > 0){
            searchHisSize = searchHistoryEntities.size();
        }
        // Example with 2 history rows and 3 topics: positions 0-1 are history and 2-4 are topics.
        // While loading, 5 is the loader and 6 is the spacer. When not loading, 5 is the spacer.
        if (searchHistoryEntities != null && position < searchHistoryEntities.size()) {
            return SEARCH_HISTORY;
        } else {
            // The first test places the spacer after the loader; the second places it right after
            // the last topic when no loader row exists.
            if (position == forumResponseList.size() + searchHisSize + 1 || (!isLoading() && position == forumResponseList.size() + searchHisSize)) {
                return FAB_SPACE_ITEM;
            }else if (position == searchHisSize + forumResponseList.size()){
                return LOAD_MORE_VIEW_ITEM;
            }
        }
        return COMMUNITY_TYPE;
    }

    @Override
    public int getItemCount() {
        int count = forumResponseList.size();
        // Each footer adds one row only while its flag is set, matching the positions handed out
        // by getItemViewType.
        int footerCount = (isLoading()?1:0) + (hasFab()?1:0);
        count += footerCount;
        if(searchHistoryEntities != null) {
            count += searchHistoryEntities.size();
        }
        return count;
    }


    private void configureCommunityTopicsHolder(final CommunityTopicsHolder communityTopicsHolder, final int position) {
        int searchHisSize = 0;
        if (searchHistoryEntities != null) {
            searchHisSize = searchHistoryEntities.size();
        }

        // Subtracting the history count turns the adapter position into an index into
        // forumResponseList.
        DeskForumResponse response = forumResponseList.get(position - searchHisSize);
        String commentCount = String.valueOf(response.getCommentCount());
        String name;
        Long latestCommentdate;
        name = response.getCreator().getName();
        final TypedValue value = new TypedValue();
        communityTopicsHolder.topic.setText(getDisplayTitle(response.getSubject()));
        communityTopicsHolder.commentCount.setText(commentCount);
        // Shows the age of the latest comment when there is one, otherwise the age of the topic
        // itself; when neither time is present the text is not set.
        if (response.getLatestCommentTime() != null) {
            latestCommentdate = deskUtil.getDisplayTime(response.getLatestCommentTime());
            communityTopicsHolder.updateDate.setText(deskUtil.calculateTimeElapsed(context, latestCommentdate, false));
        } else if (!TextUtils.isEmpty(response.getCreatedTime())) {
            latestCommentdate = deskUtil.getDisplayTime(response.getCreatedTime());
            communityTopicsHolder.updateDate.setText(deskUtil.calculateTimeElapsed(context, latestCommentdate, false));
        }

        communityTopicsHolder.name.setText(name);

        String filePath = response.getCreator().getPhotoUrl();
        String userName = response.getCreator().getName();
        // Stored before the image request starts, so DeskPicassoImageCallback can tell whether
        // this holder still shows the same topic when the download finishes.
        communityTopicsHolder.topicId = response.getId();
        if(userName!=null && !userName.equals("")){
            // Set up first, so the initials view is in place until the photo loads and onSuccess
            // swaps it out.
            DeskUtil.showLogoText(userName,communityTopicsHolder.profileImage,communityTopicsHolder.logo);
        }
        if (filePath != null && !filePath.equals("")) {
            // The portal key is appended as a portalId query parameter to the photo URL before
            // loading it through the shared Picasso builder.
            RequestCreator picassoRequest = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(filePath + "?portalId=" + DeskFileHandler.getDeskKey());
            picassoRequest.transform(new CircleTransform());
            picassoRequest.into(communityTopicsHolder.profileImage, new DeskPicassoImageCallback(communityTopicsHolder,userName,response.getId()));
        }

        // Each known topic type maps to its own icon; any other type hides the icon view.
        if ("DISCUSSION".equals(response.getType())) {

            communityTopicsHolder.topicsType.setImageResource(R.drawable.desk_symbol_discussion);
        } else if ("ANNOUNCEMENT".equals(response.getType())) {

            communityTopicsHolder.topicsType.setImageResource(R.drawable.desk_symbol_announcement);
        } else if ("QUESTION".equals(response.getType())) {
            communityTopicsHolder.topicsType.setImageResource(R.drawable.desk_sumbol_question_mark);
        } else if ("IDEA".equals(response.getType())) {
            communityTopicsHolder.topicsType.setImageResource(R.drawable.desk_symbol_idea);
        } else if ("PROBLEM".equals(response.getType())) {
            communityTopicsHolder.topicsType.setImageResource(R.drawable.desk_symbol_problem);
        } else {
            communityTopicsHolder.topicsType.setVisibility(View.GONE);
        }

        // The listener is shared by all rows, so the topic id, lock flag and serialized topic are
        // stored on the row view for it to read back.
        if (mOnTopicsClickListener != null) {
            communityTopicsHolder.itemView.setTag(R.id.community_topic_id, response.getId());
            communityTopicsHolder.itemView.setTag(R.id.community_is_locked,isLocked);
            communityTopicsHolder.itemView.setTag(R.id.community_topic_data, gson.toJson(response));
            communityTopicsHolder.itemView.setOnClickListener(mOnTopicsClickListener);

        }
    }

    /**
     * Looks up a string resource named "desk.library.community_topics_status_" plus the status,
     * e.g. "open"; if no such resource exists (id 0), the raw status text is returned unchanged.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier("desk.library.community_topics_status_" + aString, "string", packageName);
        String status = aString;
        if (resId != 0) {
            status = context.getString(resId);
        }
        return status;
    }

    /**
     * Empties both history and topics, then redraws the whole list.
     */
    public void clearData() {
        if (searchHistoryEntities != null) {
            searchHistoryEntities.clear();
        }
        forumResponseList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes only the history rows; topics then shift up to position 0.
     */
    public void clearSearchHistory(){
        if (searchHistoryEntities != null)
        {
            searchHistoryEntities.clear();
            notifyDataSetChanged();
        }
    }

    public int getSize() {
        return forumResponseList.size();
    }

    public class CommunityTopicsHolder extends RecyclerView.ViewHolder {
        TextView topic;
        TextView name;
        TextView commentCount;
        TextView updateDate;
        ImageView profileImage;
        ImageView topicsType;
        TextView logo;
        ImageView firstDot;
        ImageView secoundDot;
        /**
         * Topic id is used to check against a reused ViewHolder when loading the image asyncronously
         * and making sure the image being downloaded is for the correct object
         */
        long topicId;


        public CommunityTopicsHolder(View itemView) {
            super(itemView);

            topic = (TextView) itemView.findViewById(R.id.desk_community_topic);
            name = (TextView) itemView.findViewById(R.id.desk_community_topic_riser_name);
            commentCount = (TextView) itemView.findViewById(R.id.desk_community_topics_comment_count);
            updateDate = (TextView) itemView.findViewById(R.id.desk_community_topics_update_date);
            profileImage = (ImageView) itemView.findViewById(R.id.desk_community_topics_person_image);
            topicsType = (ImageView) itemView.findViewById(R.id.desk_community_topics_level);
            // Tints the type icon's background with the theme's deskLayoutColor, using the setter
            // that matches the drawable's concrete class.
            Drawable drawable = context.getResources().getDrawable(R.drawable.desk_topics_type_background);
            if(drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            }else if(drawable instanceof GradientDrawable){
                ((GradientDrawable) drawable).setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            }else if(drawable instanceof ColorDrawable){
                ((ColorDrawable) drawable).setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            }
            topicsType.setBackground(drawable);
            logo = (TextView)itemView.findViewById(R.id.desk_community_topics_person_logo);
            firstDot = (ImageView)itemView.findViewById(R.id.desk_community_topics_dots1);
            secoundDot = (ImageView) itemView.findViewById(R.id.desk_community_topics_dots);


        }
    }

    /**
     * Picasso callback that carries the topic id at request time, so it can be compared with the
     * holder's topicId when the image arrives.
     */
    class DeskPicassoImageCallback implements com.squareup.picasso.Callback {
        long topicId;
        CommunityTopicsHolder holder;
        String title;

        DeskPicassoImageCallback(CommunityTopicsHolder holder, String title, long topicId) {
            this.holder = holder;
            this.title = title;
            this.topicId = topicId;
        }

        @Override
        public void onSuccess() {
            //By the time the image has loaded, the viewholder may already have been reused for another topic
            if(holder.topicId != topicId){
                // The holder now belongs to a different topic, so the late image is cleared
                // instead of being shown on the wrong row.
                holder.profileImage.setImageDrawable(null);
                return;
            }
            // The photo loaded for the right topic, so the initials view gives way to the image.
            holder.logo.setVisibility(View.GONE);
            holder.profileImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError() {
        }
    }


    private void bindSearchHistory(SearchHolder searchHolder, int position) {
        // History rows come first, so the adapter position is also the index into
        // searchHistoryEntities.
        String searchHistoryString = searchHistoryEntities.get(position).getValue();
        searchHolder.searchResultText.setText(searchHistoryString);
        searchHolder.suggestionIcon.setImageResource(R.drawable.desk_ic_search_black_24);
        // The query text is stored as the tag so searchHistoryClickListener can read which query
        // was tapped.
        searchHolder.itemView.setTag(searchHistoryString);
        searchHolder.itemView.setOnClickListener(searchHistoryClickListener);
    }

    private SpannableString getDisplayTitle(String title) {

        SpannableString stringBuilder = new SpannableString(title);
        // Only the title is lowercased, so the match ignores case in the title when searchString
        // is given in lowercase.
        String lowerCaseTitle = title.toLowerCase();
        if (!TextUtils.isEmpty(searchString)) {
            // Only the first occurrence is colored. Example: title "Login Error" with search
            // "error" gives index 6, so characters 6 to 11 get the accent color.
            if (lowerCaseTitle.indexOf(searchString, 0) != -1) {
                int startIndex = lowerCaseTitle.indexOf(searchString);
                int finalIndex = searchString.length() + startIndex;

                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), startIndex, finalIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return stringBuilder;
    }

    public List<DeskForumResponse> getForumResponseList() {
        return forumResponseList;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result of request code 1 with RESULT_OK: a topic sent back as JSON in the
        // "topic" extra is inserted into the list.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                Gson gson = new Gson();
                boolean isEdited = data.getBooleanExtra("isEdited", false);
                int startPoint = searchHistoryEntities != null ? searchHistoryEntities.size() : 0 + 0;
                // The insert index comes from the "position" extra; when it is missing, it falls
                // back to startPoint.
                int index = data.getIntExtra("position", startPoint);
                DeskForumResponse forumResponse = gson.fromJson(data.getStringExtra("topic"), DeskForumResponse.class);
                // add(index, ...) shifts later topics down; the index must lie between 0 and the
                // list size.
                forumResponseList.add(index, forumResponse);

                notifyDataSetChanged();
            }
        }
    }
    public class SearchHolder extends RecyclerView.ViewHolder {
        TextView searchResultText;
        public TextView title;
        ImageView suggestionIcon;

        public SearchHolder(View view) {
            super(view);
            searchResultText = (TextView) view.findViewById(R.id.deskhelpsearch);
            title = (TextView) view.findViewById(R.id.deskCategoryTitle);
            suggestionIcon = (ImageView) view.findViewById(R.id.deskSuggestionType);
        }
    }

    public void setForumResponseList(List<DeskForumResponse> forumResponseList, boolean isClearData) {
        // startIndex is the adapter position where new topics begin; insertedCount is how many
        // topics the new list adds.
        int startIndex = this.forumResponseList.size() + (searchHistoryEntities != null ? searchHistoryEntities.size() : 0);
        int insertedCount = forumResponseList.size() - this.forumResponseList.size();
        // The new items are copied into the adapter's own list rather than keeping the caller's
        // list.
        this.forumResponseList.clear();
        this.forumResponseList.addAll(forumResponseList);
        // Example with no history: 10 topics growing to 20 gives startIndex 10 and inserts rows
        // 10-19. A first load (startIndex 0) or isClearData refreshes the whole list instead.
        if (startIndex > 0 && startIndex < forumResponseList.size() && !isClearData) {
            notifyItemRangeInserted(startIndex, insertedCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setForumResponseList(List<DeskForumResponse> forumResponseList, boolean isClearData, String searchString) {
        // Set before the refresh so rebound titles use the new highlight.
        this.searchString = searchString;
        setForumResponseList(forumResponseList, isClearData);
    }

    public void setOnCommunityTopicsClickListener(View.OnClickListener mOnTopicsClickListener) {
        this.mOnTopicsClickListener = mOnTopicsClickListener;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setSearchHistoryClickListener(View.OnClickListener searchHistoryClickListener) {
        this.searchHistoryClickListener = searchHistoryClickListener;
    }

    public void setSearchHistoryEntities(List<DeskSearchHistoryEntity> searchHistoryEntities) {
        // Copies the entries, so later changes to the caller's list do not change the rows here.
        this.searchHistoryEntities = new ArrayList<>();
        this.searchHistoryEntities.addAll(searchHistoryEntities);
        notifyDataSetChanged();
    }
}
