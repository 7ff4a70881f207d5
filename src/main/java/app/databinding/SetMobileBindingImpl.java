/*
 * Builds the SetEmailDialogBinding base for a set-mobile layout that has no data expressions.
 * mapBindings fills ten slots: 1 to 9 from the id table, and 0 with the root ConstraintLayout. The
 * private constructor casts the slots in the base constructor's order, clears the root's tag,
 * stores the binding on the root and calls markAllDirty. Each later pass only clears the dirty
 * flag, and onFieldChange ignores all changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.google.android.material.textfield.TextInputLayout;

public class SetMobileBindingImpl extends SetEmailDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Here the scroll view has its own id entry (slot 2). In MobileLoginBindingImpl, by contrast,
     * the scroll view is slot 0 and is found without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.imgSetMobile, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
        sViewsWithIds.put(R.id.lblSetMobile, 6);
        sViewsWithIds.put(R.id.lblSetMobileDesc, 7);
        sViewsWithIds.put(R.id.txtSetMobileLayout, 8);
        sViewsWithIds.put(R.id.txtSetMobile, 9);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SetMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SetMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, then the views from slots 5, 1, 3, 4, 6, 7, 2, 9 and 8, in
        // the order the base constructor's parameters take them.
        super(bindingComponent, root, 0
            , (RobotoMediumButton) bindings[5]
            , (View) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (TextViewRobotoMontserratBold) bindings[6]
            , (TextViewRobotoBold) bindings[7]
            , (ScrollView) bindings[2]
            , (EditTextRobotoMedium) bindings[9]
            , (TextInputLayout) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this binding never reacts to field changes.
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                // A nonzero flag keeps hasPendingBindings true until the requested pass clears it.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
