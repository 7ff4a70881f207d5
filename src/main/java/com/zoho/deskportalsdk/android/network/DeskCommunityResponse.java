/*
 * Models a community category that Gson parses from JSON and that also travels between Android
 * components as a Parcelable. Child categories nest as the same type. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and children are written and rebuilt
 * recursively through CREATOR. getForumCount derives the sub-forum count from the child list
 * whenever that list has entries.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityResponse implements Parcelable
{

    /**
     * Required by the Parcelable contract. createFromParcel hands the Parcel to the matching
     * constructor, which reads the fields back in write order.
     */
    public static final Creator<DeskCommunityResponse> CREATOR = new Creator<DeskCommunityResponse>()
    {
        @Override
        public DeskCommunityResponse createFromParcel (Parcel parcel)
        {
            return new DeskCommunityResponse(parcel);
        }

        @Override
        public DeskCommunityResponse[] newArray (int size)
        {
            return new DeskCommunityResponse[size];
        }
    };
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl = "";

    @Expose
    @SerializedName("isLocked")
    private boolean isCommunityLocked = false;

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("description")
    private String description = "";

    @Expose
    @SerializedName("postCount")
    private int postCount = 0;

    /**
     * Both ids default to -1, which stays in place when the JSON omits the key.
     */
    @Expose
    @SerializedName("parentCategoryId")
    private long parentCategoryId = -1;

    @SerializedName("isFollowing")
    private boolean isFollowing;

    @Expose
    @SerializedName("id")
    private long id = -1;

    @Expose
    @SerializedName("commentCount")
    private int commentCount = 0;

    @Expose
    @SerializedName("child")
    private List<DeskCommunityResponse> childCategoryList = new ArrayList<DeskCommunityResponse>();

    /**
     * Neither in JSON nor in the parcel; it is set only through setRowId.
     */
    private int rowId;

    /**
     * Not mapped from JSON but it is parceled. getForumCount may overwrite it with the child
     * count.
     */
    private int subForumCount = 0;

    public DeskCommunityResponse(){}

    /**
     * Reads in exactly the order writeToParcel writes. rowId and isFollowing are not in the
     * parcel, so they come back as 0 and false.
     */
    public DeskCommunityResponse (Parcel in)
    {
        photoUrl = in.readString();
        // The locked flag travels as one byte; only 1 gives true.
        isCommunityLocked = in.readByte() == 1;
        name = in.readString();
        description = in.readString();
        postCount = in.readInt();
        parentCategoryId = in.readLong();
        id = in.readLong();
        commentCount = in.readInt();
        subForumCount = in.readInt();
        // Appends into the list created by the field initializer; children are resolved with this
        // class's own loader.
        in.readList(childCategoryList, DeskCommunityResponse.class.getClassLoader());
    }

    @Override
    public int describeContents ()
    {
        return 0;
    }

    public List<DeskCommunityResponse> getChildCategoryList ()
    {
        return childCategoryList;
    }

    public int getCommentCount ()
    {
        return commentCount;
    }

    public String getDescription ()
    {
        return description;
    }

    /**
     * Mutates as well as reads. With 3 children the field becomes 3 and 3 is returned; with no
     * children the stored value, for example 5 from setForumCount, is kept. The child list must
     * not be null, or size() throws.
     */
    public int getForumCount ()
    {
        subForumCount = (childCategoryList.size() > 0 ) ? childCategoryList.size() : subForumCount;
        return subForumCount;
    }

    public long getId ()
    {
        return id;
    }

    public boolean getIsFollowing ()
    {
        return isFollowing;
    }

    public String getName ()
    {
        return name;
    }

    public long getParentCategoryId ()
    {
        return parentCategoryId;
    }

    public String getPhotoUrl ()
    {
        return photoUrl;
    }

    public int getPostCount ()
    {
        return postCount;
    }

    public int getRowId ()
    {
        return rowId;
    }

    public int getSubForumCount ()
    {
        return subForumCount;
    }

    public boolean isCommunityLocked ()
    {
        return isCommunityLocked;
    }

    /**
     * Same flag as isCommunityLocked, returned boxed, so it is never null.
     */
    public Boolean isLocked ()
    {
        return isCommunityLocked;
    }

    /**
     * A null list makes a later getForumCount throw, because that method calls size() on it.
     */
    public void setChild (List<DeskCommunityResponse> childCategoryList)
    {
        this.childCategoryList = childCategoryList;
    }

    public void setCommentCount (int commentCount)
    {
        this.commentCount = commentCount;
    }

    public void setCommunityLocked (boolean communityLocked)
    {
        isCommunityLocked = communityLocked;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    /**
     * Writes the same field as setSubForumCount. A later getForumCount still replaces the value
     * whenever children exist.
     */
    public void setForumCount (int forumCount)
    {
        subForumCount = forumCount;
    }

    public void setId (long id)
    {
        this.id = id;
    }

    public void setIsFollowing (boolean following)
    {
        isFollowing = following;
    }

    public void setIsLocked (boolean locked)
    {
        isCommunityLocked = locked;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setParentCategoryId (long parentCategoryId)
    {
        this.parentCategoryId = parentCategoryId;
    }

    public void setPhotoUrl (String photoUrl)
    {
        this.photoUrl = photoUrl;
    }

    public void setPostCount (int postCount)
    {
        this.postCount = postCount;
    }

    public void setRowId (int rowId)
    {
        this.rowId = rowId;
    }

    public void setSubForumCount (int subForumCount)
    {
        this.subForumCount = subForumCount;
    }

    /**
     * Any field added, removed or reordered here must change the same way in the Parcel
     * constructor, or every value after it is read from the wrong position.
     */
    @Override
    public void writeToParcel (Parcel parcel, int flags)
    {
        parcel.writeString(photoUrl);
        parcel.writeByte((byte) (isCommunityLocked ? 1 : 0));
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeInt(postCount);
        parcel.writeLong(parentCategoryId);
        parcel.writeLong(id);
        parcel.writeInt(commentCount);
        parcel.writeInt(subForumCount);
        // writeList writes each child as a Parcelable, so this method runs again for every nested
        // level.
        parcel.writeList(childCategoryList);
    }

}
