/*
 * Binds the email setting layout without any data expressions. The constructor resolves views by
 * id into a ten-slot array and hands them to SetEmailBinding. A binding pass only clears the flags
 * and changes nothing, since no variables or observed fields exist.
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

public class SetEmailBindingImpl extends SetEmailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    /**
     * Each id maps to its slot in the array; for example, btnSubmit goes to 5 and txtSetEmail to
     * 9. The private constructor casts by these same slots, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.imgSetEmail, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
        sViewsWithIds.put(R.id.lblSetEmail, 6);
        sViewsWithIds.put(R.id.lblSetEmailDesc, 7);
        sViewsWithIds.put(R.id.txtSetEmailLayout, 8);
        sViewsWithIds.put(R.id.txtSetEmail, 9);
    }

    private final ConstraintLayout mboundView0;

    /**
     * A nonzero value means a pass is pending. The constructor's invalidateAll sets it to 1, and
     * executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;

    public SetEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedViews, sViewsWithIds));
    }

    private SetEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange below always
        // returns false.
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
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root is slot 0, the only slot without an id entry.
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings is false after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
