// Stand-in for the live-chat SDK (com.zoho.livechat): the chat store's addresses and message states.
package com.zoho.livechat.android.provider;

import android.net.Uri;

public class ZohoLDContract {
    public static class ChatConversation {
        public static final Uri contenturi = Uri.parse("content://com.zoho.livechat.android/conversation");
    }

    public enum MSGSTATUS {
        SENDING(1);

        private final int value;

        MSGSTATUS(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
