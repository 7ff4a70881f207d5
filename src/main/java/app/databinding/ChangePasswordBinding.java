/*
 * Binds the password-change layout to ChangePasswordBaseBinding and declares no data variables.
 * The public constructor has ViewDataBinding.mapBindings walk the view tree once into an 11-slot
 * array, using sViewsWithIds to place each view with a known id in its slot. The private
 * constructor then casts those slots into the base fields. dirtyFlags records whether a rebind is
 * pending: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordBinding extends ChangePasswordBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the layout root, so the
     * ids use slots 1 to 10, and every slot number must stay below the 11 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.img_setpassword, 2);
        sViewsWithIds.put(R.id.lblSetPasswod, 5);
        sViewsWithIds.put(R.id.lblset_password, 4);
        sViewsWithIds.put(R.id.txt_input_layout_newpassword, 8);
        sViewsWithIds.put(R.id.txt_input_layout_oldpassword, 6);
        sViewsWithIds.put(R.id.buttonChangePassword, 10);
        sViewsWithIds.put(R.id.txt_newpassword, 9);
        sViewsWithIds.put(R.id.txt_oldpassword, 7);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds. For example, buttonChangePassword is put at 10, so
        // bindings[10] becomes changePasswordButton. If the view under that id is of another
        // class, the cast throws ClassCastException. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (RobotoMediumButton) bindings[10]
            , (View) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (TextViewRobotoBold) bindings[5]
            , (TextViewRobotoMontserratBold) bindings[4]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[6]
            , (EditTextRobotoMedium) bindings[9]
            , (EditTextRobotoMedium) bindings[7]
            );
        // Slot 0 holds the root ConstraintLayout, and its tag is cleared once mapping is done.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so the binding can later be recovered from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }
    /**
     * Starts at -1, so the binding counts as pending even before invalidateAll runs. Any non-zero
     * value means a rebind is due.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock used by the writers, so a flag set on another thread
        // is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }
}
