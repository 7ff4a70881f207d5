package com.zoho.deskportalsdk.android.util;

import com.zoho.deskportalsdk.DeskConfig;

/**
 * Per-screen feature switches: a screen opened with its own DeskConfig shows only what that config allows;
 * without one (null) everything is allowed.
 */
public class DeskNavigationUtil {
    /**
     * Holds no state, so every instance gives the same answers.
     */
    private static DeskNavigationUtil instance;

    public static synchronized DeskNavigationUtil getInstance() {
        if (instance == null) {
            instance = new DeskNavigationUtil();
        }
        return instance;
    }

    /**
     * The same rule applies to each check: a null config allows the feature, otherwise the
     * config's own flag decides.
     */
    public boolean screenSpecificCommunityCheck(DeskConfig config) {
        return config == null || config.isShowCommunity();
    }

    public boolean screenSpecificKBCheck(DeskConfig config) {
        return config == null || config.isShowKB();
    }

    public boolean screenSpecificCreateTicketCheck(DeskConfig config) {
        return config == null || config.isShowCreateTicket();
    }

    public boolean screenSpecificMyTicketsCheck(DeskConfig config) {
        return config == null || config.isShowMyTickets();
    }

    public boolean screenSpecificNavDrawerCheck(DeskConfig config) {
        return config == null || config.isShowNavDrawer();
    }
}
