/*
 * Runs the screen for writing a ticket reply or comment, new or edited, in a rich-text editor with
 * attachments. onCreate takes the mode, ids and any existing thread or comment from the launch
 * intent extras, or from saved state after recreation. For a reply without content it fetches the
 * thread details first. Uploads go through the view model, moving entries from the pending map
 * into attachmentList and lowering attachmentCount as each finishes. sendTicket refuses to submit
 * while attachmentCount is nonzero. add and edit validate the text, hide the form, call the view
 * model and return the saved item as JSON in the result intent before finishing.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskAddEditTicketViewModel;

/**
 * Uses the base reply activity's fields (attachmentList, attachmentListTobeUploaded,
 * mTypedContent, attachmentCount, isEdit, isDraft and others). conversationType and eventType
 * together choose one of four modes: adding or editing either a reply or a comment.
 */
public class DeskTicketReplyActivity extends DeskBaseReplyActivity {
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    /**
     * Obtained from the activity's ViewModel provider and initialised with the shared repository
     * in onCreate; every server call on this screen goes through it.
     */
    private DeskAddEditTicketViewModel addEditTicketViewModel;
    private ProgressBar addLoader;
    private EditText commentBox;

    /**
     * Read from the intent in onCreate and replaced by the saved value after recreation; sent with
     * every add, edit and upload call.
     */
    private String mTicketId;
    /**
     * Set only for replies, from the id of the passed thread JSON; it stays null in comment mode.
     */
    private String mThreadId;
    /**
     * Set only when editing a comment (eventType 1) and used solely by updateComment.
     */
    private String mCommentId;
    private int conversationType; // conversation type(0 reply/1 comment)
    private int eventType; // Event type(0 Add/1 Edit)

    private ZDRichTextEditor webView;

    private int chooseFileCount = 0;
    /**
     * Index of the edited item, handed back unchanged in every result intent so the caller can
     * locate the item; it defaults to 0 when the extra is absent.
     */
    private int position=0;

    /**
     * Analytics source tag: TICKET_REPLY by default, changed in onCreate to the edit or comment
     * variant, and passed to every triggerAnEvent and the back-press dialog.
     */
    private ZDeskEvents.SourceOfTheEvent sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_REPLY;
    private DeskUtil deskutil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the thread observer below also needs it.
        deskutil = DeskUtil.getInstance(getApplicationContext());
        setContentView(R.layout.desk_ticket_replay);
        mTicketId = getIntent().getStringExtra("ticketId");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // light popup theme for the overflow menu when not in dark theme

