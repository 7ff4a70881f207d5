/*
 * Binds a set-password layout, with a scroll view and a single new-password field, to
 * EmailFormBaseBinding and declares no data variables. mapBindings walks the view tree into an
 * 11-slot array, placing the ids from sViewsWithIds at slots 2 to 10. The private constructor
 * casts those slots into the base and also keeps the root and an inner ConstraintLayout.
 * dirtyFlags tracks whether a rebind is pending, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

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

public class SetPasswordBinding2 extends EmailFormBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 has no id entry here. mapBindings fills it from the inner layout's binding tag,
        // which is why the id slots start at 2.
        sViewsWithIds.put(R.id.imageViewProgress, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.img_setpassword, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
        sViewsWithIds.put(R.id.lblset_password, 7);
        sViewsWithIds.put(R.id.lblSetPasswod, 8);
        sViewsWithIds.put(R.id.txtNewPwdLayout, 9);
        sViewsWithIds.put(R.id.txtNewPwd, 10);
    }
    // views
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView0;

    public SetPasswordBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SetPasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's order: btnSubmit from slot 6 first, then the progress view
        // at 2, the images at 4 and 5, the labels at 8 and 7, the ScrollView at 3, the field at 10
        // and its layout at 9.
        super(bindingComponent, root, 0
            , (RobotoMediumButton) bindings[6]
            , (View) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (TextViewRobotoBold) bindings[8]
            , (TextViewRobotoMontserratBold) bindings[7]
            , (ScrollView) bindings[3]
            , (EditTextRobotoMedium) bindings[10]
            , (TextInputLayout) bindings[9]
            );
        // Slot 0 is the root ConstraintLayout, and its tag is cleared once mapping is done.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner ConstraintLayout in slot 1 was found by its tag, which is now cleared in the
        // same way as the root's.
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding as the root's tag after both tags above have been cleared.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Holds -1 until invalidateAll runs. Any non-zero value keeps hasPendingBindings returning
     * true.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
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
        return false;
    }
}
