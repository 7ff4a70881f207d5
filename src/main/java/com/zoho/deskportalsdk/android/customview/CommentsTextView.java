/*
 * TextView that reports each finished layout pass to an optional listener, so callers can inspect
 * the view once its size and text layout are settled.
 */
package com.zoho.deskportalsdk.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CommentsTextView extends TextView {
  private OnLayoutListener mOnLayoutListener;

  public CommentsTextView(Context context) {
    super(context);
  }

  public CommentsTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommentsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // The listener runs after the superclass layout so it sees the new bounds, and it is called on
    // every pass, not only when changed is true.
    super.onLayout(changed, left, top, right, bottom);
    if (mOnLayoutListener != null) {
      mOnLayoutListener.onLayouted(this);
    }
  }

  public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
    this.mOnLayoutListener = onLayoutListener;
  }

  public interface OnLayoutListener {
    public void onLayouted(TextView view);
  }
}
