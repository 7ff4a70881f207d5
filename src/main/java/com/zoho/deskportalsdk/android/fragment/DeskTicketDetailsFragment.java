/*
 * Shows one support ticket's conversation in a scrolling list and drives a floating option menu
 * for replying, commenting and closing the ticket. The ticket arrives as Gson JSON in the fragment
 * arguments, which onCreate turns back into an object. onCreateView builds the list and menu, and
 * onActivityCreated sets up two view models and requests the ticket details and department field
 * definitions. Conversation pages come in through the adapter's load-more callback and through
 * retry. Every result reaches the fragment through a LiveData observer that updates the adapter
 * and the flags hasBluePrint, isClosed and isDraft, which decide what the menu offers, while
 * notifyList records that the ticket changed.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity;
import com.zoho.deskportalsdk.android.activity.DeskTicketReplyActivity;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskTicketDetailsConversationAdapter;
import com.zoho.deskportalsdk.android.contract.DeskTicketContract;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskStatusMappingResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskFragmentInteraction;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskConfigurationUtil;
import com.zoho.deskportalsdk.android.util.ZDeskTicketConfiguration;
import com.zoho.deskportalsdk.android.viewmodel.DeskNewTicketViewModel;
import com.zoho.deskportalsdk.android.viewmodel.DeskTicketConversationsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the adapter's DeskTicketContract.ThreadData callback, so the conversation adapter
 * hands reply, draft, delete, attachment, thread and priority actions back to this fragment.
 */
public class DeskTicketDetailsFragment extends DeskBaseFragment implements DeskTicketContract.ThreadData {

    /**
     * conversationType sent to the reply screen for a comment; the fab3 handlers pass it to
     * callReply.
     */
    private static final int COMMENT = 1;
    /**
     * conversationType for a reply; threadReply passes the literal 0, which equals this value.
     */
    private static final int REPLY = 0;
    /**
     * Argument key for the ticket id, written by newInstance and read in onCreate.
     */
    private static final String TICKET_ID_KEY = "ticketId";
    /**
     * Argument key for the whole ticket as Gson JSON, rebuilt into mTicketDetailsResponse in
     * onCreate.
     */
    private static final String THREAD_RESPONSE = "threadResponse";
    private RecyclerView mConversationRecyclerView;
    /**
     * Bound to fab1; its canShow flag is kept in step with whether fab1 should be visible.
     */
    private DeskRecyclerViewScrollListener mConversationScrollListener;
    private DeskTicketDetailsConversationAdapter mConversationAdapter;
    private String mTicketId;
    /**
     * The ticket being shown; its id, department id and status are read here, and its status and
     * priority are changed in place after a successful close or priority update.
     */
    private DeskTicketResponse mTicketDetailsResponse;
    /**
     * Entries of the latest loaded page. It starts empty so threadReply and onLoadMore work before
     * any load, and its size plus one is the next load-more offset.
     */
    private List<DeskTicketConversationResponse> conversationResponseList = new ArrayList<>();
    /**
     * Set by findIsDraft from the first entry of type "thread"; both it and position keep their
     * old values when no such entry exists.
     */
    private boolean isDraft;
    private boolean isLoadingNeeded;
    /**
     * List index of that first thread entry, used as the edit position when the draft is reopened.
     */
    private int position;
    private DeskTicketConversationsViewModel ticketDetailsViewModel;
    private View rootView;
    private ZDeskTicketConfiguration ticketConfiguration;
    private DeskNewTicketViewModel newTicketViewModel;
    /**
     * Raised after a close, a priority change or an OK activity result, and never reset in this
     * fragment; it is saved and restored across recreation.
     */
    private boolean notifyList = false;
    private View progressbar;
    /**
     * Copied from the ticket details; while true the close option is neither offered nor counted
     * when deciding whether fab1 shows.
     */
    private boolean hasBluePrint = false;
    /**
     * Name of the first status whose mapping value is "closed" (case-insensitive); this name is
     * what closeTicket sends.
     */
    private String closedStatus;
    /**
     * True when the ticket's current status maps to "closed", either from the field definitions or
     * after a successful close.
     */
    private boolean isClosed;

