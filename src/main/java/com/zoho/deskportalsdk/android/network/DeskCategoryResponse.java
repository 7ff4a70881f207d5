/*
 * Holds one category as Gson parses it from JSON. Child categories nest in the same type, so a
 * whole category tree arrives as one object. Only the annotated fields map to JSON keys. rowId is
 * filled in by the caller.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskCategoryResponse
{
    @Expose
    @SerializedName("id")
    private long categoryId;

    @Expose
    @SerializedName("name")
    private String categoryName;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;

    @Expose
    @SerializedName("level")
    private int level;

    @Expose
    @SerializedName("articlesCount")
    private int articlesCount;

    @Expose
    @SerializedName("departmentId")
    private long departmentId;
    /**
     * Gson runs the field initializers and then fills only the keys that are present. A category
     * whose JSON has no parentCategoryId key therefore keeps -1 rather than 0.
     */
    @Expose
    @SerializedName("parentCategoryId")
    private long parentCategoryId = -1;

    /**
     * Starts empty so getChildCategoryList returns an empty list, not null, when the JSON has no
     * child key.
     */
    @Expose
    @SerializedName("child")
    private List<DeskCategoryResponse> childCategoryList = new ArrayList<DeskCategoryResponse>();

    /**
     * Has no JSON annotation, so parsing leaves it at 0. It changes only through setRowId.
     */
    private int rowId;

    public int getArticlesCount () { return articlesCount; }

    public long getCategoryId () { return categoryId; }

    public String getCategoryName () { return categoryName; }

    public List<DeskCategoryResponse> getChildCategoryList () { return childCategoryList; }

    public long getDepartmentId () { return departmentId; }

    public String getDescription () { return description; }

    public int getLevel () { return level; }

    public String getLogoUrl () { return logoUrl; }

    public long getParentCategoryId () { return parentCategoryId; }

    public int getRowId () { return rowId; }

    public void setArticlesCount (int articlesCount) { this.articlesCount = articlesCount; }

    public void setCategoryId (long categoryId) { this.categoryId = categoryId; }

    public void setCategoryName (String categoryName) { this.categoryName = categoryName; }

    /**
     * Stores the given list reference itself; the entries are not copied, and null is accepted.
     */
    public void setChild (List<DeskCategoryResponse> childCategoryList) { this.childCategoryList = childCategoryList; }

    public void setDepartmentId (long departmentId) { this.departmentId = departmentId; }

    public void setDescription (String description) { this.description = description; }

    public void setLevel (int level) { this.level = level; }

    public void setLogoUrl (String logoUrl) { this.logoUrl = logoUrl; }

    public void setParentCategoryId (long parentCategoryId) { this.parentCategoryId = parentCategoryId; }

    public void setRowId (int rowId) { this.rowId = rowId; }


}
