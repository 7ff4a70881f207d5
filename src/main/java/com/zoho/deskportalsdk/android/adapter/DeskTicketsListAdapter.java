/*
 * Adapts a list of ticket responses to a RecyclerView, adding one extra row at the end while the
 * base adapter reports loading. Each ticket row shows its number and subject, thread count,
 * status, priority, time since last change, a channel icon and the assignee's photo. The photo is
 * fetched with Picasso and cropped to a circle. A callback compares the ticket id the load was
 * started for with the id the holder now carries, so a reused row does not keep another ticket's
 * result. Clicks on every row go to one shared listener, which finds the ticket through the row's
 * tag.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskTicketsListAdapter extends DeskTicketsBaseAdapter {
  private List<DeskTicketResponse> data = new ArrayList<>();
  private Context mContext;
  private HashMap<String, String> colorMap;
  private View.OnClickListener mItemClickListener;

  public DeskTicketsListAdapter(Context context, RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
    super(context, recyclerView, onLoadMoreListener);
    mContext = context;
    colorMap = DeskUtil.getColorMap();
  }

  private String getAssigneePhotoURL(String assignedID) {
    return ZohoDeskPortalSDK.getDomain() + "portal/api/user/" + assignedID + "/photo";
  }

  /**
   * Returns the adapter's own list, not a copy, so a caller's changes show up here without any
   * change notification.
   */
  public List getData() {
    return data;
  }

  @Override
  public int getItemCount() {
    // While loading, the count is one more than the tickets: 20 tickets give 21 rows, and the last
    // row is the loading row.
    return data.size() + (isLoading() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    // Only the row just past the last ticket, and only while loading, gets type 102; every ticket
    // row gets 0.
    if (position == data.size() && isLoading()) {
      return 102;
    }
    return 0;
  }

  public int getSize() {
    return data.size();
  }

  @Override
  public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
    DeskTicketsListHolder deskTicketsHolder = (DeskTicketsListHolder) holder;

    DeskTicketResponse ticketResponse = data.get(position);
    deskTicketsHolder.mSubView.setText("#" + ticketResponse.getTicketNumber() + " " + ticketResponse.getSubject());
    deskTicketsHolder.mThreadCountView.setText(String.valueOf(ticketResponse.getThreadCount()));
    deskTicketsHolder.mStatusView.setText(ticketResponse.getStatus());
    deskTicketsHolder.mPriorityView.setText(ticketResponse.getPriority());

    Long modifiedTimeMs = deskUtil.getDisplayTime(ticketResponse.getModifiedTime());
    deskTicketsHolder.mTimeView.setText(deskUtil.calculateTimeElapsed(mContext, modifiedTimeMs, false));

    // One listener serves all rows, so the ticket is stored as the row's tag for the listener to
    // read back.
    deskTicketsHolder.itemView.setOnClickListener(mItemClickListener);
    deskTicketsHolder.itemView.setTag(ticketResponse);
    // Both channel views are hidden first because holders are reused. Only the image view is shown
    // again below, and only when the channel maps to a drawable rather than -1.
    deskTicketsHolder.mChannelLogo.setVisibility(View.INVISIBLE);
    deskTicketsHolder.mChannelView.setVisibility(View.INVISIBLE);

    if (DeskUtil.getChannelImgSrc(ticketResponse.getChannel()) != -1) {
      deskTicketsHolder.mChannelView.setImageResource(DeskUtil.getChannelImgSrc(ticketResponse.getChannel()));
      deskTicketsHolder.mChannelView.setVisibility(View.VISIBLE);
    }

    // Stored on the holder so the photo callback can check whether this row still shows the same
    // ticket when the load ends. The id string must parse as a long, or Long.valueOf throws.
    deskTicketsHolder.ticketId = Long.valueOf(ticketResponse.getId());

    // Replaces the priority set above only when it is empty, using the priority response's default
    // value if that response is loaded; otherwise the text stays empty.
    if (!TextUtils.isEmpty(ticketResponse.getPriority())) {
      deskTicketsHolder.mPriorityView.setText(ticketResponse.getPriority());
    } else if (getPriorityResponse() != null) {
      deskTicketsHolder.mPriorityView.setText(getPriorityResponse().getDefaultValue());
    }

    // With no assignee, the photo view is hidden and reset to the default drawable so a reused row
    // does not keep the previous ticket's photo.
    if (TextUtils.isEmpty(ticketResponse.getAssigneeId())) {
      deskTicketsHolder.mAssigneeImage.setVisibility(View.GONE);
      deskTicketsHolder.mAssigneeImage.setImageResource(R.drawable.ic_agent_default);
    } else {
      // For assignee 42 the URL is the SDK domain, then portal/api/user/42/photo?portalId= and the
      // desk key.
      String url = getAssigneePhotoURL(ticketResponse.getAssigneeId()) + "?portalId=" + DeskFileHandler.getDeskKey();
      RequestCreator picassoBuilder = DeskPicassoUtil.getInstance(mContext).getPicassoBuilder().load(url);
      picassoBuilder.transform(new CircleTransform());
      picassoBuilder.into(deskTicketsHolder.mAssigneeImage,
              new DeskPicassoImageCallback(deskTicketsHolder, Long.valueOf(ticketResponse.getId())));
      // The view is shown at once; the callback decides what stays in it.
      deskTicketsHolder.mAssigneeImage.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public DeskTicketsListHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
    return new DeskTicketsListHolder(
            layoutInflater.inflate(R.layout.layout_desk_tickets_list_item, parent, false));
  }

  /**
   * Replaces every item with the given list's contents; the caller's list is copied into this
   * adapter's own list, not kept.
   */
  public void setData(List<DeskTicketResponse> data) {
    this.data.clear();
    int currentSize = this.data.size();
    this.data.addAll(data);

    if (currentSize == data.size() || (currentSize <= 0)) {
      notifyDataSetChanged();
    } else {
      notifyItemInserted(currentSize);
    }
  }

  public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
    this.mItemClickListener = onItemClickListener;
  }

  /**
   * Keeps a late Picasso result from showing in a holder that has since been bound to a different
   * ticket.
   */
  class DeskPicassoImageCallback implements Callback {

    DeskTicketsListHolder holder;
    long ticketId;

    DeskPicassoImageCallback(DeskTicketsListHolder holder, long ticketId) {
      this.holder = holder;
      this.ticketId = ticketId;
    }

    @Override
    public void onError() {
      // On failure the default agent drawable is shown, but only if the holder still belongs to
      // the requested ticket.
      if (holder.ticketId == ticketId) {
        holder.mAssigneeImage.setImageResource(R.drawable.ic_agent_default);
      }
    }

    @Override
    public void onSuccess() {
      // If the holder was rebound before the load finished, the loaded photo belongs to the old
      // ticket, so it is cleared.
      if (holder.ticketId != ticketId) {
        holder.mAssigneeImage.setImageDrawable(null);
      }
    }
  }

  private static class DeskTicketsListHolder extends RecyclerView.ViewHolder {
    ImageView mAssigneeImage;
    TextView mChannelLogo;
    ImageView mChannelView;
    TextView mPriorityView;
    TextView mStatusView;
    TextView mSubView;
    TextView mThreadCountView;
    TextView mTimeView;
    /**
     * Id of the ticket currently bound to this holder; the photo callback compares against it.
     */
    long ticketId;

    DeskTicketsListHolder(View view) {
      super(view);
      mSubView = (TextView) view.findViewById(R.id.ticket_subject);
      mTimeView = (TextView) view.findViewById(R.id.modified_time);
      mStatusView = (TextView) view.findViewById(R.id.ticket_status);
      mPriorityView = (TextView) view.findViewById(R.id.priority);
      mThreadCountView = (TextView) view.findViewById(R.id.thread_count);
      mChannelView = (ImageView) view.findViewById(R.id.channel);
      mChannelLogo = (TextView) view.findViewById(R.id.custom_channel);
      mAssigneeImage = (ImageView) view.findViewById(R.id.assignee_photo);
    }
  }
}
