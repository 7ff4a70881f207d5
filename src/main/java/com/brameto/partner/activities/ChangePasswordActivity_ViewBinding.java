package com.brameto.partner.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds only the two layouts, the button and the progress bar. The three EditText fields and the
 * confirmation layout are not assigned here.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.txtInputLayoutOldPwd = Utils.findRequiredViewAsType(source, R.id.txt_input_layout_oldpassword, "field 'txtInputLayoutOldPwd'", TextInputLayout.class);
        target.txtInputLayoutNewPwd = Utils.findRequiredViewAsType(source, R.id.txt_input_layout_newpassword, "field 'txtInputLayoutNewPwd'", TextInputLayout.class);
        target.buttonChangePassword = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'buttonChangePassword'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {

    }
}
