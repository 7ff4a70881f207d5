/*
 * Binds the view fields of ForgetPasswrdOTPActivity for ButterKnife by looking up each ID under
 * the root and assigning it to the activity's package-private field. findRequiredViewAsType throws
 * if an ID is missing or the view has another type. The submit button shares R.id.btnContinue with
 * the other password screens.
 */
package com.brameto.partner.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgetPasswrdOTPActivity_ViewBinding implements Unbinder {

    public ForgetPasswrdOTPActivity_ViewBinding(ForgetPasswrdOTPActivity target, View source) {
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnConfirm'", Button.class);
        target.txtOtpLayout = Utils.findRequiredViewAsType(source, R.id.txt_input_layout_otp, "field 'txtOtpLayout'", TextInputLayout.class);
        target.txtOTP = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txtOTP'", EditText.class);
        target.lblSessionExpired = Utils.findRequiredViewAsType(source, R.id.lblSessionExpired, "field 'lblSessionExpired'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Does nothing, so the bound views stay referenced after unbinding.
     */
    @Override
    public void unbind() {

    }
}
