/*
 * Lets the user write or edit a reply or comment on a community topic in a rich text editor,
 * attach files, and submit it. onCreate reads the topic id, conversation type, event type and list
 * position from the intent, or restores them from saved state, and may preload an existing
 * comment. sendTicket asks the editor for its content, which arrives in add or edit; both pass it
 * to sendDataToServer. That method observes the view model's request, returns the saved comment as
 * JSON in the activity result and finishes. Each attachment upload goes through uploadAttachments,
 * which moves finished uploads from the pending map to attachmentList and keeps attachmentCount
 * and uploadAttachmentIndex in step.
 */
package com.zoho.deskportalsdk.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskAddEditCommunityViewModel;

public class DeskCommunityTopicAddCommentActivity extends DeskBaseReplyActivity {

	private DeskAddEditCommunityViewModel addEditCommunityViewModel;
	private ZDRichTextEditor webView;
	private EditText commentBox;
	private ProgressBar addLoader;
	/**
	 * Zero is treated as adding and one as editing: it sets isEdit, picks the success and failure
	 * toasts, and becomes the isEdited result extra.
	 */
	private int eventType;
	/**
	 * Zero means the intent carries a communityComment JSON whose content and attachments are
	 * preloaded when the activity is first created.
	 */
	private int conversationType;
	private long mTopicId;
	/**
	 * Derived in onCreate; together with mReplyId it tells the view model which comment or reply
	 * the request targets.
	 */
	private long mCommentId;
	private long mReplyId;
	private DeskUtil deskutil;
	/**
	 * Read from the intent on every create, including after a restore, and returned unchanged in
	 * the result.
	 */
	private int position = 0;

	@Override
	public void add(String newString, boolean isEdit) {
		// The isEdit argument is ignored here; add versus edit is decided by eventType when the
		// request is built.
		sendDataToServer(newString);
	}

	@Override
	public void edit(String newString) {
		sendDataToServer(newString);
	}

