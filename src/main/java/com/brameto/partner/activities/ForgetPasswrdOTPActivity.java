/*
 * Handles the OTP step of forgot-password. onCreate reads the email extra, binds the views, shows
 * the OTP field and attaches the click listener. A click with a non-empty OTP and email disables
 * the button, shows progress and sends the email as received plus the trimmed OTP through
 * validateForgotPwdOtp. On status 0 the next screen opens with the email and OTP, and this one
 * finishes. Each result path restores the button and progress bar.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.util.AppUtils;

import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationReqParser;
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationResParser;
import com.api.library.webservices.forgotpwdotpvalidation.IForgotPwdValidateOtpSvc;
import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgetPasswrdOTPActivity extends BaseActivity implements View.OnClickListener,
        IForgotPwdValidateOtpSvc {

    Button btnConfirm;

    EditText txtOTP;

    TextInputLayout txtOtpLayout;
    TextView lblSessionExpired;
    ProgressBar progressBar;
    /**
     * Starts as "", which the click handler checks before sending. Bundle.getString replaces it
     * with null when the bundle lacks the key.
     */
    private String email = "";

    private void verifyOtp() {
        if (!AppUtils.isNetworkAvailable(ForgetPasswrdOTPActivity.this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet),
                    Toast.LENGTH_SHORT).show();
            // onClick has already disabled the button and shown progress, so the offline branch
            // has to undo both.
            btnConfirm.setClickable(true);
            progressBar.setVisibility(View.GONE);
        } else {
            ForgotPwdOtpValidationReqParser reqParser
                    = new ForgotPwdOtpValidationReqParser(email, txtOTP.getText().toString().trim());
            AppUtils.getAnalytics().validateForgotPwdOtp(ForgetPasswrdOTPActivity.this,
                    reqParser, null);
        }
    }

    @Override
    public <T> void onOtpValidationSuccess(ForgotPwdOtpValidationResParser resParser, T tag) {

        // The catch also handles a null parser or a failure to start the next screen. The finally
        // block re-enables the button and hides progress on every path.
        try {
            if (resParser.getStatus() == 0) {
                // Replaces the server message, so the toast below shows the OTP-verified text on
                // success.
                resParser.setMessage(getString(R.string.otp_verified));

                Intent intent = new Intent(ForgetPasswrdOTPActivity.this,
                        EnterNewPassword.class);
                // Uses the keys "email_id" and "SMSOTP", the same keys EnterNewPasswrdActivity
                // reads in onCreate.
                intent.putExtra("email_id", email);
                intent.putExtra("SMSOTP", "" + txtOTP.getText().toString().trim());
                startActivity(intent);
                finish();
            }
            Toast.makeText(ForgetPasswrdOTPActivity.this, resParser.getMessage(), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(ForgetPasswrdOTPActivity.this, getString(R.string.string_exception),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            btnConfirm.setClickable(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void failure(String message, int responseCode, String requestTag, T tag) {

        showToast(TextUtils.isEmpty(message) ? getString(R.string.string_exception) : message);
        btnConfirm.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public <T> void noData(String message, T tag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forgot_password_screen);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = bundle.getString("email_id");
        }
        // Must follow ButterKnife.bind, because it writes to the bound OTP layout, label and
        // field.
        showOtpInput();
        setupListeners();
    }

    protected void setupListeners() {

        btnConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        int viewID = view.getId();
        if (viewID == R.id.btnContinue) {
            AppUtils.hideKeyboard(ForgetPasswrdOTPActivity.this);
            // The OTP is checked first, so a blank OTP shows the field error even when the email
            // is also missing.
            if (txtOTP.getText().toString().trim().equals("")) {
                txtOtpLayout.setErrorEnabled(true);
                txtOtpLayout.setError(getResources().getString(R.string.string_valid_otp));

            } else if (email.equals("")) {
                Toast.makeText(getApplicationContext(), "Sorry, something went wrong, please try again later.",
                        Toast.LENGTH_SHORT).show();
            } else {
                btnConfirm.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                verifyOtp();
            }
        }
    }

    /*
     * Shows the OTP input section
     */

    private void showOtpInput() {

        txtOtpLayout.setVisibility(View.VISIBLE);
        lblSessionExpired.setText(getResources().getString(R.string.message_enter_otp));
        // Replaces the input type set in the layout with this fixed value.
        txtOTP.setInputType(129);
    }
}
