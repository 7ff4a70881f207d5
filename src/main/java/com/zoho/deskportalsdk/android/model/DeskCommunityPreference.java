/*
 * Gson model for community settings: the default topic type as a string and the topic types left
 * as a raw JsonArray for callers to read.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeskCommunityPreference {

  @SerializedName("defaultTopicType")
  @Expose
  private String defaultTopicType;
  @SerializedName("topicTypes")
  @Expose
  private JsonArray topicTypesArray;

    public String getDefaultTopicType() {
        return defaultTopicType;
    }

    public JsonArray getTopicTypesArray() {
        return topicTypesArray;
    }
}
