/*
 * Builds the login binding over an already inflated view tree and runs a rebind cycle with no
 * expressions to evaluate. The public constructor collects the views into an array through
 * mapBindings. The private one casts each slot to its widget type for the parent, then tags the
 * root and marks the binding dirty. One dirty word, guarded by this object's monitor, links the
 * remaining methods: markDirty sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 18, and every number here must equal the index cast for that view in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.llEdit, 3);
        sViewsWithIds.put(R.id.imgUser, 4);
        sViewsWithIds.put(R.id.txtClientCode, 5);
        sViewsWithIds.put(R.id.imageEdit, 6);
        sViewsWithIds.put(R.id.imgClose, 7);
        sViewsWithIds.put(R.id.lblWelcome, 8);
        sViewsWithIds.put(R.id.imgLogin, 9);
        sViewsWithIds.put(R.id.txtInputLayoutMobileEmail, 10);
        sViewsWithIds.put(R.id.txtMobile, 11);
        sViewsWithIds.put(R.id.txtInputLayoutPassword, 12);
        sViewsWithIds.put(R.id.txtPassword, 13);
        sViewsWithIds.put(R.id.txtInputLayoutDOB, 14);
        sViewsWithIds.put(R.id.txtDOB, 15);
        sViewsWithIds.put(R.id.txtForgotPassword, 16);
        sViewsWithIds.put(R.id.btnLogin, 17);
        sViewsWithIds.put(R.id.lblNewUser, 18);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 is the root slot plus 18 mapped ids; a smaller array would have no room for slot
        // 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable object is registered, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (com.brameto.partner.widget.RobotoMediumButton) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[18]
            , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[5]
            , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[15]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[11]
            , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[13]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared and then replaced by this binding, so the binding can
        // later be looked up from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        // Shares the monitor with hasPendingBindings and executeBindings, so a concurrent clear
        // cannot interleave with this write. requestRebind is called after the lock is released.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered fields there is no change to accept, and false tells
        // the base class not to schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value lives only between the super call and the constructor body, because
     * Java runs field initializers after super returns. markDirty then replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
