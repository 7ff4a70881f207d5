// Stand-in for the live-chat SDK (com.zoho.livechat): device details and the chat's stored settings.
package com.zoho.livechat.android.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.zoho.livechat.android.ZohoLiveChat;

public class DeviceConfig {
    public static String getUserAgentDetails() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getLogName() {
        return "LiveChat";
    }

    public static SharedPreferences getPreferences() {
        return ZohoLiveChat.getApplicationManager().getApplication().getSharedPreferences("livechat", Context.MODE_PRIVATE);
    }
}
