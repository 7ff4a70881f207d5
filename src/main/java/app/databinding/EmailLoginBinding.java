/*
 * Declares typed access to the views of the email login screen. Its constructor receives views
 * that a subclass has already located and keeps thirteen of them as public final fields: the login
 * button, three text inputs with their layouts, the labels and the progress bar. It passes the
 * root view and the observable slot count up to ViewDataBinding. The protected viewModel holds the
 * ObservableAnswers object that the subclass reads and writes. setViewModel is abstract, so the
 * subclass decides how to register the model for changes and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.google.android.material.textfield.TextInputLayout;

import app.model.ObservableAnswers;

public abstract class EmailLoginBinding extends ViewDataBinding {
  public final RobotoRegularButton loginButton;

  public final EditTextRobotoRegular dobEdit;

  public final EditTextRobotoRegular emailEdit;

  public final EditTextRobotoRegular passwordEdit;

  public final TextViewRobotoMontserratMedium failureLabel;

  public final TextViewRobotoRegular sessionExpiredLabel;

  public final ProgressBar progressBar;

  public final TextViewRobotoMontserratMedium forgotPasswordLabel;

  public final TextViewRobotoMontserratMedium forgotPasswordReloginLabel;

  public final TextInputLayout dobLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextViewRobotoMontserratMedium loginDiffUserLabel;

  /**
   * Null until setViewModel is called. Any code that reads it, such as the text watchers and
   * executeBindings in EmailLoginBindingImpl, must allow for null.
   */
  protected ObservableAnswers viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track;
   * EmailLoginBindingImpl passes 1, for the view model. The view arguments arrive in this exact
   * order from that subclass.
   */
  protected EmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bottomImage, RobotoRegularButton loginButton, EditTextRobotoRegular dobEdit,
      EditTextRobotoRegular emailEdit, EditTextRobotoRegular passwordEdit,
      AppCompatImageView imgLogo, TextViewRobotoMontserratMedium failureLabel,
      TextViewRobotoRegular sessionExpiredLabel, ConstraintLayout parentConstraintLayout,
      ProgressBar progressBar, TextViewRobotoMontserratMedium forgotPasswordLabel,
      TextViewRobotoMontserratMedium forgotPasswordReloginLabel, TextInputLayout dobLayout,
      TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextViewRobotoMontserratMedium loginDiffUserLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.dobEdit = dobEdit;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.failureLabel = failureLabel;
    this.sessionExpiredLabel = sessionExpiredLabel;
    this.progressBar = progressBar;
    this.forgotPasswordLabel = forgotPasswordLabel;
    this.forgotPasswordReloginLabel = forgotPasswordReloginLabel;
    this.dobLayout = dobLayout;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.loginDiffUserLabel = loginDiffUserLabel;
  }

  /**
   * An implementation should both store the model and register it for change callbacks;
   * EmailLoginBindingImpl also marks both inputs for reload.
   */
  public abstract void setViewModel(ObservableAnswers viewModel);
}
