/*
 * Holds typed references to the views of a login screen, so callers reach them as fields instead
 * of searching the view tree by id. A subclass resolves the views once from the inflated layout
 * and passes them all to the protected constructor, which stores them in final fields. The
 * references then stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Declared abstract because it supplies no view lookup and none of the rebind hooks
 * ViewDataBinding requires; a subclass must provide both.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final RobotoMediumButton btnLogin;

  @NonNull
  public final AppCompatImageView imageEdit;

  @NonNull
  public final View imageViewProgress;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgLogin;

  @NonNull
  public final TextViewRobotoMontserratMedium lblNewUser;

  @NonNull
  public final TextViewRobotoMontserratBold lblWelcome;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextViewRobotoMontserratMedium txtClientCode;

  @NonNull
  public final EditTextRobotoMedium txtDOB;

  @NonNull
  public final TextViewRobotoMontserratMedium txtForgotPassword;

  @NonNull
  public final TextInputLayout txtInputLayoutDOB;

  @NonNull
  public final TextInputLayout txtInputLayoutMobileEmail;

  @NonNull
  public final TextInputLayout txtInputLayoutPassword;

  @NonNull
  public final EditTextRobotoRegular txtMobile;

  @NonNull
  public final EditTextRobotoMedium txtPassword;

  /**
   * Arguments are positional and many share a type: four AppCompatImageView, three
   * TextViewRobotoMontserratMedium and three TextInputLayout. The subclass must pass them in
   * exactly this order, because a swap still compiles but wires a field to the wrong view.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoMediumButton btnLogin, CardView cardView, AppCompatImageView imageEdit,
      View imageViewProgress, AppCompatImageView imgClose, AppCompatImageView imgLogin,
      AppCompatImageView imgUser, TextViewRobotoMontserratMedium lblNewUser,
      TextViewRobotoMontserratBold lblWelcome, LinearLayout llEdit,
      TextViewRobotoMontserratMedium txtClientCode, EditTextRobotoMedium txtDOB,
      TextViewRobotoMontserratMedium txtForgotPassword, TextInputLayout txtInputLayoutDOB,
      TextInputLayout txtInputLayoutMobileEmail, TextInputLayout txtInputLayoutPassword,
      EditTextRobotoRegular txtMobile, EditTextRobotoMedium txtPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.imageEdit = imageEdit;
    this.imageViewProgress = imageViewProgress;
    this.imgClose = imgClose;
    this.imgLogin = imgLogin;
    this.lblNewUser = lblNewUser;
    this.lblWelcome = lblWelcome;
    this.llEdit = llEdit;
    this.txtClientCode = txtClientCode;
    this.txtDOB = txtDOB;
    this.txtForgotPassword = txtForgotPassword;
    this.txtInputLayoutDOB = txtInputLayoutDOB;
    this.txtInputLayoutMobileEmail = txtInputLayoutMobileEmail;
    this.txtInputLayoutPassword = txtInputLayoutPassword;
    this.txtMobile = txtMobile;
    this.txtPassword = txtPassword;
  }
}
