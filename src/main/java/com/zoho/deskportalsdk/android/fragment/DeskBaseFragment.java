/*
 * Shared base for the SDK's fragments. It turns a DeskErrorModel into either an inline error page
 * inside mErrorLayout or a short toast, hides a floating action button while a list scrolls down,
 * and forwards analytics events to the SDK singleton. Subclasses assign mErrorLayout and may set
 * emptyMsgResource and serverMsgResource before calling handleError to replace the generic
 * messages. They also implement retry, which the inline page's retry button calls.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

public abstract class DeskBaseFragment extends Fragment
{
    /**
     * Container of the inline error page. Subclasses assign it once their view exists; while it is
     * null, an inline error shows nothing at all.
     */
    protected View mErrorLayout;
    /**
     * String resource ids that override the generic no-data and server-error messages; -1 means
     * the generic string is used.
     */
    protected int emptyMsgResource = -1;
    protected int serverMsgResource = -1;


    /**
     * With isToast false and a layout present, it fills and shows the page and returns. With
     * isToast true, only codes 101 and 102 produce a toast, so other codes such as 103 are silent.
     * Example: code 103 shown inline with emptyMsgResource set gives the no-data image and the
     * subclass's string.
     */
    protected void handleError(DeskErrorModel errorModel, boolean isToast) {
        if (!isToast) {
            if (mErrorLayout != null) {
                ImageView errorImage  = (ImageView) mErrorLayout.findViewById(R.id.desk_community_error_img);
                TextView errorMessage = (TextView) mErrorLayout.findViewById(R.id.desk_community_error_msg);
                errorImage.setVisibility(View.VISIBLE);
                errorMessage.setVisibility(View.VISIBLE);
                // The retry button is hidden at the start of every call and made visible again
                // only for code 101. A page redrawn for a server error after a no-network error
                // therefore loses the button.
                mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.GONE);
                mErrorLayout.findViewById(R.id.desk_community_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry();
                    }
                });
                // 101: no network, 103: no data, anything else: server error
                if (101 == errorModel.getErrorCode()) {
                    errorImage.setImageResource(R.drawable.ic_desk_no_network_connection);
                    errorMessage.setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.VISIBLE);

                }
                else if (103 == errorModel.getErrorCode()) {
                    errorImage.setImageResource(R.drawable.ic_desk_no_data);

                    int msgToAdd = R.string.DeskPortal_Nodatamsg_general;
                    if(emptyMsgResource != -1){
                        msgToAdd = emptyMsgResource;
                    }
                    errorMessage.setText(msgToAdd);
                }
                else {
                    errorImage.setImageResource(R.drawable.ic_desk_error);

                    int msgToAdd = R.string.DeskPortal_Errormsg_server_error_general;
                    if(serverMsgResource != -1){
                        msgToAdd = serverMsgResource;
                    }
                    errorMessage.setText(msgToAdd);
                }
                mErrorLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached with isToast false only when mErrorLayout is null, and then nothing is shown.
        if (isToast) {
            if (101 == errorModel.getErrorCode()) {
                Toast.makeText(getContext(), R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
            }
            else if (102 == errorModel.getErrorCode()) {
                int msgToAdd = R.string.DeskPortal_Errormsg_server_error_general;
                if(serverMsgResource != -1){
                    msgToAdd = serverMsgResource;
                }

                Toast.makeText(getContext(), msgToAdd, Toast.LENGTH_SHORT).show();
            }
        }
    }


    protected abstract void retry();

    /**
     * Hides the button as soon as content scrolls down (dy above zero) and shows it again when
     * scrolling stops, but only while canShow is true. canShow(boolean) can change that flag after
     * construction.
     */
    protected class DeskRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private FloatingActionButton fab;
        private boolean canShow;

        public DeskRecyclerViewScrollListener(FloatingActionButton fab, boolean canShow) {
            this.fab = fab;
            this.canShow = canShow;
        }

        public void canShow(boolean canShow) {
            this.canShow = canShow;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && canShow) {
                fab.show();
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                fab.hide();
            }
        }
    }


    /**
     * Passes every argument unchanged to the SDK instance obtained from the hosting activity's
     * application, so it needs the fragment to be attached to an activity.
     */
    protected void triggerAnEvent(ZDeskEvents.ScreenName baseScreen,
                                  ZDeskEvents.Event event,
                                  ZDeskEvents.SourceOfTheEvent sourceOfTheEvent,
                                  ZDeskEvents.ActionName actionName,
                                  String additionalInfo,
                                  String description) {

        ZohoDeskPortalSDK.getInstance(getActivity().getApplication()).checkAndTriggerEvent(baseScreen, event, sourceOfTheEvent, actionName, additionalInfo, description);
    }
}
