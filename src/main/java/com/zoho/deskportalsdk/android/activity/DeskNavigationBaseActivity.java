/*
 * Builds the shared screen frame: a toolbar plus a navigation drawer opened from the end edge,
 * whose menu entries are hidden or shown when the activity is created. Each entry's visibility
 * combines three sources: per-screen overrides read from the intent's "screenSpecificConfig" map,
 * global SDK switches from DeskUtil, and stored portal flags from DeskFileHandler. The intent can
 * also choose which menu position starts checked and whether notifications are cleared. Drawer
 * item taps go through onNavigationItemSelected into the overridable onDeskNavigationItemSelected
 * hook. The toolbar's nav_menu item toggles the drawer, and when the drawer is disabled the same
 * condition both locks it closed and hides that toggle item.
 */
package com.zoho.deskportalsdk.android.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.util.DeskNavigationUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.NotificationUtil;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;

import java.util.HashMap;

/**
 * This base activity contains the sidebar UI and its supportive code {@link  NavigationView  } for all activities
 */
public class DeskNavigationBaseActivity extends DeskBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    //block of NavigationDrawer variables
    protected DrawerLayout mDeskNavDrawer;
    protected  NavigationView mDeskNavigationView;
    protected int mSelectedModuleId =0;
    protected TextView mDeskTitle;

    //block of module to suppose to open from outside
    protected int moduleIdx;
    private DeskNavigationUtil navigationUtil;
    /**
     * Stays null unless the launching intent carries "screenSpecificConfig"; it is passed to every
     * DeskNavigationUtil visibility check in this class.
     */
    private DeskConfig screenSpecificConfig;
    /**
     * Raw serialized map taken from the intent, kept alongside the DeskConfig built from it.
     */
    private HashMap configMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font flag is static, so the default font is set only by the first screen that finds
        // it unloaded.
        if (!TypefaceUtils.isLoaded){
            TypefaceUtils.setDefaultFont();
        }

        if (getIntent() != null && getIntent().getSerializableExtra("screenSpecificConfig") != null) {
            configMap = (HashMap) getIntent().getSerializableExtra("screenSpecificConfig");
            // DeskConfig is built from a new HashMap copy of the intent's map rather than the map
            // object itself.
            screenSpecificConfig = DeskConfig.fromMap(new HashMap(configMap));
        }

        // The layout has to be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_desk_navigation);
        mDeskTitle = (TextView) findViewById(R.id.desk_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar() is
        // used, since that call returns the bar set here.
        setSupportActionBar(toolbar);

        navigationUtil = DeskNavigationUtil.getInstance();


        mDeskNavDrawer = findViewById(R.id.drawer_layout);

        mDeskNavigationView = findViewById(R.id.nav_view);
        mDeskNavigationView.setNavigationItemSelectedListener(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        moduleIdx = 0;

        // Community is hidden if any condition fails: the screen override, the global switch, the
        // portal's forum flag, or access. Access needs a public help center or a signed-in user.
        // For example, a private help center with a signed-out user hides it even when every other
        // check passes.
        if(!navigationUtil.screenSpecificCommunityCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowCommunity() || !DeskFileHandler.getInstance(getApplicationContext()).isForumVisible() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())){
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_community).setVisible(false);
        }

        // Live chat is shown only when chat has been initiated and is also allowed by the global
        // settings.
        if(!DeskFileHandler.getInstance(getApplicationContext()).isLiveChatInitiated() || !DeskUtil.getInstance(getApplicationContext()).isChatAllowed()){
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_live_chat).setVisible(false);
        }

        // The help center entry uses the same four-part rule as community, with the KB switch and
        // KB visibility flag in place of the forum ones.
        if(!navigationUtil.screenSpecificKBCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowKB() || !DeskFileHandler.getInstance(getApplicationContext()).isKBVisisble() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())){
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_help_center).setVisible(false);
        }

        if(!navigationUtil.screenSpecificCreateTicketCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowCreateTicket()){
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_add_ticket).setVisible(false);
        }



        // Unlike community and KB, My Tickets requires a signed-in user even when the help center
        // is public.
        if(!navigationUtil.screenSpecificMyTicketsCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowMyTickets() || !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()){
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_tickets_history).setVisible(false);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);
            int color = typedValue.data;
            getWindow().setStatusBarColor(color);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The extra is a menu position, not an item id; without it the value stays 0, so the first
        // menu item is checked.
        moduleIdx = getIntent().getIntExtra("moduleToBeOpened", moduleIdx);
        boolean isFromNotification = getIntent().getBooleanExtra("isFromNotification", false);


        // Clear all Desk Notification
        if(isFromNotification){
            NotificationUtil.getInstance(getApplicationContext()).clearAllNotifications();
        }


        // The position is converted to an item id with getItem, because setCheckedItem takes an
        // id.
        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().getItem(moduleIdx).getItemId());

        // Locking the drawer closed also blocks swipe-to-open; onPrepareOptionsMenu hides the
        // toggle item under the identical condition.
        if(!navigationUtil.screenSpecificNavDrawerCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).showNavDrawer()) mDeskNavDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_desk_navigation, menu);
        return true;
    }


    /**
     * Empty by default; subclasses override it to react to drawer selections.
     */
    protected void onDeskNavigationItemSelected(MenuItem item) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        onDeskNavigationItemSelected(item);
        // Returning true lets NavigationView treat the tapped item as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.nav_menu) {
            // The keyboard is hidden before the drawer opens or closes.
            checkAndHideKeyboard();
            // The drawer is attached at Gravity.END, so every open, close and state check must use
            // END as well.
            if (mDeskNavDrawer.isDrawerOpen(Gravity.END)) {
                mDeskNavDrawer.closeDrawer(Gravity.END);
            } else {
                mDeskNavDrawer.openDrawer(Gravity.END);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Uses the same condition as the drawer lock in onCreate, so a locked drawer never shows a
        // toggle button.
        if(!navigationUtil.screenSpecificNavDrawerCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).showNavDrawer()) menu.findItem(R.id.nav_menu).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}
