/*
 * Models a forum comment that Gson parses from JSON, with nested replies, attachments and a
 * creator. It also travels as a Parcelable. Only id, createdTime, content, attachments and creator
 * pass through the parcel. modifiedTime, replies, status and the local flags and ids take their
 * defaults after unparceling.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskForumCommentResponse implements Parcelable
{

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<DeskForumCommentResponse> CREATOR = new Creator<DeskForumCommentResponse>()
    {
        @Override
        public DeskForumCommentResponse createFromParcel (Parcel parcel)
        {
            return new DeskForumCommentResponse(parcel);
        }

        @Override
        public DeskForumCommentResponse[] newArray (int size)
        {
            return new DeskForumCommentResponse[size];
        }
    };
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("createdTime")
    private String createdTime;

    @Expose
    @SerializedName("modifiedTime")
    private String modifiedTime;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Has no initializer, unlike attachments, so getReplies returns null unless the JSON carries
     * replies or setReplies is called.
     */
    @Expose
    @SerializedName("replies")
    private List<DeskForumCommentResponse> replies;

    @Expose
    @SerializedName("attachments")
    private List<DeskAttachmentResponse> attachments = new ArrayList<DeskAttachmentResponse>();

    /**
     * Starts as an empty creator so getCreator is not null when the JSON has no creator key.
     */
    @Expose
    @SerializedName("creator")
    private DeskForumCreator creator = new DeskForumCreator();

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * isContentLoaded, forumId, isReply and commentId are local state, absent from JSON and from
     * the parcel. The ids default to -1, and forumId has a setter but no getter here.
     */
    private boolean isContentLoaded = false;

    private long forumId = -1;

    private boolean isReply = false;

    private long commentId = -1;

    /**
     * Reads id, createdTime, content, attachments and creator in the same order writeToParcel
     * writes them.
     */
    public DeskForumCommentResponse (Parcel in)
    {
        id = in.readLong();
        createdTime = in.readString();
        content = in.readString();
        // Appends into the list made by the field initializer, resolving entries with the
        // DeskAttachmentResponse class loader.
        in.readList(attachments, DeskAttachmentResponse.class.getClassLoader());
        // The creator class's own loader is passed, so the app's creator class can be found.
        creator = in.readParcelable(DeskForumCreator.class.getClassLoader());
    }

    public DeskForumCommentResponse(){}

    @Override
    public int describeContents ()
    {
        return 0;
    }

    public List<DeskAttachmentResponse> getAttachments ()
    {
        return attachments;
    }

    public long getCommentId ()
    {
        return commentId;
    }

    public String getContent ()
    {
        return content;
    }

    public String getCreatedTime ()
    {
        return createdTime;
    }

    public DeskForumCreator getCreator ()
    {
        return creator;
    }

    public long getId ()
    {
        return id;
    }

    public String getModifiedTime ()
    {
        return modifiedTime;
    }

    public List<DeskForumCommentResponse> getReplies ()
    {
        return replies;
    }

    public String getStatus ()
    {
        return status;
    }

    public boolean isContentLoaded ()
    {
        return isContentLoaded;
    }

    public boolean isReply ()
    {
        return isReply;
    }

    public void setAttachments (List<DeskAttachmentResponse> attachments)
    {
        this.attachments = attachments;
    }

    public void setCommentId (long commentId)
    {
        this.commentId = commentId;
    }

    public void setContent (String content)
    {
        this.content = content;
    }

    public void setContentLoaded (boolean contentLoaded)
    {
        isContentLoaded = contentLoaded;
    }

    public void setCreatedTime (String createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setCreator (DeskForumCreator creator)
    {
        this.creator = creator;
    }

    public void setForumId (long forumId)
    {
        this.forumId = forumId;
    }

    public void setId (long id)
    {
        this.id = id;
    }

    public void setModifiedTime (String modifiedTime)
    {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Stores the list reference as given; the replies are not parceled.
     */
    public void setReplies (List<DeskForumCommentResponse> replies)
    {
        this.replies = replies;
    }

    public void setReply (boolean reply)
    {
        isReply = reply;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    /**
     * Any change to the fields or their order must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel (Parcel parcel, int flags)
    {
        parcel.writeLong(id);
        parcel.writeString(createdTime);
        parcel.writeString(content);
        parcel.writeList(attachments);
        // writeParcelable also records the creator's class name, which is why the reader needs a
        // class loader to rebuild it.
        parcel.writeParcelable(creator,flags);
    }
}
