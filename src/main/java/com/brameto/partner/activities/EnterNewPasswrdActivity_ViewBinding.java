package com.brameto.partner.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameto.partner.R;

/**
 * Binds only the button and the progress bar. Both layouts and both EditText fields used by the
 * activity are not assigned here.
 */
public class EnterNewPasswrdActivity_ViewBinding implements Unbinder {

    public EnterNewPasswrdActivity_ViewBinding(EnterNewPasswrdActivity target, View source) {
        // A missing or mistyped view id throws during binding.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnSubmit'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {

    }
}
