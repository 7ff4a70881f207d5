/*
 * Models a forum topic as Gson parses it. Counts default to 0, flags to false, creator to an empty
 * object and attachments to an empty list, while tags stays null when absent. isContentLoaded is
 * local state only. The boolean flags use paired isX(boolean) and isX() overloads as setter and
 * getter.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskForumResponse
{

    /**
     * The JSON key is "label", but the value is held and exposed through getStatus and setStatus.
     */
    @Expose
    @SerializedName("label")
    private String status;

    @Expose
    @SerializedName("likeCount")
    private int likeCount = 0;

    @Expose
    @SerializedName("commentCount")
    private int commentCount = 0;

    @Expose
    @SerializedName("createdTime")
    private String createdTime;

    @Expose
    @SerializedName("latestCommentTime")
    private String latestCommentTime;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("categoryId")
    private long categoryId;

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("subject")
    private String subject;

    /**
     * Stays null unless the JSON has tags or setTags is called, so callers of getTags must handle
     * null.
     */
    @Expose
    @SerializedName("tags")
    private List<String> tags = null;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("viewCount")
    private int viewCount = 0;

    @Expose
    @SerializedName("followersCount")
    private int followersCount = 0;

    /**
     * A default creator keeps getCreator non-null when the JSON omits the key.
     */
    @Expose
    @SerializedName("creator")
    private DeskForumCreator creator = new DeskForumCreator();

    @Expose
    @SerializedName("attachments")
    private List<DeskAttachmentResponse> attachments = new ArrayList<DeskAttachmentResponse>();

    @Expose
    @SerializedName("isFollowing")
    private boolean isFollowing = false;

    @Expose
    @SerializedName("isVoted")
    private boolean isVoted = false;

    @Expose
    @SerializedName("isLocked")
    private boolean isLocked = false;


    /**
     * Not mapped from JSON; it changes only through isContentLoaded(boolean).
     */
    private boolean isContentLoaded = false;


    public List<DeskAttachmentResponse> getAttachments ()
    {
        return attachments;
    }

    public long getCategoryId ()
    {
        return categoryId;
    }

    public int getCommentCount ()
    {
        return commentCount;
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

    public int getFollowersCount ()
    {
        return followersCount;
    }

    public long getId ()
    {
        return id;
    }

    public String getLatestCommentTime ()
    {
        return latestCommentTime;
    }

    public int getLikeCount ()
    {
        return likeCount;
    }

    public String getStatus ()
    {
        return status;
    }

    public String getSubject ()
    {
        return subject;
    }

    public List<String> getTags ()
    {
        return tags;
    }

    public String getType ()
    {
        return type;
    }

    public int getViewCount ()
    {
        return viewCount;
    }

    /**
     * This overload with a parameter acts as the setter; the no-argument form reads the value.
     */
    public void isContentLoaded (boolean contentLoaded)
    {
        isContentLoaded = contentLoaded;
    }

    public boolean isContentLoaded ()
    {
        return isContentLoaded;
    }

    public void isFollowing (boolean following)
    {
        isFollowing = following;
    }

    public boolean isFollowing ()
    {
        return isFollowing;
    }

    /**
     * Has no setter, so the value comes only from JSON or the false default.
     */
    public boolean isLocked ()
    {
        return isLocked;
    }

    public void isVoted (boolean voted)
    {
        isVoted = voted;
    }

    public boolean isVoted ()
    {
        return isVoted;
    }

    public void setAttachments (List<DeskAttachmentResponse> attachments)
    {
        this.attachments = attachments;
    }

    public void setCategoryId (long categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setCommentCount (int commentCount)
    {
        this.commentCount = commentCount;
    }

    public void setContent (String content)
    {
        this.content = content;
    }

    public void setCreatedTime (String createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setCreator (DeskForumCreator creator)
    {
        this.creator = creator;
    }

    public void setFollowersCount (int followersCount)
    {
        this.followersCount = followersCount;
    }

    public void setId (long id)
    {
        this.id = id;
    }

    public void setLikeCount (int likeCount)
    {
        this.likeCount = likeCount;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public void setSubject (String subject)
    {
        this.subject = subject;
    }

    /**
     * Stores the list reference; passing null restores the absent-tags state.
     */
    public void setTags (List<String> tags)
    {
        this.tags = tags;
    }

    public void setType (String type)
    {
        this.type = type;
    }

    public void setViewCount (int viewCount)
    {
        this.viewCount = viewCount;
    }


}
