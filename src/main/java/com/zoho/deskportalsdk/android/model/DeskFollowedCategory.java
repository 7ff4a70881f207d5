/*
 * Gson model of a followed category, holding only its id and name as read from the JSON.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeskFollowedCategory {

  @SerializedName("id")
  @Expose
  private String id;
  @SerializedName("name")
  @Expose
  private String name;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
