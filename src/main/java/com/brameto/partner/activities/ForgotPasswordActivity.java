/*
 * Runs the forgot-password screen. The user enters an email or client code, and a Continue tap
 * validates it and then runs a client-existence check. Only a registered client leads to an OTP
 * request, and a status-0 OTP reply opens the OTP screen with the entered value. Both requests go
 * through AppUtils.getAnalytics(), passing this activity, which implements both callback
 * interfaces. The click disables Continue and shows the progress bar; the no-network,
 * not-registered, failure and OTP-reply paths each restore both.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtils;
import app.util.FivePaisaPreferences;

import com.api.library.webservices.clientexist.ClientExistResParser;
import com.api.library.webservices.clientexist.IClientExistSvc;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpResParser;
import com.api.library.webservices.forgotpwdotpgeneration.IForgotPwdGenerateOtpSvc;
import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, IClientExistSvc, IForgotPwdGenerateOtpSvc {

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.txt_email)
    EditText txt_email;

    @BindView(R.id.txt_input_layout_email)
    TextInputLayout txt_input_layout_email;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Loaded in onCreate before prefillEmail reads the stored email from it.
     */
    private FivePaisaPreferences preferences;


    /**
     * First request after a valid tap; null is passed as the extra because this screen makes only
     * one kind of client check.
     */
    private void checkClientExists() {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet), Toast.LENGTH_SHORT).show();
            // Undoes the disabled state set in onClick, since no request is sent and no callback
            // will arrive to undo it.
            btnContinue.setClickable(true);
            progressBar.setVisibility(View.GONE);
            return;
        }
        final String username = txt_email.getText().toString().trim();
        AppUtils.getAnalytics().checkClientExist(this, username, null);
    }

    private void prefillEmail() {
        txt_input_layout_email.setVisibility(View.VISIBLE);
        // Fills in the saved email only while the field is still empty, so an email passed in the
        // intent extras takes priority.
        if (txt_email.getText().toString().isEmpty() && !TextUtils.isEmpty(preferences.getEmailId())) {
            txt_email.setText(preferences.getEmailId());
        }
    }

    /**
     * Called only from clientExistSuccess for a registered client; it reads and trims the field
     * again, so it sends whatever the field holds at that moment.
     */
    private void generateOtp() {

        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet), Toast.LENGTH_SHORT).show();
            btnContinue.setClickable(true);
            progressBar.setVisibility(View.GONE);
            return;
        }

        ForgotPwdGenerateOtpReqParser request = new ForgotPwdGenerateOtpReqParser(txt_email.getText().toString().trim());
        AppUtils.getAnalytics().generateForgotPasswordOtp(this, request, null);

    }

    @Override
    public <T> void clientExistSuccess(ClientExistResParser parser, T extra) {
        int clientExistState;
        String clientStatus = parser.getClientStatus();
        // Maps the server status to a local state: "0" becomes 2, "1" becomes 1, "2" becomes 0 and
        // anything else -1. For example, status "2" gives state 0, which leads to the OTP request.
        switch (clientStatus) {
            case "0":
                clientExistState = 2;
                break;
            case "1":
                clientExistState = 1;
                break;
            case "2":
                clientExistState = 0;
                break;

            default:
                clientExistState = -1;
                break;
        }


        // 0 and 1 mean the client is registered
        if (clientExistState == 1 || clientExistState == 0) {
            generateOtp();
        } else {
            // Covers server status "0" and unknown statuses; the button and spinner are reset so
            // another value can be tried.
            showToast(getString(R.string.user_not_registered));
            btnContinue.setClickable(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void failure(String message, int count, String request, T extra) {
        // Shows the server message, or a generic error when the message is null or empty.
        showToast((TextUtils.isEmpty(message)) ? getString(R.string.string_exception) : message);
        btnContinue.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }


    protected void setListeners() {
        btnContinue.setOnClickListener(this);
    }

    @Override
    public <T> void noData(String request, T extra) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContinue:


                // Validation runs before anything is disabled, so an invalid entry only shows the
                // field error and the button stays usable.
                if (!AppUtils.isValidContact(txt_email.getText().toString().trim())) {
                    txt_input_layout_email.setErrorEnabled(true);
                    txt_input_layout_email.setError(getResources().getString(R.string.string_valid_email_id_client_code));
                    return;
                }
                AppUtils.hideKeyboard(ForgotPasswordActivity.this);

                // Blocks repeated taps while the check and OTP requests are in flight.
                btnContinue.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                checkClientExists();

                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forgot_password_screen);
        ButterKnife.bind(this);

        preferences = FivePaisaPreferences.getInstance(this);
        // An email_id extra is written first, so prefillEmail then finds a non-empty field and
        // keeps it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String email = bundle.getString("email_id");
            txt_email.setText(email);
        }

        prefillEmail();
        setListeners();
    }

    @Override
    public <T> void onOtpGenerateSuccess(ForgotPwdGenerateOtpResParser parser, T extra) {
        try {
            // Status 0 opens the OTP screen with the trimmed entry under email_id; the server
            // message is shown for every status.
            if (parser.getStatus() == 0) {
                Intent intent = new Intent(ForgotPasswordActivity.this, ForgetPasswrdOTPActivity.class);
                intent.putExtra("email_id", txt_email.getText().toString().trim());
                startActivity(intent);
            }
            Toast.makeText(this, parser.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception while handling the reply shows a fixed message, and the finally block
            // still resets the button and spinner.
            Toast.makeText(getApplicationContext(), "Sorry, something went wrong, please try again later.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            btnContinue.setClickable(true);
            progressBar.setVisibility(View.GONE);
        }
    }
}