        if (!DeskUtil.isDarkTheme(this)) {
            toolbar.setPopupTheme(R.style.deskTheme_Light_PopupOverlay);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // initializing the views
        webView = findViewById(R.id.desk_reply_text_area);

        addLoader = findViewById(R.id.desk_sdk_ticket_loader);
        commentBox = findViewById(R.id.replay_ticket_edit);
        // Attaches the emoji-rejecting filter defined near the end of the class.
        commentBox.setFilters(new InputFilter[]{commentInputFilter});
        attachment_bar = findViewById(R.id.desk_sdk_attachment_bar);
        attchment_scroller = findViewById(R.id.deskTicketAttachmentScrollLayout);
        LinearLayout attchemntList = findViewById(R.id.deskTicketAttachmentLayout);
        Gson converter = new Gson();
        // getExtras() must not be null here; a missing key reads as 0, which means reply and add.
        conversationType = getIntent().getExtras().getInt("conversationType");
        eventType = getIntent().getExtras().getInt("eventType");
        position = getIntent().getExtras().getInt("position");
        // Sets the label from attachmentList before any upload starts; uploads refresh it later.
        attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
        addEditTicketViewModel = ViewModelProviders.of(this).get(DeskAddEditTicketViewModel.class);
        DeskBaseRepository repository =  DeskBaseRepository.getInstance(getApplicationContext());
        addEditTicketViewModel.init(repository);
        // Configures the editor web view against a fixed base URL before it is registered with the
        // base class through setWebView.
        DeskUtil.setWebViewProps(this, webView, "https://desk.zoho.com/");
        setWebView(webView);
        // After recreation the saved values override the intent values read above, and the editor
        // is refilled from mTypedContent, which onSaveInstanceState stores under "typedContent".
        if(savedInstanceState != null) {
            saveFromInstanceState(savedInstanceState);
            conversationType = savedInstanceState.getInt("conversationType");
            eventType = savedInstanceState.getInt("eventType");
            mCommentId = savedInstanceState.getString("commentId");
            mTicketId = savedInstanceState.getString("ticketId");
            mThreadId = savedInstanceState.getString("threadId");
            if(conversationType != 0){  //0-Reply
                ((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Options_comment);
            }
            webView.setThreadContent(mTypedContent, true);
        } else if(conversationType == 0) {  //0-Reply
            // The "conversation" extra holds a thread serialised with Gson, and its id must not be
            // null because equalsIgnoreCase is called on it next.
            DeskTicketThreadResponse threadResponse = converter.fromJson(getIntent().getExtras().getString("conversation"), DeskTicketThreadResponse.class);
            mThreadId = threadResponse.getId();
            // The "firstThread" id or an already-present body is enough to fill the editor at
            // once; otherwise the body is fetched by ticket and thread id and loaded when the
            // LiveData delivers it.
            if(mThreadId.equalsIgnoreCase("firstThread") || threadResponse.getContent()!=null){
                loadThread(threadResponse, deskutil, eventType);
            }else{
                addEditTicketViewModel.getThreadDetails(mTicketId, mThreadId).observe(this, new Observer<DeskModelWrapper<DeskTicketThreadResponse>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<DeskTicketThreadResponse> childResponseModelWrapper) {
                        // A null wrapper or null data is ignored, so on a failed fetch the editor
                        // stays empty.
                        if(childResponseModelWrapper!=null && childResponseModelWrapper.getData()!=null){
                            loadThread(childResponseModelWrapper.getData(), deskutil, eventType);
                            if(childResponseModelWrapper.getData().isDraft()){
                                loadAttachment(childResponseModelWrapper.getData().getAttachment());
                            }
                        }
                    }

                });
            }

            commentBox.setVisibility(View.GONE);
            sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_REPLY;
            // A draft reply is treated as an edit for analytics, and its attachments from the
            // passed JSON are shown.
            if(threadResponse.isDraft()){
                sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_REPLY_EDIT;
                loadAttachment(threadResponse.getAttachment());
            }
            webView.setHint(getString(R.string.DeskPortal_Label_reply_hint));
        } else{
            ((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Options_comment);
            commentBox.setVisibility(View.GONE);
            sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_COMMENT;
            webView.setHint(getString(R.string.DeskPortal_Label_add_comment_hint));
            // Clears the editor first, so a new comment starts empty; in edit mode the old comment
            // body and attachments then replace it.
            webView.setThreadContent("", true);
            if(eventType == 1){
                DeskTicketCommentResponse commentResponse = converter.fromJson(getIntent().getExtras().getString("conversation"), DeskTicketCommentResponse.class);
                mCommentId = commentResponse.getId();
                webView.setThreadContent(commentResponse.getContent(), true);
                sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.TICKET_COMMENT_EDIT;
                loadAttachment(commentResponse.getAttachments());
            }
        }
        attachment_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) DeskTicketReplyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the attachment strip: tapping while it is shown hides it. When opening,
                // the soft keyboard is closed first, and the strip appears with its animation only
                // if at least one attachment row exists.
                if (attchment_scroller.isShown()) {
                    attchment_scroller.setVisibility(View.GONE);
                } else {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    if (attchemntList.getChildCount() > 0) {
                        attchment_scroller.setVisibility(View.VISIBLE);
                        attchment_scroller.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.show_attachment));
                    }
                }
            }
        });
        // Registers the keyboard callbacks that call onShowKeyboard and onHideKeyboard below.
        attachKeyboardListeners();
        // The loader stays visible until onWebPageFinished hides it once the editor page has
        // loaded.
        addLoader.setVisibility(View.VISIBLE);
    }


    /**
     * Despite the name, it applies the given visibility to the editor, comment box, attachment bar
     * and strip alike.
     */
    private void hideAllView(int visibility){
        webView.setVisibility(visibility);
        commentBox.setVisibility(visibility);
        attachment_bar.setVisibility(visibility);
        attchment_scroller.setVisibility(visibility);
    }

    /**
     * View changes are posted to the UI thread. isSendPressed is set before the options menu is
     * invalidated, so the rebuilt menu already sees it.
     */
    private void hideViewsAndMenu(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideAllView(View.GONE);
                addLoader.setVisibility(View.VISIBLE);
            }
        });
        isSendPressed = true;
        supportInvalidateOptionsMenu();
    }

    /**
     * Handles the edit modes: empty text shows a mode-specific error, and text longer than 30000
     * characters after trimming is refused (30001 fails, 30000 passes). Otherwise a comment goes
     * to updateComment with mCommentId, and a reply goes to updateDraft with mThreadId, both with
     * the uploaded attachments.
     */
    @Override
    public void edit(String comments) {
        if (TextUtils.isEmpty(comments)) {
            int errorMsgId = conversationType == 1 ? R.string.DeskPortal_Errormsg_comment_empty : R.string.DeskPortal_Errormsg_reply_content_empty;
            Toast.makeText(getApplicationContext(), errorMsgId, Toast.LENGTH_SHORT).show();
        } else if (comments.trim().length() > 30000) {
            Toast.makeText(getApplicationContext(), R.string.DeskPortal_Errormsg_content_length_exceeds, Toast.LENGTH_SHORT).show();
        } else {
            hideViewsAndMenu();
            if (conversationType == 1) {
                addEditTicketViewModel.updateComment(mTicketId, mCommentId, comments, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList)).observe(this, new Observer<DeskModelWrapper<DeskTicketCommentResponse>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<DeskTicketCommentResponse> response) {
                        // On an error the failure message resource is set before handleError is
                        // called, and the screen closes without a result.
                        if (response.getErrorModel() != null) {
                            serverErrorMsgRes = R.string.DeskPortal_Toastmsg_comment_update_failed;
                            handleError(response.getErrorModel());
                            finish();
                        } else {
                            if (response.getData() != null) {
                                triggerAnEvent(ZDeskEvents.ScreenName.TICKET_COMMENT, ZDeskEvents.Event.CLICK, sourceOfTheEvent, ZDeskEvents.ActionName.TICKET_COMMENT_SUBMIT, null, null);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("comment", new Gson().toJson(response.getData()));
                                // The result carries the saved comment as JSON with type 0, the
                                // original position and isEdited true. A result code of -1 equals
                                // Activity.RESULT_OK.
                                resultIntent.putExtra("type", 0); //0-comment 1-thread
                                resultIntent.putExtra("position", position);
                                resultIntent.putExtra("isEdited", true);
                                setResult(-1, resultIntent);
                                finish();
                                Toast.makeText(DeskTicketReplyActivity.this, R.string.DeskPortal_Toastmsg_comment_update_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DeskTicketReplyActivity.this, R.string.DeskPortal_Toastmsg_comment_update_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The loader is hidden on every outcome. When data is null with no error,
                        // the form stays hidden behind the failure toast.
                        addLoader.setVisibility(View.GONE);
                    }
                });
            } else {
                // Reply edits are sent through updateDraft with the flag false; the saved thread
                // comes back under "thread" with type 1.
                addEditTicketViewModel.updateDraft(mTicketId, mThreadId, comments, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList), false).observe(this, new Observer<DeskModelWrapper<DeskTicketThreadResponse>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<DeskTicketThreadResponse> response) {
                        if (response.getErrorModel() != null) {
                            serverErrorMsgRes = R.string.DeskPortal_Toastmsg_reply_added_failure;
                            handleError(response.getErrorModel());
                            finish();
                        } else {
                            if (response.getData() != null) {
                                triggerAnEvent(ZDeskEvents.ScreenName.TICKET_REPLY, ZDeskEvents.Event.CLICK, sourceOfTheEvent, ZDeskEvents.ActionName.TICKET_REPLY_SUBMIT, null, null);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("thread", new Gson().toJson(response.getData()));
                                resultIntent.putExtra("type", 1); //0-comment 1-thread
                                resultIntent.putExtra("position", position);
                                resultIntent.putExtra("isEdited", true);
                                setResult(-1, resultIntent);
                                finish();
                                Toast.makeText(DeskTicketReplyActivity.this, R.string.DeskPortal_Toastmsg_reply_added_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                        addLoader.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Handles the add modes with the same empty and 30000-character checks as edit. A comment goes
     * to addComment, and a reply goes to reply together with markAsClosed. On success the saved
     * item is returned with isEdited false.
     */
    @Override
    public void add(String comments, boolean markAsClosed) {
        if (TextUtils.isEmpty(comments)) {
            int errorMsgId = conversationType == 1 ? R.string.DeskPortal_Errormsg_comment_empty : R.string.DeskPortal_Errormsg_reply_content_empty;
            Toast.makeText(getApplicationContext(), errorMsgId, Toast.LENGTH_SHORT).show();
        } else if (comments != null && comments.trim().length() > 30000) {
            Toast.makeText(getApplicationContext(), R.string.DeskPortal_Errormsg_content_length_exceeds, Toast.LENGTH_SHORT).show();
        } else {
            hideViewsAndMenu();
            if (conversationType == 1) {
                addEditTicketViewModel.addComment(mTicketId, comments, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList)).observe(this, new Observer<DeskModelWrapper<DeskTicketCommentResponse>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<DeskTicketCommentResponse> response) {
                        // Same error handling as edit: the failure message resource is chosen,
                        // handleError is called and the activity finishes.
                        if (response.getErrorModel() != null) {
                            serverErrorMsgRes = R.string.DeskPortal_Errormsg_add_comment_failed;
                            handleError(response.getErrorModel());
                            finish();
                        } else {
                            if (response.getData() != null) {
                                triggerAnEvent(ZDeskEvents.ScreenName.TICKET_COMMENT, ZDeskEvents.Event.CLICK, sourceOfTheEvent, ZDeskEvents.ActionName.TICKET_COMMENT_SUBMIT, null, null);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("comment", new Gson().toJson(response.getData()));
                                resultIntent.putExtra("type", 0); //0-comment 1-thread
                                resultIntent.putExtra("position", position);
                                resultIntent.putExtra("isEdited", false);
                                setResult(-1, resultIntent);
                                finish();
                                Toast.makeText(DeskTicketReplyActivity.this, R.string.DeskPortal_Toastmsg_comment_added_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                        addLoader.setVisibility(View.GONE);
                    }
                });
            } else {
                addEditTicketViewModel.reply(mTicketId, comments, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList), markAsClosed).observe(this, new Observer<DeskModelWrapper<DeskTicketThreadResponse>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<DeskTicketThreadResponse> response) {
                        // A failed reply uses the same message resource as a failed reply edit.
                        if (response.getErrorModel() != null) {
                            serverErrorMsgRes = R.string.DeskPortal_Toastmsg_reply_added_failure;
                            handleError(response.getErrorModel());
                            finish();
                        } else {
                            // When data is null and there is no error, nothing is shown and only
                            // the loader below is hidden.
                            if (response.getData() != null) {
                                triggerAnEvent(ZDeskEvents.ScreenName.TICKET_REPLY, ZDeskEvents.Event.CLICK, sourceOfTheEvent, ZDeskEvents.ActionName.TICKET_REPLY_SUBMIT, null, null);
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("thread", new Gson().toJson(response.getData()));
                                resultIntent.putExtra("type", 1); //0-comment 1-thread
                                resultIntent.putExtra("position", position);
                                resultIntent.putExtra("isEdited", false);
                                setResult(-1, resultIntent);
                                finish();
                                Toast.makeText(DeskTicketReplyActivity.this, R.string.DeskPortal_Toastmsg_reply_added_success, Toast.LENGTH_SHORT).show();
                            }
                        }
                        addLoader.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Asks for confirmation only when there is typed text or at least one uploaded attachment,
     * tagging the dialog with the comment or reply cancel action. With nothing entered, or with
     * any conversationType other than 0 or 1, it closes at once through the default back handling.
     */
    @Override
    public void onBackPressed() {
        ZDeskEvents.ScreenName attchScreen;
        ZDeskEvents.SourceOfTheEvent attchSource;
        ZDeskEvents.ActionName attchAction;
        if(conversationType == 1 && (!TextUtils.isEmpty(mTypedContent) || !attachmentList.isEmpty()) ) {
            attchScreen = ZDeskEvents.ScreenName.TICKET_COMMENT;
            attchSource = sourceOfTheEvent;
            attchAction = ZDeskEvents.ActionName.TICKET_COMMENT_CANCEL;
        } else if(conversationType == 0 && (!TextUtils.isEmpty(mTypedContent) || !attachmentList.isEmpty())) {
            attchScreen = ZDeskEvents.ScreenName.TICKET_REPLY;
            attchSource = sourceOfTheEvent;
            attchAction = ZDeskEvents.ActionName.TICKET_REPLY_CANCEL;
        }else{
            super.onBackPressed();
            return;
        }
        showDialogOnBackPress(attchScreen, attchSource, attchAction);
    }

    /**
     * Submission waits until attachmentCount, the number of uploads still running, reaches 0.
     * Until then a toast asks the user to wait.
     */
    @Override
    public void sendTicket(MenuItem item) {
        if(attachmentCount==0){
            // Because conversationType is only ever 0 or 1, this reduces to eventType == 1: any
            // edit sets isEdit.
            if((conversationType == 1 && eventType == 1) || (conversationType == 0 && eventType == 1)){     //conversationType 0-reply, 1-Comment & eventType 0-Add a reply/comment,1-Edit a reply/comment
                isEdit = true;
            }
            // isEdit is already set when the editor's HTML content is requested, so the request
            // sees the right mode.
            webView.getHtmlContent();
        }else{
            Toast.makeText(this, R.string.DeskPortal_Toastmsg_yet_to_upload_attachments, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same content request as sendTicket, but isDraft is set first and there is no check on
     * pending uploads.
     */
    public void saveDraft() {
        isDraft = true;
        webView.getHtmlContent();
    }

    /**
     * Uploads one file under the given ticket and thread, keyed by uploadAttachmentIndex, and
     * updates that attachment's row in the list when the result arrives.
     */
    @Override
    public void uploadAttachments(String mTicketId, String mThreadId, Uri attachmentUri, View attachView, int uploadAttachmentIndex) {

        addEditTicketViewModel.uploadAttachments(mTicketId, mThreadId, attachmentUri, uploadAttachmentIndex).observe(this, new Observer<DeskModelWrapper<DeskAttachment>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskAttachment> response) {
                LinearLayout attchemntList;
                if (response.getErrorModel() != null) {
                    serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general;
                    handleError(response.getErrorModel());
                    // Map removal returns the old value, so a non-null result means the upload was
                    // still pending and its row had not been removed by the user.
                    boolean wasPending = attachmentListTobeUploaded.remove(Integer.valueOf(uploadAttachmentIndex)) != null;
                    int vIdex = uploadAttachmentIndex;
                    attchemntList = findViewById(R.id.deskTicketAttachmentLayout);

                    // Removes the row whose tag equals the failed index; each row's tag must be an
                    // Integer index for this cast to work.
                    for (int i = 0; i < attchemntList.getChildCount(); i++) {
                        if (vIdex == (int) attchemntList.getChildAt(i).getTag()) {
                            attchemntList.removeView(attchemntList.getChildAt(i));
                            break;
                        }
                    }
                    // Hides the strip once its last row is gone.
                    if (attchemntList != null && attchemntList.getChildCount() <= 0) {
                        View attachmentLayout = findViewById(R.id.deskTicketAttachmentScrollLayout);
                        attachmentLayout.setVisibility(View.GONE);
                    }
                    DeskTicketReplyActivity.this.uploadAttachmentIndex++;
                    // The pending count drops unless the user already removed the row, which dropped it.
                    if (wasPending) {
                        attachmentCount--;
                    }
                } else {
                    // Only an upload still in the pending map is accepted. It moves from the
                    // pending map to attachmentList under the same index, its progress bar is
                    // hidden and the running count drops by one.
                    if (response.getData() != null && attachmentListTobeUploaded.get(response.getData().getIndex())!=null) {
                        attachmentListTobeUploaded.remove(Integer.valueOf(response.getData().getIndex()));
                        attachmentList.put(response.getData().getIndex(), response.getData());
                        attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
                        View attachProgressBar = attachView.findViewById(R.id.desk_sdk_upload_progress);
                        attachProgressBar.setVisibility(View.GONE);
                        DeskTicketReplyActivity.this.uploadAttachmentIndex++;
                        attachmentCount--;
                    }else if(response.getData() != null){
                        DeskTicketReplyActivity.this.uploadAttachmentIndex++;
                    }
                }
                // Final label counts pending plus uploaded items and replaces the text set above.
                // For example, with 2 pending and 1 done, a success leaves 1 pending and 2 done,
                // so the label shows 3.
                attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentListTobeUploaded.size() + attachmentList.size()));
            }
        });
    }

    /**
     * Stores the keys onCreate reads back after recreation. position is not stored because
     * onCreate reads it again from the launch intent. camUri is stored only when it is set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("attachmentList", attachmentList);
        outState.putString("comments", String.valueOf(commentBox.getText()));
        outState.putString("typedContent", mTypedContent);
        outState.putInt("conversationType", conversationType);
        outState.putInt("eventType", eventType);
        outState.putString("ticketId", mTicketId);
        outState.putString("threadId", mThreadId);
        outState.putString("commentId", mCommentId);
        if(camUri != null) {
            outState.putString("camUri", camUri.toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Rejects the whole inserted chunk with a toast if any character in it is a surrogate or an
     * "other symbol", which covers emoji; an emoji made of a surrogate pair fails on its first
     * char. Returning "" discards the input, and null keeps it unchanged.
     */
    private InputFilter commentInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    Toast.makeText(DeskTicketReplyActivity.this, R.string.DeskPortal_Errormsg_emoji, Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    protected void onWebPageFinished() {
        super.onWebPageFinished();
        // Guarded against null because this callback may arrive before onCreate has assigned the
        // loader.
        if(addLoader != null) {
            addLoader.setVisibility(View.GONE);
        }
    }

    /**
     * While the keyboard is open the attachment strip is hidden and only the bar stays visible.
     */
    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        attachment_bar.setVisibility(View.VISIBLE);
        attchment_scroller.setVisibility(View.GONE);
    }

    /**
     * Closing the keyboard shows the strip again, even when it has no rows.
     */
    @Override
    protected void onHideKeyboard() {
        attachment_bar.setVisibility(View.VISIBLE);
        attchment_scroller.setVisibility(View.VISIBLE);
    }
}