    /**
     * Only raises the flag; nothing is checked before it is set.
     */
    private void checkAndNotifyList() {
        notifyList = true;
    }

    /**
     * Hides fab1, then shows it again only when at least one menu action is possible, so every
     * call re-evaluates the button from the current flags.
     */
    private void checkAndShowOptionsFAB() {
        // Disabled first so the listener cannot bring fab1 back while it is meant to stay hidden.
        mConversationScrollListener.canShow(false);
        ((FloatingActionButton) rootView.findViewById(R.id.fab1)).hide();
        // && binds tighter than ||, so the test reads: no configuration, or replies allowed, or
        // comments allowed, or (updates allowed and no blueprint and not closed). Example: a
        // configuration allowing only updates, on a closed ticket, fails every branch and fab1
        // stays hidden.
        if (ticketConfiguration == null ||
                ticketConfiguration != null && (ticketConfiguration.isReplyAllowed() ||
                        ticketConfiguration.isCommentAllowed() ||
                        ticketConfiguration.isTicketUpdateAllowed() && !hasBluePrint && !isClosed)) {
            ((FloatingActionButton) rootView.findViewById(R.id.fab1)).show();
            mConversationScrollListener.canShow(true);
        }
    }

    /**
     * Asks for confirmation, then requests the change to closedStatus. On success it updates the
     * local ticket, marks the list for refresh and collapses the menu; either way it then rechecks
     * fab1.
     */
    private void closeTicket() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // In a dark theme the plain builder is replaced by one using the dark dialog style, so the
        // message and buttons set below go on the themed builder.
        if (DeskUtil.isDarkTheme(getContext())) {
            builder = new AlertDialog.Builder(getActivity(), R.style.desk_AlertDialog_Dark);
        }
        builder.setMessage(getString(R.string.DeskPortal_Tickets_Label_close_ticket_hint));
        builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The fragment is the lifecycle owner, so this observer is removed when the
                // fragment is destroyed.
                newTicketViewModel.closeTicket(mTicketDetailsResponse.getId(),closedStatus).observe(DeskTicketDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<Boolean> data) {
                        // Success needs a non-null wrapper and a true payload; a false or missing
                        // payload takes the failure toast.
                        if (data != null && data.getData() != null && data.getData()) {
                            checkAndNotifyList();
                            Toast.makeText(getContext(), R.string.DeskPortal_Tickets_Toastmsg_close_ticket_success, Toast.LENGTH_SHORT).show();
                            // The status is set on the local ticket and the adapter redrawn, so
                            // the new status shows without reloading the ticket.
                            mTicketDetailsResponse.setStatus(closedStatus);
                            mConversationAdapter.notifyDataSetChanged();
                            dismissOption(rootView);
                            // Set after the menu collapses so the following recheck sees the
                            // ticket as closed. Example: with only updates allowed, fab1 then
                            // disappears.
                            isClosed = true;
                        } else {
                            Toast.makeText(getContext(), R.string.DeskPortal_Tickets_Toastmsg_close_ticket_failure, Toast.LENGTH_SHORT).show();
                        }
                        // Runs on success and failure alike, so fab1 always reflects the current
                        // value of isClosed.
                        checkAndShowOptionsFAB();
                    }
                });
            }
        });
        builder.setNegativeButton(getString(R.string.DeskPortal_Options_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });
        builder.create().show();
    }

    private void dismissOption(View view) {
        ((FloatingActionButton) view.findViewById(R.id.fab1)).hide();
        ((FloatingActionButton) view.findViewById(R.id.fab1)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_desk_reply));
        ((FloatingActionButton) view.findViewById(R.id.fab1)).show();
        view.findViewById(R.id.fab4_text).setVisibility(View.GONE);
        view.findViewById(R.id.fab3_text).setVisibility(View.GONE);
        view.findViewById(R.id.fab2_text).setVisibility(View.GONE);
        view.findViewById(R.id.desk_sdk_fab_wrapper).setVisibility(View.GONE);
        view.findViewById(R.id.fab2).setVisibility(View.GONE);
        view.findViewById(R.id.fab3).setVisibility(View.GONE);
        view.findViewById(R.id.fab4).setVisibility(View.GONE);
    }

    /**
     * Requests ticket details and the department's field definitions. It needs
     * mTicketDetailsResponse from onCreate and the views from onCreateView, which is why it runs
     * from onActivityCreated and again from retry.
     */
    private void fetchAndObserverTicketsFields() {
        LiveData<DeskTicketDetailResponse> ticketDetails = ticketDetailsViewModel.getTicketDetails(mTicketId);
        // The observer is attached only when the LiveData has none. If the view model returns the
        // same LiveData on a later call, retry therefore does not stack a second observer.
        if (!ticketDetails.hasObservers()) {
            ticketDetails.observe(this, new Observer<DeskTicketDetailResponse>() {
                @Override
                public void onChanged(DeskTicketDetailResponse deskTicketDetailResponse) {
                    if (deskTicketDetailResponse != null) {
                        // The blueprint flag is known only from here, so fab1 is re-evaluated as
                        // soon as it arrives.
                        hasBluePrint = deskTicketDetailResponse.hasBlueprint();
                        checkAndShowOptionsFAB();
                    }
                }
            });
        }
        // The department id is kept as a string and must parse as a long; otherwise Long.valueOf
        // throws NumberFormatException.
        LiveData<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> ticketsFieldsList = newTicketViewModel.getTicketsFieldsList(Long.valueOf(mTicketDetailsResponse.getDepartmentId()));
        if (!ticketsFieldsList.hasObservers()) {
            ticketsFieldsList.observe(this, new Observer<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>>() {
                @Override
                public void onChanged(DeskModelWrapper<ArrayList<DeskTicketFieldResponse>> deskTicketFieldResponseWrapper) {
                    // Any result, even a wrapper with no data, ends the spinner and shows the
                    // list.
                    progressbar.setVisibility(View.GONE);
                    mConversationRecyclerView.setVisibility(View.VISIBLE);
                    // With field data the adapter gets the fields, the FAB flag and the ticket.
                    // Without it, the else branch still passes the ticket so it can be shown.
                    if (deskTicketFieldResponseWrapper.getData() != null) {
                        mConversationAdapter.setDeskTicketFieldResponses(deskTicketFieldResponseWrapper.getData());
                        mConversationAdapter.hasFab(true);
                        mConversationAdapter.setTicketDetails(mTicketDetailsResponse);
                        // Only the field named "status" is examined. Example: mappings Open→open,
                        // Resolved→closed, Archived→closed with current status Resolved give
                        // closedStatus Resolved and isClosed true.
                        for (DeskTicketFieldResponse response : deskTicketFieldResponseWrapper.getData()) {
                            if(response.getName().equals("status")){
                                for(DeskStatusMappingResponse statusMappingResponse: response.getStatusMapping()) {
                                    // isEmpty keeps the first match, so later "closed" mappings,
                                    // and any later field load, leave closedStatus unchanged.
                                    if(statusMappingResponse.getMappingValue().equalsIgnoreCase("closed") && TextUtils.isEmpty(closedStatus)) {
                                        closedStatus = statusMappingResponse.getName();
                                    }
                                    // isClosed is reassigned for each mapping whose name equals
                                    // the current status exactly (case-sensitive).
                                    if(statusMappingResponse.getName().equals(mTicketDetailsResponse.getStatus())) {
                                        isClosed = statusMappingResponse.getMappingValue().equalsIgnoreCase("closed");
                                    }
                                }
                            }

                        }
                        checkAndShowOptionsFAB();
                    } else {
                        mConversationAdapter.setTicketDetails(mTicketDetailsResponse);
                    }
                }
            });
        }
    }

    /**
     * Stops at the first "thread" entry and records its draft flag and index.
     */
    private void findIsDraft() {
        for (int i = 0, size = conversationResponseList.size(); i < size; i++) {
            DeskTicketConversationResponse deskTicketConversationResponse = conversationResponseList.get(i);
            if ("thread".equals(deskTicketConversationResponse.getType())) {
                DeskTicketThreadResponse deskTicketThreadResponse = (DeskTicketThreadResponse) deskTicketConversationResponse;
                isDraft = deskTicketThreadResponse.isDraft();
                this.position = i;
                break;
            }
        }
    }

    /**
     * Used when a draft must be sent but its body was not supplied. It fetches the full thread,
     * copies each attachment's name, id and size (as a string) into a DeskAttachment, and then
     * sends the draft with the fetched content.
     */
    private void getThreadContent(final int position, final String ticketId, final String threadId) {
        ticketDetailsViewModel.getThreadDetails(ticketId, threadId).observe(this, new Observer<DeskModelWrapper<DeskTicketThreadResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskTicketThreadResponse> threadResponse) {
                if (threadResponse != null && threadResponse.getData() != null) {
                    List<DeskAttachment> attachments = new ArrayList<>();
                    for (DeskAttachmentResponse ticketAttachment : threadResponse.getData().getAttachment()) {
                        DeskAttachment deskAttachment = new DeskAttachment();
                        deskAttachment.setName(ticketAttachment.getName());
                        deskAttachment.setSize(String.valueOf(ticketAttachment.getSize()));
                        deskAttachment.setId(ticketAttachment.getId());
                        attachments.add(deskAttachment);
                    }
                    sendDraftDetails(ticketId, threadId, threadResponse.getData().getContent(), attachments, position);
                } else if(threadResponse != null && threadResponse.getErrorModel() != null) {
                    // The flag true is what loadConversation passes when data is already on
                    // screen, since a list is showing here too.
                    handleError(threadResponse.getErrorModel(), true);
                }
            }
        });
    }

    /**
     * Loads one page from a 1-based offset: retry asks for 1, and load-more asks for the loaded
     * count plus one, so 10 entries give offset 11.
     */
    private void loadConversation(final int offset) {
        ticketDetailsViewModel.getConversationList(mTicketId, offset).observe(this, new Observer<DeskModelWrapper<DeskTicketConversationsResponse>>() {
            @Override
            public void onChanged(final DeskModelWrapper<DeskTicketConversationsResponse> deskTicketConversationsResponseModelWrapper) {
                // Posted to the list's message queue so the adapter changes run on the UI thread
                // after any layout or scroll already in progress, not inside the observer
                // callback.
                mConversationRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                        mConversationRecyclerView.setVisibility(View.VISIBLE);
                        // Load-more is ended and turned off before the result is read; only a
                        // successful payload turns it back on via hasLoadMore, so an error page
                        // stops further automatic loading.
                        mConversationAdapter.setLoadMoreFinished();
                        boolean hasConversations = false;
                        mConversationAdapter.setHasLoadMoreData(false);
                        // The toolbar progress shows only while the payload reports a background
                        // fetch, and only when the host activity implements
                        // DeskFragmentInteraction.
                        if (getActivity() instanceof DeskFragmentInteraction) {
                            ((DeskFragmentInteraction) getActivity()).showHideToolbarProgress(deskTicketConversationsResponseModelWrapper.getData() != null && deskTicketConversationsResponseModelWrapper.getData().isBgFetching(), true);
                        }
                        if (deskTicketConversationsResponseModelWrapper != null && deskTicketConversationsResponseModelWrapper.getData() != null) {
                            // The payload's inner getData() is this page's entry list; a non-empty
                            // page means an error below is reported without hiding the list.
                            hasConversations = deskTicketConversationsResponseModelWrapper.getData().getData().size() > 0;
                            mConversationAdapter.setHasLoadMoreData(deskTicketConversationsResponseModelWrapper.getData().hasLoadMore());
                            // The field is replaced by this response's list, not appended to, so
                            // its size and the next offset follow what this response holds.
                            conversationResponseList = deskTicketConversationsResponseModelWrapper.getData().getData();
                            // Only the first page tells the adapter whether a background fetch is
                            // still running.
                            if (offset == 1) {
                                mConversationAdapter.setFirstThreadToShow(deskTicketConversationsResponseModelWrapper.getData().isBgFetching());
                            }
                            mConversationAdapter.setConversationList(conversationResponseList);
                            // The draft flag is recomputed from the new list before the fab1
                            // recheck.
                            findIsDraft();
                            checkAndShowOptionsFAB();
                        }
                        if (deskTicketConversationsResponseModelWrapper != null && deskTicketConversationsResponseModelWrapper.getErrorModel() != null) {//Show error msg only when data is not loaded
                            // With no entries the list is hidden; with entries it stays visible.
                            if (!hasConversations) {
                                mConversationRecyclerView.setVisibility(View.GONE);
                            }
                            // Inherited message id chosen for this failure before handleError
                            // runs.
                            serverMsgResource = R.string.DeskPortal_Errormsg_tickets_fetch_failure;
                            handleError(deskTicketConversationsResponseModelWrapper.getErrorModel(), hasConversations);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the ticket id and the whole ticket as Gson JSON in the arguments, which Android keeps
     * when it recreates the fragment, so onCreate can rebuild the ticket without a network call.
     */
    public static DeskTicketDetailsFragment newInstance(DeskTicketResponse ticketDetailsResponse) {
        Bundle args = new Bundle();
        args.putString(TICKET_ID_KEY, ticketDetailsResponse.getId());
        args.putString(THREAD_RESPONSE, new Gson().toJson(ticketDetailsResponse));
        DeskTicketDetailsFragment fragment = new DeskTicketDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the draft and, on success, moves the thread to the top of the adapter's list. Notify
     * calls use list index plus one. Example: position 3 removes list index 2 and notifies row 3,
     * then inserts at index 0 and notifies row 1.
     */
    private void sendDraftDetails(String ticketId, String threadId, String content, List<DeskAttachment> attachments, final int position) {
        ticketDetailsViewModel.sendDraft(ticketId, threadId, content, attachments).observe(this, new Observer<DeskModelWrapper<DeskTicketThreadResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskTicketThreadResponse> deskTicketThreadResponseDeskModelWrapper) {
                // An error is handled first; data is used only when there is no error model.
                if (deskTicketThreadResponseDeskModelWrapper.getErrorModel() != null) {
                    handleError(deskTicketThreadResponseDeskModelWrapper.getErrorModel(), true);
                } else if (deskTicketThreadResponseDeskModelWrapper.getData() != null) {
                    // The returned thread is tagged "thread" so that it is handled like the other
                    // thread entries.
                    deskTicketThreadResponseDeskModelWrapper.getData().setType("thread");
                    deskTicketThreadResponseDeskModelWrapper.getData().setShowing(true);
                    mConversationAdapter.getDeskTicketConversationResponse().remove(position - 1);
                    mConversationAdapter.notifyItemRemoved(position);
                    mConversationAdapter.getDeskTicketConversationResponse().add(0, deskTicketThreadResponseDeskModelWrapper.getData());
                    mConversationAdapter.notifyItemInserted(1);
                    Toast.makeText(getContext(), "Thread updated", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Opens the reply screen for the first "thread" entry: in edit mode (eventType 1 with its
     * index) when isDraft is set, otherwise as a plain reply. conversationType counts the
     * non-thread entries before it. Only when no thread exists, or the list is empty, does control
     * reach the placeholder call at the end.
     */
    private void threadReply() {
        if (conversationResponseList.size() > 0) {
            int conversationType = 0;
            for (int i = 0, len = conversationResponseList.size(); i < len; i++) {
                DeskTicketConversationResponse deskTicketConversationResponse = conversationResponseList.get(i);
                if (!deskTicketConversationResponse.getType().equals("thread")) {
                    conversationType++;
                } else {
                    if (isDraft) {
                        // this.position comes from the last findIsDraft call, made by fab1's
                        // handler or a page load.
                        callReply(deskTicketConversationResponse, 0, 1, this.position);
                    } else {
                        callReply(deskTicketConversationResponse, 0, 0, 0);
                    }
                    break;
                }
            }
            // The count equals the list size only when the loop never met a thread. Example:
            // [comment, comment] gives 2 == 2, so the placeholder path runs.
            if (conversationType != conversationResponseList.size()) return;
        }
        callReply(0, 0);

    }

    /**
     * Sends the entry as Gson JSON, with the ticket id and the three ints, to the reply screen
     * under request code 1; the outcome comes back through onActivityResult.
     */
    @Override
    public void callReply(DeskTicketConversationResponse reply, int conversationType, int eventType, int position) {
        Intent intent = new Intent(getActivity(), DeskTicketReplyActivity.class);
        String conversation = new Gson().toJson(reply);
        intent.putExtra("ticketId", mTicketDetailsResponse.getId());
        intent.putExtra("conversation", conversation);
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("eventType", eventType);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    /**
     * Like the other overload but sends a placeholder thread with id "firstThread" and content of
     * a single space, and no position. It is used for comments and when no thread entry exists.
     */
    @Override
    public void callReply(int conversationType, int eventType) {
        Intent intent = new Intent(getActivity(), DeskTicketReplyActivity.class);
        Gson gson = new Gson();
        DeskTicketThreadResponse threadResponse = new DeskTicketThreadResponse();
        threadResponse.setId("firstThread");
        threadResponse.setContent(" ");
        String conversation = gson.toJson(threadResponse);
        intent.putExtra("conversation", conversation);
        intent.putExtra("ticketId", mTicketDetailsResponse.getId());
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("eventType", eventType);
        startActivityForResult(intent, 1);
    }

    /**
     * After confirmation deletes the comment. On success it removes list index deleteItemPosition,
     * then notifies that row plus one and the rows after it so their positions rebind.
     */
    @Override
    public void deleteComment(final String ticketId, final String conversationId, final int deleteItemPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(DeskUtil.isDarkTheme(getContext())) {
            builder = new AlertDialog.Builder(getActivity(),R.style.desk_AlertDialog_Dark);
        }
        builder.setMessage(getString(R.string.DeskPortal_Tickets_Label_delete_ticket_hint));
        builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ticketDetailsViewModel.deleteComment(ticketId, conversationId).observe(DeskTicketDetailsFragment.this, new Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(DeskModelWrapper<Boolean> isDeleted) {
                        // An error model wins over data; otherwise getData() is unboxed, so the
                        // wrapper must carry a non-null Boolean.
                        if (isDeleted.getErrorModel() != null) {
                            serverMsgResource = R.string.DeskPortal_Toastmsg_comment_delete_failure;
                            handleError(isDeleted.getErrorModel(), true);
                        } else if (isDeleted.getData()) {
                            mConversationAdapter.getDeskTicketConversationResponse().remove(deleteItemPosition);
                            mConversationAdapter.notifyItemRemoved(deleteItemPosition + 1);
                            // Example: deleting index 2, leaving 5 entries, notifies removal at
                            // row 3 and a change of 5 rows starting at row 3.
                            mConversationAdapter.notifyItemRangeChanged(deleteItemPosition + 1, mConversationAdapter.getDeskTicketConversationResponse().size());
                            Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_comment_delete_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        builder.setNegativeButton(getString(R.string.DeskPortal_Options_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });
        builder.create().show();
    }

    /**
     * Opens the attachment pager. from and module must be numeric strings, parsed to longs as the
     * two ids, and type is passed as the selected index within attachments.
     */
    @Override
    public void getAttachment(ArrayList<DeskAttachmentResponse> attachments, String from, String module, int type, int attachmentType) {
        Intent intent = new Intent(getContext(), DeskAttchmentsPagerActivity.class);
        intent.putExtra("attachmentId1",Long.valueOf(from));
        intent.putExtra("attachmentId2",Long.valueOf(module));
        intent.putExtra("attachmentType",attachmentType);
        intent.putParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data),attachments);
        intent.putExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos),type);
        startActivity(intent);
    }

    /**
     * Fetches a thread's full body and copies its content, attachment flag and attachments into
     * the entry already in the list. contentPosition indexes the adapter's list and
     * adapterPosition is the row to redraw; the entry there must be a DeskTicketThreadResponse or
     * the cast throws.
     */
    @Override
    public void getThread(final int contentPosition, final int adapterPosition, String ticketId, String threadId) {
        ticketDetailsViewModel.getThreadDetails(ticketId, threadId).observe(this, new Observer<DeskModelWrapper<DeskTicketThreadResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskTicketThreadResponse> threadResponse) {
                if (threadResponse != null && threadResponse.getData() != null) {
                    DeskTicketThreadResponse conversationResponse = (DeskTicketThreadResponse) mConversationAdapter.getDeskTicketConversationResponse().get(contentPosition);
                    conversationResponse.setContent(threadResponse.getData().getContent());
                    conversationResponse.setHasAttach(threadResponse.getData().hasAttach());
                    conversationResponse.setAttachment(threadResponse.getData().getAttachment());
                    // The redraw is posted so that it runs after the current layout or scroll
                    // pass.
                    mConversationRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mConversationAdapter.notifyItemChanged(adapterPosition);                        }
                    });
                } else if(threadResponse != null && threadResponse.getErrorModel() != null) {
                    handleError(threadResponse.getErrorModel(), true);
                }
            }
        });
    }

    /**
     * Both view models are given one shared repository built from the application context.
     * Fetching starts only after both have been initialised, since the requests go through them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeskBaseRepository repositoryInstance = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        ticketDetailsViewModel = ViewModelProviders.of(this).get(DeskTicketConversationsViewModel.class);
        ticketDetailsViewModel.init(repositoryInstance);
        newTicketViewModel = ViewModelProviders.of(this).get(DeskNewTicketViewModel.class);
        newTicketViewModel.init(repositoryInstance);
        fetchAndObserverTicketsFields();
    }

    /**
     * Any OK result is forwarded to the adapter and marks the list for refresh; the menu is
     * collapsed whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            //refresh adapter
            checkAndNotifyList();
            mConversationAdapter.onActivityResult(requestCode, resultCode, data);
        }
        dismissOption(rootView);
    }

    /**
     * Restores notifyList and then rebuilds the ticket from the arguments. getArguments() is used
     * without a null check, so the fragment must be created through newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState!=null){
            notifyList = savedInstanceState.getBoolean("notifyList");
        }
        Bundle arguments = getArguments();
        mTicketId = arguments.getString(TICKET_ID_KEY);
        mTicketDetailsResponse = new Gson().fromJson(arguments.getString(THREAD_RESPONSE), DeskTicketResponse.class);
        // This may be null; every check in this fragment treats a null configuration as allowing
        // all actions.
        ticketConfiguration = ZDeskConfigurationUtil.getInstance().getTicketConfiguration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_desk_ticket_details, container, false);
        mErrorLayout = rootView.findViewById(R.id.desk_tickets_empty_view);
        mConversationRecyclerView = rootView.findViewById(R.id.ticets_conversation_list);
        mConversationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets this fragment as its callback and asks for the next page through
        // onLoadMore.
        mConversationAdapter = new DeskTicketDetailsConversationAdapter(getContext(), this, mConversationRecyclerView, new DeskLoadmoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 1-based offset, one past the entries currently held.
                loadConversation(conversationResponseList.size() + 1);
            }
        });
        mConversationRecyclerView.setAdapter(mConversationAdapter);
        // Starts with canShow false; checkAndShowOptionsFAB turns it on once an action is known to
        // be available.
        mConversationScrollListener = new DeskRecyclerViewScrollListener((FloatingActionButton) rootView.findViewById(R.id.fab1), false);
        mConversationRecyclerView.setOnScrollListener(mConversationScrollListener);

        // fab1 stays hidden until data arrives and checkAndShowOptionsFAB decides whether to show
        // it.
        rootView.findViewById(R.id.fab1).setVisibility(View.GONE);
        rootView.findViewById(R.id.fab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first, for example from a text field, before the menu opens.
                if(getActivity() != null && getActivity().getCurrentFocus() != null) {
                    getActivity().getCurrentFocus().clearFocus();
                }
                // The close option is made visible only for an open ticket without a blueprint and
                // with updates allowed; it is hidden again only by dismissOption.
                if (!isClosed && !hasBluePrint) {
                    if (ticketConfiguration == null || ticketConfiguration.isTicketUpdateAllowed()) {
                        rootView.findViewById(R.id.fab4).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.fab4_text).setVisibility(View.VISIBLE);
                    }
                }
                // Recomputed on each tap so the reply entry reads Edit when the first thread is a
                // draft.
                findIsDraft();
                if (isDraft) {
                    ((FloatingActionButton) rootView.findViewById(R.id.fab2)).setImageResource(R.drawable.ic_edit);
                    ((TextView) rootView.findViewById(R.id.fab2_text)).setText(R.string.DeskPortal_Options_edit);
                } else {
                    ((FloatingActionButton) rootView.findViewById(R.id.fab2)).setImageResource(R.drawable.ic_desk_reply);
                    ((TextView) rootView.findViewById(R.id.fab2_text)).setText(R.string.DeskPortal_Options_reply);
                }
                if (ticketConfiguration == null || ticketConfiguration.isReplyAllowed()) {
                    rootView.findViewById(R.id.fab2).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.fab2_text).setVisibility(View.VISIBLE);
                }
                if (ticketConfiguration == null || ticketConfiguration.isCommentAllowed()) {
                    rootView.findViewById(R.id.fab3).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.fab3_text).setVisibility(View.VISIBLE);
                }
                // isShown is true only when the wrapper and all its ancestors are visible, so a
                // visible wrapper means the menu is open and this tap closes it.
                if (rootView.findViewById(R.id.desk_sdk_fab_wrapper).isShown()) {
                    dismissOption(rootView);
                } else {
                    ((FloatingActionButton) rootView.findViewById(R.id.fab1)).hide();
                    ((FloatingActionButton) rootView.findViewById(R.id.fab1)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.desk_ic_close_black_24dp));
                    ((FloatingActionButton) rootView.findViewById(R.id.fab1)).show();
                    rootView.findViewById(R.id.desk_sdk_fab_wrapper).setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the overlay outside the buttons collapses the menu.
        rootView.findViewById(R.id.desk_sdk_fab_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissOption(rootView);
            }
        });
        //fab event
        rootView.findViewById(R.id.fab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threadReply();
            }
        });
        rootView.findViewById(R.id.fab2_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threadReply();
            }
        });
        rootView.findViewById(R.id.fab3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments always take the placeholder-thread path with eventType 0.
                callReply(COMMENT, 0);
            }
        });
        rootView.findViewById(R.id.fab3_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callReply(COMMENT, 0);
            }
        });
        rootView.findViewById(R.id.fab4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTicket();
            }
        });
        rootView.findViewById(R.id.fab4_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTicket();
            }
        });
        // Assigned before onActivityCreated attaches any observer, so the callbacks that hide the
        // spinner find it set.
        progressbar = rootView.findViewById(R.id.ticket_details_progressbar);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the flag across recreation so the host can still tell that the ticket changed.
        outState.putBoolean("notifyList", notifyList);
    }

    /**
     * Shows the spinner, hides the error layout, and reruns both the field request and the first
     * conversation page.
     */
    @Override
    protected void retry() {
        progressbar.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        fetchAndObserverTicketsFields();
        loadConversation(1);
    }

    @Override
    public void sendDraft(String ticketId, String threadId, String content, List<DeskAttachment> attachments, int position) {
        if (content == null) {
            getThreadContent(position, ticketId, threadId);
        } else {
            sendDraftDetails(ticketId, threadId, content, attachments, position);
        }
    }

    /**
     * Read by the host to learn whether the ticket changed while it was shown; once true, it stays
     * true.
     */
    public boolean shouldNotifyList() {
        return notifyList;
    }

    /**
     * On success stores the new priority on the local ticket and marks the list for refresh.
     */
    @Override
    public void updatePriority(final String ticketId, final String priority, TextView priorityTextView) {
        newTicketViewModel.updatePriority(ticketId, priority).observe(this, new Observer<DeskModelWrapper<Boolean>>() {
            @Override
            public void onChanged(DeskModelWrapper<Boolean> priorityStatus) {
                // An error model wins; otherwise getData() is unboxed, so it must not be null.
                if (priorityStatus.getErrorModel() != null) {
                    serverMsgResource = R.string.DeskPortal_Toastmsg_priority_update_failure;
                    handleError(priorityStatus.getErrorModel(), true);
                } else if (priorityStatus.getData()) {
                    // Only the local copy is changed; the adapter is not notified here.
                    mTicketDetailsResponse.setPriority(priority);
                    checkAndNotifyList();
                    Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_priority_update_success, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
