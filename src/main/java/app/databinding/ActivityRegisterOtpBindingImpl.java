/*
 * Connects the OTP registration layout to its activity. It locates the views, attaches four click
 * listeners on the first binding pass, and turns each click into a call on the current activity.
 * Every listener carries a source id, and _internalCallbackOnItemClick switches on that id to call
 * goBack, resendOtp or verifyOtp. A dirty-bit word guarded by the object lock records pending
 * work: setActivity and invalidateAll set bits and request a rebind, and executeBindings clears
 * them. Because the activity is read at click time, replacing it needs no listener re-attachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.PositionClickListener;

import com.brameto.partner.R;
import com.brameto.partner.activities.RegisterUserOtpFlowActivity;

public class ActivityRegisterOtpBindingImpl extends ActivityRegisterOtpBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to their slot in the array that mapBindings fills. Slots 0 to 4 are
     * absent here. They hold the root and the four clickable views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewProgress, 5);
        sViewsWithIds.put(R.id.llEdit, 6);
        sViewsWithIds.put(R.id.imgUser, 7);
        sViewsWithIds.put(R.id.txtClientCode, 8);
        sViewsWithIds.put(R.id.lblWelcome, 9);
        sViewsWithIds.put(R.id.imgLogin, 10);
        sViewsWithIds.put(R.id.txtInputLayoutMobileEmail, 11);
        sViewsWithIds.put(R.id.txtMobile, 12);
        sViewsWithIds.put(R.id.layoutOTP, 13);
        sViewsWithIds.put(R.id.lblEnterOTP, 14);
        sViewsWithIds.put(R.id.imgVerifyOTP, 15);
        sViewsWithIds.put(R.id.otpFields, 16);
        sViewsWithIds.put(R.id.editOTP1, 17);
        sViewsWithIds.put(R.id.editOTP2, 18);
        sViewsWithIds.put(R.id.editOTP3, 19);
        sViewsWithIds.put(R.id.editOTP4, 20);
        sViewsWithIds.put(R.id.txtInvalidOTP, 21);
        sViewsWithIds.put(R.id.timerLayout, 22);
        sViewsWithIds.put(R.id.lblWaitforResend, 23);
        sViewsWithIds.put(R.id.progressBar, 24);
        sViewsWithIds.put(R.id.txtResentOTPTimer, 25);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback4;

    public ActivityRegisterOtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the size of the bindings array, one more than the highest slot, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[17]
            , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[18]
            , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[19]
            , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[14]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[3]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[23]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[21]
            , (com.brameto.partner.widget.EditTextRobotoRegular) bindings[12]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[25]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[4]
            );
        // These four views and the root (slot 0) are the slots found without an id entry. Their
        // tags are reset to null once they have been located.
        this.imageViewBack.setTag(null);
        this.imgEdit.setTag(null);
        this.lblResendOTP.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtVerifyOTP.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 4);
        mCallback3 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 1);
        // Replaces the all-ones start value with just the initial-bind bit, so the first
        // executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so bits set by another thread during
        // this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the initial-bind bit 0x2 attaches listeners. The activity bit 0x1 set by
        // setActivity triggers nothing here, because the listeners look up mActivity when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageViewBack.setOnClickListener(mCallback4);
            this.imgEdit.setOnClickListener(mCallback3);
            this.lblResendOTP.setOnClickListener(mCallback2);
            this.txtVerifyOTP.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void setActivity(RegisterUserOtpFlowActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // property id of the activity variable
        notifyPropertyChanged(17);
        // Schedules executeBindings. With only bit 0x1 set, that pass changes no view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding watches no observable fields, matching the zero passed as
        // _localFieldCount.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, including the initial-bind bit before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending activity bit is dropped; that bit binds
                // nothing, so no view update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity != null
        boolean activityJavaLangObjectNull1 = false;
        // activity != null
        boolean activityJavaLangObjectNull2 = false;
        // activity
        RegisterUserOtpFlowActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull3 = false;


        // mActivity was copied into a local above, so each null check and the call after it use
        // the same reference. Every case checks for null first, so a click before setActivity does
        // nothing, and an unknown sourceId falls through with no action.
        switch(sourceId) {
            case 1: {
                activityJavaLangObjectNull2 = (activity) != (null);
                if (activityJavaLangObjectNull2) {


                    activity.goBack();
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.goBack();
                }
                break;
            }
            case 3: {
                activityJavaLangObjectNull3 = (activity) != (null);
                if (activityJavaLangObjectNull3) {


                    activity.resendOtp();
                }
                break;
            }
            case 4: {
                activityJavaLangObjectNull1 = (activity) != (null);
                if (activityJavaLangObjectNull1) {


                    activity.verifyOtp();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): initial bind
    flag mapping end*/
}
