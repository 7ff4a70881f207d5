/*
 * Binds a 23-slot view layout to its base binding class without any data variables. A static id
 * table tells mapBindings which slot each view with an id goes into, and the private constructor
 * casts each slot to its widget type and hands it to the superclass. The public constructor must
 * go through mapBindings first, because the private one only reads the filled array. One
 * dirty-flag word, guarded by the instance monitor, is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports whether it is non-zero; no view values are
 * written during a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class OtpVerifyBindingImpl2 extends CardFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.editOTP1 maps to
        // 10, so that EditText lands in bindings[10] and is passed as the second view argument
        // below. Slot 0 has no entry here; the constructor reads it as the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.imgVerifyOTP, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.llEdit, 5);
        sViewsWithIds.put(R.id.imgUser, 6);
        sViewsWithIds.put(R.id.imgEdit, 7);
        sViewsWithIds.put(R.id.txtMobileNo, 8);
        sViewsWithIds.put(R.id.otpFields, 9);
        sViewsWithIds.put(R.id.editOTP1, 10);
        sViewsWithIds.put(R.id.editOTP2, 11);
        sViewsWithIds.put(R.id.editOTP3, 12);
        sViewsWithIds.put(R.id.editOTP4, 13);
        sViewsWithIds.put(R.id.timerLayout, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.lblWaitforResend, 16);
        sViewsWithIds.put(R.id.txtResentOTPTimer, 17);
        sViewsWithIds.put(R.id.lblWelcome, 18);
        sViewsWithIds.put(R.id.lblEnterOTP, 19);
        sViewsWithIds.put(R.id.lblNotReceiveOTP, 20);
        sViewsWithIds.put(R.id.txtInvalidOTP, 21);
        sViewsWithIds.put(R.id.lblVerifyMobile, 22);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll call replaces it with 0x1
     * before the object is returned.
     */
    private long mDirtyFlags = -1L;

    public OtpVerifyBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 23 is the array size: 22 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private OtpVerifyBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order, not slot order. A wrong slot
        // either throws a ClassCastException at the cast or puts the wrong view into a field.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[10]
                , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[11]
                , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[12]
                , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[13]
                , (android.view.View) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[19]
                , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[20]
                , (com.brameto.partner.widget.TextViewRobotoBold) bindings[22]
                , (com.brameto.partner.widget.TextViewRobotoBold) bindings[16]
                , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[18]
                , (android.widget.LinearLayout) bindings[5]
                , (ConstraintLayout) bindings[9]
                , (android.widget.ProgressBar) bindings[15]
                , (ConstraintLayout) bindings[14]
                , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[21]
                , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[8]
                , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[17]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs last, so the first rebind is queued only after every view is wired and the root is
        // tagged.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty; requestRebind is called only after the
            // lock is released.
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
        // No observable fields are registered (the local field count is 0), so no change ever
        // marks this binding dirty.
        return false; 
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
