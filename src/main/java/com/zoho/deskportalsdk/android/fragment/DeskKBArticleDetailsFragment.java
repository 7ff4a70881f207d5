/*
 * Shows one help-center article fetched either by numeric id or by permalink, then adds votes,
 * related articles and attachments around it. newInstance puts the id or permalink in the
 * arguments. onCreate reads them, onCreateView inflates the layout and logs a launch event, and
 * onActivityCreated builds the view model and starts the fetch. articleObserver passes the fetched
 * article to openSolution, which loads its HTML into the rich text editor. When that page
 * finishes, pageFinishedListener hides the loader and, after a short delay, requests related
 * articles and attachments using the id, category and title that articleObserver saved.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity;
import com.zoho.deskportalsdk.android.activity.DeskSolutionFeedBackActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCategoryAdapter;
import com.zoho.deskportalsdk.android.bridge.DeskSdkBus;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskKBArticleDetailsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskKBArticleDetailsFragment extends DeskBaseFragment {

    /**
     * -1 means no id is known yet, and upVote and downVote do nothing while it holds.
     * articleObserver replaces it with the id of the fetched article, so a permalink load also
     * ends up with a numeric id.
     */
    private long mArticleId = -1L;
    /**
     * When non-empty, startSolution fetches by this instead of by id.
     */
    private String mArticlePermalink;
    private View mRootView;
    /**
     * Set in onCreate only when the host activity implements DeskFragmentInteraction; clicks on
     * related articles are forwarded to it.
     */
    public DeskFragmentInteraction mDeskFragmentInteractionListener;
    private RecyclerView deskArticleList;
    private View progressBar;
    private DeskUtil deskUtil;
    /**
     * HTML body of the article, given to the rich text editor in openSolution.
     */
    private String answer = "";
    /**
     * The feedback bar is made visible only after the article page has finished loading.
     */
    private View bottomView;
    private RelativeLayout solutionView;
    /**
     * Vote state of the current user: 0 means no vote, 1 liked, 2 disliked. openSolution sets it
     * from the server, and the vote methods set 1 or 2. Votes are accepted only while it is 0.
     */
    private int likeOrDislike;
    private long likesCount = 0L;

    private String articleTitle;
    private long articleCategId;
    /**
     * Related articles shown under the article, capped at five by suggestionRelatedData. It is
     * never cleared, so later emissions can only add to it until it is full.
     */
    private ArrayList relatedArticles = new ArrayList();
    public DeskKBArticleDetailsFragment() { }

    /**
     * Click handler for a related-article row. It reads the article id (must be a Long) and the
     * title from the row's keyed tags, logs the click and hands both to the host activity.
     */
    private View.OnClickListener mOnHelpCenterArticleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears focus from the focused view before the article is switched.
            if(getActivity() != null && getActivity().getCurrentFocus() != null){
                getActivity().getCurrentFocus().clearFocus();
            }
            triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.CLICK, ZDeskEvents.SourceOfTheEvent.KB_RELATED_ARTICLES, ZDeskEvents.ActionName.KB_ARTICLE_CLICK, String.valueOf(((Long)view.getTag(R.id.help_center_article_id)).longValue()), (String)view.getTag(R.id.help_center_article_title));
            mDeskFragmentInteractionListener.onHelpCenterArticleItemSelected((Long) view.getTag(R.id.help_center_article_id), (String) view.getTag(R.id.help_center_article_title), ZDeskEvents.SourceOfTheEvent.KB_RELATED_ARTICLES);
        }
    };

    /**
     * Click handler for an attachment row. The plain tag holds the whole attachment list, and the
     * keyed tags hold the article id and the row's position, all set by showAttachments. It opens
     * the attachment pager at that position.
     */
    private View.OnClickListener mAttachClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ArrayList attachments = (ArrayList) view.getTag();
            // Stays 0 when the row carries no article id tag.
            long articleId = 0;
            if(view.getTag(R.id.help_center_article_id) != null) {
                articleId = (Long) view.getTag(R.id.help_center_article_id);
            }
            Intent intent = new Intent(getContext(), DeskAttchmentsPagerActivity.class);
            intent.putExtra("attachmentId1", articleId);
            intent.putExtra("attachmentType", 1);
            intent.putParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data), attachments);
            intent.putExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos), (int) view.getTag(R.id.desk_attach_pos));
            getContext().startActivity(intent);
        }
    };

    /**
     * Receives the article fetch result. On error it hides the loader and sets serverMsgResource
     * before handleError so the failure uses the article-fetch message. On data it stores the
     * server id, category and title for the later related-article and attachment requests, then
     * renders.
     */
    private Observer<DeskModelWrapper<DeskSolutionResponse>> articleObserver = new Observer<DeskModelWrapper<DeskSolutionResponse>>() {
        @Override
        public void onChanged(DeskModelWrapper<DeskSolutionResponse> deskSolutionResponseDeskModelWrapper) {
            if (deskSolutionResponseDeskModelWrapper.getErrorModel() != null) {
                progressBar.setVisibility(View.GONE);
                serverMsgResource = R.string.DeskPortal_Errormsg_article_fetch_failed;
                handleError(deskSolutionResponseDeskModelWrapper.getErrorModel(), false);
            } else if(deskSolutionResponseDeskModelWrapper.getData() != null){
                mArticleId = deskSolutionResponseDeskModelWrapper.getData().getId();
                articleCategId = deskSolutionResponseDeskModelWrapper.getData().getCategoryId();
                articleTitle = deskSolutionResponseDeskModelWrapper.getData().getTitle();
                openSolution(deskSolutionResponseDeskModelWrapper.getData());
            }
        }
    };

    /**
     * Walks from child up to mainParent, adding each view's left and top to the offset. For
     * example, a view at top 40 inside a layout at top 100 inside the scroll view gives y = 140.
     * mainParent must be an ancestor of child, and every parent on the way must be a ViewGroup.
     */
    private void getDeepChildOffset(final ViewGroup mainParent, final ViewParent parent, final View child, final Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Runs once the editor reports that the article page is loaded. isAdded stops work after the
     * fragment is detached. runOnUiThread moves the UI changes onto the main thread, or runs them
     * at once if already there.
     */
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener = new ZDEditorUtils.OnPageFinishedListener() {
        @Override
        public void onPageFinished() {
            Runnable delayTask = new Runnable() {
                @Override
                public void run() {
                    bottomView.setVisibility(View.VISIBLE);
                    // Splits the title on single spaces, so "Reset your password" gives three
                    // terms. A null title gives no terms.
                    String[] searchTerms = articleTitle != null ? articleTitle.split(" ") : new String[]{};
                    suggestionRelatedData(searchTerms, mArticleId, articleCategId);
                    loadAttachments(mArticleId);
                }
            };

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // The Handler is built on the main thread here, so delayTask also runs on the
                    // main thread, 200 ms after the loader is hidden.
                    new Handler().postDelayed(delayTask, 200);
                }
            };
            if(isAdded()){
                getActivity().runOnUiThread(task);
            }
        }
    };

    /**
     * Observes attachments for the article with the fragment's lifecycle. Each emission rebuilds
     * the rows through showAttachments.
     */
    private void loadAttachments(long id) {
        articleDetailsViewModel.getSolutionAttachments(id).observe(this, new Observer<List<DeskAttachmentResponse>>() {
            @Override
            public void onChanged(List<DeskAttachmentResponse> deskAttachmentResponses) {
                showAttachments(deskAttachmentResponses);
            }
        });
    }

    /**
     * Created in onActivityCreated, so anything using it must run after that.
     */
    private DeskKBArticleDetailsViewModel articleDetailsViewModel;

    /**
     * Builds the fragment for a known article id. The source is stored as a string and turned back
     * into the enum with valueOf in onCreateView, so the two forms must match.
     */
    public static DeskKBArticleDetailsFragment newInstance(long helpCenterArticleId, String helpCenterArticleTitle, ZDeskEvents.SourceOfTheEvent sourceOfaTheEvent) {

        DeskKBArticleDetailsFragment fragment = new DeskKBArticleDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("helpCenterArticleId", helpCenterArticleId);
        args.putString("helpCenterArticleTitle", helpCenterArticleTitle);
        if(sourceOfaTheEvent != null){
        	args.putString("sourceOfTheEvent", sourceOfaTheEvent.toString());
        }
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Builds the fragment for a permalink only; no id argument is stored.
     */
    public static DeskKBArticleDetailsFragment newInstance(String helpCenterArticlePermalink, ZDeskEvents.SourceOfTheEvent sourceOfaTheEvent) {

        DeskKBArticleDetailsFragment fragment = new DeskKBArticleDetailsFragment();
        Bundle args = new Bundle();
        args.putString("helpcenterPermalink", helpCenterArticlePermalink);
        if(sourceOfaTheEvent != null){
        	args.putString("sourceOfTheEvent", sourceOfaTheEvent.toString());
        }
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Smooth-scrolls the scroll view so the top of view lines up with the top, using the offset
     * summed by getDeepChildOffset.
     */
    private void scrollToView(final NestedScrollView scrollViewParent, final View view) {
        final Point point = new Point();
        getDeepChildOffset(scrollViewParent, view.getParent(), view, point);
        scrollViewParent.smoothScrollTo(0, point.y);
    }

    /**
     * Uses the permalink when it is non-empty, otherwise the id. Both paths report to
     * articleObserver.
     */
    private void startSolution(long articleId,String permalink) {

        LiveData<DeskModelWrapper<DeskSolutionResponse>> article;
        if(!TextUtils.isEmpty(permalink)) {
            article = articleDetailsViewModel.getArticleDetails(permalink);
        }
        else{
        article = articleDetailsViewModel.getArticleDetails(articleId);
        }
        article.observe(this, articleObserver);

    }

    /**
     * Copies entries from "solutionList" until five are held. Setting i to items.size() ends the
     * loop early. Example: with 3 held and 4 new items, 2 are added and the copy stops at 5. The
     * list view's adapter is created in openSolution, which runs before the page-finished callback
     * that leads here.
     */
    @SuppressWarnings("unchecked")
    private void suggestionRelatedData(HashMap data) {
        if (data.containsKey("solutionList")) {
            ArrayList items = (ArrayList) data.get("solutionList");
            for (int i = 0; i < items.size(); i++) {
                if (relatedArticles.size() >= 5) {
                    i = items.size();
                } else {
                    relatedArticles.add((DeskSolutionResponse) items.get(i));
                }
            }
        }
        if (relatedArticles.size() > 0) {
            LinearLayout relatedArticlesLayout = mRootView.findViewById(R.id.deskSolutionRelatedArticlesLayout);
            relatedArticlesLayout.setVisibility(View.VISIBLE);
            DeskCategoryAdapter adapter = (DeskCategoryAdapter) deskArticleList.getAdapter();
            // The empty map is passed as the second argument of setCategoryList.
            adapter.setCategoryList(relatedArticles, new HashMap());
            adapter.dataFinishedLoading();
        }
    }

    /**
     * Requests related articles for the title terms, article and category, and passes each
     * emission to the HashMap overload.
     */
    private void suggestionRelatedData(String[] searchTern, long articleId, long categoryId) {
        LiveData<HashMap> relatedArticles = articleDetailsViewModel.getRelatedArticles(searchTern, articleId, categoryId);
        relatedArticles.observe(this, new Observer<HashMap>() {
            @Override
            public void onChanged(HashMap hashMap) {
                suggestionRelatedData(hashMap);
            }
        });
    }

    /**
     * Sends a down vote only when the article id is known and the user has not voted. On success
     * it marks the state as disliked and tints the dislike button. It then opens the feedback
     * screen with the article id and title and lowers the count in the in-memory database. On
     * failure the down-vote message is set before handleError.
     */
    public void downVote(View view) {
		if ((mArticleId != -1) && (likeOrDislike == 0)) {

			triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_DOWN_VOTE, String.valueOf(mArticleId), articleTitle);

			LiveData<DeskModelWrapper>  voteLiveData = articleDetailsViewModel.updateArticleVote(mArticleId, false);
			voteLiveData.observe(this, new Observer<DeskModelWrapper>() {
				@Override
				public void onChanged(DeskModelWrapper wrapper) {
					if (wrapper.getErrorModel() != null) {
						serverMsgResource = R.string.DeskPortal_Errormsg_article_downvote_failed;
						handleError(wrapper.getErrorModel(), true);
					} else {
						likeOrDislike = 2;
						TypedValue typedValue = new TypedValue();
						// Index 1 of this array is textColorSecondary.
						TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[] {R.attr.colorAccent, android.R.attr.textColorSecondary});
						((ImageView) mRootView.findViewById(R.id.solutionDisLikeButton)).setColorFilter(likeOrDislike == 2 ? getContext().getResources().getColor(R.color.desk_kb_dislike) : a.getColor(1, 0));

						Intent intent = new Intent(getContext(), DeskSolutionFeedBackActivity.class);
						intent.putExtra("solutionId", mArticleId);
						intent.putExtra("solutionTitle", articleTitle);
						startActivity(intent);

						DeskSdkBus deskSdkBus = new DeskSdkBus();
						DeskPortalSDKDatabase mem_Portal_db = DeskPortalSDKDatabase.getInMemoryDatabase(getContext().getApplicationContext());
						mem_Portal_db.updateArticleVoteCount(mArticleId, false);
					}
				}
			});

		}
	}

    /**
     * Sends an up vote under the same guard as downVote. On success it marks the state as liked,
     * adds one to the local count, rewrites the like text and tints the like button with the
     * accent color.
     */
    public void upVote(View view) {
		if ((mArticleId != -1) && (likeOrDislike == 0)) {

			triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_UP_VOTE, String.valueOf(mArticleId), articleTitle);

			LiveData<DeskModelWrapper>  voteLiveData = articleDetailsViewModel.updateArticleVote(mArticleId, true);
			voteLiveData.observe(this, new Observer<DeskModelWrapper>() {
				@Override
				public void onChanged(DeskModelWrapper deskBaseModel) {
					if (deskBaseModel.getErrorModel() != null) {
						serverMsgResource = R.string.DeskPortal_Errormsg_article_upvote_failed;
						handleError(deskBaseModel.getErrorModel(), true);
					} else {
						likeOrDislike = 1;
						likesCount += 1;
						TextView likeTextView = ((TextView) mRootView.findViewById(R.id.tvLikesCount));
						// With likeOrDislike now 1: a count of 1 gives the "self" text, 2 gives
						// "self and one", and 5 gives "self and multiple" with 4 others.
						likeTextView.setText(likesCount <= 1 ? (likeOrDislike == 1 && likesCount == 1 ? getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self)
								: getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_one)) :
								(likeOrDislike == 1 && likesCount == 2 ? getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_one) :
										(likeOrDislike == 1 ? getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_multiple, "" + (likesCount - 1)) :
												getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_multiple, "" + likesCount))));

						int accentColor;
						int disableColor;
						TypedValue typedValue = new TypedValue();
						// Index 0 is the theme accent color and index 1 is textColorSecondary.
						TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[] {R.attr.colorAccent, android.R.attr.textColorSecondary});
						accentColor = a.getColor(0, 0);
						disableColor = a.getColor(1, 0);
						((ImageView) mRootView.findViewById(R.id.solutionLikeButton)).setColorFilter(likeOrDislike == 1 ? accentColor : disableColor);
					}
				}
			});
		}
	}
    /**
     * The view model is scoped to this fragment and initialised with the shared repository before
     * the first fetch. This must happen before anything calls articleDetailsViewModel.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeskBaseRepository baseRepository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        articleDetailsViewModel = ViewModelProviders.of(this).get(DeskKBArticleDetailsViewModel.class);
        articleDetailsViewModel.init(baseRepository);
        startSolution(mArticleId,mArticlePermalink);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Copies the id, permalink and title from the arguments that newInstance set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mArticleId = getArguments().getLong("helpCenterArticleId");
            mArticlePermalink = getArguments().getString("helpcenterPermalink");
            articleTitle = getArguments().getString("helpCenterArticleTitle");
        }

        if (getActivity() instanceof DeskFragmentInteraction) {
            mDeskFragmentInteractionListener = (DeskFragmentInteraction) getActivity();
        }
    }

    /**
     * Inflates the layout and looks up the views the rest of the class uses. mErrorLayout is the
     * base class field that retry hides again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_help_center_article_details, container, false);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        progressBar = mRootView.findViewById(R.id.deskSolutionLoader);
        deskUtil = DeskUtil.getInstance(mRootView.getContext());
        bottomView = mRootView.findViewById(R.id.deskSolutionFeedback);
        String sourceOfTheEventStr = getArguments().getString("sourceOfTheEvent");
        // valueOf throws for a name that is not a constant of the enum.
        ZDeskEvents.SourceOfTheEvent sourceOfTheEvent = sourceOfTheEventStr != null ? ZDeskEvents.SourceOfTheEvent.valueOf(getArguments().getString("sourceOfTheEvent")) : null;
        // With an id, the event label is the id and title; without one, it is the permalink.
        String labelName = mArticlePermalink; //Send the permalink as label name if article id is not present
        String labelId = null;
        if(mArticleId != -1){
            labelId = String.valueOf(mArticleId);
            labelName = articleTitle;
        }
        // Logs the launch only on a fresh start, so recreation after a state save is not counted
        // again.
        if (savedInstanceState == null) {
            triggerAnEvent(ZDeskEvents.ScreenName.KB_ARTICLE_DETAILS, ZDeskEvents.Event.LAUNCH, sourceOfTheEvent, null, labelId, labelName);
        }
        return mRootView;
    }

    /**
     * Renders a fetched article, and returns early if the fragment is no longer added. It loads
     * the HTML into the editor and prepares the related-article list before the page finishes,
     * because the page-finished path fills that list. It also fills in the title, time and like
     * text, and colors the vote buttons.
     */
    public void openSolution(DeskSolutionResponse solutionDetailBaseModel) {

        if (!isAdded()) {
            return;
        }
        answer = solutionDetailBaseModel.getAnswer();
        solutionView = mRootView.findViewById(R.id.deskSolutionView);
        int accentColor;
		int textColor1;
        ZDRichTextEditor webView =  mRootView.findViewById(R.id.solutionSummary);
		DeskUtil.setWebViewProps(getContext(),webView,"https://desk.zoho.com/");
		webView.setExternalCSS("https://css.zohostatic.com/support/"+DeskFileHandler.getInstance(getContext()).getKbArticleCSSVersion()+"/css/zohohc-kb-article-theme.min.css");
        // The listener is set before the content, so the page-finished callback is not missed.
        webView.setOnPagefinishedListener(pageFinishedListener);
		webView.setThreadContent(answer,true);
			TypedValue typedValue = new TypedValue();
			TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[] {R.attr.colorAccent, android.R.attr.textColorSecondary,android.R.attr.textColorPrimary });
			textColor1 = a.getColor(2, 0);
			// Example: 0xff212121 becomes "ff212121", and removing the first "ff" leaves "212121".
			Integer textColor1Int = textColor1;
			String textHexStr1 = Integer.toHexString(textColor1Int);
			textHexStr1 = textHexStr1.replaceFirst("ff", "");
        deskArticleList = (RecyclerView) mRootView.findViewById(R.id.deskrelatedArticlelist);
        // Nested scrolling is turned off so the list scrolls together with the outer scroll view.
        deskArticleList.setNestedScrollingEnabled(false);
        DeskCategoryAdapter deskCategoryAdapter = new DeskCategoryAdapter(deskArticleList, null, null, getContext());
        // Related articles are a fixed short list with no paging.
        deskCategoryAdapter.setHasLoadMoreData(false);
        deskCategoryAdapter.setOnHelpCenterArticleClickListener(mOnHelpCenterArticleClickListener);
        deskArticleList.setAdapter(deskCategoryAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        deskArticleList.setLayoutManager(layoutManager);
        ((TextView) mRootView.findViewById(R.id.solutionTitle)).setText(solutionDetailBaseModel.getTitle());
        TextView solutionTime = (TextView) mRootView.findViewById(R.id.solutionTime);
        // Uses the modified time when it is present, otherwise the created time.
        String timePattern = !TextUtils.isEmpty(solutionDetailBaseModel
                .getModifiedTime()) ? solutionDetailBaseModel
                .getModifiedTime() : solutionDetailBaseModel.getCreatedTime();
        Long feedtimeInMilli = deskUtil.getDisplayTime(timePattern);
        solutionTime.setText(deskUtil.calculateTimeElapsed(getContext(), feedtimeInMilli, false));
        likeOrDislike = solutionDetailBaseModel.getLikeOrDislike();
        likesCount = solutionDetailBaseModel.getLikeCount();
        TextView likeTextView = ((TextView) mRootView.findViewById(R.id.tvLikesCount));
        // Example: count 1 gives "self" if liked, else "one". Count 2 and liked gives "self and
        // one". Count 5 and liked gives "self and multiple" with 4. Any other case gives
        // "multiple" with the count.
        likeTextView.setText(likesCount == 1 ? (likeOrDislike == 1 ? getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self)
                : getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_one)) :
                (likeOrDislike == 1 && likesCount == 2 ? getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_one) :
                        (likeOrDislike == 1 ? getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_self_and_multiple, "" + (likesCount - 1)) :
                                getResources().getString(R.string.DeskPortal_Helpcenter_article_detail_like_count_multiple, "" + likesCount))));

        typedValue = new TypedValue();
        a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorSecondary});
        accentColor = a.getColor(0, 0);
        int likeColor = accentColor;
        int dislikeColor = a.getColor(1, 0);
        int disableColor = a.getColor(1, 0);
        // Liked uses the accent color for like, and disliked uses desk_kb_dislike for dislike.
        // Every other color is textColorSecondary.
        if (likeOrDislike == 1) {
            likeColor = accentColor;
            dislikeColor = disableColor;
        } else if (likeOrDislike == 2) {
            likeColor = disableColor;
            dislikeColor = getContext().getResources().getColor(R.color.desk_kb_dislike);
        } else {
            likeColor = disableColor;
            dislikeColor = disableColor;
            mRootView.findViewById(R.id.solutionLikeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upVote(v);
                }
            });
            mRootView.findViewById(R.id.solutionDisLikeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downVote(v);
                }
            });
        }
        // The drawables get an SRC_ATOP filter in the chosen colors, and the two ImageViews are
        // tinted directly as well.
        Drawable likeDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_like);
        Drawable dislikeDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.desk_ic_dislike);
        likeDrawable.setColorFilter(new PorterDuffColorFilter(likeColor, PorterDuff.Mode.SRC_ATOP));
        dislikeDrawable.setColorFilter(new PorterDuffColorFilter(dislikeColor, PorterDuff.Mode.SRC_ATOP));
        ((ImageView) mRootView.findViewById(R.id.solutionLikeButton)).setColorFilter(likeColor);
        ((ImageView) mRootView.findViewById(R.id.solutionDisLikeButton)).setColorFilter(dislikeColor);
        if (Build.VERSION.SDK_INT < 21) {
            solutionView.setVisibility(View.VISIBLE);
        }
        solutionView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the error layout, shows the loader and fetches the article again the same way as the
     * first load.
     */
    @Override
    protected void retry() {
        mErrorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        startSolution(mArticleId,mArticlePermalink);
    }

    /**
     * Rebuilds the attachment rows, and returns early if the fragment is no longer added. An empty
     * list hides the section.
     */
    public void showAttachments(List<DeskAttachmentResponse> attachments) {
        if (!isAdded()) {
            return;
        }
        LinearLayout attachmentView = (LinearLayout) mRootView.findViewById(R.id.deskSolutionAttachments);
        LinearLayout tableLayout = (LinearLayout) mRootView.findViewById(R.id.attachments_container);

        // The container is cleared first so a repeated emission does not add the rows twice.
        tableLayout.removeAllViews();
        NestedScrollView scrollView = mRootView.findViewById(R.id.solutionScrollView);
        if (attachments.size() == 0) {
            attachmentView.setVisibility(View.GONE);
        } else {

            attachmentView.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            DeskAttachmentResponse deskAttachmentResponse;
            for (int i = 0; i < attachments.size(); i++) {
                deskAttachmentResponse = attachments.get(i);
                View v = inflater.inflate(R.layout.layout_desk_attachment_row, tableLayout, false);
                tableLayout.addView(v);
                // These tags give mAttachClickListener the full list, the article id and this
                // row's index.
                v.setTag(attachments);
                v.setTag(R.id.help_center_article_id,mArticleId );
                v.setTag(R.id.desk_attach_pos, i);
                TextView attachmentName = (TextView) v.findViewById(R.id.tvAttachmentName);
                ImageView iconImageView = v.findViewById(R.id.attachment_image_type);
                TextView attachSize = (TextView) v.findViewById(R.id.tvAttachmentSize);
                // The icon is chosen from the file name, and the size is shown in readable units.
                int attachmentImageRes = DeskUtil.getAttachmentResource(deskAttachmentResponse.getName());
                iconImageView.setImageResource(attachmentImageRes);
                String name = deskAttachmentResponse.getName();
                attachmentName.setText(name);
                long sizeInLong = deskAttachmentResponse.getSize();
                attachSize.setText(DeskUtil.readableFileSize(sizeInLong));
                v.setOnClickListener(mAttachClickListener);
            }
        }
    }


}
