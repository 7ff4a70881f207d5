// Stand-in for the live-chat SDK (com.zoho.livechat): the visitor's ids and names, read from the chat's stored settings.
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;

public class LiveChatUtil {
    private static String pref(String key) {
        return DeviceConfig.getPreferences().getString(key, null);
    }

    public static String getZLDT() {
        return pref("zldt");
    }

    public static String getAnnonID() {
        return pref("annonid");
    }

    public static String getSID() {
        return pref("sid");
    }

    public static boolean isConversationEnabled() {
        return DeviceConfig.getPreferences().getBoolean("conversation_enabled", false);
    }

    public static String getAVUID() {
        return pref("avuid");
    }

    public static String getCVUID() {
        return pref("cvuid");
    }

    public static String getScreenName() {
        return pref("screenname");
    }

    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String getVisitorName() {
        return ZohoLiveChat.Visitor.getName();
    }

    public static String getEmbedName() {
        return pref("embedname");
    }
}
