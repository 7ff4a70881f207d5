/*
 * Holds one ticket thread read from JSON by Gson, plus local values that have no JSON key. Some
 * data is kept in two forms: a structured one filled from JSON and a flat one (attachmentsString,
 * fromEmail, responderName and responderURL, hasAttachVal). The getters for these pairs fill the
 * missing form from the other the first time they are called, then keep the result in its field.
 * Because of that caching, a later setter call on one form does not reach a partner that is
 * already filled.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeskTicketThreadResponse extends DeskTicketConversationResponse {

	@Expose
	@SerializedName("channel")
	private String channel;

	@Expose
	@SerializedName("content")
	private String content;

	@Expose
	@SerializedName("createdTime")
	private String createdTime;

	@Expose
	@SerializedName("direction")
	private String direction;

	/**
	 * The sender map from JSON; getFromEmail reads only its first entry.
	 */
	@Expose
	@SerializedName("from")
	private HashMap<String, String> from;

	/**
	 * Flat sender value with no JSON key, filled lazily from the from map.
	 */
	private String fromEmail;

	@Expose
	@SerializedName("hasAttach")
	private boolean hasAttach;

	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("isDraft")
	private boolean isDraft;

	@Expose
	@SerializedName("responder")
	private DeskTicketResponder responder;

	@Expose
	@SerializedName("responderId")
	private String responderId;

	/**
	 * Flat copies of the responder's name and photo URL, kept in step with responder by
	 * getResponder, getResponderName and getResponderURL.
	 */
	private String responderName;

	private String responderURL;


	@Expose
	@SerializedName("attachments")
	private ArrayList<DeskAttachmentResponse> attachment = new ArrayList<>();

    /**
     * JSON text of the attachment list, with no JSON key of its own; converted to and from
     * attachment on demand.
     */
    private String attachmentsString;

    @Expose
    @SerializedName("summary")
    private String summary;

	@Expose
	@SerializedName("type")
	private String type;


	/**
	 * Local flags with no JSON key, false until set.
	 */
	private boolean isShowing = false;

	private boolean isLoaded = false;
	private int rowId;
	private long ticketId;

	/**
	 * Integer form of hasAttach: -1 means not yet derived, 1 means true and 0 means false.
	 */
	private int hasAttachVal = -1;

	public DeskTicketThreadResponse() {

	}

	public ArrayList<DeskAttachmentResponse> getAttachment() {

		// Parses only when the list is null or empty and text is available; a list that already
		// has items is returned as is. If the text is "[]", the list stays empty and is parsed
		// again on every call.
		if (attachment == null || (attachment != null && attachment.isEmpty())) {
			if (!TextUtils.isEmpty(attachmentsString)) {
				// The TypeToken keeps the element type that erasure would drop, so Gson builds
				// DeskAttachmentResponse objects rather than maps.
				Type listType = new TypeToken<ArrayList<DeskAttachmentResponse>>() {
				}.getType();
				// Gson throws here on malformed text; the parsed list replaces the field so later
				// calls reuse it.
				attachment = new Gson().fromJson(attachmentsString, listType);
			}
		}

		return attachment;
	}

    public String getAttachmentsString() {

        // Serializes only when no text is held yet and the list has at least one item; otherwise
        // the current text, possibly null, is returned.
        if (TextUtils.isEmpty(attachmentsString)) {
            if (attachment != null && attachment.size() > 0) {
                new TypeToken<ArrayList<DeskAttachmentResponse>>() {
                }.getType();
                // Cached, so items added to the list afterwards do not show in the returned text.
                attachmentsString= new Gson().toJson(attachment);
            }
        }

        return attachmentsString;
    }

    public String getChannel() {
		return channel;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedTime() {

		return createdTime;
	}

	public String getDirection() {
		return direction;
	}

	public String getFromEmail() {

		// Computed once; a value given through setFromEmail takes precedence over the map.
		if (TextUtils.isEmpty(fromEmail)) {
			if (from != null && from.size() > 0) {
				// Takes the value of the first entry the map's entry set yields and turns it into
				// a string, e.g. {"k": "v"} gives "v"; HashMap defines no order when there are
				// several entries.
				fromEmail = ((Map.Entry) from.entrySet().toArray()[0]).getValue().toString();
			}
		}

		return fromEmail;
	}

	public int getHasAttachVal() {
		// Derived once from hasAttach: a freshly parsed thread with hasAttach true returns 1, and
		// later setHasAttach calls do not change the result unless setHasAttachVal resets it to
		// -1.
		if (hasAttachVal == -1) {
			hasAttachVal = (hasAttach == true ? 1 : 0);
		}

		return hasAttachVal;
	}

	public String getId() {
		return id;
	}

    public int getRowId() {
        return rowId;
    }

	public DeskTicketResponder getResponder() {
		// Never returns null: with no responder from JSON, one is built from the flat name and URL
		// and stored, so later calls return that same object.
		if (responder == null) {
			responder = new DeskTicketResponder();
			responder.setName(responderName);
			responder.setPhotoURL(responderURL);
		}

		return responder;
	}

	public String getResponderId() {
		return responderId;
	}


	public String getResponderName() {
		// Falls back to the responder object only when no flat name is held, and caches what it
		// finds.
		if (TextUtils.isEmpty(responderName)) {
			if (responder != null) {
				responderName = responder.getName();
			}
		}

		return responderName;
	}

	public String getResponderURL() {
		// Same fallback and caching as getResponderName, applied to the photo URL.
		if (TextUtils.isEmpty(responderURL)) {
			if (responder != null) {
				responderURL = responder.getPhotoURL();
			}
		}

		return responderURL;
	}

    public String getSummary() {
        return summary;
    }

    public long getTicketId() {
		return ticketId;
	}

    /**
     * Overrides the superclass method, so callers holding the base type get this thread's own type
     * field.
     */
    @Override
    public String getType() {
        return type;
    }

    public boolean hasAttach() {
        // A true hasAttach is returned unchanged. False becomes true only when hasAttachVal is 1,
        // so -1 or 0 gives false, and the derived value is stored in the field.
        if (hasAttach == false) {
            hasAttach = (hasAttachVal == 1) ? true : false;
        }

        return hasAttach;
    }

	public boolean isDraft() {
		return isDraft;
	}

	/**
	 * this attribute is used to identify attachment thread
	 */
	public boolean isHasAttach() {
		// Same derivation as hasAttach(), so the two methods always agree.
		if (hasAttach == false) {
			hasAttach = (hasAttachVal == 1) ? true : false;
		}

		return hasAttach;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public boolean isShowing() {
		return isShowing;
	}

	public void setAttachment(ArrayList<DeskAttachmentResponse> attachment) {
		this.attachment = attachment;
	}

	public void setAttachmentsString(String attachmentsString) {
		this.attachmentsString = attachmentsString;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setDraft(boolean draft) {
		isDraft = draft;
	}

	public void setFromEmail(String fromEmail) {
		this.fromEmail = fromEmail;
	}

	public void setHasAttach(boolean hasAttach) {
		this.hasAttach = hasAttach;
	}

	public void setHasAttachVal(int hasAttachVal) {
		this.hasAttachVal = hasAttachVal;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLoaded(boolean loaded) {
		isLoaded = loaded;
	}

    public void setResponder(DeskTicketResponder responder) {
        this.responder = responder;
    }

	public void setResponderId(String responderId) {
		this.responderId = responderId;
	}

	public void setResponderName(String responderName) {
		this.responderName = responderName;
	}

	public void setResponderURL(String responderURL) {
		this.responderURL = responderURL;
	}

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

	public void setShowing(boolean showing) {
		isShowing = showing;
	}

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Stores the id in this class's own field, which getTicketId reads.
     */
    @Override
    public void setTicketId(long ticketId) {
		this.ticketId = ticketId;
	}

    public void setType(String type) {
        this.type = type;
    }
}
