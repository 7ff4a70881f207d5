/*
 * Locates the OTP layout's views and hands them to OtpVerifyBinding; no data expressions are
 * bound. The public constructor has mapBindings fill 23 slots: slot 0 is the root
 * ConstraintLayout, and slots 1 to 22 come from the id table. The private constructor casts each
 * slot in the base constructor's parameter order, clears the root's tag, records the binding on
 * the root and requests a pass through markAllDirty. executeBindings then only clears the flag,
 * and onFieldChange rejects every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;

public class OtpVerifyBindingImpl extends OtpVerifyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers decide which view each base field gets. editOTP1 to editOTP4 are slots 10
     * to 13, the timer layout is 14, its progress bar 15 and the timer text 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    // views
    private final ConstraintLayout rootLayout;

    public OtpVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private OtpVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: the base's closeImage parameter is the seventh view argument and
        // gets slot 2, found from R.id.imgClose. verifyImage gets slot 3 from R.id.imgVerifyOTP,
        // and invalidOtpText gets slot 21 from R.id.txtInvalidOTP.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (EditTextRobotoMedium) bindings[10]
            , (EditTextRobotoMedium) bindings[11]
            , (EditTextRobotoMedium) bindings[12]
            , (EditTextRobotoMedium) bindings[13]
            , (View) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (TextViewRobotoMontserratMedium) bindings[19]
            , (TextViewRobotoMontserratMedium) bindings[20]
            , (TextViewRobotoBold) bindings[22]
            , (TextViewRobotoBold) bindings[16]
            , (TextViewRobotoMontserratBold) bindings[18]
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (ProgressBar) bindings[15]
            , (ConstraintLayout) bindings[14]
            , (TextViewRobotoRegular) bindings[21]
            , (TextViewRobotoRegular) bindings[8]
            , (TextViewRobotoMontserratBold) bindings[17]
            );
        // The root has no id entry in the table; it is cast to ConstraintLayout and its tag
        // cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only resets the flag, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot exists, so changes are never accepted and no rebind follows.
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
                // Any nonzero value marks the binding pending; requestRebind schedules the pass
                // that clears it.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
