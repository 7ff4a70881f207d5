/*
 * Holds typed handles to an email setting form: a submit button, a divider, a close image, the
 * email edit text and its input layout. The generated subclass finds the views and passes them to
 * the constructor, and callers reach the form through these fields and the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SetEmailBinding extends ViewDataBinding {
  @NonNull
  public final RobotoMediumButton btnSubmit;

  @NonNull
  public final View divider;

  @NonNull
  public final EditTextRobotoMedium edEmailSetting;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TextInputLayout txtSetEmailLayout;

  /**
   * The txtSetEmail argument is stored as edEmailSetting, so code looking for the email field must
   * use that name. Arguments bind by position, and the three AppCompatImageView parameters can be
   * swapped without a compile error.
   */
  protected SetEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoMediumButton btnSubmit, View divider, AppCompatImageView imgClose,
      AppCompatImageView imgSetEmail, TextViewRobotoMontserratBold lblSetEmail,
      TextViewRobotoBold lblSetEmailDesc, ScrollView scrollView, EditTextRobotoMedium txtSetEmail,
      TextInputLayout txtSetEmailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.divider = divider;
    this.imgClose = imgClose;
    this.edEmailSetting = txtSetEmail;
    this.txtSetEmailLayout = txtSetEmailLayout;
  }
}
