/*
 * Abstract binding for an image list item. It exposes the image view and the bold title, and holds
 * the bindable item whose text the implementation shows in the title.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.IntStringModel;
import com.brameto.partner.widget.TextViewRobotoBold;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgItem;

  @NonNull
  public final TextViewRobotoBold titleText;

  /**
   * Only the subclass's setItem writes this field, and getItem returns it as is, so it is null
   * until an item is set.
   */
  @Bindable
  protected IntStringModel mItem;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgItem, TextViewRobotoBold titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgItem = imgItem;
    this.titleText = titleText;
  }

  /**
   * Implementations store the item in mItem and schedule a rebind. Null is allowed and leaves the
   * title with no text.
   */
  public abstract void setItem(@Nullable IntStringModel item);

  @Nullable
  public IntStringModel getItem() {
    return mItem;
  }
}
