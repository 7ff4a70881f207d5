/*
 * Holds typed references to the OTP screen's views: four OTP inputs, the verify and close images,
 * a timer layout with its timer text and progress bar, and labels for an invalid code, a code not
 * received and mobile verification. The constructor receives every located view from
 * OtpVerifyBindingImpl. It stores thirteen as public final fields and forwards the root and slot
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;

public abstract class OtpVerifyBinding extends ViewDataBinding {
  /**
   * editOtp1 to editOtp4 are filled from slots 10, 11, 12 and 13 of the mapped array, in that
   * order.
   */
  public final EditTextRobotoMedium editOtp1;

  public final EditTextRobotoMedium editOtp2;

  public final EditTextRobotoMedium editOtp3;

  public final EditTextRobotoMedium editOtp4;

  public final View progressView;

  public final AppCompatImageView closeImage;

  public final AppCompatImageView verifyImage;

  public final TextViewRobotoMontserratMedium notReceivedLabel;

  public final TextViewRobotoBold verifyMobileLabel;

  public final ProgressBar progressBar;

  public final ConstraintLayout timerLayout;

  public final TextViewRobotoRegular invalidOtpText;

  public final TextViewRobotoMontserratBold resentTimerText;

  /**
   * OtpVerifyBindingImpl calls this with 0 observable slots. The arguments must stay in this
   * order, because the subclass casts each slot to the type at the same position.
   */
  protected OtpVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, EditTextRobotoMedium editOtp1, EditTextRobotoMedium editOtp2,
      EditTextRobotoMedium editOtp3, EditTextRobotoMedium editOtp4, View progressView,
      AppCompatImageView closeImage, AppCompatImageView imgEdit, AppCompatImageView imgUser,
      AppCompatImageView verifyImage, TextViewRobotoMontserratMedium enterOtpLabel,
      TextViewRobotoMontserratMedium notReceivedLabel, TextViewRobotoBold verifyMobileLabel,
      TextViewRobotoBold resentWaitLabel, TextViewRobotoMontserratBold welcomeLabel,
      LinearLayout editLayout, ConstraintLayout otpFieldsLayout, ProgressBar progressBar,
      ConstraintLayout timerLayout, TextViewRobotoRegular invalidOtpText,
      TextViewRobotoRegular mobileNoText, TextViewRobotoMontserratBold resentTimerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editOtp1 = editOtp1;
    this.editOtp2 = editOtp2;
    this.editOtp3 = editOtp3;
    this.editOtp4 = editOtp4;
    this.progressView = progressView;
    this.closeImage = closeImage;
    this.verifyImage = verifyImage;
    this.notReceivedLabel = notReceivedLabel;
    this.verifyMobileLabel = verifyMobileLabel;
    this.progressBar = progressBar;
    this.timerLayout = timerLayout;
    this.invalidOtpText = invalidOtpText;
    this.resentTimerText = resentTimerText;
  }
}
