/*
 * Wires the intro layout's views into IntroBinding without binding any data. The public
 * constructor has mapBindings fill a ten-slot array from the id table, the private one casts each
 * slot to its view type, and markAllDirty then requests a pass. Because there are no expressions,
 * executeBindings only clears the dirty flag and onFieldChange rejects every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brameto.partner.R;
import com.brameto.partner.circleindicator.CircleIndicator;
import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.google.android.material.textfield.TextInputLayout;

public class IntroBindingImpl extends IntroBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 come from these ids, and slot 0 is the root. txtGetStarted (slot 3) is passed
     * as the get-started button and lblGetStarted (slot 4) as its label.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.layoutLogin, 2);
        sViewsWithIds.put(R.id.txtGetStarted, 3);
        sViewsWithIds.put(R.id.lblGetStarted, 4);
        sViewsWithIds.put(R.id.txtInputLayoutMobileEmail, 5);
        sViewsWithIds.put(R.id.txtMobile, 6);
        sViewsWithIds.put(R.id.btnContinue, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.tabDots, 9);
    }
    // views
    private final ConstraintLayout rootLayout;

    public IntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RobotoMediumButton) bindings[7]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextViewRobotoBold) bindings[4]
            , (CircleIndicator) bindings[9]
            , (RobotoRegularButton) bindings[3]
            , (TextInputLayout) bindings[5]
            , (EditTextRobotoMedium) bindings[6]
            , (ViewPager) bindings[8]
            );
        // The root must be a ConstraintLayout. Its tag is cleared, and the binding is then stored
        // on the root view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    @Override
    protected void executeBindings() {
        // There is nothing to push to the views, so a pass just marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                // Any nonzero value works here; it only makes hasPendingBindings report true until
                // the next executeBindings.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
