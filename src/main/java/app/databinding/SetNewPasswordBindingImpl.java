/*
 * Concrete binding for the set-new-password layout. A static id table directs mapBindings to fill
 * nine slots, the constructor casts them into SetNewPasswordBinding's parameter order, and a dirty
 * flag guarded by the instance lock records whether a rebind is pending. With no observables
 * tracked, only invalidateAll sets the flag, and executeBindings clears it without writing to any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

public class SetNewPasswordBindingImpl extends SetNewPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The id names here differ from the parameter names, so follow the numbers:
        // R.id.img_setpassword maps to 5, and bindings[5] is passed as the imgSetPassword
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.txtNewPwdLayout, 2);
        sViewsWithIds.put(R.id.txtNewPwd, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.img_setpassword, 5);
        sViewsWithIds.put(R.id.lblset_password, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
        sViewsWithIds.put(R.id.lblSetPasswod, 8);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SetNewPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: eight ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SetNewPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brameto.partner.widget.RobotoRegularButton) bindings[7]
                , (android.view.View) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[8]
                , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[6]
                , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[3]
                , (TextInputLayout) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Queues the first rebind after the root tag is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count passed to super is 0, so no observable ever reports here.
        return false; 
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
