/*
 * Handles the final step of forgot-password. onCreate takes the email and OTP from the intent
 * extras and binds the views. onClick checks the two password fields, then disables the button,
 * shows the progress bar and calls submitNewPassword. That method sends the encrypted email, the
 * encrypted trimmed password, the OTP, the IP and the Android ID to
 * AppUtils.getAnalytics().resetPassword. The button and progress bar are restored on the offline
 * path, in failure, and in the finally block of the success callback.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.util.AppUtils;

import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdReqParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdResParser;
import com.api.library.webservices.enternewpassword.IForgotPwdChangePwdSvc;
import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

public class EnterNewPasswrdActivity extends BaseActivity implements View.OnClickListener,
        IForgotPwdChangePwdSvc {

    TextInputLayout txtInputLayoutNewPwd;
    TextInputLayout txtInputLayoutConfirmPwd;

    EditText editNewPassword;
    EditText editConfirmPassword;

    Button btnSubmit;
    ProgressBar progressBar;
    /**
     * Both default to "", but Bundle.getString returns null for a missing key, so an extras bundle
     * without these keys leaves them null.
     */
    private String email = "";
    private String otp = "";


    private void submitNewPassword() {
        // onClick has already disabled the button and shown progress before calling this method,
        // so the offline branch must undo both or the screen stays locked.
        if (!AppUtils.isNetworkAvailable(EnterNewPasswrdActivity.this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet),
                    Toast.LENGTH_SHORT).show();
            btnSubmit.setClickable(true);
            progressBar.setVisibility(View.GONE);
        } else {

            ForgotPwdChangePwdReqParser requestParser
                    = new ForgotPwdChangePwdReqParser(AppUtils.encryptString(email),
                    AppUtils.encryptString(editNewPassword.getText().toString().trim()),
                    otp, AppUtils.getIpAddress(true), AppUtils.getAndroidId(EnterNewPasswrdActivity.this));
            AppUtils.getAnalytics().resetPassword(EnterNewPasswrdActivity.this,
                    requestParser, null);
        }
    }

    @Override
    public <T> void onChangePasswordSuccess(ForgotPwdChangePwdResParser changePwdParser, T tag) {

        // The catch covers anything thrown while reading the parser or starting Login, including a
        // null parser. The finally block restores the button and progress bar on every path.
        try {
            if (changePwdParser.getStatus() == 0) {
                // Overwrites the server message, so the toast below always shows this fixed text
                // on success.
                changePwdParser.setMessage("Password Changed, Please login with new password");

                // Login is started without finish(), so this screen stays under it in the back
                // stack.
                startActivity(new Intent(EnterNewPasswrdActivity.this, Login.class));

            }
            Toast.makeText(EnterNewPasswrdActivity.this, changePwdParser.getMessage(),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Sorry, something went wrong, please try " +
                            "again later.",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            btnSubmit.setClickable(true);
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public <T> void failure(String message, int responseCode, String requestTag, T tag) {

        showToast(TextUtils.isEmpty(message) ? getString(R.string.string_exception) : message);
        btnSubmit.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public <T> void noData(String message, T tag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_enter_new_password);
        // ButterKnife.bind(this) uses the activity's content view, so it has to follow
        // setContentView. setupListeners depends on the fields it fills.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = bundle.getString("email_id");
            otp = bundle.getString("SMSOTP");
        }

        setupListeners();
    }

    protected void setupListeners() {

        btnSubmit.setOnClickListener(this);

        editNewPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any keystroke hides the error on its own field, so a message set by onClick
                // disappears as soon as the user edits that field.
                txtInputLayoutNewPwd.setErrorEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editConfirmPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                txtInputLayoutConfirmPwd.setErrorEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        int viewID = view.getId();
        // btnSubmit is bound to R.id.btnContinue, so this branch handles its clicks.
        if (viewID == R.id.btnContinue) {
            AppUtils.hideKeyboard(EnterNewPasswrdActivity.this);
            // The checks run in order and stop at the first failure. Emptiness is tested on
            // trimmed text, so a field of only spaces counts as empty.
            if (editNewPassword.getText().toString().trim().equals("")) {
                txtInputLayoutNewPwd.setErrorEnabled(true);
                txtInputLayoutNewPwd.setError(getResources().getString(R.string.string_valid_password));
            } else if (this.editConfirmPassword.getText().toString().trim().equals("")) {
                txtInputLayoutConfirmPwd.setErrorEnabled(true);
                txtInputLayoutConfirmPwd.setError(getResources().getString(R.string.string_valid_password));
            } else if (editNewPassword.getText().toString().length() < 8) {
                txtInputLayoutConfirmPwd.setErrorEnabled(true);
                txtInputLayoutConfirmPwd.setError(getResources().getString(R.string.password_length_error));
            } else if (editNewPassword.getText().toString().equals(this.editConfirmPassword.getText().toString())) {
                // Only when both fields match exactly does the request start. The button is made
                // unclickable here so a second tap cannot send a duplicate request.
                progressBar.setVisibility(View.VISIBLE);
                btnSubmit.setClickable(false);
                submitNewPassword();
            } else {
                txtInputLayoutConfirmPwd.setErrorEnabled(true);
                txtInputLayoutConfirmPwd.setError(getResources().getString(R.string.password_unmatch_error));
            }

        }
    }

    @Override
    public void onBackPressed() {

        // Closes this screen with finish() and does not call super.onBackPressed().
        finish();
    }
}
