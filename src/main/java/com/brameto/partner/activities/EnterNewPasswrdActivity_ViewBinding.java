/*
 * Binds the view fields of EnterNewPasswrdActivity for ButterKnife, which loads this class by the
 * activity's name with the _ViewBinding suffix. The constructor looks up each view by ID under the
 * root and assigns it straight to the activity's package-private fields. findRequiredViewAsType
 * throws if an ID is absent or the view has another type, and the quoted field name is used in
 * that error message.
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
 * Binds both password fields, their two layouts, the button and the progress bar.
 */
public class EnterNewPasswrdActivity_ViewBinding implements Unbinder {

    public EnterNewPasswrdActivity_ViewBinding(EnterNewPasswrdActivity target, View source) {
        // The button comes from R.id.btnContinue, the ID that the activity's onClick compares
        // against.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnSubmit'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.txtInputLayoutNewPwd = Utils.findRequiredViewAsType(source, R.id.txtNewPwdLayout, "field 'txtInputLayoutNewPwd'", TextInputLayout.class);
        target.txtInputLayoutConfirmPwd = Utils.findRequiredViewAsType(source, R.id.txtConfirmPwdLayout, "field 'txtInputLayoutConfirmPwd'", TextInputLayout.class);
        target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPwd, "field 'editNewPassword'", EditText.class);
        target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPwd, "field 'editConfirmPassword'", EditText.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {

    }
}
