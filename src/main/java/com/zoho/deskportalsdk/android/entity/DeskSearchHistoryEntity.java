/*
 * Holds one search-history entry: a row id plus a searched value and its time; only time and value
 * carry @Expose, so Gson set to require that annotation skips the row id.
 */
package com.zoho.deskportalsdk.android.entity;

import com.google.gson.annotations.Expose;

public class DeskSearchHistoryEntity {
  private int rowId;
  @Expose
  private String time;
  @Expose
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
