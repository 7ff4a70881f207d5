/*
 * Creates the verification binding over an inflated view tree; the layout binds no expressions, so
 * rebinding only clears state. mapBindings fills an array indexed by the numbers in the static id
 * map, and the private constructor casts each slot for the parent's fields. It then tags the root
 * and marks the binding dirty so one rebind pass follows. markDirty, hasPendingBindings and
 * executeBindings share a single dirty word under this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class OtpVerificationBindingImpl extends OtpVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so the 22 ids occupy slots 1 to 22. Each number must match
        // the bindings index the private constructor casts for that view; otherwise a field
        // receives the wrong widget or the cast throws ClassCastException.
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
    @NonNull
    private final ConstraintLayout rootLayout;

    public OtpVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 mapped ids; the array must reach the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private OtpVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so no field change can ever trigger a
        // rebind.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[10]
            , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[11]
            , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[12]
            , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[13]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[19]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[20]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[22]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[16]
            , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[21]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[8]
            , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[17]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then set to this binding, which lets the binding be found
        // again from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting dirty makes hasPendingBindings report true until the first pass runs.
        markDirty();
    }

    public void markDirty() {
        // Written under the same lock that executeBindings clears under, so the set and the clear
        // never interleave. The rebind request itself is made outside the lock.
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
        // False for every id, since no field is registered and no change needs accepting.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views take bound values, so the pass only resets the dirty word.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after super returns and before the constructor body, where markDirty
     * overwrites it, so callers never see the all-ones value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
