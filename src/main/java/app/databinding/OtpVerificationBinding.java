/*
 * Keeps final references to the views of a code verification screen: four code input fields, a
 * close image, a verify image, a timer layout with its progress bar and timer text, an error text
 * and two labels. A subclass resolves every view from the inflated layout and passes them in a
 * fixed order to the protected constructor. The constructor stores the ones exposed here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;

public abstract class OtpVerificationBinding extends ViewDataBinding {
  /**
   * The four code inputs are separate fields, not an array, so code that walks them must name
   * editOTP1 through editOTP4 in turn.
   */
  @NonNull
  public final EditTextRobotoMedium editOTP1;

  @NonNull
  public final EditTextRobotoMedium editOTP2;

  @NonNull
  public final EditTextRobotoMedium editOTP3;

  @NonNull
  public final EditTextRobotoMedium editOTP4;

  @NonNull
  public final View imageViewProgress;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgVerifyOTP;

  @NonNull
  public final TextViewRobotoMontserratMedium lblNotReceiveOTP;

  @NonNull
  public final TextViewRobotoBold lblVerifyMobile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final TextViewRobotoRegular txtInvalidOTP;

  @NonNull
  public final TextViewRobotoMontserratBold txtResentOTPTimer;

  /**
   * Order is the only thing tying each argument to its field. The four EditTextRobotoMedium inputs
   * share a type, as do the four AppCompatImageView images, so a transposed argument compiles and
   * binds the wrong view.
   */
  protected OtpVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, EditTextRobotoMedium editOTP1,
      EditTextRobotoMedium editOTP2, EditTextRobotoMedium editOTP3, EditTextRobotoMedium editOTP4,
      View imageViewProgress, AppCompatImageView imgClose, AppCompatImageView imgEdit,
      AppCompatImageView imgUser, AppCompatImageView imgVerifyOTP,
      TextViewRobotoMontserratMedium lblEnterOTP, TextViewRobotoMontserratMedium lblNotReceiveOTP,
      TextViewRobotoBold lblVerifyMobile, TextViewRobotoBold lblWaitforResend,
      TextViewRobotoMontserratBold lblWelcome, LinearLayout llEdit, ConstraintLayout otpFields,
      ProgressBar progressBar, ConstraintLayout timerLayout, TextViewRobotoRegular txtInvalidOTP,
      TextViewRobotoRegular txtMobileNo, TextViewRobotoMontserratBold txtResentOTPTimer) {
    // Base setup runs first; each assignment below then fills one final field exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.editOTP1 = editOTP1;
    this.editOTP2 = editOTP2;
    this.editOTP3 = editOTP3;
    this.editOTP4 = editOTP4;
    this.imageViewProgress = imageViewProgress;
    this.imgClose = imgClose;
    this.imgVerifyOTP = imgVerifyOTP;
    this.lblNotReceiveOTP = lblNotReceiveOTP;
    this.lblVerifyMobile = lblVerifyMobile;
    this.progressBar = progressBar;
    this.timerLayout = timerLayout;
    this.txtInvalidOTP = txtInvalidOTP;
    this.txtResentOTPTimer = txtResentOTPTimer;
  }
}
