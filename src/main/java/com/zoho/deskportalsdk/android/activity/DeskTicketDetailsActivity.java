/*
 * Shows one ticket's details. On create it reads the ticket id from the launching intent and asks
 * a conversations view model, backed by the shared repository, for that ticket. It observes the
 * result: data sets the title and swaps in a details fragment, and an error goes to the inherited
 * error handling. Drawer selections either launch new ticket or live chat after short delays, or
 * clear the task and reopen portal navigation. Back closes an open drawer first, and retry hides
 * the error layout and fetches again.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.fragment.DeskTicketDetailsFragment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskTicketConversationsViewModel;

public class DeskTicketDetailsActivity extends DeskNavigationBaseActivity {

    private String ticketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the intent lacks this extra, ticketId is null and is passed on unchanged to the view
        // model.
        ticketId = getIntent().getStringExtra("ticketId");
        fetchAndObserverTicketData();
    }

    private void fetchAndObserverTicketData(){

        DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());

        // The provider is scoped to this activity, so the view model is looked up here rather than
        // constructed.
        DeskTicketConversationsViewModel ticketConversationsViewModel = ViewModelProviders.of(this).get(DeskTicketConversationsViewModel.class);
        ticketConversationsViewModel.init(repository);

        // Each call, including the one from retry, registers an observer bound to this activity's
        // lifecycle.
        ticketConversationsViewModel.getTicketList(ticketId).observe(this, new Observer<DeskModelWrapper<DeskTicketResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskTicketResponse> response) {

                // Set on every update before the branches, so it is already in place whenever
                // handleError runs below.
                serverMsgResource = R.string.DeskPortal_Errormsg_ticket_fetch_failed;

                if(response != null && response.getData() != null){

                    TextView deskTitle = findViewById(R.id.desk_title);
                    // For ticket number 1024 the title reads "#1024".
                    deskTitle.setText("#"+response.getData().getTicketNumber());

                    DeskTicketDetailsFragment deskTicketDetailsFragment = DeskTicketDetailsFragment.newInstance(response.getData());

                    androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // replace drops any fragment already in the container, so a later update shows
                    // only the newest ticket data.
                    ft.replace(R.id.content_container, deskTicketDetailsFragment);
                    ft.commit();
                } else if(response != null && response.getErrorModel() != null){
                    handleError(response.getErrorModel(), false);
                }
            }
        });
    }

    @Override
    protected void onDeskNavigationItemSelected(MenuItem item) {

        // The drawer stays open for new ticket and live chat, whose screens are opened after a short delay
        boolean closeDrawerFragOnClose = false;
        if(item.getItemId() == R.id.desk_nav_add_ticket){

            Handler mHandler = new Handler();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs at 200 ms, after the 100 ms launch, so the drawer's checked item
                    // returns to tickets history.
                    mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(R.id.desk_nav_tickets_history).getItemId());
                }
            }, 200);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(DeskTicketDetailsActivity.this, DeskNewTicketArchActivity.class);
                    startActivity(intent);
                }
            }, 100);

        } else if(item.getItemId() == R.id.desk_nav_community){

            // Closes this activity and those below it in the task before opening navigation at
            // index 1; help center uses index 0.
            finishAffinity();
            DeskUtil.openDeskNavigation(DeskTicketDetailsActivity.this, 1);
            closeDrawerFragOnClose = true;

        } else if (item.getItemId() == R.id.desk_nav_live_chat && mSelectedModuleId != R.id.desk_nav_live_chat){

            Handler mHandler = new Handler();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().findItem(R.id.desk_nav_tickets_history).getItemId());
                }
            }, 200);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZohoDeskPortalSDK.getInstance(getApplication()).startLiveChat();
                }
            }, 100);

        } else {

            if (item.getItemId() == R.id.desk_nav_help_center){
                finishAffinity();
                DeskUtil.openDeskNavigation(DeskTicketDetailsActivity.this, 0);
            }
            // Every remaining item, such as tickets history, closes the drawer without starting
            // anything.
            closeDrawerFragOnClose = true;
        }

        if(closeDrawerFragOnClose) mDeskNavDrawer.closeDrawer(GravityCompat.END);
        // Recorded for every item, so the live chat check compares against the previous tap.
        mSelectedModuleId  = item.getItemId();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Looked up here instead of using the inherited field, so this local variable shadows it.
        DrawerLayout mDeskNavDrawer = findViewById(R.id.drawer_layout);
        if(mDeskNavDrawer.isDrawerOpen(GravityCompat.END)){
            mDeskNavDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void retry() {
        super.retry();
        // The error layout is hidden before the fetch, so a new failure can show it again through
        // handleError.
        mErrorLayout.setVisibility(View.GONE);
        fetchAndObserverTicketData();
    }
}
