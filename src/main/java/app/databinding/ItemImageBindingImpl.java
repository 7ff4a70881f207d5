/*
 * Fills an image list item from an IntStringModel. setItem registers the model for change events,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings later reads those bits once to
 * decide whether to copy the item's text into titleText. Bit 0x1 means the whole item was
 * replaced, 0x8 a single property change, and 0x10 a full invalidation. The lock on this guards
 * the flags between the thread that calls the setter and the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.IntStringModel;
import com.brameto.partner.R;
import com.brameto.partner.widget.TextViewRobotoBold;

public class ItemImageBindingImpl extends ItemImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    /**
     * Maps imgItem's id to slot 2 of the array built by mapBindings, which is the slot the private
     * constructor casts to AppCompatImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgItem, 2);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 16.
     */
    private long mDirtyFlags = -1L;

    public ItemImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the title at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedViews, sViewsWithIds));
    }

    private ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, which setItem registers at index 0.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[2]
                , (TextViewRobotoBold) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which lies inside the 0x19 mask, so the next pass rereads the item
            // text.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((IntStringModel) object, fieldId);
        }
        return false;
    }

    // fieldId is the generated binding id of the changed property (0 means the whole item)
    private boolean onChangeItem(IntStringModel Item, int fieldId) {
        // Returning true tells the base class the change matters and a rebind is due. Property id
        // 13 sets bit 0x8, which the 0x19 mask also covers.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable IntStringModel Item) {
        // Moves the change listener from any previous item to this one, so later edits to the old
        // item no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during the pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntStringModel item = mItem;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
            }
        }
        // Example: after setItem only bit 0x1 is set, 0x1 & 0x19 is nonzero, and the title
        // receives item.getText(), or null when the item is null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }

}
