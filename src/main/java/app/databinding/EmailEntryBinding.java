/*
 * Declares the typed view handles for an email-entry layout: a submit button, a divider, a
 * description label, and an input layout with its edit text. A generated subclass finds these
 * views and passes them to the constructor, and callers read them through the final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EmailEntryBinding extends ViewDataBinding {
  @NonNull
  public final RobotoRegularButton btnSubmit;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewRobotoMontserratMedium lblSetEmailDesc;

  @NonNull
  public final TextInputLayout txtSetEmailLayout;

  @NonNull
  public final EditTextRobotoRegular txtSetEmail;

  /**
   * Views are matched to fields by parameter position. A caller that swaps two arguments of the
   * same type, such as the two medium-font labels, still compiles but wires the wrong view.
   */
  protected EmailEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularButton btnSubmit, View divider, AppCompatImageView imgClose,
      TextViewRobotoMontserratMedium lblSetEmail, TextViewRobotoMontserratMedium lblSetEmailDesc,
      TextInputLayout txtSetEmailLayout, EditTextRobotoRegular txtSetEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.divider = divider;
    this.lblSetEmailDesc = lblSetEmailDesc;
    this.txtSetEmailLayout = txtSetEmailLayout;
    this.txtSetEmail = txtSetEmail;
  }
}
