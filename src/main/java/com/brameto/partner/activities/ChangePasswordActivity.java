/*
 * Handles the logged-in change-password screen. onCreate binds the views and reads the email and
 * client name from the intent extras. A button click or the keyboard's Go action runs
 * validateInputs. When every rule passes, the stored login email and the old and new passwords are
 * encrypted and sent through AppUtils.getAnalytics().changePassword, with this activity as the
 * callback. The progress bar stays visible until onChangepasswrdSuccess or failure hides it. On
 * status 0 the new identity is saved to preferences and the app restarts at Main on a fresh task.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import app.databinding.ChangePasswordBaseBinding;
import app.util.FivePaisaPreferences;
import app.util.AppUtils;

import com.api.library.webservices.changepassword.ChangePasswordRequestParser;
import com.api.library.webservices.changepassword.ChangePasswordResponseParser;
import com.api.library.webservices.changepassword.IChangePasswrdSvc;
import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseActivity implements IChangePasswrdSvc {

    EditText editOldPassword;
    EditText editNewPassword;
    EditText editConfirmPassword;

    TextInputLayout txtInputLayoutOldPwd;
    TextInputLayout txtInputLayoutNewPwd;
    TextInputLayout txtInputLayoutConfirmPwd;
    Button buttonChangePassword;
    ProgressBar progressBar;
    ChangePasswordBaseBinding binding;

    private String email;
    private String clientName;

    /**
     * This is a separate field from BaseActivity.preference and is fetched with a context. The
     * validation and submit code reads the login email from here.
     */
    private FivePaisaPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_change_password);
        // Has to run before setupListeners, because the listeners use the EditText and Button
        // fields that ButterKnife fills from the layout root.
        ButterKnife.bind(this, binding.getRoot());
        preferences = FivePaisaPreferences.getInstance(ChangePasswordActivity.this);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getBoolean("is_from_login");
            // These extras are kept only until a successful response, when they are written to
            // preferences as the current email and client name.
            email = bundle.getString("email_id");
            clientName = bundle.getString("client_name");
        }
        setupListeners();
    }

    /**
     * The email argument is the stored login email, not the email extra. All three values go
     * through AppUtils.encryptString before they are placed in the request. The two empty strings
     * and the local IP, public IP and Android ID are passed in the order
     * ChangePasswordRequestParser's constructor takes them.
     */
    private void submitChangePassword(final String email) {

        AppUtils.hideKeyboard(this);
        String emailCipher = AppUtils.encryptString(email);
        String oldPassCipher = AppUtils.encryptString(editOldPassword.getText().toString());
        String newPassCipher = AppUtils.encryptString(editNewPassword.getText().toString());
        ChangePasswordRequestParser requestParser = new ChangePasswordRequestParser(emailCipher, oldPassCipher, newPassCipher, AppUtils.getLocalIpAddress(), AppUtils.getIpAddress(true), "", "",
                AppUtils.getAndroidId(ChangePasswordActivity.this));
        // Shown here and hidden only in onChangepasswrdSuccess or failure, so it marks a request
        // in flight.
        progressBar.setVisibility(View.VISIBLE);
        AppUtils.getAnalytics().changePassword(ChangePasswordActivity.this, requestParser, null);

    }


    private void setupListeners() {
        editOldPassword.requestFocus();
        editConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returns true for Go even when validation fails, so the keyboard's default Go
                // handling never runs. Other actions return false and keep their normal handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (validateInputs()) {
                        submitChangePassword(preferences.getLoginEmail());
                    }
                    return true;
                }
                return false;
            }
        });

        editNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the new password clears the confirmation, so the two can only match
                // if confirm is retyped after the last change. The watcher sits on the
                // new-password field, so clearing confirm does not call it again.
                editConfirmPassword.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        buttonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputs()) {

                    submitChangePassword(preferences.getLoginEmail());
                }
            }
        });
    }

    /**
     * The checks form one else-if chain, so only the first rule that fails sets an error and the
     * later rules are not tested. For example, empty old and empty new passwords show only the
     * old-password error.
     */
    private boolean validateInputs() {

        String error = "";
        boolean isValid = true;
        if (editOldPassword.getText().toString().isEmpty()) {
            txtInputLayoutOldPwd.setErrorEnabled(true);
            error = getString(R.string.old_password_error);
            txtInputLayoutOldPwd.setError(error);
            isValid = false;
        } else if (editNewPassword.getText().toString().isEmpty()) {
            txtInputLayoutNewPwd.setErrorEnabled(true);
            error = getString(R.string.new_password_error);
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        } else if (editConfirmPassword.getText().toString().isEmpty()) {
            txtInputLayoutConfirmPwd.setErrorEnabled(true);
            error = getString(R.string.confirm_password_error);
            txtInputLayoutConfirmPwd.setError(error);
            isValid = false;
        } else if(editOldPassword.getText().toString().equals(editNewPassword.getText().toString())){
            txtInputLayoutNewPwd.setErrorEnabled(true);
            error = "Password used in earlier attempts. Cannot be reused.";
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        } else if(editNewPassword.getText().toString().equals(preferences.getLoginEmail().trim())){
            txtInputLayoutNewPwd.setErrorEnabled(true);
            error = "Password cannot be identical to Email";
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        } else if (!editConfirmPassword.getText().toString().equals(editNewPassword.getText().toString())) {
            txtInputLayoutNewPwd.setErrorEnabled(true);
            error = getString(R.string.password_unmatch_error);
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        } else if(editNewPassword.getText().toString().length()<8 || editNewPassword.getText().toString().length()>12){
            error = "Password should be Minimum 8 characters and Maximum 12 characters long.";
            txtInputLayoutNewPwd.setErrorEnabled(true);
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        }else if(!Pattern.compile("[0-9]").matcher(editNewPassword.getText().toString()).find()||
                (!Pattern.compile("[a-z]").matcher(editNewPassword.getText().toString()).find()&&
                        !Pattern.compile("[A-Z]").matcher(editNewPassword.getText().toString()).find())){
            error = "Password should have at least 1 digit and 1 character";
            txtInputLayoutNewPwd.setErrorEnabled(true);
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        }
        else if(((editNewPassword.getText().toString().length()-editNewPassword.getText().toString().replace(".","").length())==editNewPassword.getText().toString().length())&&editNewPassword.getText().toString().length()!=0){
            error = "Password cannot contain entirely of periods.";
            txtInputLayoutNewPwd.setErrorEnabled(true);
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        }
        else if(((editNewPassword.getText().toString().length()-editNewPassword.getText().toString().replace(" ","").length())==editNewPassword.getText().toString().length())&&editNewPassword.getText().toString().length()!=0){
            error = "Password cannot contain entirely of spaces.";
            txtInputLayoutNewPwd.setErrorEnabled(true);
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        }
        else if((editNewPassword.getText().toString().contains("'")||editNewPassword.getText().toString().contains("*"))){
            error = "Password cannot contain Special character (\')";
            txtInputLayoutNewPwd.setErrorEnabled(true);
            txtInputLayoutNewPwd.setError(error);
            isValid = false;
        }

        return isValid;
    }


    @Override
    public <T> void onChangepasswrdSuccess(final ChangePasswordResponseParser responseParser, T tag) {

        progressBar.setVisibility(View.GONE);
        // Status 0 is handled as success. Any other status, or a null parser, falls through to the
        // message-only branch.
        if (responseParser != null && responseParser.getStatus() == 0) {
            // The current login email is copied to the previous-login slot before email and client
            // name are replaced with the values from the intent extras.
            preferences.setPreviousLoginEmail(preferences.getLoginEmail());
            preferences.setEmailId(email);
            preferences.setClientName(clientName);
            Toast.makeText(ChangePasswordActivity.this, TextUtils.isEmpty(responseParser.getMessage()) ?  getString(R.string.change_password_msg) : responseParser.getMessage(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(ChangePasswordActivity.this, Main.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task before Main starts, so
            // back from Main cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (responseParser != null && responseParser.getMessage() != null && !responseParser.getMessage().isEmpty()) {
            Toast.makeText(ChangePasswordActivity.this, responseParser.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public <T> void failure(String message, int responseCode, String requestTag, T tag) {

        progressBar.setVisibility(View.GONE);
        showToast(TextUtils.isEmpty(message) ? getString(R.string.string_exception) : message);
    }

    @Override
    public <T> void noData(String message, T tag) {

    }
}
