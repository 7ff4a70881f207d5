/*
 * Gson model of a conversation thread, a subtype of DeskTicketConversationResponse. It reads the
 * direction, channel, responder, attachment and draft flags from JSON.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class DeskTicketConversationThreadResponse extends DeskTicketConversationResponse {

    @Expose
    @SerializedName("direction")
    private String direction;

    /**
     * "responsderId" and "responderId" are separate JSON keys, and each fills its own field.
     */
    @Expose
    @SerializedName("responsderId")
    private String responsderId;

    @Expose
    @SerializedName("from")
    private JSONObject from;

    @Expose
    @SerializedName("channel")
    private String channel;

    @Expose
    @SerializedName("responderId")
    private String responderId;

    @Expose
    @SerializedName("hasAttach")
    private boolean hasAttach;

    @Expose
    @SerializedName("isDraft")
    private boolean isDraft;

    @Expose
    @SerializedName("responder")
    private DeskTicketResponder responder;

    public String getType() {
        return null;
    }

    public void setTicketId(long ticketId) {

    }


}
