/*
 * Describes one ticket field to prefill: the field's API name, a value of any type, and whether
 * the user may edit it.
 */
package com.zoho.deskportalsdk.android.model;

public class PreFillTicketFiled {

  private String fieldApiName;
  private Object fieldValue;
  /**
   * Defaults to true, and the two-argument constructor also passes true.
   */
  private boolean isEditable=true;

  public PreFillTicketFiled(String fieldApiName, Object fieldValue)
  {
    init(fieldApiName,fieldValue,true);
  }

   public PreFillTicketFiled(String fieldApiName, Object fieldValue,boolean isEditable)
  {
    init(fieldApiName,fieldValue,isEditable);
  }

    /**
     * Both constructors go through here, so all three fields are always set in one place.
     */
    private void init(String fieldApiName, Object fieldValue,boolean isEditable)
    {
        this.fieldApiName = fieldApiName;
        this.fieldValue = fieldValue;
        this.isEditable=isEditable;
    }

  public String getFieldApiName() {
    return fieldApiName;
  }

  public Object getFieldValue() {
    return fieldValue;
  }

  public boolean isEditable() {
    return isEditable;
  }

  public void setEditable(boolean editable) {
    isEditable = editable;
  }

  public void setFieldApiName(String fieldApiName) {
    this.fieldApiName = fieldApiName;
  }

  public void setFieldValue(Object fieldValue) {
    this.fieldValue = fieldValue;
  }
}
