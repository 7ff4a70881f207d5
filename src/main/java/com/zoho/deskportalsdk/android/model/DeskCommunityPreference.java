package com.zoho.deskportalsdk.android.model;

import c.f.c.g_2;
import c.f.c.w.a_2;
import c.f.c.w.c_2;

/**
 * Community topic settings; the topicTypes key is stored as topicTypesArray, with defaultTopicType
 * alongside.
 */
public class DeskCommunityPreference {

  @c_2("defaultTopicType")
  @a_2
  private String defaultTopicType;
  @c_2("topicTypes")
  @a_2
  private g_2 topicTypesArray;

    public String getDefaultTopicType() {
        return defaultTopicType;
    }

    public g_2 getTopicTypesArray() {
        return topicTypesArray;
    }
}
