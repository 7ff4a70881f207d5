/*
 * Binding for a change-password layout that, unlike the other screens, tracks one observable: an
 * ObservableModel in local field slot 0. A model change arrives through onFieldChange, which sets
 * bit 0 of the dirty flags; invalidateAll sets bit 1 instead and requests a rebind.
 * executeBindings clears every bit under the instance lock but writes nothing to the views, so the
 * flags only drive hasPendingBindings. The views come from an eleven-slot array that mapBindings
 * fills using the static id table.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ObservableModel;

import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

public class SetPasswordBindingImpl extends RegularPasswordBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers drive the casts: R.id.txt_oldpassword maps to 7, and bindings[7] is passed
        // as the last constructor argument, an EditTextRobotoRegular.
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.img_setpassword, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.lblset_password, 4);
        sViewsWithIds.put(R.id.lblSetPasswod, 5);
        sViewsWithIds.put(R.id.txt_input_layout_oldpassword, 6);
        sViewsWithIds.put(R.id.txt_oldpassword, 7);
        sViewsWithIds.put(R.id.txt_input_layout_newpassword, 8);
        sViewsWithIds.put(R.id.txt_newpassword, 9);
        sViewsWithIds.put(R.id.buttonChangePassword, 10);
    }

    private final ConstraintLayout mboundView0;
    // Bit 0: the bound model changed; bit 1: a full rebind was requested.
    private long mDirtyFlags = -1L;

    public SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, giving one observable slot whose id 0 is dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (com.brameto.partner.widget.RobotoRegularButton) bindings[10]
                , (android.view.View) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[5]
                , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[4]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[6]
                , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[9]
                , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[7]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending model bit 0 is replaced by bit 1 alone. Either
            // way the flags stay non-zero until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only slot 0 exists. The variable is cast to ObservableModel, so any other type in that
        // slot throws a ClassCastException.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableModel ViewModelObj, int fieldId) {
        // Field id 0 covers every property of the model.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // True tells the base class the binding is now dirty, so it can request a rebind.
            // Other field ids return false and change nothing.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears both bits at once, whichever path set them.
            mDirtyFlags = 0;
        }
    }
}
