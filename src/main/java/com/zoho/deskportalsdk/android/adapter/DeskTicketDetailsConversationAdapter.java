/*
 * Backs a RecyclerView that shows an optional ticket header at position 0, followed by the
 * ticket's conversation entries, each drawn as a thread or a comment. It also shows an empty-state
 * row once a loaded list turns out empty, and extra loading and fab rows driven by the base
 * adapter. Data enters through setTicketDetails and setConversationList, and onActivityResult
 * merges entries returned from the reply screen. User actions go to the
 * DeskTicketContract.ThreadData contract: edits, deletes, sending drafts, priority changes,
 * expanding a thread and opening an attachment. When ticket details are set, every list index
 * equals the adapter position minus one. mRecyclerView is only assigned when the adapter is
 * attached, so setConversationList and the attachment-indicator clicks need an attached adapter.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskTicketContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskConfigurationUtil;
import com.zoho.deskportalsdk.android.util.ZDeskTicketConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Lists a ticket's details header followed by its conversation threads and comments.
 * </p>
 */
public class DeskTicketDetailsConversationAdapter extends DeskTicketsBaseAdapter {

    /**
     * View types this class inflates itself; getItemViewType also returns 102 for the loading row
     * and 103 for the fab row, and those values are not among these constants.
     */
    private final static int CONVERSATION_HEADER = 1, CONVERSATION_THREAD = 2, CONVERSATION_COMMENT = 3, CONVERSATION_EMPTY = 4;

    /**
     * While false and a ticket is loaded, the next thread bound is expanded automatically and its
     * content requested; bindThread then sets it to true so this happens once, and
     * setFirstThreadToShow(false) re-arms it.
     */
    private boolean firstThread;

    /**
     * Replaced wholesale by setConversationList and mutated in place by onActivityResult; with a
     * header present, entry i sits at adapter position i + 1.
     */
    private List<DeskTicketConversationResponse> mConversationList;
    /**
     * Null means no header row; a non-null value adds one row at position 0 and shifts every list
     * index by one in getItemViewType, onBindNormalItemView and getItemCount.
     */
    private DeskTicketResponse mDetailsResponse;

    private View.OnClickListener infoClickListener;

    /**
     * Assigned in onAttachedToRecyclerView rather than in the constructor, so it stays null until
     * the adapter is attached to a list.
     */
    private RecyclerView mRecyclerView;

