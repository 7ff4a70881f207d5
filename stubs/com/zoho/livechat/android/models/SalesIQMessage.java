// Stand-in for the live-chat SDK (com.zoho.livechat): a chat message.
package com.zoho.livechat.android.models;

public class SalesIQMessage {
    final String chid;
    final int msgType;
    final String sender;
    final long time;
    final int status;
    String dname;
    String msgid;
    SalesIQMessageAttachment attachment;

    SalesIQMessage(String chid, int msgType, String sender, long time, int status) {
        this.chid = chid;
        this.msgType = msgType;
        this.sender = sender;
        this.time = time;
        this.status = status;
    }
}
