// Stand-in for the live-chat SDK (com.zoho.livechat): a chat.
package com.zoho.livechat.android.models;

public class SalesIQChat {
    private final String chid;
    private final String question;

    public SalesIQChat(String chid, String question) {
        this.chid = chid;
        this.question = question;
    }

    public String getChid() {
        return chid;
    }

    public String getQuestion() {
        return question;
    }
}
