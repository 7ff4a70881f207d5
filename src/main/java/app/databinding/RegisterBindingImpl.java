/*
 * Concrete registration binding with no data variables. mapBindings walks the root's view tree and
 * places each view whose id appears in the static table into its slot of a 22-element array. The
 * private constructor then casts every slot to the widget type RegisterBinding expects and passes
 * them in that class's parameter order. After tagging the root, it calls invalidateAll, which sets
 * the dirty flag and asks for a rebind; executeBindings only clears the flag and
 * hasPendingBindings reads it, both under the instance lock.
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

public class RegisterBindingImpl extends RegisterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers decide which view each argument gets: R.id.chkTerms maps to 18, so
        // bindings[18] is cast to CheckBox and passed as the second argument, matching chkTerms.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.lblRegister, 4);
        sViewsWithIds.put(R.id.lblNewUser, 5);
        sViewsWithIds.put(R.id.imgRegister, 6);
        sViewsWithIds.put(R.id.lblMobileEmailCode, 7);
        sViewsWithIds.put(R.id.txtInputLayoutMobile, 8);
        sViewsWithIds.put(R.id.edtMobileEmailCode, 9);
        sViewsWithIds.put(R.id.lblPromoCode, 10);
        sViewsWithIds.put(R.id.txtInputLayoutPromocode, 11);
        sViewsWithIds.put(R.id.edtPromoCode, 12);
        sViewsWithIds.put(R.id.verticalDivider, 13);
        sViewsWithIds.put(R.id.imgScan, 14);
        sViewsWithIds.put(R.id.closebtn, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
        sViewsWithIds.put(R.id.txtPromoCodeStatus, 17);
        sViewsWithIds.put(R.id.chkTerms, 18);
        sViewsWithIds.put(R.id.txtTermsConditions, 19);
        sViewsWithIds.put(R.id.txtGetStarted, 20);
        sViewsWithIds.put(R.id.lblAlreadyUser, 21);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Set to 0x1 by the constructor's invalidateAll and back to 0 by each executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 slots: 21 ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observables are tracked. The views follow
        // RegisterBinding's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.ImageButton) bindings[15]
                , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[9]
                , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[12]
                , (android.view.View) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (android.widget.ImageButton) bindings[14]
                , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[21]
                , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[7]
                , (com.brameto.partner.widget.TextViewRobotoBold) bindings[5]
                , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[10]
                , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[4]
                , (android.widget.ProgressBar) bindings[16]
                , (android.widget.ScrollView) bindings[2]
                , (com.brameto.partner.widget.RobotoMediumButton) bindings[20]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[11]
                , (com.brameto.partner.widget.TextViewRobotoBold) bindings[17]
                , (com.brameto.partner.widget.TextViewRobotoBold) bindings[19]
                , (android.view.View) bindings[13]
        );
        // Slot 0 has no entry in the id table; it is the root, cast to ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called last, so the queued rebind sees a fully built binding.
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
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false: with no tracked observables, there is no field change to record.
        return false; 
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
