/*
 * Serves as the help portal's dashboard screen. onCreate reads an optional per-screen config map
 * from the intent and wires the help center, community, my tickets, new ticket and live chat
 * buttons so each logs a click event and then navigates. initAPIFetch branches on what the
 * repository returns for the portal config, and showHideModuels hides each module whose checks
 * fail. When a module is hidden, its sibling card's margins are reset. The view fields, configMap
 * and screenSpecificConfig are all set in onCreate and shared by the later methods, so those
 * methods need onCreate to have run first.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskInitCallback;
import com.zoho.deskportalsdk.android.util.DeskNavigationUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.livechat.android.ZohoLiveChat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class DeskMainActivity extends DeskBaseActivity {
    private DeskFileHandler fileHandler;
    private DeskBaseRepository apiRepository;
    private View mErrorLayout, mErrorRetry;
    private FloatingActionButton mChatFAB;
    private ImageView mErrorImg;
    private DeskNavigationUtil navigationUtil;
    /**
     * Stays null when the intent has no "screenSpecificConfig" extra, and the screenSpecific
     * checks in showHideModuels then receive null.
     */
    private DeskConfig screenSpecificConfig;
    private TextView mErrorMsg;
    private CardView helpCenter, community, myTickets, submitTicket;
    /**
     * Raw map from the intent, passed unchanged to every openDeskNavigation call so the screens
     * opened from here get the same per-screen settings.
     */
    private HashMap configMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launch event fires only on first creation, because savedInstanceState is non-null
        // when the activity is recreated.
        if (savedInstanceState == null)
            triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.LAUNCH, null, null, null, null);

        // Sets the default font once per process, guarded by the static isLoaded flag.
        if (!TypefaceUtils.isLoaded)
            TypefaceUtils.setDefaultFont();

        if (getIntent() != null && getIntent().getSerializableExtra("screenSpecificConfig") != null) {
            configMap = (HashMap) getIntent().getSerializableExtra("screenSpecificConfig");
            // fromMap is given a new copy of the map, so configMap itself is what later goes to
            // navigation.
            screenSpecificConfig = DeskConfig.fromMap(new HashMap<>(configMap));
        }

        // Must come before any findViewById below, since the views only exist once the layout is
        // inflated.
        setContentView(R.layout.desk_mainlayout);
        fileHandler = DeskFileHandler.getInstance(getApplicationContext());
        apiRepository = DeskBaseRepository.getInstance(getApplicationContext());
        navigationUtil = DeskNavigationUtil.getInstance();
        Toolbar mToolbar = findViewById(R.id.deskhelptoolbar);
        setSupportActionBar(mToolbar);

        // The built-in title is turned off because the toolbar's own helpcenter_title TextView
        // shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = mToolbar.findViewById(R.id.helpcenter_title);
        DeskFileHandler dkFileHandler = DeskFileHandler.getInstance(getApplicationContext());
        // A null or empty app title keeps the text set in the layout.
        if (!TextUtils.isEmpty(dkFileHandler.getAppTiltle())) {
            toolbarTitle.setText(dkFileHandler.getAppTiltle());
        }

        helpCenter = findViewById(R.id.desk_helpcenter);
        helpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each card logs a DASHBOARD CLICK event with its own action name before opening
                // its screen, so the event is recorded even if navigation fails.
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_CLICK, null, null);
                openHelpCenter();
            }
        });
        community = findViewById(R.id.desk_community);
        community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_CLICK, null, null);
                openCommunity();
            }
        });

        myTickets = findViewById(R.id.desk_my_ticket);
        myTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.MY_TICKETS_CLICK, null, null);
                openMyTickets();
            }
        });

        submitTicket = findViewById(R.id.desk_submit_ticket);
        submitTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.SUBMIT_TICKET_CLICK, null, null);
                openNewTicket();
            }
        });

        mChatFAB = findViewById(R.id.desk_live_chat);
        mChatFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.LIVE_CHAT_CLICK, null, null);
                openChat();
            }
        });

        mErrorLayout = findViewById(R.id.desk_error_layout);
        mErrorImg = mErrorLayout.findViewById(R.id.desk_community_error_img);
        mErrorMsg = mErrorLayout.findViewById(R.id.desk_community_error_msg);
        mErrorRetry = mErrorLayout.findViewById(R.id.desk_community_retry);
        // Retry re-runs the whole fetch, which first hides this error layout again.
        mErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAPIFetch();
            }
        });

        // Runs last because initAPIFetch and showHideModuels use every view field assigned above.
        initAPIFetch();
    }

    /**
     * Network callbacks can call this, so the view changes are posted to the UI thread. When
     * isNoNetwork is true, the retry button is shown. When false, meaning the server answered but
     * the help center is unavailable, retry is hidden.
     */
    private void handleServerError(boolean isNoNetwork) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isNoNetwork) {
                    mErrorRetry.setVisibility(View.VISIBLE);
                    mErrorMsg.setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorImg.setImageResource(R.drawable.ic_desk_no_network_connection);

                } else {
                    mErrorRetry.setVisibility(View.GONE);
                    mErrorMsg.setText(R.string.DeskPortal_Errormsg_helpcenter_unavailable);
                    mErrorImg.setImageResource(R.drawable.ic_desk_no_data);
                }

                mErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * getConfigData returns one of three types, and each selects a branch below. A String leads
     * straight to showing modules. A pending Call call waits for its callback. A DeskErrorModel is
     * treated as no network.
     */
    private void initAPIFetch() {
        // Clears the error from any earlier attempt before the new one starts.
        mErrorLayout.setVisibility(View.GONE);
        // When an earlier init fetch has finished, modules are shown at once from stored state
        // with doApiCall false, so the department list is not requested on this pass.
        if (fileHandler.isInitFetchDone()) {
            showHideModuels(false);
        }

        Object call = apiRepository.getConfigData();
        if (call instanceof String) {
            showHideModuels(true);
        } else if (call instanceof Call) {
            // The spinner replaces the modules only when nothing is stored yet; otherwise the
            // stored modules stay on screen while the call refreshes them.
            if (!fileHandler.isInitFetchDone()) {
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
                setVisibilityToModules(View.GONE);
            }

            ((Call) call).enqueue(new DeskInitCallback(getApplicationContext()) {
                @Override
                public void onInitFailure() {
                    // The base callback's handling runs first, and then the spinner is hidden and
                    // the server-unavailable error is shown without retry.
                    super.onInitFailure();
                    findViewById(R.id.loading).setVisibility(View.GONE);
                    handleServerError(false);
                }

                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    findViewById(R.id.loading).setVisibility(View.GONE);
                    setVisibilityToModules(View.VISIBLE);
                    showHideModuels(true);
                }
            });
        } else if (call instanceof DeskErrorModel) {
            // The loading container is shown with its progress bar hidden and the modules hidden,
            // followed by the no-network error with retry.
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
            findViewById(R.id.loading_bar).setVisibility(View.GONE);
            setVisibilityToModules(View.GONE);
            handleServerError(true);
        }
    }

    /**
     * Opens chat straight away if live chat is already initiated. Offline, it only shows the error
     * layout. Otherwise it fetches the config again and opens chat only if the stored response
     * turns live chat on.
     */
    private void openChat() {
        if (!DeskFileHandler.getInstance(getApplication()).isLiveChatInitiated()) {
            if (!DeskUtil.isConnectedToNetwork(getApplicationContext())) {
                // Only the layout's visibility changes here, so its image and message stay as they
                // were last set.
                findViewById(R.id.desk_error_layout).setVisibility(View.VISIBLE);
            } else {
                final DeskBaseRepository apiRepository1 = DeskBaseRepository.getInstance(getApplicationContext());
                Object call = apiRepository1.getConfigData();
                if (call instanceof Call) {
                    ((Call) call).enqueue(new Callback<DeskConfigResponse>() {
                        @Override
                        public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                            if (response.body() != null) {
                                // Saving the response comes first so that the isLiveChatInitiated
                                // check on the next line reads the new config.
                                DeskFileHandler.getInstance(getApplicationContext()).setDeskKey(response.body());
                                if (!DeskFileHandler.getInstance(getApplication()).isLiveChatInitiated())
                                    DeskUtil.checkAndLogMessage("Live chat is not configured for your app.");
                                else {
                                    // Chat is shown on the UI thread, since this runs in the
                                    // network callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ZohoLiveChat.Chat.show();
                                        }
                                    });
                                }
                            } else {
                                // A response without a body is handed to the repository to log its
                                // error body, and chat is not opened.
                                apiRepository1.checkAndLogInitAPIErrorMessage(response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                            // A failed call clears the stored init data and logs the throwable's
                            // message.
                            apiRepository1.clearDataOnInitError();
                            DeskUtil.checkAndLogMessage(t.getMessage());
                        }
                    });
                }
            }
        } else {
            ZohoLiveChat.Chat.show();
        }
    }

    private void openCommunity() {
        // Community uses nav type 1; help center uses 0 and my tickets uses 3, all through the
        // same helper.
        openNavigationActivity(1);
    }

    private void openHelpCenter() {
        openNavigationActivity(0);
    }

    private void openNavigationActivity(int navType) {
        // configMap may be null here when the dashboard was started without a screen-specific
        // config.
        DeskUtil.openDeskNavigation(DeskMainActivity.this, navType, configMap);
    }

    public void openMyTickets() {
        openNavigationActivity(3);
    }

    private void openNewTicket() {
        // New ticket starts its own activity directly and does not pass configMap.
        Intent intent = new Intent(DeskMainActivity.this, DeskNewTicketArchActivity.class);
        startActivity(intent);
    }

    /**
     * Applies one visibility value to all four cards. The chat button gets INVISIBLE instead of
     * GONE, so passing GONE hides the cards but leaves the button's space in the layout.
     */
    private void setVisibilityToModules(int value) {
        helpCenter.setVisibility(value);
        community.setVisibility(value);
        myTickets.setVisibility(value);
        submitTicket.setVisibility(value);
        if (View.GONE == value) {
            mChatFAB.setVisibility(View.INVISIBLE);
        } else {
            mChatFAB.setVisibility(value);
        }
    }

    /**
     * Only ever hides modules and never makes one visible again, so callers must set visibility
     * first. doApiCall controls whether the department list is fetched.
     */
    private void showHideModuels(boolean doApiCall) {
        // Community is hidden if any one check fails: the per-screen check, the SDK show-community
        // flag, forum visibility, or the rule that a non-public help center needs a signed-in
        // user. The help center card then gets 12dp left and right margins.
        if (!navigationUtil.screenSpecificCommunityCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowCommunity() || !DeskFileHandler.getInstance(getApplicationContext()).isForumVisible() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
            community.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) helpCenter.getLayoutParams();
            marginLayoutParams.setMargins(DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.topMargin
                    , DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.bottomMargin);
            // The end margin is set separately on API 17 and later, where relative margins exist.
            if (Build.VERSION.SDK_INT >= 17) {
                marginLayoutParams.setMarginEnd(DeskUtil.dpToPx(DeskMainActivity.this, 12));
            }
            helpCenter.setLayoutParams(marginLayoutParams);
        }

        // Knowledge base uses the same checks with its own flags. When it is hidden, the community
        // card gets the 12dp margins, and if both are hidden both cards get them.
        if (!navigationUtil.screenSpecificKBCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowKB() || !DeskFileHandler.getInstance(getApplicationContext()).isKBVisisble() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
            helpCenter.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) community.getLayoutParams();
            marginLayoutParams.setMargins(DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.topMargin
                    , DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.bottomMargin);
            if (Build.VERSION.SDK_INT >= 17) {
                marginLayoutParams.setMarginStart(DeskUtil.dpToPx(DeskMainActivity.this, 12));
            }
            community.setLayoutParams(marginLayoutParams);
        }

        // New ticket depends only on the per-screen check and the SDK flag, with no sign-in
        // requirement.
        if (!navigationUtil.screenSpecificCreateTicketCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowCreateTicket()) {
            submitTicket.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) myTickets.getLayoutParams();
            marginLayoutParams.setMargins(DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.topMargin
                    , DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.bottomMargin);
            if (Build.VERSION.SDK_INT >= 17) {
                marginLayoutParams.setMarginStart(DeskUtil.dpToPx(DeskMainActivity.this, 12));
            }
            myTickets.setLayoutParams(marginLayoutParams);
        }

        // My tickets always needs a signed-in user, whether or not the help center is public. When
        // it is hidden, the submit ticket card gets the 12dp margins.
        if (!navigationUtil.screenSpecificMyTicketsCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowMyTickets() || !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()) {
            myTickets.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) submitTicket.getLayoutParams();
            marginLayoutParams.setMargins(DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.topMargin
                    , DeskUtil.dpToPx(DeskMainActivity.this, 12), marginLayoutParams.bottomMargin);
            if (Build.VERSION.SDK_INT >= 17) {
                marginLayoutParams.setMarginEnd(DeskUtil.dpToPx(DeskMainActivity.this, 12));
            }
            submitTicket.setLayoutParams(marginLayoutParams);
        }

        // The chat button becomes invisible unless live chat is initiated and chat is allowed.
        // Even when both hold, the button's visibility is left as it was, and the department list
        // is fetched only when doApiCall is true.
        if (!DeskFileHandler.getInstance(getApplicationContext()).isLiveChatInitiated() || !DeskUtil.getInstance(getApplicationContext()).isChatAllowed()) {
            mChatFAB.setVisibility(View.INVISIBLE);
        } else {
            if (doApiCall) {
                apiRepository.getDepartmentsList();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button, and other menu items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