    /**
     * The ticket configuration is read once here; in the checks below, a null configuration
     * permits comment edit, comment delete, replies and priority updates.
     */
    public DeskTicketDetailsConversationAdapter(Context context, DeskTicketContract.ThreadData contract, RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, recyclerView, onLoadMoreListener);
        mConversationList = new ArrayList<>();
        mContext = context;
        mContract = contract;
        ticketConfiguration = ZDeskConfigurationUtil.getInstance().getTicketConfiguration();
    }

    /**
     * Binds one comment row; pos is the adapter position and conv is the list entry already
     * resolved by onBindNormalItemView, cast to the comment type.
     */
    private void bindComment(int pos, ConversationCommentViewHolder holder, DeskTicketConversationResponse conv) {
        DeskTicketCommentResponse item = (DeskTicketCommentResponse) conv;
        String creatorImage = item.getCommenter().getPhotoURL();
        TextView imageAlt = holder.commenter_logo_alt_text;
        // Exactly one of the photo view and the letter view is visible, depending on whether the
        // commenter has a photo URL.
        if (creatorImage != null) {
            imageAlt.setVisibility(View.GONE);
            holder.commenter_logo.setVisibility(View.VISIBLE);
        } else {
            imageAlt.setVisibility(View.VISIBLE);
            holder.commenter_logo.setVisibility(View.GONE);
        }
        // The attachment indicator appears for any non-empty attachment list; tapping it scrolls
        // the list to this row's own position.
        if (item.getAttachments().size() > 0) {
            holder.attachmentAvailable.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentAvailable.setVisibility(View.GONE);
        }
        holder.attachmentAvailable.setOnClickListener(view -> mRecyclerView.scrollToPosition(pos));
        // Stored so the Picasso callback can tell whether this holder was rebound to another
        // comment before the image arrived.
        holder.commentId = item.getId();
        // When there is no photo, the first letter of the trimmed commenter name is used as alt
        // text, or "?" when the name is blank.
        setImageOrAlt(holder, mContext, holder.commenter_logo, imageAlt, (creatorImage != null), (creatorImage == null ? (item.getCommenter().getName().trim() + "?").substring(0, 1) : creatorImage), item.getId());
        // Only the first character is upper-cased and the rest is kept, so "  alice smith "
        // becomes "Alice smith"; a blank name stays empty instead of failing on substring.
        String commenter_name = item.getCommenter().getName().trim();
        if (!commenter_name.isEmpty()) {
            commenter_name = commenter_name.substring(0, 1).toUpperCase() + commenter_name.substring(1);
        }
        holder.commenter_name.setText(commenter_name);
        // The commented time is first converted by getDisplayTime and then formatted as a full
        // date.
        holder.commented_time.setText(deskUtil.getFullDisplayDate(deskUtil.getDisplayTime(item.getCommentedTime())));
        ZDRichTextEditor commentWebView = holder.commentsWebView;
        String content = item.getContent();
        commentWebView.setThreadContent(content, true);
        // The action menu is offered only on comments whose commenter id is non-empty and matches
        // the stored current user id; other comments get a hidden drop-down.
        if (!TextUtils.isEmpty(item.getCommenterId()) && item.getCommenterId().equals(DeskFileHandler.getInstance(mContext).getCurrentUserID())) {
            // The menu is built when at least one of edit and delete is permitted, and each item
            // is added only when its own permission holds.
            if (ticketConfiguration == null || ticketConfiguration.isCommentEditAllowed() || ticketConfiguration.isCommentDeleteAllowed()) {
                // A new PopupMenu is built on every bind and its listener replaces the previous
                // one, so the actions always refer to the comment now in this holder.
                PopupMenu menu = new PopupMenu(mContext, holder.dropDown);
                if (ticketConfiguration == null || ticketConfiguration.isCommentEditAllowed())
                    menu.getMenu().add(1, R.id.edit, 1, R.string.DeskPortal_Options_edit);
                if (ticketConfiguration == null || ticketConfiguration.isCommentDeleteAllowed())
                    menu.getMenu().add(1, R.id.delete, 2, R.string.DeskPortal_Options_delete);

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item1) {
                        if (item1.getItemId() == R.id.delete) {
                            // pos - 1 turns the adapter position into a list index on the basis
                            // that the header occupies position 0; for example, the comment at
                            // position 3 is passed as index 2.
                            mContract.deleteComment(mDetailsResponse.getId(), item.getId(), pos - 1);
                        } else if (item1.getItemId() == R.id.edit) {
                            // Comment edits pass fromWhere 1 and isEdited 1, whereas the thread
                            // draft edit in bindThread passes fromWhere 0.
                            callReply(conv, 1, 1, pos);
                        }
                        return true;
                    }
                });
                holder.dropDown.setOnClickListener(view -> menu.show());
                holder.dropDown.setVisibility(View.VISIBLE);
            } else {
                holder.dropDown.setVisibility(View.GONE);
            }
        } else {
            holder.dropDown.setVisibility(View.GONE);
        }
        // Holders are reused, so earlier attachment rows are cleared first; without this, rows
        // from a previously bound comment would pile up under this one.
        holder.attachmentWrapper.removeAllViews();
        if (item.getAttachments().size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            holder.attachment_wrapper.setVisibility(View.VISIBLE);
            // One inflated row per attachment, showing a type icon chosen from the file name, the
            // name, and a readable size.
            for (int i = 0; i < item.getAttachments().size(); i++) {
                DeskAttachmentResponse topicAttachment = item.getAttachments().get(i);
                View row = inflater.inflate(R.layout.layout_desk_attachment_row, holder.attachmentWrapper, false);
                holder.attachmentWrapper.addView(row);
                // A copy of the loop index is needed because the click lambda may only capture
                // effectively final locals.
                int finalI = i;
                // Opening passes the full attachment list, ticket id, comment id, the tapped index
                // and the constant 5; thread rows pass 4 in the same slot.
                row.setOnClickListener(view -> mContract.getAttachment(item.getAttachments(), mDetailsResponse.getId(), item.getId(), finalI, 5));

                // The comment id and index go in keyed tags, while the whole attachment list goes
                // in the row's plain tag.
                row.setTag(R.id.comment_id, item.getId());
                row.setTag(R.id.desk_attach_pos, i);
                row.setTag(item.getAttachments());

                TextView tvAttachmentName = row.findViewById(R.id.tvAttachmentName);
                ImageView imgAttachmentType = row.findViewById(R.id.attachment_image_type);
                TextView tvAttachmentSize = row.findViewById(R.id.tvAttachmentSize);

                imgAttachmentType.setImageResource(DeskUtil.getAttachmentResource(topicAttachment.getName()));
                tvAttachmentName.setText(topicAttachment.getName());
                tvAttachmentSize.setText(DeskUtil.readableFileSize(topicAttachment.getSize()));
            }
        } else {
            holder.attachment_wrapper.setVisibility(View.GONE);
        }
    }

    /**
     * <h1>bindThread</h1>
     * <p>
     * Method to bind the data and logic to views.<br>
     * </p>
     *
     * @param pos
     * @param holder
     * @param conversation
     */
    private void bindThread(int pos, ConversationThreadViewHolder holder, DeskTicketConversationResponse conversation) {
        // Binds one thread row; the menu below is built on every bind but only gets items when the
        // thread is a draft.
        DeskTicketThreadResponse item = (DeskTicketThreadResponse) conversation;
        PopupMenu menu = new PopupMenu(mContext, holder.dropDown);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item1) {

                if (item1.getItemId() == R.id.edit) {
                    // Editing a draft passes fromWhere 0 and isEdited 1 to the reply flow.
                    callReply(conversation, 0, 1, pos);
                } else if (item1.getItemId() == R.id.sendDraft) {
                    // Each attachment response becomes a DeskAttachment, with the numeric size
                    // turned into text, so a size of 2048 is sent as "2048".
                    List<DeskAttachment> attachments = new ArrayList<>();
                    for (DeskAttachmentResponse attach : item.getAttachment()) {
                        DeskAttachment attachment = new DeskAttachment();
                        attachment.setName(attach.getName());
                        attachment.setSize(String.valueOf(attach.getSize()));
                        attachment.setId(attach.getId());
                        attachments.add(attachment);
                    }
                    // The adapter position, not the list index, is passed as the last argument.
                    mContract.sendDraft(mDetailsResponse.getId(), item.getId(), item.getContent(), attachments, pos);
                }
                return true;
            }
        });

        // Recorded so the Picasso callback can detect that this holder now shows another thread.
        holder.threadId = item.getId();
        holder.attachment_available.setOnClickListener(view -> mRecyclerView.scrollToPosition(pos));
        // The indicator shows when the thread either reports hasAttach or carries a non-empty
        // attachment list.
        if (item.hasAttach() || (item.getAttachment() != null && item.getAttachment().size() > 0)) {
            holder.attachment_available.setVisibility(View.VISIBLE);
        } else {
            holder.attachment_available.setVisibility(View.GONE);
        }
        TextView riser = holder.itemView.findViewById(R.id.desk_community_topic_riser_name);
        // Capitalized the same way as the commenter name, e.g. "bob" becomes "Bob".
        String nameFirstCapital = item.getResponder().getName().trim();
        if (!nameFirstCapital.isEmpty()) {
            nameFirstCapital = nameFirstCapital.substring(0, 1).toUpperCase() + nameFirstCapital.substring(1);
        }
        riser.setText(nameFirstCapital);
        String threadCreatedDate = "";
        TextView threadCreatedTimeTextView = null;
        // Drafts show the more-action drop-down only when replies are permitted, and that menu
        // lists edit and send-draft; non-draft threads hide it here.
        if (item.isDraft()) {
            if (ticketConfiguration == null || ticketConfiguration.isReplyAllowed()) {
                holder.dropDown.setVisibility(View.VISIBLE);
                holder.dropDown.setImageResource(R.drawable.ic_more_action);
                menu.getMenu().add(1, R.id.edit, 1, R.string.DeskPortal_Options_edit);
                menu.getMenu().add(1, R.id.sendDraft, 1, R.string.DeskPortal_Options_edit_draft);
            } else {
                holder.dropDown.setVisibility(View.GONE);
            }
            threadCreatedTimeTextView = holder.itemView.findViewById(R.id.desk_community_thread_full_date);
            Resources res = mContext.getResources();
            String draft = res.getString(R.string.DeskPortal_Label_draft_at);
            // The draft label and the formatted date are joined with no separator added in this
            // code.
            threadCreatedDate = (draft + deskUtil.getFullDisplayDate(deskUtil.getDisplayTime(item.getCreatedTime())));
        } else {
            holder.dropDown.setVisibility(View.GONE);
            threadCreatedTimeTextView = holder.itemView.findViewById(R.id.desk_community_thread_full_date);
            threadCreatedDate = deskUtil.getFullDisplayDate(deskUtil.getDisplayTime(item.getCreatedTime()));
        }
        threadCreatedTimeTextView.setText(threadCreatedDate);

        String creatorImage = item.getResponder().getPhotoURL();
        // Both avatar views are hidden first, and then exactly one is shown again based on whether
        // a photo URL exists.
        holder.altImage.setVisibility(View.GONE);
        holder.creatorImage.setVisibility(View.GONE);
        if (creatorImage != null) {
            holder.creatorImage.setVisibility(View.VISIBLE);
        } else {
            holder.altImage.setVisibility(View.VISIBLE);
        }
        // The thread avatar loads with the application context, whereas comments use mContext.
        setImageOrAlt(holder, holder.itemView.getContext().getApplicationContext(), holder.creatorImage, holder.altImage, (creatorImage != null), (creatorImage == null ? (item.getResponder().getName().trim() + "?").substring(0, 1) : creatorImage), item.getId());

        // The email text is only replaced when present, but from_wrapper is hidden in every branch
        // where the email is null, so stale text from a reused holder is never shown.
        if (item.getFromEmail() != null) {
            TextView mEmailTextView = holder.from_wrapper.findViewById(R.id.emailId);
            mEmailTextView.setText(item.getFromEmail());
        }
        // For drafts the drop-down opens the menu; for other threads it goes straight to the reply
        // flow with fromWhere 0 and isEdited 0.
        holder.dropDown.setOnClickListener(view -> {
            if (item.isDraft()) {
                menu.show();
            } else {
                callReply(conversation, 0, 0, pos);
            }
        });
        // Hidden up front; only the expanded branch below makes the editor visible again.
        holder.webView.setVisibility(View.GONE);

        // Expanded state: the thread's content has been fetched and the user, or the
        // auto-expansion, marked it as showing.
        if (item.getContent() != null && item.isShowing()) {
            holder.progressWrapper.setVisibility(View.GONE);
            holder.desc.setVisibility(View.GONE);
            ZDRichTextEditor webView = holder.webView;
            String content = item.getContent();
            webView.setThreadContent(content, true);
            holder.webView.setVisibility(View.VISIBLE);
            // Marks that the content is now in the editor, so the expand handler below does not
            // push it again.
            item.setLoaded(true);
            if (item.isDraft()) {
                holder.topicType.setImageResource(R.drawable.ic_draft);
            } else {
                holder.topicType.setVisibility(View.VISIBLE);
                // Direction "in" gets the incoming arrow and any other value gets the reply icon.
                if (item.getDirection().equals("in"))
                    holder.topicType.setImageResource(R.drawable.ic_arrow_in);
                else
                    holder.topicType.setImageResource(R.drawable.ic_reply);
            }
            if (item.getFromEmail() != null) {
                holder.from_wrapper.setVisibility(View.VISIBLE);
            } else {
                holder.from_wrapper.setVisibility(View.GONE);
            }
            // These visibilities are overridden by the attachment-container check at the end of
            // this method.
            if (item.hasAttach() || (item.getAttachment() != null && item.getAttachment().size() > 0)) {
                holder.attachmentContainer.setVisibility(View.VISIBLE);
                holder.attachment_wrapper.setVisibility(View.VISIBLE);
            } else {
                holder.attachmentContainer.setVisibility(View.GONE);
                holder.attachment_wrapper.setVisibility(View.GONE);
            }
            // The summary text is refreshed but desc stays hidden while the thread is expanded.
            if (item.getSummary() != null && item.getSummary().length() > 0) {
                holder.desc.setText(item.getSummary());
            }
        } else {
            // Collapsed, or content not yet fetched: the summary replaces the editor, and the
            // sender and attachments are hidden.
            holder.from_wrapper.setVisibility(View.GONE);
            if (item.isDraft()) {
                holder.topicType.setImageResource(R.drawable.ic_draft);
            } else {
                if (item.getDirection().equals("in"))
                    holder.topicType.setImageResource(R.drawable.ic_arrow_in);
                else
                    holder.topicType.setImageResource(R.drawable.ic_reply);
            }

            if (item.getSummary() != null && item.getSummary().length() > 0) {
                holder.desc.setText(item.getSummary());
                holder.desc.setVisibility(View.VISIBLE);
            } else {
                holder.desc.setVisibility(View.GONE);
            }
            holder.progressWrapper.setVisibility(View.GONE);
            holder.webView.setVisibility(View.GONE);
            holder.attachmentContainer.setVisibility(View.GONE);
        }

        // One-time auto-expansion of the first thread bound once ticket details exist: a spinner
        // shows, the thread is marked showing, and its content is requested with list index pos -
        // 1 and adapter position pos.
        if (!firstThread && mDetailsResponse != null) {
            firstThread = true;
            holder.progressWrapper.setVisibility(View.VISIBLE);
            item.setShowing(true);
            mContract.getThread(pos - 1, pos, mDetailsResponse.getId(), item.getId());
        }

        // Tapping the header row toggles the thread. Collapsing hides content and fades the editor
        // out; expanding either requests content or shows what is already held.
        holder.meta.setOnClickListener(view -> {
            if (item.isShowing()) {
                item.setShowing(false);
                holder.from_wrapper.setVisibility(View.GONE);
                holder.webView.setVisibility(View.GONE);
                holder.attachmentContainer.setVisibility(View.GONE);
                holder.webView.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.desk_fade_out));
                // When collapsed, the summary is shown only if there is one, so an empty summary
                // leaves no blank line.
                if (item.getSummary() != null && item.getSummary().length() > 0) {
                    holder.desc.setVisibility(View.VISIBLE);
                } else {
                    holder.desc.setVisibility(View.GONE);
                }
            } else {
                item.setShowing(true);
                // No content yet: show the spinner and ask the contract for the thread, with the
                // list index adjusted for the header row.
                if (item.getContent() == null) {
                    holder.progressWrapper.setVisibility(View.VISIBLE);
                    mContract.getThread(pos - (mDetailsResponse != null ? 1 : 0), pos, mDetailsResponse.getId(), item.getId());
                } else {
                    // Content fetched earlier but never pushed into this editor is loaded once;
                    // after that only visibility changes.
                    if (!item.isLoaded()) {
                        ZDRichTextEditor webView = holder.webView;
                        String content = item.getContent();
                        webView.setThreadContent(content, true);
                        item.setLoaded(true);
                    }
                    if (item.hasAttach() || (item.getAttachment() != null && item.getAttachment().size() > 0)) {
                        holder.attachmentContainer.setVisibility(View.VISIBLE);
                        holder.attachment_wrapper.setVisibility(View.VISIBLE);
                    }
                    if (item.getFromEmail() != null) {
                        holder.from_wrapper.setVisibility(View.VISIBLE);
                    } else {
                        holder.from_wrapper.setVisibility(View.GONE);
                    }
                    holder.desc.setVisibility(View.GONE);
                    holder.webView.setVisibility(View.VISIBLE);
                    holder.webView.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.desk_fade_in));
                }
            }
        });
        // Attachment rows are rebuilt only when this thread has attachments, using the same row
        // layout and tags as comments.
        if (item.getAttachment().size() > 0) {
            holder.attachment_wrapper.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < item.getAttachment().size(); i++) {
                DeskAttachmentResponse topicAttachment = item.getAttachment().get(i);
                View row = inflater.inflate(R.layout.layout_desk_attachment_row, holder.attachment_wrapper, false);
                holder.attachment_wrapper.addView(row);

                // Copy of the loop index for the click lambda, which needs an effectively final
                // value.
                int finalI = i;
                // The trailing 4 marks a thread attachment, where comment rows pass 5.
                row.setOnClickListener(view -> mContract.getAttachment(item.getAttachment(), mDetailsResponse.getId(), item.getId(), finalI, 4));

                row.setTag(R.id.comment_id, item.getId());
                row.setTag(R.id.desk_attach_pos, i);
                row.setTag(item.getAttachment());

                TextView tvAttachmentName = row.findViewById(R.id.tvAttachmentName);
                ImageView imgAttachmentType = row.findViewById(R.id.attachment_image_type);
                TextView tvAttachmentSize = row.findViewById(R.id.tvAttachmentSize);

                imgAttachmentType.setImageResource(DeskUtil.getAttachmentResource(topicAttachment.getName()));
                tvAttachmentName.setText(topicAttachment.getName());
                tvAttachmentSize.setText(DeskUtil.readableFileSize(topicAttachment.getSize()));
            }
        }
        // Final word on the container: it shows only for an expanded thread with a non-empty list,
        // so a thread flagged hasAttach but with an empty list ends up hidden.
        holder.attachmentContainer.setVisibility(View.GONE);

        if (item.isShowing() && item.getAttachment().size() > 0) {
            holder.attachmentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <h1>bindThreadHeader</h1>
     * <p>
     * bind the header bindings for each item<br>
     * Here header for ticket details would be shown
     * </p>
     *
     * @param holder
     * @param header
     */
    private void bindThreadHeader(ConversationHeaderViewHolder holder, DeskTicketResponse header) {
        holder.status.setText(header.getStatus());
        holder.subject.setText(header.getSubject());
        // The elapsed-time label is computed from the ticket's modified time.
        Long createdDate = deskUtil.getDisplayTime(header.getModifiedTime());
        holder.created_time.setText(deskUtil.calculateTimeElapsed(mContext, createdDate, false));
        // -1 means no icon is known for the channel; the image is cleared so a reused header does
        // not keep a previous ticket's icon.
        if (DeskUtil.getChannelImgSrc(header.getChannel()) != -1) {
            holder.channel_type.setImageResource(DeskUtil.getChannelImgSrc(header.getChannel()));
        } else {
            holder.channel_type.setImageBitmap(null);
        }

        // Each tap rebuilds the dialog from the current ticket and fields before showing it;
        // builder stays null if no dialog was ever built.
        holder.priority.setOnClickListener(view -> {
            onCreateDialog(holder.priority);
            if (builder != null) {
                builder.show();
            }
        });
        // Also run at bind time so the priority label is filled in even before any tap.
        onCreateDialog(holder.priority);
    }

    /**
     * Forwards to the contract; fromWhere and isEdited are passed through as given.
     */
    private void callReply(DeskTicketConversationResponse item, int fromWhere, int isEdited, int adapterPos) {
        mContract.callReply(item, fromWhere, isEdited, adapterPos);
    }

    /**
     * Holds the dialog builder from the most recent successful onCreateDialog run; null until one
     * completes.
     */
    private AlertDialog.Builder builder;

    /**
     * Sets the priority label and, when the priority can be edited, prepares a single-choice
     * dialog. It looks for a field named "Priority", ignoring case, in the ticket field list, and
     * returns at once when that list is null.
     */
    private void onCreateDialog(TextView priority) {
        if (deskTicketFieldResponses == null) {
            return;
        }
        for (DeskTicketFieldResponse field : deskTicketFieldResponses) {
            if (field.getName().equalsIgnoreCase("Priority")) {

                // Falls back to the field's default value when the ticket has no priority or an
                // empty one.
                priority.setText(mDetailsResponse.getPriority() != null && mDetailsResponse.getPriority().length() > 0 ? mDetailsResponse.getPriority() : field.getDefaultValue());

                String[] typeArray = new String[field.getAllowedValues().size()];
                final String[] typeValues = field.getAllowedValues().toArray(typeArray);

                // indexOf gives -1 when the ticket priority is not among the allowed values, and
                // AlertDialog then shows no item checked.
                int checkedItem = field.getAllowedValues().indexOf(mDetailsResponse.getPriority());

                // Read-only fields and configurations that forbid ticket updates keep the label
                // but get no dialog.
                if (field.isReadOnly()) {
                    return;
                }

                if (ticketConfiguration != null && !ticketConfiguration.isTicketUpdateAllowed()) {
                    return;
                }

                builder = new AlertDialog.Builder(mContext);

                // In a dark theme the builder is replaced by one using the dark dialog style.
                if (DeskUtil.isDarkTheme(mContext)) {
                    builder = new AlertDialog.Builder(mContext, R.style.desk_AlertDialog_Dark);
                }

                builder.setTitle(mContext.getResources().getString(R.string.DeskPortal_Label_priority));
                // Choosing an option updates the label at once, sends the new value with the label
                // view to the contract, and closes the dialog.
                builder.setSingleChoiceItems(typeValues, checkedItem, (dialog, which) -> {
                    String priorityValue = field.getAllowedValues().get(which);
                    priority.setText(priorityValue);
                    mContract.updatePriority(mDetailsResponse.getId(), priorityValue, priority);
                    dialog.dismiss();
                });
                builder.create();
                return;
            }
        }
        // Reached only when no Priority field exists. An empty label takes the ticket's own
        // priority, or is hidden when that is empty too.
        if (TextUtils.isEmpty(priority.getText())) {
            if (!TextUtils.isEmpty(mDetailsResponse.getPriority())) {
                priority.setText(mDetailsResponse.getPriority());
            } else {
                priority.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps one-character strings to color strings that Color.parseColor reads; used to color
     * letter avatars.
     */
    HashMap<String, String> colorMap = DeskUtil.getColorMap();

    /**
     * <h1>setImageOrAlt</h1>
     * <p>
     * Used to show profile picture otherwise show a alt.
     * </p>
     *
     * @param holder
     * @param context
     * @param creatorImage
     * @param creatorAltImage
     * @param isNormal
     * @param image           photo URL, or the alt text when no photo is available
     * @param id
     */
    private void setImageOrAlt(RecyclerView.ViewHolder holder, final Context context, final ImageView creatorImage, final TextView creatorAltImage, boolean isNormal, String image, String id) {
        // With a photo, the URL gets a portalId query parameter from DeskFileHandler.getDeskKey()
        // and loads as a circle; thread and comment holders get a recycling-aware callback, other
        // holders get none.
        if (isNormal) {
            Callback callBack = null;
            if (holder instanceof ConversationThreadViewHolder) {
                callBack = new DeskPicassoImageCallbackThread((ConversationThreadViewHolder) holder, image, id);
            } else if (holder instanceof ConversationCommentViewHolder) {
                callBack = new DeskPicassoImageCallbackComment((ConversationCommentViewHolder) holder, image, id);
            }
            RequestCreator picassoBuilder = DeskPicassoUtil.getInstance(context).getPicassoBuilder()
                    .load(image + "?portalId=" + DeskFileHandler.getDeskKey());
            picassoBuilder.transform(new CircleTransform());
            picassoBuilder.into(creatorImage, callBack);
        } else {
            // Without a photo, the avatar background must be a GradientDrawable, since it is cast
            // to one.
            TypedValue typedValue = new TypedValue();
            TypedArray a = creatorAltImage.getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent, android.R.attr.textColorPrimary});
            GradientDrawable shape = (GradientDrawable) creatorAltImage.getBackground();
            // Colored by the first character of the alt text when colorMap has that key, otherwise
            // by the theme's colorAccent; the lookup is case-sensitive, so "b" and "B" are
            // separate keys.
            shape.setColor(colorMap.containsKey("" + image.charAt(0)) ? Color.parseColor(colorMap.get("" + image.charAt(0))) : a.getColor(0, 0));
            creatorAltImage.setText(image);
        }
    }

    /**
     * Picasso callback for thread avatars. title receives the value passed as image, which on this
     * path is the photo URL, and threadId is compared with the holder's current thread.
     */
    class DeskPicassoImageCallbackThread implements Callback {

        ConversationThreadViewHolder holder;
        String title;
        String threadId;

        DeskPicassoImageCallbackThread(ConversationThreadViewHolder holder, String title, String threadId) {
            this.holder = holder;
            this.title = title;
            this.threadId = threadId;
        }

        @Override
        public void onSuccess() {
            // the holder was recycled for another thread while loading
            if (!TextUtils.equals(holder.threadId, threadId)) {
                holder.creatorImage.setImageDrawable(null);
            }
        }

        @Override
        public void onError() {
            // On failure the letter fallback is drawn only if the holder still shows the same
            // thread and title is not empty.
            if (TextUtils.equals(holder.threadId, threadId) && !TextUtils.isEmpty(title)) {
                DeskUtil.showLogoText(title, holder.creatorImage, holder.altImage);
            }
        }
    }

    /**
     * Comment counterpart of the thread callback, checking the holder's commentId instead.
     */
    class DeskPicassoImageCallbackComment implements Callback {

        ConversationCommentViewHolder holder;
        String title;
        String commentId;

        DeskPicassoImageCallbackComment(ConversationCommentViewHolder holder, String title, String commentId) {
            this.holder = holder;
            this.title = title;
            this.commentId = commentId;
        }

        @Override
        public void onSuccess() {
            // the holder was recycled for another comment while loading
            if (!TextUtils.equals(holder.commentId, commentId)) {
                holder.commenter_logo.setImageDrawable(null);
            }
        }

        @Override
        public void onError() {
            // As with threads, a failed load falls back to letter text only for a holder still
            // bound to the same comment.
            if (TextUtils.equals(holder.commentId, commentId) && !TextUtils.isEmpty(title)) {
                DeskUtil.showLogoText(title, holder.commenter_logo, holder.commenter_logo_alt_text);
            }
        }
    }

    /**
     * Marks the conversation as loaded so an empty list produces the empty-state row. The list
     * reference is stored as is, so onActivityResult changes the caller's list too.
     */
    public void setConversationList(List<DeskTicketConversationResponse> list) {
        isConvLoaded = true;
        this.mConversationList = list;
        // The item view cache is sized to the entry count, e.g. 12 entries keep up to 12
        // off-screen rows and their editors bound; this dereferences mRecyclerView, so the adapter
        // must be attached first.
        mRecyclerView.setItemViewCacheSize(mConversationList.size());
        notifyDataSetChanged();
    }

    /**
     * Stays false until the first setConversationList, which keeps the empty-state row out of
     * getItemCount while data is still unknown.
     */
    private boolean isConvLoaded = false;

    /**
     * Returns the live list, not a copy.
     */
    public List<DeskTicketConversationResponse> getDeskTicketConversationResponse() {
        return mConversationList;
    }

    /**
     * Adding or removing details adds or removes the header row and shifts every entry position,
     * hence the full refresh.
     */
    public void setTicketDetails(DeskTicketResponse detailsResponse) {
        mDetailsResponse = detailsResponse;
        notifyDataSetChanged();
    }

    private Context mContext;

    private DeskTicketContract.ThreadData mContract;

    private ZDeskTicketConfiguration ticketConfiguration;

    /**
     * Unknown view types yield null here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case CONVERSATION_HEADER:
                return new ConversationHeaderViewHolder(layoutInflater.inflate(R.layout.layout_ticket_details_header, parent, false));
            case CONVERSATION_THREAD:
                return new ConversationThreadViewHolder(layoutInflater.inflate(R.layout.layout_ticket_details_thread, parent, false));
            case CONVERSATION_COMMENT:
                return new ConversationCommentViewHolder(layoutInflater.inflate(R.layout.layout_ticket_details_comment, parent, false));
            case CONVERSATION_EMPTY:
                return new ConversationEmptyViewHolder(layoutInflater.inflate(R.layout.layout_error_msg, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int pos) {
        int type = getItemViewType(pos);
        switch (type) {
            case CONVERSATION_HEADER:
                bindThreadHeader((ConversationHeaderViewHolder) holder, mDetailsResponse);
                break;
            case CONVERSATION_THREAD:
                bindThread(pos, (ConversationThreadViewHolder) holder, mConversationList.get(pos - (mDetailsResponse != null ? 1 : 0)));
                break;
            case CONVERSATION_COMMENT:
                bindComment(pos, (ConversationCommentViewHolder) holder, mConversationList.get(pos - (mDetailsResponse != null ? 1 : 0)));
                break;
            case CONVERSATION_EMPTY:
                ((ConversationEmptyViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemViewType(int pos) {
        int addition = (mDetailsResponse != null ? 1 : 0);
        if (pos == 0 && mDetailsResponse != null) {
            return CONVERSATION_HEADER;
        } else if (isLoading() && pos == mConversationList.size() + addition) {
            return 102;
        } else if (hasFab() && pos == getItemCount() - 1) {
            return 103;
        } else if (mConversationList.size() == 0 && pos == addition) {
            return CONVERSATION_EMPTY;
        } else if ("thread".equals(mConversationList.get(pos - (mDetailsResponse != null ? 1 : 0)).getType())) {
            return CONVERSATION_THREAD;
        } else if ("comment".equals(mConversationList.get(pos - (mDetailsResponse != null ? 1 : 0)).getType())) {
            return CONVERSATION_COMMENT;
        }
        return super.getItemViewType(pos);
    }

    /**
     * Views of the ticket header row, found once per holder.
     */
    private class ConversationHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView status, priority, subject, created_time;
        ImageView channel_type;

        private ConversationHeaderViewHolder(View itemView) {
            super(itemView);

            status = itemView.findViewById(R.id.desk_sdk_status);
            priority = itemView.findViewById(R.id.desk_sdk_priority);
            subject = itemView.findViewById(R.id.desk_sdk_subject);
            created_time = itemView.findViewById(R.id.desk_sdk_created_time);
            channel_type = itemView.findViewById(R.id.desk_sdk_channel_type);

        }

    }

    /**
     * Views of a thread row; threadId records which thread the holder currently shows, for the
     * image callbacks.
     */
    private class ConversationThreadViewHolder extends RecyclerView.ViewHolder {

        ImageView dropDown;
        ImageView topicType;
        RelativeLayout from_wrapper;
        FrameLayout progressWrapper;

        ConstraintLayout meta;

        LinearLayout attachment_wrapper;
        ImageView attachment_available;
        TextView desc;
        String threadId;
        TextView altImage;
        ImageView creatorImage;
        ZDRichTextEditor webView;

        LinearLayout attachmentContainer;

        /**
         * The rich text editor is configured once per holder here, not on every bind.
         */
        private ConversationThreadViewHolder(View itemView) {
            super(itemView);
            altImage = itemView.findViewById(R.id.desk_community_topics_comment_creator_logo);
            creatorImage = itemView.findViewById(R.id.desk_community_topics_comments_creator_image);
            desc = itemView.findViewById(R.id.desk_community_thread_description);
            dropDown = itemView.findViewById(R.id.desk_community_thread_drop_down);
            topicType = itemView.findViewById(R.id.desk_community_topic_type);
            webView = itemView.findViewById(R.id.desk_community_topics_comments);
            DeskUtil.setWebViewProps(mContext, webView, "https://desk.zoho.com/");
            from_wrapper = itemView.findViewById(R.id.from_wrapper);
            progressWrapper = itemView.findViewById(R.id.progressWrapper);

            meta = itemView.findViewById(R.id.desk_community_thread_meta);

            attachment_wrapper = itemView.findViewById(R.id.desk_forum_comment_attachments);
            attachment_available = itemView.findViewById(R.id.desk_sdk_attachment_available);
            attachmentContainer = itemView.findViewById(R.id.desk_thread_attachments_container);
        }
    }

    /**
     * Views of a comment row. attachmentWrapper receives the inflated attachment rows, while
     * attachment_wrapper is the container whose visibility is toggled.
     */
    private class ConversationCommentViewHolder extends RecyclerView.ViewHolder {

        String commentId;
        ImageView commenter_logo;
        TextView commenter_logo_alt_text;
        TextView commenter_name;
        TextView commented_time;
        ZDRichTextEditor commentsWebView;

        ImageView dropDown;

        LinearLayout attachmentWrapper;
        ImageView attachmentAvailable;

        LinearLayout attachment_wrapper;

        private ConversationCommentViewHolder(View itemView) {
            super(itemView);
            commenter_logo = itemView.findViewById(R.id.desk_sdk_commenter_logo);
            commenter_name = itemView.findViewById(R.id.desk_sdk_commenter_name);
            commented_time = itemView.findViewById(R.id.desk_sdk_commented_time);
            commentsWebView = itemView.findViewById(R.id.desk_sdk_comment_content);
            DeskUtil.setWebViewProps(mContext, commentsWebView, "https://desk.zoho.com/");
            commenter_logo_alt_text = itemView.findViewById(R.id.desk_sdk_alt_commenter_pic);
            dropDown = itemView.findViewById(R.id.desk_sdk_more_action);
            attachmentWrapper = itemView.findViewById(R.id.desk_forum_comment_attachments);
            attachmentAvailable = itemView.findViewById(R.id.desk_sdk_attachment_available);
            attachment_wrapper = itemView.findViewById(R.id.desk_thread_attachments_container);
        }
    }

    private class ConversationLoadingViewHolder extends RecyclerView.ViewHolder {

        private ConversationLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The empty-state row is fully configured once here: retry hidden, a no-data image and the
     * no-conversations message.
     */
    private class ConversationEmptyViewHolder extends RecyclerView.ViewHolder {

        private ConversationEmptyViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.desk_community_retry).setVisibility(View.GONE);
            ImageView errorImage = itemView.findViewById(R.id.desk_community_error_img);
            errorImage.setImageResource(R.drawable.ic_desk_no_data);
            TextView errorMsg = itemView.findViewById(R.id.desk_community_error_msg);
            errorMsg.setText(R.string.DeskPortal_Nodatamsg_conversations);
        }
    }

    @Override
    public int getItemCount() {
        return mConversationList.size() + (mDetailsResponse != null ? 1 : 0) + (isLoading() ? 1 : 0) + (mConversationList.size() != 0 || isLoading() || !isConvLoaded ? 0 : 1) + (hasFab() ? 1 : 0);
    }

    public void setInfoClickListener(View.OnClickListener onClickListener) {
        infoClickListener = onClickListener;
    }

    /**
     * Passing false lets the next bound thread auto-expand again; passing true suppresses it.
     */
    public void setFirstThreadToShow(boolean shouldShow) {
        firstThread = shouldShow;
    }

    /**
     * Handles only request code 1 with RESULT_OK. The "type" extra picks a comment (0) or a thread
     * (1), parsed with Gson from the matching JSON extra, and "position" defaults to 0.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                int from = intent.getIntExtra("type", 0);
                boolean isEdited = intent.getBooleanExtra("isEdited", false);
                int pos = mConversationList.size();
                pos = intent.getIntExtra("position", 0);
                if (from == 0) {
                    DeskTicketCommentResponse item = gson.fromJson(intent.getStringExtra("comment"), DeskTicketCommentResponse.class);
                    item.setType("comment");
                    // An edited comment updates the entry at position - 1 and moves it to the
                    // front; for example, position 3 moves entry 2 to index 0.
                    if (isEdited) {
                        DeskTicketCommentResponse existingItem = (DeskTicketCommentResponse) mConversationList.get(pos - 1);
                        existingItem.setContent(item.getContent());
                        existingItem.setAttachments(item.getAttachments());
                        mConversationList.remove(pos - 1);
                        mConversationList.add(0, existingItem);
                    } else {
                        // A new comment is inserted using the position extra directly as the list
                        // index.
                        mConversationList.add(pos, item);
                    }
                } else if (from == 1) {
                    DeskTicketThreadResponse item = gson.fromJson(intent.getStringExtra("thread"), DeskTicketThreadResponse.class);
                    item.setType("thread");
                    // Marked showing so it binds expanded as soon as its content is present.
                    item.setShowing(true);
                    // For an edited thread, the entry at the position extra is removed with no
                    // header offset, and the new thread is placed at the front.
                    if (isEdited)
                        mConversationList.remove(pos);
                    mConversationList.add(0, item);
                }
                // Structure may have changed in several places, so everything is rebound.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // mRecyclerView is captured here, so it is set only while the adapter is attached.
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    private final static int REPLY = 0, COMMENT = 1;

}
