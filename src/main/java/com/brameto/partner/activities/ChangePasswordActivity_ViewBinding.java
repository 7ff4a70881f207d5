/*
 * Binds the view fields of ChangePasswordActivity for ButterKnife, which finds this class by the
 * activity's name plus the _ViewBinding suffix. The constructor looks up each view by ID under the
 * given root and assigns it straight to the activity's package-private fields. It has to stay in
 * the same package to reach them. findRequiredViewAsType throws when an ID is missing or the view
 * has another type, and the quoted field name is used in that error message.
 */
package com.brameto.partner.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the three password fields, their three layouts, the button and the progress bar.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        target.txtInputLayoutOldPwd = Utils.findRequiredViewAsType(source, R.id.txt_input_layout_oldpassword, "field 'txtInputLayoutOldPwd'", TextInputLayout.class);
        target.txtInputLayoutNewPwd = Utils.findRequiredViewAsType(source, R.id.txt_input_layout_newpassword, "field 'txtInputLayoutNewPwd'", TextInputLayout.class);
        target.txtInputLayoutConfirmPwd = Utils.findRequiredViewAsType(source, R.id.txt_input_layout_confirmpassword, "field 'txtInputLayoutConfirmPwd'", TextInputLayout.class);
        target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.txt_oldpassword, "field 'editOldPassword'", EditText.class);
        target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.txt_newpassword, "field 'editNewPassword'", EditText.class);
        target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txt_confirmpassword, "field 'editConfirmPassword'", EditText.class);
        // The submit button uses R.id.btnContinue, the same ID the other password screens bind to
        // their submit buttons.
        target.buttonChangePassword = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'buttonChangePassword'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Does nothing, so the activity's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {

    }
}
