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
 * Binds the four views that ForgotPasswordActivity uses. findRequiredViewAsType throws if an id is
 * missing from the layout or has a different view type.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity forgotPasswordActivity, View view) {
        forgotPasswordActivity.btnContinue = Utils.findRequiredViewAsType(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
        forgotPasswordActivity.txt_email = Utils.findRequiredViewAsType(view, R.id.txt_email, "field 'txt_email'", EditText.class);
        forgotPasswordActivity.txt_input_layout_email = Utils.findRequiredViewAsType(view, R.id.txt_input_layout_email, "field 'txt_input_layout_email'", TextInputLayout.class);
        forgotPasswordActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }
}
