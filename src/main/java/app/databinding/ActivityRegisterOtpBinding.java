/*
 * Holds typed references to the views of the OTP registration screen that other code reaches
 * directly, plus the activity that click handling is routed to. A concrete subclass supplies the
 * views from the inflated layout through the constructor and implements setActivity. Each view
 * reference is final, so it stays fixed for the life of the binding; only the activity can change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.activities.RegisterUserOtpFlowActivity;
import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityRegisterOtpBinding extends ViewDataBinding {

    /**
     * Activity that clicks are forwarded to. It is set through setActivity and stays null until
     * then; while it is null, ActivityRegisterOtpBindingImpl ignores clicks.
     */
    protected RegisterUserOtpFlowActivity mActivity;

    public final EditTextRobotoRegular editOTP1;

    public final EditTextRobotoRegular editOTP2;

    public final EditTextRobotoRegular editOTP3;

    public final EditTextRobotoRegular editOTP4;

    public final AppCompatImageView imageViewBack;

    /**
     * Typed as plain View, so callers get no image-specific methods from this field.
     */
    public final View imageViewProgress;

    public final AppCompatImageView imgEdit;

    public final AppCompatImageView imgVerifyOTP;

    public final TextViewRobotoMontserratMedium lblResendOTP;

    public final ProgressBar progressBar;

    public final ConstraintLayout timerLayout;

    public final TextViewRobotoRegular txtClientCode;

    public final TextViewRobotoRegular txtInvalidOTP;

    public final TextViewRobotoMontserratMedium txtResentOTPTimer;

    public final TextViewRobotoMontserratMedium txtVerifyOTP;

    /**
     * Receives every view with an id in the layout but stores only the ones assigned below.
     * _localFieldCount tells the base class how many observable objects this binding may watch,
     * and ActivityRegisterOtpBindingImpl passes zero.
     */
    protected ActivityRegisterOtpBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextRobotoRegular editOTP1, EditTextRobotoRegular editOTP2, EditTextRobotoRegular editOTP3, EditTextRobotoRegular editOTP4, AppCompatImageView imageViewBack, View imageViewProgress, AppCompatImageView imgEdit, AppCompatImageView imgLogin, AppCompatImageView imgUser, AppCompatImageView imgVerifyOTP, LinearLayout layoutOTP, TextViewRobotoMontserratMedium lblEnterOTP, TextViewRobotoMontserratMedium lblResendOTP, TextViewRobotoMontserratMedium lblWaitforResend, TextViewRobotoMontserratMedium lblWelcome, LinearLayout llEdit, ConstraintLayout otpFields, ProgressBar progressBar, ConstraintLayout timerLayout, TextViewRobotoRegular txtClientCode, TextInputLayout txtInputLayoutMobileEmail, TextViewRobotoRegular txtInvalidOTP, EditTextRobotoRegular txtMobile, TextViewRobotoMontserratMedium txtResentOTPTimer, TextViewRobotoMontserratMedium txtVerifyOTP) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editOTP1 = editOTP1;
        this.editOTP2 = editOTP2;
        this.editOTP3 = editOTP3;
        this.editOTP4 = editOTP4;
        this.imageViewBack = imageViewBack;
        this.imageViewProgress = imageViewProgress;
        this.imgEdit = imgEdit;
        this.imgVerifyOTP = imgVerifyOTP;
        this.lblResendOTP = lblResendOTP;
        this.progressBar = progressBar;
        this.timerLayout = timerLayout;
        this.txtClientCode = txtClientCode;
        this.txtInvalidOTP = txtInvalidOTP;
        this.txtResentOTPTimer = txtResentOTPTimer;
        this.txtVerifyOTP = txtVerifyOTP;
    }

    /**
     * Implementations store the activity and schedule a rebind. Clicks reach an activity only
     * after this has been called with a non-null value.
     */
    public abstract void setActivity(RegisterUserOtpFlowActivity activity);

}
