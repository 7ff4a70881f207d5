/*
 * Binds the four views used by ForgotPasswordActivity. The constructor looks up each view by id in
 * the given root, checks its type and stores it in the matching activity field. unbind clears
 * those fields and the target.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity forgotPasswordActivity, View view) {
        this.target = forgotPasswordActivity;
        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // field name is used in that error.
        forgotPasswordActivity.btnContinue = Utils.findRequiredViewAsType(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
        forgotPasswordActivity.txt_email = Utils.findRequiredViewAsType(view, R.id.txt_email, "field 'txt_email'", EditText.class);
        forgotPasswordActivity.txt_input_layout_email = Utils.findRequiredViewAsType(view, R.id.txt_input_layout_email, "field 'txt_input_layout_email'", TextInputLayout.class);
        forgotPasswordActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity forgotPasswordActivity = this.target;
        if (forgotPasswordActivity == null) {
            // A second unbind call finds the target already null and throws, so unbinding works
            // only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        forgotPasswordActivity.btnContinue = null;
        forgotPasswordActivity.txt_email = null;
        forgotPasswordActivity.txt_input_layout_email = null;
        forgotPasswordActivity.progressBar = null;
    }
}