	@Override
	public void onBackPressed() {
		// Leaves without asking only when nothing is typed and attachmentList holds no uploaded
		// files; otherwise a confirmation dialog is shown.
		if ("".equals(mTypedContent) && attachmentList.isEmpty()) {
			super.onBackPressed();
		} else {
			showDialogOnBackPress(ZDeskEvents.ScreenName.COMMUNITY_TOPIC_REPLY, null, ZDeskEvents.ActionName.COMMUNITY_REPLY_CANCEL);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desk_ticket_replay);
		// Defaults to 0 when the extra is missing.
		mTopicId = getIntent().getLongExtra("topicId", 0);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if(!DeskUtil.isDarkTheme(this)){
			toolbar.setPopupTheme(R.style.deskTheme_Light_PopupOverlay);
		}
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Options_reply);
		webView = (ZDRichTextEditor) findViewById(R.id.desk_reply_text_area);
		addLoader = (ProgressBar) findViewById(R.id.desk_sdk_ticket_loader);
		commentBox = (EditText) findViewById(R.id.replay_ticket_edit);
		attachment_bar = (TextView) findViewById(R.id.desk_sdk_attachment_bar);
		attchment_scroller = (ScrollView) findViewById(R.id.deskTicketAttachmentScrollLayout);
		final LinearLayout attachmentLayout = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);
		Gson mGson = new Gson();
		// getExtras() is used without a null check, so these extras must be present in the
		// starting intent.
		conversationType = getIntent().getExtras().getInt("conversationType");
		eventType = getIntent().getExtras().getInt("eventType");
		position = getIntent().getExtras().getInt("position");
		attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
		addEditCommunityViewModel = ViewModelProviders.of(this).get(DeskAddEditCommunityViewModel.class);
		DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());
		addEditCommunityViewModel.init(repository);
		DeskUtil.setWebViewProps(this, webView, "https://zohodiscussions.com/");
		setWebView(webView);
		// On restore, the saved values override the intent values read above, and the typed text
		// is put back into the editor instead of reparsing the intent comment.
		if (savedInstanceState != null) {
			saveFromInstanceState(savedInstanceState);
			mTopicId = savedInstanceState.getLong("topicId");
			mCommentId = savedInstanceState.getLong("commentId");
			mReplyId = savedInstanceState.getLong("replyId");
			eventType = savedInstanceState.getInt("eventType");
			conversationType = savedInstanceState.getInt("conversationType");
			webView.setThreadContent(savedInstanceState.getString("typedContent"), true);
			commentBox.setVisibility(View.GONE);

		} else {
			if (conversationType == 0) {
				DeskForumCommentResponse comment = mGson.fromJson(getIntent().getExtras().getString("communityComment"), DeskForumCommentResponse.class);
				// A comment with commentId 42 and id 7 is a reply under comment 42, giving
				// mCommentId 42 and mReplyId 7. With commentId 0 and id 7 it is a top-level
				// comment, giving mCommentId 7 and mReplyId -1.
				mCommentId = comment.getCommentId() > 0 ? comment.getCommentId() : comment.getId();
				mReplyId = (comment.getCommentId() > 0 ? comment.getId() : -1);
				webView.setThreadContent(comment.getContent(), true);
				commentBox.setVisibility(View.GONE);
				if (comment.getAttachments().size() > 0) {
					loadAttachment(comment.getAttachments());
				}
			}
		}

		webView.setHint(getString(R.string.DeskPortal_Label_reply_hint));

		// Switches the title and hint from reply to comment when a reply is targeted, or when
		// adding under an existing comment.
		if (mReplyId > 0 || (mCommentId > 0 && eventType == 0)) {
			((TextView) findViewById(R.id.desk_title)).setText(R.string.DeskPortal_Options_comment);
			webView.setHint(getString(R.string.DeskPortal_Label_add_comment_hint));

		}
		// Toggles the attachment panel. Before showing it, the keyboard is hidden, and the panel
		// opens only if at least one attachment row exists.
		attachment_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (attchment_scroller.isShown()) {
					attchment_scroller.setVisibility(View.GONE);
				} else {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					if (attachmentLayout.getChildCount() > 0) {
						attchment_scroller.setVisibility(View.VISIBLE);
						attchment_scroller.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.show_attachment));
					}
				}
			}
		});
		attachKeyboardListeners();
	}

	@Override
	protected void onHideKeyboard() {
		// Makes the attachment bar visible again once the keyboard goes away.
		attachment_bar.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onSaveInstanceState(Bundle saveInstanceState) {
		saveInstanceState.putSerializable("attachmentList", attachmentList);
		saveInstanceState.putString("comments", String.valueOf(commentBox.getText()));
		saveInstanceState.putString("typedContent", mTypedContent);
		saveInstanceState.putInt("conversationType", conversationType);
		saveInstanceState.putInt("eventType", eventType);
		saveInstanceState.putLong("commentId", mCommentId);
		saveInstanceState.putLong("replyId", mReplyId);
		saveInstanceState.putLong("topicId", mTopicId);
		if (camUri != null) {
			saveInstanceState.putString("camUri", camUri.toString());
		}
		super.onSaveInstanceState(saveInstanceState);
	}

	@Override
	protected void onShowKeyboard(int keyboardHeight) {
		// The attachment panel is hidden whenever the keyboard opens, so they never share the
		// screen.
		attchment_scroller.setVisibility(View.GONE);
	}

	@Override
	public void sendTicket(MenuItem item) {
		// Sending is refused while any upload is still pending, since attachmentCount only drops
		// when an upload succeeds or fails.
		if(attachmentCount == 0) {
			isEdit = eventType == 1;
			// The editor hands its content back through add()/edit()
			webView.getHtmlContent();
		} else{
			Toast.makeText(this, R.string.DeskPortal_Toastmsg_yet_to_upload_attachments, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Applies one visibility value to all four input views; it is used with GONE while a request
	 * is in flight.
	 */
	private void hideAllView(int gone) {
		webView.setVisibility(gone);
		commentBox.setVisibility(gone);
		attachment_bar.setVisibility(gone);
		attchment_scroller.setVisibility(gone);
	}

	private void sendDataToServer(final String newString) {
		// Null or empty content shows a toast and sends nothing.
		if (TextUtils.isEmpty(newString)) {
			Toast.makeText(this, R.string.DeskPortal_Errormsg_comment_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// Posts the visibility changes to the UI thread so they work whichever thread calls this
		// method.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addLoader.setVisibility(View.VISIBLE);
				hideAllView(View.GONE);
			}
		});
		isSendPressed = true;
		supportInvalidateOptionsMenu();
		// Sends the topic, comment and reply ids, the text, the uploaded attachments converted for
		// sending, and eventType, then reacts to the returned LiveData.
		addEditCommunityViewModel.addEditCommunityComment(mTopicId, mCommentId, mReplyId, newString, DeskUtil.getInstance(getApplicationContext()).getAttachmentsListToSend(attachmentList), eventType).observe(this, new Observer<DeskModelWrapper<DeskForumCommentResponse>>() {
			@Override
			public void onChanged(@Nullable DeskModelWrapper<DeskForumCommentResponse> response) {
				// The failure message depends on eventType and is set before handleError runs.
				if (response.getErrorModel() != null) {
					serverErrorMsgRes = eventType == 0 ? R.string.DeskPortal_Label_Toastmsg_comment_added_failure : R.string.DeskPortal_Toastmsg_comment_update_failed;
					handleError(response.getErrorModel());
				} else if (response.getData() != null) {
					triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPIC_REPLY, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_REPLY_SUBMIT, null, null);
					DeskForumCommentResponse item = response.getData();
					// When adding under a comment, the returned item is tagged with the parent
					// comment id and marked as a reply before it goes back.
					if (eventType == 0 && mCommentId > 0) {
						item.setCommentId(mCommentId);
						item.setReply(true);
					}
					Intent data = new Intent();
					Gson mGson = new Gson();
					// The result carries the comment as JSON, the original list position and
					// whether it was an edit.
					data.putExtra("comment", mGson.toJson(item));
					data.putExtra("position", position);
					data.putExtra("isEdited", eventType == 1);
					setResult(Activity.RESULT_OK, data);
					Toast.makeText(DeskCommunityTopicAddCommentActivity.this, eventType == 0 ? R.string.DeskPortal_Toastmsg_comment_added_success : R.string.DeskPortal_Toastmsg_comment_update_success, Toast.LENGTH_SHORT).show();
				}
				// Runs on success, error and an empty response alike, so the screen always closes;
				// on error no result is set.
				finish();
			}
		});
	}

	@Override
	public void uploadAttachments(String filename, String path, Uri uri, final View attachViewLayout, int index) {
		// Each upload is tracked by its index, which keys both the pending map and attachmentList.
		addEditCommunityViewModel.uploadAttachments(filename, path, uri, index).observe(this, new Observer<DeskModelWrapper<DeskAttachment>>() {
			@Override
			public void onChanged(@Nullable DeskModelWrapper<DeskAttachment> deskModelWrapper) {
				if (deskModelWrapper.getErrorModel() != null) {
					serverErrorMsgRes = R.string.DeskPortal_Errormsg_upload_attachment_general;
					handleError(deskModelWrapper.getErrorModel());
					// wasPending is true only if this index was still in the pending map when the
					// failure arrived.
					boolean wasPending = attachmentListTobeUploaded.remove(index) != null;
					LinearLayout ll = (LinearLayout) findViewById(R.id.deskTicketAttachmentLayout);
					if (ll != null) {
						ll.removeView(attachViewLayout);
					}
					// Once the last row is gone, the attachment panel is hidden.
					if (ll != null && ll.getChildCount() <= 0) {
						findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
					}
					// uploadAttachmentIndex advances on failure as well as on success, so the next
					// response is matched to the next pending slot. The pending count drops unless the
					// user already removed the row, which dropped it.
					uploadAttachmentIndex = uploadAttachmentIndex + 1;
					if (wasPending) {
						attachmentCount--;
					}
				} else if (deskModelWrapper.getData() != null && attachmentListTobeUploaded.get(deskModelWrapper.getData().getIndex()) != null) {
					attachmentListTobeUploaded.remove(deskModelWrapper.getData().getIndex());
					attachmentList.put(deskModelWrapper.getData().getIndex(), deskModelWrapper.getData());
					attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
					View view = attachViewLayout.findViewById(R.id.desk_sdk_upload_progress);
					view.setVisibility(View.GONE);
					uploadAttachmentIndex = uploadAttachmentIndex + 1;
					attachmentCount--;
				} else if (deskModelWrapper.getData() != null) {
					uploadAttachmentIndex = uploadAttachmentIndex + 1;
				}
				// Replaces the earlier label text with pending plus uploaded: for example, 2
				// pending and 3 uploaded shows 5.
				attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, (attachmentListTobeUploaded.size() + attachmentList.size())));

			}
		});

	}

}
