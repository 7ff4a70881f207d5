/*
 * Lets a user compose a community topic (subject, rich-text body, topic type, tags, category and
 * sub-category, attachments) and submit it as a new topic, a draft, or an update to an existing
 * topic through a view model whose results arrive as observed LiveData. onCreate wires the views
 * and listeners, then loads the category list and the first page of the user's drafts. The send
 * and save-as-draft menu items ask the editor for its HTML, and the editor's reply callback then
 * runs checkAndSend. Attachments upload as soon as they are picked and are tracked in two maps
 * keyed by a running index, and sending is refused while any upload is pending. mTopicId chooses
 * between create (zero) and update (non-zero), and the form state is written to and read back from
 * the instance Bundle when the activity is recreated.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicDraftListAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftListResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskLabelTextSpinner;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.DrawableHelper;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityTopicDetailsViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DeskCommunityNewTopicActivity extends DeskBaseActivity implements DeskCommunityContract.DeskTopics {

    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    /**
     * Request code for the file picker started in onStoragePermissionSuccess; CAMERA_REQUEST has a
     * different value so onActivityResult can tell the two results apart.
     */
    public static final int FILE_CHOOSE_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    /**
     * Page size for the draft list; a page that comes back with exactly LIMIT items is taken to
     * mean more pages may exist.
     */
    public static final int LIMIT = 5;
    /**
     * Set whenever the activity is rebuilt from a saved Bundle, so onCreateOptionsMenu does not
     * reload the forum data from the intent over the restored edits.
     */
    private boolean isOrientationChanged;
    private static final int SAVE_TIME_INTERVAL = 5000;
    /**
     * Values of the eventType extra; EDIT_TOPIC locks both spinners, changes the screen title and
     * hides the draft badge, save-as-draft and tag items.
     */
    public static final int CREATE_TOPIC = 0, EDIT_TOPIC = 1;
    private LinearLayout attchmentList;
    /**
     * Attachments that already exist on the server, either finished uploads or ones loaded from an
     * existing topic, keyed by the same index that is set as the row's tag; this map is what gets
     * sent and what is saved in the instance state.
     */
    private HashMap<Integer, DeskAttachment> attachmentList = new HashMap<>();
    /**
     * Placeholders for uploads still in flight, keyed like attachmentList; a successful upload
     * moves its entry from here into attachmentList under the same key.
     */
    private HashMap<Integer, DeskAttachment> attachmentListTobeUploaded = new HashMap<>();
    private ScrollView attachment_scroller;
    private TextView attachment_bar;
    /**
     * Number of uploads not yet finished; incremented when an upload starts and decremented on
     * success, on failure or when the pending row is removed, and isAllDataAvailable refuses to
     * send while it is above zero.
     */
    protected int attachmentCount = 0;
    private String subjectText;
    private ArrayList<String> tags = new ArrayList<>();
    TextInputLayout subjectTextInputLayout;
    /**
     * position is returned to the caller as the "position" extra of the result intent; draftCount
     * is the server's total draft count, shown in the toolbar badge and decremented as drafts are
     * deleted.
     */
    private int position = 0, draftCount;
    /**
     * Overwritten in onCreate by the stored default type on a fresh start, by the saved Bundle on
     * recreation, or by the loaded topic; it is sent as the topic type.
     */
    private String type = "QUESTION";
    private View progressBar;
    /**
     * categoryId is where the topic will be posted, holding the sub-category id once one is
     * chosen, and zero blocks sending; mTopicId is zero for a new topic and becomes the topic's id
     * once a draft or existing topic is loaded, which switches checkAndSend to updating.
     */
    private long categoryId = 0, mTopicId = 0;
    private EditText subject;
    /**
     * isSendPressed hides the options menu once a request is running; isDraft is set by the
     * save-as-draft item; isFromEditDraft marks that a draft from the list was opened, which
     * enables moving it on category change and restarting the screen when that draft is deleted.
     */
    private boolean isSendPressed = false, isDraft, isFromCommunity, isFromEditDraft;
    private int eventType = 0;
    private Menu menu;
    private String contentText;
    /**
     * Content URI created just before the camera is launched, into which the camera writes the
     * photo; it is saved in the Bundle because the result can arrive in a recreated instance.
     */
    Uri camUri;
    private DeskLabelTextSpinner mSubCategory;
    private RecyclerView desk_sdk_community_topic_drafts;
    private int scrollHeight = -1;
    /**
     * Counts upload results. It advances on every upload result, whether the upload succeeded or
     * failed.
     */
    protected int uploadAttachmentIndex = 0;
    /**
     * Key for the next picked attachment; it only grows while attachments are added, so a removed
     * row's key is not reused, and loadAttachment resets it to the number of loaded attachments.
     */
    private int tobeUploadAttachmentIndex = 0;
    private long defaultCategory;
    /**
     * Latest editor content from onContentChanged, used by onBackPressed and saved across
     * recreation; contentText is separate and is set only when the editor hands back its content
     * for sending.
     */
    private String mTypedContent;
    private ZDRichTextEditor content;
    /**
     * Sub-category to preselect once the chosen category's sub-category list arrives; zero when
     * none is wanted.
     */
    private long subCategoryId;
    private DeskLabelTextSpinner mCategorySpinner;
    /**
     * Full category response, locked entries included, as returned for the create screen.
     */
    private DeskModelWrapper<ArrayList<DeskCommunityResponse>> categoryList;
    private int community_position;
    private HashMap<String, String> htmlConversionKeys = new HashMap<>();
    private Pattern htmlPattern = null;
    /**
     * Unlocked sub-categories in the same order as the sub-category spinner items, so a spinner
     * position indexes this list directly.
     */
    private ArrayList<DeskCommunityResponse> mSubCategoryList = new ArrayList<>();
    private ZDeskEvents.SourceOfTheEvent sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.COMMUNITY_ADD_TOPIC;
    private DeskCommunityTopicDetailsViewModel mTopicDetailsViewModel;
    /**
     * Category of the draft that was opened; checkAndSend compares it with categoryId to decide
     * whether the draft must be moved before it is updated.
     */
    private long draftCategoryId;
    private ScrollView mScrollView;
    /**
     * Topic types the portal allows; onPrepareOptionsMenu hides the type items not in it, and when
     * it is null all four stay visible.
     */
    JsonArray allowedTopicTypes;

    /**
     * Fetches the next page of drafts when the list scrolls to its end and hands it to the adapter
     * that loadDraft installed.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadMoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            DeskCommunityTopicDraftListAdapter adapter =
                    (DeskCommunityTopicDraftListAdapter) desk_sdk_community_topic_drafts.getAdapter();
            // Start is one-based, matching loadDraft's first request at 1; with 5 drafts already
            // listed, the next request is start 6, limit 5.
            int start = adapter.getDraftList().size() + 1;
            int limit = LIMIT;
            mTopicDetailsViewModel.getTopicDraftList(start, limit).observe(DeskCommunityNewTopicActivity.this, new Observer<DeskCommunityTopicDraftListResponse>() {
                @Override
                public void onChanged(@Nullable DeskCommunityTopicDraftListResponse deskCommunityTopicDraftListResponse) {
                    DeskCommunityTopicDraftListAdapter adapter1 = (DeskCommunityTopicDraftListAdapter) desk_sdk_community_topic_drafts.getAdapter();
                    adapter1.setTopicDraft(deskCommunityTopicDraftListResponse.getData());
                    // The listener is registered again and the more-data flag recomputed after
                    // each page, so paging stops on the first page shorter than LIMIT.
                    adapter1.setLoadMoreListener(loadMoreListener);
                    // Example: a page of 5 keeps paging on, while a page of 3 means this was the
                    // last page.
                    adapter1.setHasLoadMoreData(deskCommunityTopicDraftListResponse.getData().size() == LIMIT);
                    adapter1.setLoadMoreFinished();
                }
            });
        }
    };

    /**
     * Runs after camera permission is granted; it prepares an output URI and launches image
     * capture.
     */
    @Override
    protected void onCameraPermissionSuccess() {
        ContentValues values = new ContentValues();
        // An empty MediaStore row is inserted first so the camera app has a destination URI, which
        // onActivityResult reads back through camUri.
        camUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, camUri);
        try {
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DeskCommunityNewTopicActivity.this,R.string.DeskPortal_Errormsg_no_apps_found, Toast.LENGTH_SHORT).show();
        }catch (SecurityException e){
            requestForCamera();
        }
    }

    /**
     * Toggles the attachment list under the attachment bar; opening hides the keyboard first and
     * only happens when at least one attachment row exists.
     */
    private View.OnClickListener attachmentBarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (attachment_scroller.isShown()) {
                attachment_scroller.setVisibility(View.GONE);
            } else {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (attchmentList.getChildCount() > 0) {
                    attachment_scroller.setVisibility(View.VISIBLE);
                    attachment_scroller.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.show_attachment));
                }
            }
        }
    };
    /**
     * Reacts to a category choice by loading that category's sub-categories and setting categoryId
     * to the sub-category or, when there are none, to the category itself.
     */
    private DeskLabelTextSpinner.OnItemChosenListener mDeskCommunityTopicDepartmenet = new DeskLabelTextSpinner.OnItemChosenListener() {

        @Override
        public void onItemChosen(View labelSpinner, AdapterView<?> adapterView, View view, int position, long id) {

            // categoryId points at the parent category until the sub-category list arrives; if
            // every sub-category is locked it stays that way.
            categoryId = categoryList.getData().get(position).getId();
            community_position = position;
            mTopicDetailsViewModel.getCommunityList(categoryList.getData().get(position).getId()).observe(DeskCommunityNewTopicActivity.this, new Observer<List<DeskCommunityResponse>>() {
                @Override
                public void onChanged(@Nullable List<DeskCommunityResponse> communityList) {
                    // An empty list means the category has no sub-categories, handled by the else
                    // branch below.
                    if (communityList.size() > 0) {
                        ArrayList<DeskCommunityResponse> subCategoryList = new ArrayList<>();
                        List<String> subCategories = new ArrayList<>();
                        for (int i = 0; i < communityList.size(); i++) {
                            // Locked sub-categories are left out of both the names shown and
                            // mSubCategoryList, keeping the two in the same order.
                            if(!communityList.get(i).isLocked()) {
                                subCategories.add(communityList.get(i).getName());
                                subCategoryList.add(communityList.get(i));
                            }
                        }
                        mSubCategoryList = subCategoryList;
                        // When all sub-categories are locked, the spinner is left as it was and
                        // the parent category remains the target.
                        if (subCategories.size() > 0) {
                            mSubCategory.setItemsArray(subCategories);
                            mSubCategory.setVisibility(View.VISIBLE);
                            // Preselects the remembered subCategoryId, for example from the intent
                            // or a loaded draft; the return skips the fallback below.
                            for (int i = 0; i < mSubCategoryList.size(); i++) {
                                if (mSubCategoryList.get(i).getId() == subCategoryId) {
                                    mSubCategory.setSelection(i);
                                    categoryId = mSubCategoryList.get(i).getId();
                                    return;
                                }
                            }
                            // No remembered sub-category matched, so the first unlocked one
                            // becomes the target.
                            categoryId = mSubCategoryList.get(0).getId();
                            mSubCategory.setSelection(0);
                        }

                    } else {
                        // INVISIBLE rather than GONE keeps the spinner's space in the layout while
                        // it has nothing to offer.
                        mSubCategory.setVisibility(View.INVISIBLE);
                        categoryId = categoryList.getData().get(position).getId();
                    }

                }
            });
        }

        @Override
        public void onNothingChosen(View labelSpinner, AdapterView<?> adapterView) {

        }
    };
    /**
     * Sub-category choice: the spinner position maps straight onto mSubCategoryList because both
     * were built in the same order.
     */
    private DeskLabelTextSpinner.OnItemChosenListener mDeskCommunitySubCategory = new DeskLabelTextSpinner.OnItemChosenListener() {

        @Override
        public void onItemChosen(View labelSpinner, AdapterView<?> adapterView, View view, int position, long id) {
            categoryId = mSubCategoryList.get(position).getId();
        }

        @Override
        public void onNothingChosen(View labelSpinner, AdapterView<?> adapterView) {

        }
    };

    /**
     * Validates the subject on every keystroke using the trimmed text, showing an error when it is
     * empty or longer than 200 characters; a 201-character subject shows the length error.
     */
    private TextWatcher subjectTextChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s.toString().trim())) {
                showTextError(R.string.DeskPortal_Lable_add_title);
            } else if (s.toString().trim().length() <= 200) {
                subjectTextInputLayout.setErrorEnabled(false);
            } else {
                showTextError(R.string.DeskPortal_Errormsg_title_length_exceeds);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Hides the keyboard when a spinner is touched; returning false leaves the touch unconsumed so
     * the spinner still opens.
     */
    private View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            checkAndHideKeyboard();
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Source of the default topic type on a fresh start and of the allowed topic types read at
        // the end of onCreate.
        final DeskFileHandler deskFileHandler = DeskFileHandler.getInstance(getApplicationContext());
        setContentView(R.layout.activity_desk_community_new_topic);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The light popup theme is applied only outside the dark theme, so the overflow menu
        // matches the toolbar.
        if (!DeskUtil.isDarkTheme(this)) {
            toolbar.setPopupTheme(R.style.deskTheme_Light_PopupOverlay);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        progressBar = findViewById(R.id.desk_sdk_topic_loader);
        // Read from the intent first; on recreation saveFromInstanceState overwrites it with the
        // saved value.
        eventType = getIntent().getIntExtra("eventType", eventType);
        mScrollView = findViewById(R.id.webview_container);
        mCategorySpinner = findViewById(R.id.desk_community_topic_department_spinner);
        mCategorySpinner.setLabelText(getResources().getString(R.string.DeskPortal_Community_Label_category));
        mCategorySpinner.setLabelColor(DeskUtil.getThemeColor(this, R.attr.colorAccent, R.color.desk_light_theme_accentColor));
        mCategorySpinner.setOnItemChosenListener(mDeskCommunityTopicDepartmenet);
        mCategorySpinner.getSpinner().setOnTouchListener(spinnerTouchListener);
        mCategorySpinner.getDivider().setVisibility(View.GONE);
        mSubCategory = findViewById(R.id.desk_community_topic_sub_forum_spinner);
        mSubCategory.setOnItemChosenListener(mDeskCommunitySubCategory);
        mSubCategory.setLabelText(getResources().getString(R.string.DeskPortal_Community_Label_sub_category));
        mSubCategory.setLabelColor(DeskUtil.getThemeColor(this, R.attr.colorAccent, R.color.desk_light_theme_accentColor));
        mSubCategory.getSpinner().setOnTouchListener(spinnerTouchListener);
        mSubCategory.getDivider().setVisibility(View.GONE);
        subjectTextInputLayout = findViewById(R.id.desk_sdk_community_topic_title_layout);
        desk_sdk_community_topic_drafts = findViewById(R.id.desk_sdk_community_topic_drafts);
        desk_sdk_community_topic_drafts.setLayoutManager(new LinearLayoutManager(this));
        attachment_bar = findViewById(R.id.desk_sdk_attachment_bar);
        attachment_scroller = findViewById(R.id.deskTicketAttachmentScrollLayout);
        attchmentList = findViewById(R.id.deskTicketAttachmentLayout);
        // The map is still empty here, so the bar starts at zero attachments until drafts, saved
        // state or uploads fill it.
        attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
        DeskBaseRepository mRepository = DeskBaseRepository.getInstance(this.getApplicationContext());
        // The view model gets its repository before any of the list, draft or topic calls made
        // later in this method.
        mTopicDetailsViewModel = ViewModelProviders.of(this).get(DeskCommunityTopicDetailsViewModel.class);
        mTopicDetailsViewModel.init(mRepository);
        attachment_bar.setOnClickListener(attachmentBarClick);
        subject = findViewById(R.id.desk_sdk_community_topic_title);
        content = findViewById(R.id.desk_sdk_community_topic_content);
        content.setClipboardDisabled(DeskUtil.getInstance(this.getApplicationContext()).isClipboardDisabled());
        subject.addTextChangedListener(subjectTextChanged);
        // On recreation the fields come from the Bundle; the subject text is set after the text
        // watcher is attached, so the restored title is validated too.
        if (savedInstanceState != null) {
            saveFromInstanceState(savedInstanceState);
            isOrientationChanged = true;
            subject.setText(savedInstanceState.getString("title"));
        } else {
            // On a fresh start the category and sub-category ids come from the intent;
            // defaultCategory and subCategoryId both read the same extra.
            categoryId = getIntent().getLongExtra("communityCategoryId", 0);
            defaultCategory = getIntent().getLongExtra("communitySubCategoryId", 0);
            subCategoryId = getIntent().getLongExtra("communitySubCategoryId", 0);
            isFromCommunity = getIntent().getBooleanExtra("from_community", false);
            type = deskFileHandler.getCommunityDefaultType();
        }
        // Editing keeps the topic in its category: both spinners are disabled and their
        // backgrounds cleared with a CLEAR color filter so they read as plain text.
        if (eventType == EDIT_TOPIC) {
            mCategorySpinner.getSpinner().setEnabled(false);
            mSubCategory.getSpinner().setEnabled(false);
            mCategorySpinner.getSpinner().getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
            mSubCategory.getSpinner().getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
            ((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Community_Title_edit_topic);
            sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.COMMUNITY_EDIT_TOPIC;
        }
        // The page-finished listener moves focus into the editor once its page has loaded; the
        // editor then starts with empty content.
        content.setOnPagefinishedListener(onPageFinishedListener);
        DeskUtil.setWebViewProps(this, content, "https://zohodiscussions.com/");
        content.setOnEditListener(webViewListener);
        content.setThreadContent("", true);
        // Selects the category passed in or restored, falling back to the first one in
        // loadCategory.
        loadCategory(categoryId);
        attachKeyboardListeners();
        loadDraft();
        // Read here and used each time onPrepareOptionsMenu runs to hide disallowed topic types.
        allowedTopicTypes = deskFileHandler.getCommunityTypes();
    }

    /**
     * Editor callbacks: onContentChanged keeps mTypedContent current, and reply is the only path
     * in the shown code that reaches checkAndSend.
     */
    protected ZDEditorUtils.EditorListener webViewListener = new ZDEditorUtils.EditorListener() {
        @Override
        public void validateThreadContent(String s) {

        }

        @Override
        public void onContentChanged(String s) {
            mTypedContent = s;
        }

        @Override
        public void atMentioned(String s) {

        }

        @Override
        public void saveDraft(String s) {

        }

        @Override
        public void editDraft(String s) {

        }

        // The editor's content becomes the body to send; checkAndSend is posted to the UI thread
        // because it touches views and shows toasts.
        @Override
        public void reply(String content, boolean isPublic) {
            contentText = content;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkAndSend();
                }
            });

        }

        @Override
        public void onEnterKey() {
        }
    };

    /**
     * Moves keyboard focus into the editor body once its page has loaded, posted to the UI thread
     * because it acts on the view.
     */
    private ZDEditorUtils.OnPageFinishedListener onPageFinishedListener = new ZDEditorUtils.OnPageFinishedListener() {
        @Override
        public void onPageFinished() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    content.setFocusToContent();
                }
            });
        }
    };

    /**
     * Submits the form: with no topic id it creates a topic, otherwise it updates the loaded one,
     * moving a reopened draft first when its category changed; nothing is sent when validation
     * fails.
     */
    private void checkAndSend() {
        if (isAllDataAvailable() && mTopicId == 0) {
            // Setting isSendPressed before invalidating makes onCreateOptionsMenu return false, so
            // the menu disappears while the request runs, and showProgress hides the form.
            isSendPressed = true;
            supportInvalidateOptionsMenu();
            showProgress();
            // Only finished uploads in attachmentList are sent; pending ones would already have
            // failed validation through attachmentCount.
            mTopicDetailsViewModel.addNewTopic(subjectText, contentText, type, categoryId, isDraft, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList), tags).observe(DeskCommunityNewTopicActivity.this, new Observer<DeskModelWrapper<DeskForumResponse>>() {
                @Override
                public void onChanged(@Nullable DeskModelWrapper<DeskForumResponse> data) {
                    // On error handleError shows the failure message set just before; success
                    // returns the created topic as JSON with the result, and either way the screen
                    // finishes once the response arrives.
                    if (data.getErrorModel() != null) {
                        serverErrorMsgRes = R.string.DeskPortal_Toastmsg_topic_added_failure;
                        handleError(data.getErrorModel());
                    } else if (data.getData() != null) {
                        triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_NEW_TOPIC, ZDeskEvents.Event.CLICK, sourceOfTheEvent, ZDeskEvents.ActionName.COMMUNITY_ADD_TOPIC_SUBMIT, null, null);
                        Toast.makeText(getApplicationContext(), R.string.DeskPortal_Toastmsg_topic_added_success, Toast.LENGTH_SHORT).show();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("topic", (new Gson()).toJson(data.getData()));
                        returnIntent.putExtra("position", position);
                        returnIntent.putExtra("isEdited", false);
                        setResult(RESULT_OK, returnIntent);
                    }
                    finish();
                }
            });
        } else if (isAllDataAvailable()) {
            isSendPressed = true;
            supportInvalidateOptionsMenu();
            showProgress();
            // A reopened draft whose category was changed is moved first, and the update follows
            // once the move result arrives, whatever that result is.
            if(isFromEditDraft && categoryId != draftCategoryId){
                mTopicDetailsViewModel.moveTopic(mTopicId, categoryId).observe(DeskCommunityNewTopicActivity.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isMoved) {
                        updateTopic();
                    }
                });
            }else {
                updateTopic();
            }
        }
    }

    /**
     * Pairwise comparison of trimmed, lower-cased tags; [" Java", "java"] is a duplicate, while an
     * empty array or a single tag never is.
     */
    private boolean findDuplicate(String[] tags) {
        for (int i = 0; i < tags.length; i++) {
            for (int j = i + 1; j < tags.length; j++) {
                if (tags[i].trim().toLowerCase().equals(tags[j].trim().toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the form in order, subject, length, category, content, pending uploads, and the first
     * failure shows its own message and returns false; on success it also stores the trimmed
     * subject and removes case-insensitive duplicate tags.
     */
    private boolean isAllDataAvailable() {
        if (TextUtils.isEmpty(subject.getText().toString().trim())) {
            showTextError(R.string.DeskPortal_Errormsg_subject_empty);
            return false;
        } else if (subject.getText().toString().trim().length() > 200) {
            showTextError(R.string.DeskPortal_Errormsg_title_length_exceeds);
            return false;
        } else if (categoryId == 0) {
            // No category chosen: both spinner dividers turn red as the only hint.
            mSubCategory.setDividerColor(Color.RED);
            mCategorySpinner.setDividerColor(Color.RED);
            return false;
        } else if (TextUtils.isEmpty(contentText)) {
            Toast.makeText(this, R.string.DeskPortal_Errormsg_content_empty, Toast.LENGTH_SHORT).show();
            return false;
        } else if (attachmentCount > 0) {
            Toast.makeText(this, R.string.DeskPortal_Toastmsg_yet_to_upload_attachments, Toast.LENGTH_SHORT).show();
            return false;
        }

        subjectText = subject.getText().toString().trim();
        // Keeps the first spelling of each tag; ["Java", "java", "Kotlin"] becomes ["Java",
        // "Kotlin"].
        ArrayList<String> finalList = new ArrayList<>();
        for (String item : tags) {
            int i = 0;
            while (i < finalList.size() && !item.equalsIgnoreCase(finalList.get(i))) {
                i++;
            }
            if (i == finalList.size()) {
                finalList.add(item);
            }
        }
        tags = finalList;
        return true;
    }

    /**
     * Loads the categories for the create screen and selects the one with the given id; the
     * parameter hides the field, which is why the field is written through the qualified this.
     */
    private void loadCategory(final long categoryId) {
        mTopicDetailsViewModel.getCreateTopicCommunityList().observe(this, new Observer<DeskModelWrapper<ArrayList<DeskCommunityResponse>>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<ArrayList<DeskCommunityResponse>> communityResponseDeskModelWrapper) {
                // A non-null but empty list means there is nowhere to post, so the screen closes
                // with a toast.
                if (communityResponseDeskModelWrapper.getData() != null && communityResponseDeskModelWrapper.getData().isEmpty()) {
                    finish();
                    Toast.makeText(DeskCommunityNewTopicActivity.this, R.string.DeskPortal_Nodatamsg_communities, Toast.LENGTH_SHORT).show();
                } else {
                    categoryList = communityResponseDeskModelWrapper;
                    List<String> categories = new ArrayList<>();
                    for (DeskCommunityResponse communityResponse : categoryList.getData()) {
                        // Locked categories get no spinner entry.
                        if(!communityResponse.isLocked()) {
                            categories.add(communityResponse.getName());
                        }
                    }
                    mCategorySpinner.setItemsArray(categories);
                    mCategorySpinner.setVisibility(View.VISIBLE);
                    // Matches the requested id against the full list, storing its id and position;
                    // the return skips the fallback to the first entry below.
                    for (int i = 0; i < communityResponseDeskModelWrapper.getData().size(); i++) {
                        if (communityResponseDeskModelWrapper.getData().get(i).getId() == categoryId) {
                            mCategorySpinner.setSelection(i);
                            DeskCommunityNewTopicActivity.this.categoryId = DeskCommunityNewTopicActivity.this.categoryList.getData().get(i).getId();
                            community_position = i;
                            return;
                        }
                    }
                    // No match, for example an id of zero from the intent, so the first category
                    // is selected.
                    mCategorySpinner.setSelection(0);
                    DeskCommunityNewTopicActivity.this.categoryId = DeskCommunityNewTopicActivity.this.categoryList.getData().get(0).getId();
                    community_position = 0;
                }
            }
        });
    }

    /**
     * Loads the first page of drafts starting at 1; the adapter is created only when the count is
     * above zero, so with no drafts the list keeps no adapter and the badge stays hidden.
     */
    private void loadDraft() {
        mTopicDetailsViewModel.getTopicDraftList(1, LIMIT).observe(this, new Observer<DeskCommunityTopicDraftListResponse>() {
            @Override
            public void onChanged(@Nullable DeskCommunityTopicDraftListResponse deskCommunityTopicDraftListResponse) {
                if (deskCommunityTopicDraftListResponse != null) {
                    if (deskCommunityTopicDraftListResponse.getCount() > 0) {
                        // Storing the count and invalidating the menu lets onPrepareOptionsMenu
                        // show the badge with that number.
                        draftCount = deskCommunityTopicDraftListResponse.getCount();
                        supportInvalidateOptionsMenu();
                        DeskCommunityTopicDraftListAdapter adapter =
                                new DeskCommunityTopicDraftListAdapter(desk_sdk_community_topic_drafts, null,
                                        DeskCommunityNewTopicActivity.this, DeskCommunityNewTopicActivity.this);
                        adapter.setTopicDraft(deskCommunityTopicDraftListResponse.getData());
                        adapter.setLoadMoreListener(loadMoreListener);
                        // Paging continues only if this first page came back full.
                        adapter.setHasLoadMoreData(deskCommunityTopicDraftListResponse.getData().size() == LIMIT);
                        adapter.setLoadMoreFinished();
                        desk_sdk_community_topic_drafts.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Fills the form from an existing topic or draft and stores its id so the next send updates
     * it; the menu must already exist, which holds for both callers, onCreateOptionsMenu and the
     * draft-open flow.
     */
    private void loadForumData(final DeskForumResponse deskForumResponse) {
        mTopicId = deskForumResponse.getId();
        // The cursor is put after the loaded subject so typing continues at its end.
        subject.setText(deskForumResponse.getSubject());
        if(!TextUtils.isEmpty(deskForumResponse.getSubject())) {
            subject.setSelection(deskForumResponse.getSubject().length());
        }
        // The toolbar type icon is switched to match the loaded type.
        type = deskForumResponse.getType();
        if (type.equals("DISCUSSION")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_discussion_arrow));
        } else if (type.equalsIgnoreCase("IDEA")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_idea_arrow));
        } else if (type.equalsIgnoreCase("PROBLEM")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_problem_arrow));
        } else if (type.equalsIgnoreCase("QUESTION")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_question_arrow));
        }
        // A loaded topic is sent as a non-draft unless save-as-draft is picked again.
        isDraft = false;
        tags.clear();
        tags.addAll(deskForumResponse.getTags());
        if (tags.size() > 0) {
            // With tags present the tag item is titled for editing rather than adding.
            menu.findItem(5).setTitle(getResources().getString(R.string.DeskPortal_Options_edit_tag));
        }
        // The map is cleared before loading so the loaded attachments get keys starting at 0.
        attachmentList.clear();
        loadAttachment(deskForumResponse.getAttachments());
        // A parent id of -1 means the topic sits in a top-level category; otherwise its category
        // becomes subCategoryId, which the category listener looks for, and the parent is selected
        // in the category spinner.
        mTopicDetailsViewModel.getParentId(deskForumResponse.getCategoryId()).observe(this, new Observer<DeskCommunityResponse>() {
            @Override
            public void onChanged(@Nullable DeskCommunityResponse deskCommunityModel) {
                if (deskCommunityModel.getParentCategoryId() == -1) {
                    loadCategory(deskForumResponse.getCategoryId());
                } else {
                    subCategoryId = deskCommunityModel.getId();
                    loadCategory(deskCommunityModel.getParentCategoryId());
                }
            }
        });
        // The loaded content is kept in mTypedContent so the back-press check sees it, and is also
        // shown in the editor.
        mTypedContent = deskForumResponse.getContent();
        content.setThreadContent(mTypedContent, true);
    }

    /**
     * Reads the form fields back from the Bundle written by onSaveInstanceState and rebuilds the
     * attachment rows; only completed attachments are in the Bundle, so uploads in flight at
     * recreation get no row afterwards.
     */
    private void saveFromInstanceState(Bundle savedInstanceState) {
        mTypedContent = savedInstanceState.getString("typedContent");
        categoryId = savedInstanceState.getLong("communityCategoryId");
        subCategoryId = savedInstanceState.getLong("communitySubCategoryId");
        community_position = savedInstanceState.getInt("community_list_position");
        tags = savedInstanceState.getStringArrayList("tags");
        attachmentList = (HashMap<Integer, DeskAttachment>) savedInstanceState.getSerializable("attachmentList");
        type = savedInstanceState.getString("type");
        eventType = savedInstanceState.getInt("eventType", 0);
        mTopicId = savedInstanceState.getLong("communityTopicId", 0);
        // camUri is restored only when one was saved, so a camera result arriving after recreation
        // can still be read.
        if (!TextUtils.isEmpty(savedInstanceState.getString("camUri"))) {
            camUri = Uri.parse(savedInstanceState.getString("camUri"));
        }
        // Stored attachments are turned back into response models so loadAttachment can rebuild
        // their rows and keys; their size is stored as a String and parsed back here.
        List<DeskAttachmentResponse> attachmentModelList = new ArrayList<>();
        for (Integer key : attachmentList.keySet()) {
            DeskAttachment attachment = attachmentList.get(key);
            DeskAttachmentResponse model = new DeskAttachmentResponse();
            model.setId(attachment.getId());
            model.setName(attachment.getName());
            model.setSize(Long.parseLong(attachment.getSize()));
            attachmentModelList.add(model);
        }
        attachmentList.clear();
        loadAttachment(attachmentModelList);
    }

    /**
     * Hides the keyboard and collapses the whole form behind the loader while a request runs; it
     * is posted to the UI thread because it changes views.
     */
    private void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                subjectTextInputLayout.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                attachment_bar.setVisibility(View.GONE);
                attachment_scroller.setVisibility(View.GONE);
                desk_sdk_community_topic_drafts.setVisibility(View.GONE);
                findViewById(R.id.spinner_wrapper).setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Edits the tags as one comma-separated line, limiting them to five, restricting characters
     * and warning about duplicates; the tags are saved only when Done finds no duplicates.
     */
    private void showTagDialog() {

        final View viewInflated = LayoutInflater.from(this).inflate(R.layout.desk_community_tag_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if (DeskUtil.isDarkTheme(this)) {
            alertDialogBuilder = new AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
        }
        alertDialogBuilder.setView(viewInflated);
        final EditText userInput = (EditText) viewInflated.findViewById(R.id.editTextDialogUserInput);
        userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String edit = editable.toString();
                // split drops trailing empty strings, so "a,b,c,d,e," counts five tags and is
                // allowed, while typing "f" after it makes six and the text is cut back to
                // "a,b,c,d,e".
                String[] texts = edit.split(",");
                if (texts.length >= 6) {
                    Toast.makeText(getApplicationContext(), R.string.DeskPortal_Community_Errormsg_tags_reach_maximum, Toast.LENGTH_SHORT).show();
                    userInput.setText(edit.substring(0, edit.lastIndexOf(",")));
                    userInput.setSelection(userInput.getText().length());
                }
                // Only letters, digits, periods, commas, question marks and spaces are accepted;
                // any other character makes the last character be removed, so typing "ab#" leaves
                // "ab".
                if (!edit.matches("[a-zA-Z0-9.,? ]*")) {
                    userInput.setText(edit.substring(0, edit.length() - 1));
                    userInput.setSelection(userInput.getText().length());
                    Toast.makeText(getApplicationContext(), R.string.DeskPortal_Community_Errormsg_tags_spl_characters, Toast.LENGTH_SHORT).show();
                }
                // While typing, duplicates only produce a warning; they are refused when Done is
                // pressed.
                if (findDuplicate(texts)) {
                    Toast.makeText(getApplicationContext(), R.string.DeskPortal_Community_Errormsg_tags_duplicate, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Existing tags are joined with commas to prefill the field, for example "java,kotlin".
        if (tags.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String tag : tags) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(tag);
            }
            userInput.setText(buffer);
        }
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.DeskPortal_Options_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // The positive listener is left null here and attached to the button in onShow, so the
        // dialog stays open when Done finds duplicates.
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_done), null);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = userInput.getText().toString();
                        // All spaces are removed before splitting, so "my tag, other" becomes the
                        // tags "mytag" and "other".
                        content = content.replaceAll(" ", "");
                        String[] tags = content.split(",");
                        if (findDuplicate(tags)) {
                            Toast.makeText(getApplicationContext(), R.string.DeskPortal_Community_Errormsg_tags_duplicate, Toast.LENGTH_SHORT).show();
                        } else {
                            DeskCommunityNewTopicActivity.this.tags.clear();
                            DeskCommunityNewTopicActivity.this.tags.addAll(Arrays.asList(tags));
                            // An empty field splits to a single empty string, which sets the "add
                            // tags" title instead of "edit tag".
                            if (DeskCommunityNewTopicActivity.this.tags.size() >= 1 && DeskCommunityNewTopicActivity.this.tags.get(0).length() > 0) {
                                menu.findItem(5).setTitle(DeskUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag), getResources().getString(R.string.DeskPortal_Options_edit_tag), DeskCommunityNewTopicActivity.this));
                            } else {
                                menu.findItem(5).setTitle(DeskUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_tag), getResources().getString(R.string.DeskPortal_Options_add_tags), DeskCommunityNewTopicActivity.this));
                            }
                            // The dialog is closed only after the tags were accepted.
                            alertDialog.cancel();
                        }
                    }
                });
            }
        });

        alertDialog.show();

    }

    /**
     * Shows the given message under the subject field, posted to the UI thread since the subject
     * watcher and the validation path both call it.
     */
    private void showTextError(int errorMsg) {
        final int msg = errorMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                subjectTextInputLayout.setError(getResources().getString(msg));
                subjectTextInputLayout.setErrorEnabled(true);
            }
        });
    }

    /**
     * Sends the edited topic under mTopicId; the category is not part of this call, since
     * checkAndSend moves the topic separately, and the screen finishes once the response arrives,
     * returning the topic on success.
     */
    private void updateTopic() {
        mTopicDetailsViewModel.updateTopic(mTopicId, subjectText, contentText, type, isDraft, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList), tags).observe(DeskCommunityNewTopicActivity.this, new Observer<DeskModelWrapper<DeskForumResponse>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<DeskForumResponse> data) {
                if (data.getErrorModel() != null) {
                    serverErrorMsgRes = R.string.DeskPortal_Toastmsg_topic_update_failure;
                    handleError(data.getErrorModel());
                } else if (data != null) {
                    triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_NEW_TOPIC, ZDeskEvents.Event.CLICK, sourceOfTheEvent, ZDeskEvents.ActionName.COMMUNITY_ADD_TOPIC_SUBMIT, null, null);
                    Toast.makeText(getApplicationContext(), R.string.DeskPortal_Toastmsg_topic_update_success, Toast.LENGTH_SHORT).show();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("topic", (new Gson()).toJson(data.getData()));
                    returnIntent.putExtra("position", position);
                    returnIntent.putExtra("isEdited", false);
                    setResult(RESULT_OK, returnIntent);
                }
                finish();
            }
        });
    }

    /**
     * Adds a picked file as a row and uploads it at once; files of 20 MB or more, counted as 1000
     * × 1000 bytes, are refused, so 25,000,000 bytes gives 25.0 and a toast.
     */
    @Override
    protected void checkAndAddAttachments(DeskLocalAttachment attachment) {
        super.checkAndAddAttachments(attachment);
        double sizeInMB = attachment.getSize() / (1000.0 * 1000.0);
        if (sizeInMB < 20) {
            final LinearLayout layout = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);
            final View attachViewLayout = getLayoutInflater().inflate(R.layout.desk_conversation_attachment_layout, layout, false);
            final TextView attachmentName = attachViewLayout.findViewById(R.id.desk_Sdk_attachment_name);
            ImageView fileIcon = (ImageView) attachViewLayout.findViewById(R.id.desk_sdk_file_icon);
            TextView fileSize = (TextView) attachViewLayout.findViewById(R.id.desk_sdk_file_size);
            attachViewLayout.findViewById(R.id.desk_sdk_upload_progress).setVisibility(View.VISIBLE);
            final ImageView removeAttachment = attachViewLayout.findViewById(R.id.desk_sdk_remove_file);
            fileIcon.setImageResource(DeskUtil.getAttachmentResource((attachment.getName())));
            attachmentName.setText(attachment.getName());
            fileSize.setText(DeskUtil.readableFileSize(attachment.getSize()));
            // The row's tag is the attachment's key in both maps and is also passed to the upload,
            // whose result returns it through getIndex.
            attachViewLayout.setTag(tobeUploadAttachmentIndex);
            removeAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DeskCommunityNewTopicActivity.this);
                    if (DeskUtil.isDarkTheme(DeskCommunityNewTopicActivity.this)) {
                        builder = new AlertDialog.Builder(DeskCommunityNewTopicActivity.this, R.style.desk_AlertDialog_Dark);
                    }
                    builder.setMessage(R.string.DeskPortal_Label_delete_attachment_alert_msg);
                    builder.setCancelable(false);
                    builder.setNegativeButton(getResources().getString(R.string.DeskPortal_Options_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A finished attachment is dropped from attachmentList; a
                                    // pending one is dropped from the pending map and
                                    // attachmentCount decremented so it no longer blocks sending.
                                    if (attachmentList.get(attachViewLayout.getTag()) != null) {
                                        attachmentList.remove(attachViewLayout.getTag());
                                    } else {
                                        attachmentListTobeUploaded.remove(attachViewLayout.getTag());
                                        attachmentCount--;
                                    }
                                    layout.removeView(attachViewLayout);
                                    if (layout.getChildCount() <= 0) {
                                        findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
                                    }
                                    // For one to four rows the scroller height is fitted to them
                                    // using the first row's measured height and margins; three
                                    // rows of 150 px with 6 px top and bottom margins give 3×150 +
                                    // 3×6 + 3×6 = 486 px.
                                    if (layout.getChildCount() <= 4 && layout.getChildCount() >= 1) {
                                        ScrollView attachment_scroll = (ScrollView) DeskCommunityNewTopicActivity.this.findViewById(R.id.deskTicketAttachmentScrollLayout);
                                        ViewGroup.LayoutParams params = attachment_scroll.getLayoutParams();
                                        LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) layout.getChildAt(0).getLayoutParams();
                                        params.width = attachment_scroll.getWidth();
                                        int childCount = layout.getChildCount();
                                        params.height = childCount * (layout.getChildAt(0).getHeight()) +
                                                childCount * childParams.topMargin + childCount * (childParams.bottomMargin);
                                        attachment_scroll.setLayoutParams(params);
                                    }
                                    // The count shown includes both finished and pending
                                    // attachments.
                                    attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, (attachmentListTobeUploaded.size() + attachmentList.size())));
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
            // Counted as pending before the upload starts, so sending is blocked until the result
            // comes back.
            attachmentCount++;
            DeskAttachment att = new DeskAttachment();
            att.setName(attachment.getName());
            // The pending entry holds only the name; the server's attachment replaces it when the
            // upload succeeds.
            attachmentListTobeUploaded.put(tobeUploadAttachmentIndex, att);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layout.addView(attachViewLayout);
                    // The scroller grows 60 dp per row up to four rows and scrolls beyond that, so
                    // six rows still give 240 dp.
                    int maxScrollItems = 4;
                    int childCnt = layout.getChildCount();
                    if (layout.getChildCount() > 3) {
                        childCnt = maxScrollItems;
                    }
                    ScrollView attachment_scroll = (ScrollView) DeskCommunityNewTopicActivity.this.findViewById(R.id.deskTicketAttachmentScrollLayout);
                    ViewGroup.LayoutParams params = attachment_scroll.getLayoutParams();
                    params.height = childCnt * DeskUtil.dpToPx(DeskCommunityNewTopicActivity.this, 60);
                    attachment_scroll.setLayoutParams(params);
                    attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, (attachmentListTobeUploaded.size() + attachmentList.size())));
                    attachment_scroll.setVisibility(View.VISIBLE);
                }
            });
            // The key travels with the upload so the result can be matched to its row and pending
            // entry.
            mTopicDetailsViewModel.uploadAttachments(attachment.getMimeType(), attachment.getName(), attachment.getDataUri(), tobeUploadAttachmentIndex).observe(DeskCommunityNewTopicActivity.this, new Observer<DeskModelWrapper<DeskAttachment>>() {
                @Override
                public void onChanged(@Nullable DeskModelWrapper<DeskAttachment> deskAttachmentDeskModelWrapper) {
                    // A failed upload removes its row and pending entry. The upload count is still
                    // adjusted, and the pending count too unless the user already removed the row.
                    if (deskAttachmentDeskModelWrapper.getErrorModel() != null) {
                        serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general;
                        handleError(deskAttachmentDeskModelWrapper.getErrorModel());
                        boolean wasPending = attachmentListTobeUploaded.remove(attachViewLayout.getTag()) != null;
                        LinearLayout layout = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);
                        if (layout != null) {
                            layout.removeView(attachViewLayout);
                        }
                        if (layout != null && layout.getChildCount() <= 0) {
                            findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
                        }
                        uploadAttachmentIndex++;
                        if (wasPending) {
                            attachmentCount--;
                        }
                    } else if (deskAttachmentDeskModelWrapper.getData() != null) {
                        // A missing pending entry means the user removed the row while it was
                        // uploading. The result is then ignored and only the count advances.
                        if (attachmentListTobeUploaded.get(deskAttachmentDeskModelWrapper.getData().getIndex()) != null) {
                            attachmentListTobeUploaded.remove(deskAttachmentDeskModelWrapper.getData().getIndex());
                            // Stored under the row's key (its tag), so removing the row removes this entry.
                            attachmentList.put(deskAttachmentDeskModelWrapper.getData().getIndex(), deskAttachmentDeskModelWrapper.getData());
                            // The row's progress spinner is hidden once its upload has finished.
                            View progress = attachViewLayout.findViewById(R.id.desk_sdk_upload_progress);
                            progress.setVisibility(View.GONE);
                            uploadAttachmentIndex++;
                            attachmentCount--;
                        } else {
                            uploadAttachmentIndex++;
                        }
                    }
                    // The bar counts both pending and finished attachments after each result.
                    attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, (attachmentListTobeUploaded.size() + attachmentList.size())));
                }
            });
            // Advanced only after everything for this attachment used the current key, so the next
            // file gets a fresh one.
            tobeUploadAttachmentIndex++;
        } else {
            // Files at or over the size limit get a long toast and no row.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(DeskCommunityNewTopicActivity.this,
                            DeskCommunityNewTopicActivity.this.getResources().getString(R.string.DeskPortal_Errormsg_upload_attachment_size),
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Asks for confirmation, deletes the draft on the server and removes it from the list; if it
     * is the draft being edited, the screen restarts from its own intent without animation so the
     * form is emptied.
     */
    @Override
    public void deleteDraft(final String topicId, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeskCommunityNewTopicActivity.this);
        if (DeskUtil.isDarkTheme(DeskCommunityNewTopicActivity.this)) {
            builder = new AlertDialog.Builder(DeskCommunityNewTopicActivity.this, R.style.desk_AlertDialog_Dark);
        }
        builder.setMessage(getString(R.string.DeskPortal_Label_delete_topic_alert_msg));
        builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mTopicDetailsViewModel.deleteTopic(topicId).observe(DeskCommunityNewTopicActivity.this, new Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable DeskModelWrapper<Boolean> isDeleted) {
                        if (isDeleted.getData() != null && isDeleted.getData()) {
                            // mTopicId is compared as a string because the adapter passes the
                            // draft id as a String.
                            if(isFromEditDraft && topicId.equals(String.valueOf(mTopicId))) {
                                Intent intent = getIntent();
                                overridePendingTransition(0, 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                            }
                            final DeskCommunityTopicDraftListAdapter adapter = (DeskCommunityTopicDraftListAdapter) desk_sdk_community_topic_drafts.getAdapter();
                            // The row is removed at once, and the range refresh runs 200 ms later
                            // so the rows after it are rebound with their new positions.
                            adapter.getDraftList().remove(position);
                            adapter.notifyItemRemoved(position);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                                }
                            }, 200);
                            // The count drives the badge through the menu refresh below, and the
                            // list is hidden once no drafts remain.
                            draftCount--;
                            if (draftCount <= 0) {
                                desk_sdk_community_topic_drafts.setVisibility(View.GONE);
                            }
                            DeskCommunityNewTopicActivity.this.supportInvalidateOptionsMenu();
                        }
                    }
                });
            }
        });
        builder.setNegativeButton(getString(R.string.DeskPortal_Options_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opening a draft from the list: the list is hidden, the user confirms leaving the current
     * form, and the draft is loaded into the form, remembering its category for a later move
     * check.
     */
    @Override
    public void getTopic(final String topicId) {
        desk_sdk_community_topic_drafts.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (DeskUtil.isDarkTheme(this)) {
            builder = new AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
        }
        builder.setMessage(R.string.DeskPortal_Label_back_press_alert_msg);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.DeskPortal_Options_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_continue),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {

                        mTopicDetailsViewModel.getSingleTopic(topicId).observe(DeskCommunityNewTopicActivity.this, new Observer<DeskForumResponse>() {
                            @Override
                            public void onChanged(@Nullable DeskForumResponse deskForumResponse) {
                                // isFromEditDraft is set even if no topic came back; the dialog is
                                // closed once the response arrives.
                                isFromEditDraft = true;
                                if (deskForumResponse != null) {
                                    draftCategoryId = deskForumResponse.getCategoryId();
                                    loadForumData(deskForumResponse);
                                }
                                dialog.cancel();
                            }
                        });
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Rebuilds the rows for server-side attachments and adds each one to attachmentList under the
     * map's current size; both callers clear the map first, so each key equals its row index i,
     * which is also the delete button's tag.
     */
    protected void loadAttachment(List<DeskAttachmentResponse> attachmentList) {
        final LinearLayout attachmentWrapper = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);
        attachmentWrapper.removeAllViews();
        if (attachmentList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < attachmentList.size(); i++) {
                final DeskAttachmentResponse attachmentModel = attachmentList.get(i);
                final View attachViewLayout = inflater.inflate(R.layout.desk_conversation_attachment_layout, attachmentWrapper, false);
                attachmentWrapper.addView(attachViewLayout);
                ScrollView attachment_scroll = (ScrollView) findViewById(R.id.deskTicketAttachmentScrollLayout);
                ViewGroup.LayoutParams params = attachment_scroll.getLayoutParams();
                // Scroller height is 60 dp per row, capped at four rows.
                params.height = (attachmentWrapper.getChildCount() > 3 ? 4 : attachmentWrapper.getChildCount()) * DeskUtil.dpToPx(DeskCommunityNewTopicActivity.this, 60);
                attachment_scroll.setLayoutParams(params);
                TextView name = (TextView) attachViewLayout.findViewById(R.id.desk_Sdk_attachment_name);
                ImageView fileIcon = (ImageView) attachViewLayout.findViewById(R.id.desk_sdk_file_icon);
                TextView fileSize = (TextView) attachViewLayout.findViewById(R.id.desk_sdk_file_size);
                ImageView delete = (ImageView) attachViewLayout.findViewById(R.id.desk_sdk_remove_file);
                delete.setTag(i);
                name.setText(attachmentModel.getName());
                fileIcon.setImageResource(DeskUtil.getAttachmentResource((attachmentModel.getName())));
                fileSize.setText(DeskUtil.readableFileSize(attachmentModel.getSize()));
                DeskAttachment attachment = new DeskAttachment();
                attachment.setId(attachmentModel.getId());
                attachment.setName(attachmentModel.getName());
                attachment.setSize(String.valueOf(attachmentModel.getSize()));
                // Example: two loaded attachments get keys 0 and 1, and the index fields at the
                // end of this method are then set to 2 for the next upload.
                this.attachmentList.put(this.attachmentList.size(), attachment);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DeskCommunityNewTopicActivity.this);
                        if (DeskUtil.isDarkTheme(DeskCommunityNewTopicActivity.this)) {
                            builder = new AlertDialog.Builder(DeskCommunityNewTopicActivity.this, R.style.desk_AlertDialog_Dark);
                        }
                        builder.setMessage(R.string.DeskPortal_Label_delete_attachment_alert_msg);
                        builder.setCancelable(false);
                        builder.setNegativeButton(getResources().getString(R.string.DeskPortal_Options_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The delete button's tag is the key this attachment was
                                        // stored under.
                                        DeskCommunityNewTopicActivity.this.attachmentList.remove(v.getTag());
                                        attachmentWrapper.removeView(attachViewLayout);
                                        if (attachmentWrapper.getChildCount() <= 0) {
                                            findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
                                        }
                                        if (attachmentWrapper.getChildCount() <= 4 && attachmentWrapper.getChildCount() >= 1) {
                                            ScrollView attachment_scroll = (ScrollView) DeskCommunityNewTopicActivity.this.findViewById(R.id.deskTicketAttachmentScrollLayout);
                                            ViewGroup.LayoutParams params = attachment_scroll.getLayoutParams();
                                            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) attachmentWrapper.getChildAt(0).getLayoutParams();
                                            params.width = attachment_scroll.getWidth();
                                            int childCount = attachmentWrapper.getChildCount();
                                            params.height = childCount * (attachmentWrapper.getChildAt(0).getHeight()) +
                                                    childCount * childParams.topMargin + childCount * (childParams.bottomMargin);
                                            attachment_scroll.setLayoutParams(params);
                                        }
                                        // This count uses the finished attachments only.
                                        attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, DeskCommunityNewTopicActivity.this.attachmentList.size()));
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });
            }
        }
        // Both index fields continue from the loaded count, so new uploads do not reuse a loaded
        // attachment's key.
        uploadAttachmentIndex = this.attachmentList.size();
        tobeUploadAttachmentIndex = this.attachmentList.size();
        attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, this.attachmentList.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The file picker's data is handed on whenever it is present, without checking resultCode.
        if (requestCode == FILE_CHOOSE_REQUEST && data != null) {
            new GetAttachmentDataTask(this, data, null).execute();
        } else if (requestCode == CAMERA_REQUEST && camUri != null && resultCode == RESULT_OK) {
            final DeskLocalAttachment localAttachment = DeskUtil.getInstance(getApplicationContext())
                    .getFileDataFrmFileCam(camUri);
            if (localAttachment != null) {
                checkAndAddAttachments(localAttachment);
            }else{
                Toast.makeText(this,getResources().getString(R.string.
                        DeskPortal_Errormsg_upload_attachment_general),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Leaves at once when the subject, the typed content and the finished attachments are all
     * empty; otherwise a confirmation dialog is shown first.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(subject.getText().toString().trim())
                && TextUtils.isEmpty(mTypedContent) && attachmentList.isEmpty()) {
            super.onBackPressed();
        } else {
            showDialogOnBackPress(ZDeskEvents.ScreenName.COMMUNITY_NEW_TOPIC, sourceOfTheEvent,
                    ZDeskEvents.ActionName.COMMUNITY_ADD_TOPIC_CANCEL);
        }
    }

    /**
     * Keeps the menu for later icon and title changes, builds the type submenu and the items with
     * fixed ids 4, 5, 6 and 10 that onOptionsItemSelected and onPrepareOptionsMenu look up by
     * number; returning false after send hides the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.desk_community_add_topic_menu, menu);
        // Below API 21 the send icon is tinted with the theme's textColorPrimaryInverse; the
        // TypedArray is recycled after its one colour is read.
        if (Build.VERSION.SDK_INT < 21) {
            MenuItem sendItem = menu.findItem(R.id.desk_send_newticket);
            TypedArray typedArray = obtainStyledAttributes(new TypedValue().data, new int[]{android.R.attr.textColorPrimaryInverse});
            sendItem.setIcon(DrawableHelper.withContext(this).withColor(typedArray.getColor(0, 0))
                    .withDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.desk_ic_send)).tint().get());
            typedArray.recycle();
        }
        SubMenu typeMenu = menu.findItem(R.id.desk_sdk_community_idea).getSubMenu();
        typeMenu.add(1, R.id.add_topic_type_discussion, 0, DeskUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_discussion), getResources().getString(R.string.DeskPortal_Community_topic_type_discussions), this));
        typeMenu.add(1, R.id.add_topic_type_idea, 1, DeskUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_idea), getResources().getString(R.string.DeskPortal_Community_Options_idea), this));
        typeMenu.add(1, R.id.add_topic_type_problem, 2, DeskUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_problem), getResources().getString(R.string.DeskPortal_Community_Options_problem), this));
        typeMenu.add(1, R.id.add_topic_type_question, 3, DeskUtil.menuIconWithText(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_menu_questions), getResources().getString(R.string.DeskPortal_Community_Options_question), this));
        // The type button shows the icon for the current type, which can come from the defaults,
        // saved state or a loaded topic.
        if (type.equalsIgnoreCase("DISCUSSION")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_discussion_arrow));
        } else if (type.equalsIgnoreCase("IDEA")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_idea_arrow));
        } else if (type.equalsIgnoreCase("PROBLEM")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_problem_arrow));
        } else if (type.equalsIgnoreCase("QUESTION")) {
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_question_arrow));
        }
        menu.add(0, 4, 4, getResources().getString(R.string.DeskPortal_Options_save_as_draft));
        menu.add(0, 5, 5, getResources().getString(R.string.DeskPortal_Options_add_tags));
        if (tags.size() > 0) {
            menu.findItem(5).setTitle(getResources().getString(R.string.DeskPortal_Options_edit_tag));
        }
        menu.add(0, 6, 6, getResources().getString(R.string.DeskPortal_Options_camera));
        menu.add(0, 10, 7, getResources().getString(R.string.DeskPortal_Options_attach_files));
        // The forum data can only be applied once the menu exists, since loadForumData updates menu items
        if (eventType == EDIT_TOPIC && !isOrientationChanged) {
            Gson gson = new Gson();
            Type forumType = new TypeToken<DeskForumResponse>() {}.getType();
            String forumData = getIntent().getStringExtra("forumData");
            if (forumData != null) {
                loadForumData((DeskForumResponse) gson.fromJson(forumData, forumType));
            }
        }
        if (!isSendPressed) {
            return super.onCreateOptionsMenu(menu);
        }
        return false;
    }

    @Override
    protected void onHideKeyboard() {
        attachment_bar.setVisibility(View.VISIBLE);
    }

    /**
     * Send and save-as-draft only ask the editor for its HTML, and submission continues in the
     * editor's reply callback; save-as-draft sets isDraft first so that value is what gets sent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        checkAndHideKeyboard();
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.desk_send_newticket) {
            content.getHtmlContent();
        } else if (item.getItemId() == 4) {
            isDraft = true;
            content.getHtmlContent();
        } else if (item.getItemId() == 5) {
            showTagDialog();
        } else if (item.getItemId() == 6) {
            openCamera(item);
        } else if (item.getItemId() == R.id.add_topic_type_discussion) {
            // Each type item stores the type string sent with the topic and swaps the toolbar icon
            // to match.
            type = "DISCUSSION";
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_discussion_arrow));
        } else if (item.getItemId() == R.id.add_topic_type_idea) {
            type = "IDEA";
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_idea_arrow));
        } else if (item.getItemId() == R.id.add_topic_type_problem) {
            type = "PROBLEM";
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_problem_arrow));
        } else if (item.getItemId() == R.id.add_topic_type_question) {
            type = "QUESTION";
            menu.findItem(R.id.desk_sdk_community_idea).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_question_arrow));
        } else if (item.getItemId() == 10) {
            openFileChooser(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs again on every menu invalidation: it wires the draft badge to toggle the draft list,
     * shows the badge once drafts exist, hides the draft, tag and badge items while editing, and
     * hides the camera and any disallowed topic types.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        FrameLayout rootView = (FrameLayout) menu.findItem(R.id.desk_ticket_notification).getActionView();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndHideKeyboard();
                desk_sdk_community_topic_drafts.setVisibility(desk_sdk_community_topic_drafts.isShown() ? View.GONE : View.VISIBLE);
            }
        });
        if (draftCount > 0) {
            menu.findItem(R.id.desk_ticket_notification).setVisible(true);
        }
        if (eventType == EDIT_TOPIC) {
            menu.findItem(R.id.desk_ticket_notification).setVisible(false);
            menu.findItem(4).setVisible(false);
            menu.findItem(5).setVisible(false);
        }
        TextView notificationCount = rootView.findViewById(R.id.view_alert_count_textview);
        // The badge number is refreshed on every pass, so after a draft delete it shows the
        // decremented count.
        notificationCount.setText(String.valueOf(draftCount));
        PackageManager packageManager = this.getPackageManager();
        // Devices without a camera lose the camera item.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            menu.findItem(6).setVisible(false);
        }

        // Each type not listed as allowed is hidden; with no list all four stay.
        if(allowedTopicTypes != null) {
            if (!allowedTopicTypes.contains(new JsonPrimitive("DISCUSSION"))) {
                menu.findItem(R.id.add_topic_type_discussion).setVisible(false);
            }

            if (!allowedTopicTypes.contains(new JsonPrimitive("IDEA"))) {
                menu.findItem(R.id.add_topic_type_idea).setVisible(false);
            }

            if (!allowedTopicTypes.contains(new JsonPrimitive("QUESTION"))) {
                menu.findItem(R.id.add_topic_type_question).setVisible(false);
            }

            if (!allowedTopicTypes.contains(new JsonPrimitive("PROBLEM"))) {
                menu.findItem(R.id.add_topic_type_problem).setVisible(false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The editor restores its own state from the Bundle before the rest of the activity state
        // is restored.
        content.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The subject gets focus only when nothing else has it, so returning to the screen does
        // not take focus away from the editor.
        if(getCurrentFocus() == null){
            subject.requestFocus();
        }
    }

    /**
     * Writes the form fields under the keys saveFromInstanceState reads; only completed
     * attachments are saved, and camUri only when a photo was requested.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("communityCategoryId", categoryId);
        outState.putLong("communitySubCategoryId", subCategoryId);
        outState.putBoolean("from_community", isFromCommunity);
        outState.putInt("community_list_position", community_position);
        outState.putStringArrayList("tags", tags);
        outState.putSerializable("attachmentList", attachmentList);
        outState.putString("type", type);
        outState.putLong("communityTopicId", mTopicId);
        outState.putInt("eventType", eventType);
        outState.putString("title", String.valueOf(subject.getText()));
        outState.putString("typedContent", mTypedContent);
        if (camUri != null) {
            outState.putString("camUri", camUri.toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        attachment_scroller.setVisibility(View.GONE);
    }

    /**
     * Opens a picker for any openable file type, allowing several files at once on API 18 and
     * above.
     */
    @Override
    protected void onStoragePermissionSuccess() {
        super.onStoragePermissionSuccess();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (Build.VERSION.SDK_INT >= 18) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, FILE_CHOOSE_REQUEST);
    }
}
