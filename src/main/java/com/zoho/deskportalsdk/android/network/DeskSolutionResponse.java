/*
 * Gson model of a solution article. It also holds derived values that are not read from JSON. The
 * author's id and name are resolved lazily into createdUserId and createdUserName. The string
 * myVote is turned into a numeric likeOrDislike code. The timestamps in millis, rowId and
 * attachList are filled only through their setters.
 */
package com.zoho.deskportalsdk.android.network;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zoho.deskportalsdk.android.model.DeskArticleAuthor;

import java.util.ArrayList;
import java.util.List;

public class DeskSolutionResponse {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("answer")
    private String answer;

    @Expose
    @SerializedName("summary")
    private String summary;

    @SerializedName("departmentId")
    @Expose
    private long departmentId;

    @SerializedName("categoryId")
    @Expose
    private long categoryId;

    @Expose
    @SerializedName("isVoted")
    private boolean isVoted;

    @Expose
    @SerializedName("myVote")
    private String myVote;

    @Expose
    @SerializedName("likeCount")
    private int likeCount;

    @Expose
    @SerializedName("dislikeCount")
    private int dislikeCount;

    @Expose
    @SerializedName("createdTime")
    private String createdTime;

    @Expose
    @SerializedName("modifiedTime")
    private String modifiedTime;

    @Expose
    @SerializedName("author")
    private com.zoho.deskportalsdk.android.model.DeskArticleAuthor author;

    @Expose
    private String createdUserName;

    /**
     * -1 means the id has not been resolved yet. getCreatedUserId then tries to copy it from
     * author.
     */
    private long createdUserId = -1;

    /**
     * Both millis fields start at -1, meaning not set. Only their setters change them.
     */
    private long createdTimeInMillis = -1;

    private long modifiedTimeInMillis = -1;

    /**
     * Vote code: 0 is no vote, 1 is liked, 2 is disliked, as getLikeOrDislike assigns them.
     */
    private int likeOrDislike = 0;

    private int rowId;

    /**
     * The attachment list starts empty, so getAttachList returns a non-null list until
     * setAttachList replaces it.
     */
    private List<DeskAttachmentResponse> attachList = new ArrayList<>();

    public String getAnswer() {
        return answer;
    }

    public List<DeskAttachmentResponse> getAttachList() {
        return attachList;
    }

    public com.zoho.deskportalsdk.android.model.DeskArticleAuthor getAuthor() {
        return author;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getCreatedTimeInMillis() {
        return createdTimeInMillis;
    }

    /**
     * While the cached id is still -1, it takes author.getId() and keeps it for later calls. For
     * example, with author id 42 the first call stores and returns 42. With no author it stays -1
     * and returns -1.
     */
    public long getCreatedUserId() {
        if(createdUserId == -1) {
            if(author != null) {
                createdUserId = author.getId();
            }
        }
        return createdUserId;
    }

    /**
     * A null or empty name is replaced by the author's name when an author exists. Otherwise the
     * empty value is returned unchanged.
     */
    public String getCreatedUserName() {
        if(TextUtils.isEmpty(createdUserName)) {
            if(author != null)
                createdUserName = author.getName();
        }
        return createdUserName;
    }
    public long getDepartmentId() {
        return departmentId;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public long getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * myVote "liked" stores and returns 1, and "disliked" stores and returns 2. Any other value,
     * including null, keeps whatever likeOrDislike already holds. A value set through
     * setLikeOrDislike therefore survives only when myVote is neither of those two strings.
     */
    public int getLikeOrDislike() {
        if("liked".equals(myVote))
        {
            likeOrDislike = 1;
        }else if("disliked".equals(myVote))
        {
            likeOrDislike = 2;
        }
        return likeOrDislike;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public long getModifiedTimeInMillis() {
        return modifiedTimeInMillis;
    }

    public String getMyVote() {
        return myVote;
    }

    public int getRowId() {
        return rowId;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter keeps the "is" prefix of the field, which gives the doubled name.
     */
    public boolean isIsVoted() {
        return isVoted;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAttachList(List<DeskAttachmentResponse> attachList) {
        this.attachList = attachList;
    }

    public void setAuthor(com.zoho.deskportalsdk.android.model.DeskArticleAuthor author) {
        this.author = author;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimeInMillis(long createdTimeInMillis) {
        this.createdTimeInMillis = createdTimeInMillis;
    }

    /**
     * Setting -1 brings back the lazy fallback to the author's id on the next getCreatedUserId
     * call.
     */
    public void setCreatedUserId(long createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Overwritten by getLikeOrDislike whenever myVote is "liked" or "disliked".
     */
    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setModifiedTimeInMillis(long modifiedTimeInMillis) {
        this.modifiedTimeInMillis = modifiedTimeInMillis;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
