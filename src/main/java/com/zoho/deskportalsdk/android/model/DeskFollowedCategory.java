package com.zoho.deskportalsdk.android.model;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

/**
 * Read-only id and name pair for a followed category; no setters.
 */
public class DeskFollowedCategory {

  @c_2("id")
  @a_2
  private String id;
  @c_2("name")
  @a_2
  private String name;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
