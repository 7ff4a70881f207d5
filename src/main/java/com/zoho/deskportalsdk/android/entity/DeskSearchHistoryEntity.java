package com.zoho.deskportalsdk.android.entity;

import c.f.c.w.a_2;

/**
 * Search-history record. time and value carry the serialization annotation; rowId does not and is
 * set separately.
 */
public class DeskSearchHistoryEntity {
  private int rowId;
  @a_2
  private String time;
  @a_2
  private String value;

  public int getRowId() {
    return rowId;
  }

  public void setRowId(int id) {
    rowId = id;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
