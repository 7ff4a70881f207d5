/*
 * Runs the sign-in screen in LOGIN or RELOGIN mode. A sign-in tap validates the fields and, unless
 * a date of birth is already required, first runs a client-existence check tagged with
 * loginAction. The reply to that check either starts the login, reveals the date-of-birth field,
 * or reports an unregistered user. Once dobRequired is set, the next tap validates the date and
 * logs in directly. A successful login saves client details to preferences, then either opens Main
 * or shows a dialog chosen by the password-change flag.
 */
package com.brameto.partner.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.regex.Matcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.EmailLoginBinding;
import app.model.ObservableAnswers;
import app.util.AppUtils;
import app.util.Constants;
import app.util.FivePaisaPreferences;

import com.api.library.webservices.api.ApiReqHead;
import com.api.library.webservices.clientexist.ClientExistResParser;
import com.api.library.webservices.clientexist.IClientExistSvc;
import com.api.library.webservices.login.ILoginSvc;
import com.api.library.webservices.login.LoginReqBody;
import com.api.library.webservices.login.LoginReqParser;
import com.api.library.webservices.login.LoginResParser;
import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

public class LoginScreen extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, IClientExistSvc, ILoginSvc {

    @BindView(R.id.btnLogin)
    Button btnLogin;// Its the sign in button

    @BindView(R.id.txtForgotPasswordLogin)
    TextView txtForgotPasswordLogin;

    @BindView(R.id.txtForgotPasswordRelogin)
    TextView txtForgotPasswordRelogin;

    @BindView(R.id.editUsername)
    EditText editUsername;

    @BindView(R.id.editPassword)
    EditText editPassword;

    @BindView(R.id.txtInputLayoutEmail)
    TextInputLayout txtInputLayoutEmail;

    @BindView(R.id.txtInputLayoutPassword)
    TextInputLayout txtInputLayoutPassword;

    @BindView(R.id.lblFaliure)
    TextView lblFaliure;

    @BindView(R.id.lblSessionExpired)
    TextView lblSessionExpired;

    @BindView(R.id.editDOB)
    EditText editDOB;

    @BindView(R.id.txtInputLayoutDob)
    TextInputLayout txtInputLayoutDob;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.txtLoginDiffUser)
    TextView txtLoginDiffUser;


    /**
     * Tags sent as the extra of a client-existence request, so clientExistSuccess knows whether to
     * log in afterwards; 0 only refreshes the status.
     */
    private int checkStatusAction = 0, loginAction = 1;
    /**
     * dob holds the encrypted date from the latest performLogin; clientStatus is the server status
     * recorded by clientExistSuccess and read by saveLoginDetails.
     */
    private String dob, clientStatus;
    /**
     * Set true only when the server reports status "2"; it switches validateInputs to the branch
     * that also checks the date and skips the status request.
     */
    private boolean dobRequired;

    private FivePaisaPreferences preferences;
    /**
     * Defaults to LOGIN and is replaced by the extra_login_type intent extra in onCreate.
     */
    private Constants.LoginMode loginType = Constants.LoginMode.LOGIN;
    /**
     * Forwarded to Main only in RELOGIN mode.
     */
    private String redirectUrl;
    EmailLoginBinding binding;

    ObservableAnswers loginViewModel = new ObservableAnswers();


    private void sendClientRequest(int requestAction) {

        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet), Toast.LENGTH_SHORT).show();
            btnLogin.setClickable(true);
            return;
        }

        // Only a login-bound request shows the spinner and hides the keyboard; a check fired by
        // leaving the username field runs without them.
        if (requestAction == loginAction) {
            progressBar.setVisibility(View.VISIBLE);
            AppUtils.hideKeyboard(LoginScreen.this);
        }

        final String username = editUsername.getText().toString().trim();
        // The action is passed as the extra, and clientExistSuccess reads an Integer extra as that
        // action.
        AppUtils.getAnalytics().checkClientExist(this, username, new Integer(requestAction));
    }


    private void saveLoginDetails(LoginResParser parser) {

        preferences.setClientCode(parser.getBody().getClientCode().trim());
        preferences.setEmailId((parser.getBody().getEmailId()));
        preferences.setClientName((parser.getBody().getClientName()));
        String fullFsName = parser.getBody().getClientName().trim();
        String fName = "";
        // Splits the trimmed name on single spaces. The last word becomes the last name and the
        // earlier words are joined with no separator as the first name, so "A B C" gives last name
        // C and first name AB. A one-word name becomes the last name, with an empty first name.
        String[] splitedName = fullFsName.split(" ");
        String lName;
        if (splitedName.length == 1) {
            lName = splitedName[0];
        } else {
            String lastWord = splitedName[splitedName.length - 1];
            lName = lastWord;
            for (int i = 0; i < splitedName.length - 1; i++) {
                String str = splitedName[i];
                fName = fName + str;
            }
        }
        preferences.setLastName(lName);
        preferences.setFirstName(fName);
        preferences.setIsOnlyMF((parser.getBody().getIsOnlyMF()));

        //set client type
        if(clientStatus.equals("2")){
            preferences.setClientType(0);
        } else {
            preferences.setClientType(9);
        }
    }

    private void showFailure(String request, String message) {
        // Re-enables the button and hides the spinner for every failed request, then shows the
        // message or a generic error if it is empty.
        btnLogin.setClickable(true);
        progressBar.setVisibility(View.GONE);
        showToast((TextUtils.isEmpty(message)) ? getString(R.string.string_exception) : message);
        switch (request) {
            case "V5/LoginRequestMobileNewbyEmail":
                break;
            case "CheckClientStatus":
                break;
        }

    }

    private void showInfoDialog(String title, String message, final String clientCode, String clientName) {
        // Skipped while the activity is finishing, so no dialog is built for a closing screen.
        if (!isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.b(title);
            alertDialogBuilder.a(message);
            alertDialogBuilder.b(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming saves the client code again and opens Main, so this dialog only
                    // informs the user and does not stop the login.
                    preferences.setClientCode(clientCode);
                    navigateToMain();
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.c();
        }
    }

    private void showPasswordChangeDialog(String title, String message, final String clientCode, final String email, final String clientName) {

        if (!isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.b(title);
            alertDialogBuilder.a(message);
            alertDialogBuilder.b(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Opens ChangePassword with is_from_login and the entered email and client
                    // name while this screen stays open; cancelling leaves the user here without
                    // reaching Main.
                    Intent intent = new Intent(LoginScreen.this, ChangePassword.class);
                    intent.putExtra("is_from_login", true);
                    intent.putExtra("email_id", email);
                    intent.putExtra("client_name", clientName);
                    startActivity(intent);
                }
            });
            alertDialogBuilder.a(getString(R.string.string_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.c();
        }
    }

    private boolean handlePasswordChangeFlag(int passwordChangeFlag, String message, String dob, final String clientCode, final String email, final String clientName) {
        // Returns true when a dialog takes over navigation, so loginSuccess must not open Main
        // itself.
        boolean isInterruptedLogin = true;

        // Flag 0 lets the login continue, 2 asks for a password change, and any other value shows
        // an info dialog whose OK leads to Main. For example, flag 1 shows the info dialog with
        // the server message, or a generic one if that is empty.
        switch (passwordChangeFlag) {
            case 0:
                isInterruptedLogin = false;
                break;

            default:
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.string_exception);
                }
                showInfoDialog(getString(R.string.app_name), message, clientCode, clientName);
                break;

            case 2:
                showPasswordChangeDialog(getString(R.string.app_name), message, clientCode, email, clientName);
                break;
        }
        return isInterruptedLogin;
    }

    private void updateLoginViewState() {
        // In RELOGIN the stored user name is filled in and locked, and the date field follows the
        // client type saved by the last login.
        if (loginType == Constants.LoginMode.LOGIN) {
            txtForgotPasswordLogin.setVisibility(View.VISIBLE);
            txtForgotPasswordRelogin.setVisibility(View.INVISIBLE);
            txtLoginDiffUser.setVisibility(View.INVISIBLE);

        } else if (loginType == Constants.LoginMode.RELOGIN) {
            txtForgotPasswordLogin.setVisibility(View.INVISIBLE);
            txtForgotPasswordRelogin.setVisibility(View.VISIBLE);
            txtLoginDiffUser.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(preferences.getUserName())) {
                editUsername.setText(preferences.getUserName());
                editUsername.setEnabled(false);
            }

            if(preferences.getClientType() == 0){
                txtInputLayoutDob.setVisibility(View.VISIBLE);
            } else if(preferences.getClientType() == 9){
                txtInputLayoutDob.setVisibility(View.GONE);
            }

            lblFaliure.setText(getString(R.string.string_lbl_Failure));
            lblSessionExpired.setText(getString(R.string.string_lbl_session_expired));
        }
    }

    private void performLogin() {
        if (!AppUtils.isNetworkAvailable(this)) {
            btnLogin.setClickable(true);
            showToast(getString(R.string.string_error_no_internet));
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // Username, password and date are each passed through AppUtils.encryptString before going
        // into the request body; unlike the username, the password is not trimmed.
        String clientId = AppUtils.encryptString(editUsername.getText().toString().trim());
        String password = AppUtils.encryptString(editPassword.getText().toString());

        // A date matching Constants.phonePattern is sent as typed; any other text is read as
        // day-month-year and reordered to year-month-day before encryption.
        Matcher matcher = Constants.phonePattern.matcher(editDOB.getText().toString());
        if (matcher.matches()) {
            dob = editDOB.getText().toString();
        } else {
            dob = AppUtils.reformatDate(editDOB.getText().toString(), "ddMMyyyy", "yyyyMMdd");
        }
        dob = AppUtils.encryptString(dob);

        ApiReqHead header = new ApiReqHead("5PTRADE", "1.5", Constants.getAppKey(), "Android", "5PLoginV5");
        LoginReqBody body;

        body = new LoginReqBody(clientId, password, AppUtils.getLocalIpAddress(), AppUtils.getIpAddress(true), "", "", AppUtils.getAndroidId(this), AppUtils.getAppVersion((Context) this), "1", dob, "1");
        LoginReqParser parser = new LoginReqParser(header, body);

        AppUtils.getAnalytics().login(this, parser, null);

        // Disabled only after the request is handed over; loginSuccess and showFailure make it
        // clickable again.
        btnLogin.setClickable(false);
    }

    private void validateInputs() {
        // Without a date requirement, username and password are checked, then a status check
        // tagged loginAction runs, and the login waits for its reply.
        if (!dobRequired) {
            if (!AppUtils.isValidContact(editUsername.getText().toString().trim())) {
                txtInputLayoutEmail.setErrorEnabled(true);
                txtInputLayoutEmail.setError(getResources().getString(R.string.string_valid_email_id_client_code));
                return;
            } else if (!AppUtils.isNotEmpty(editPassword.getText().toString().trim())) {
                if (txtInputLayoutEmail.a()) {
                    txtInputLayoutEmail.setErrorEnabled(false);
                }
                txtInputLayoutPassword.setErrorEnabled(true);
                txtInputLayoutPassword.setError(getResources().getString(R.string.string_valid_password));
                return;
            }

            btnLogin.setClickable(false);
            sendClientRequest(loginAction);
            return;
        }

        // With a date required, the same username and password checks apply plus a date check, and
        // passing them goes straight to performLogin without another status request.
        if (!AppUtils.isValidContact(editUsername.getText().toString().trim())) {
            txtInputLayoutEmail.setErrorEnabled(true);
            txtInputLayoutEmail.setError(getResources().getString(R.string.string_valid_email_id_client_code));
            return;
        } else if (!AppUtils.isNotEmpty(editPassword.getText().toString().trim())) {
            if (txtInputLayoutEmail.a()) {
                txtInputLayoutEmail.setErrorEnabled(false);
            }
            txtInputLayoutPassword.setErrorEnabled(true);
            txtInputLayoutPassword.setError(getResources().getString(R.string.string_valid_password));
            return;
        } else if (!AppUtils.isPresent(editDOB.getText().toString().trim())) {
            if (txtInputLayoutPassword.a()) {
                txtInputLayoutPassword.setErrorEnabled(false);
            }
            txtInputLayoutDob.setErrorEnabled(true);
            txtInputLayoutDob.setError(getResources().getString(R.string.string_valid_dob));
            return;
        }

        if (dobRequired) {
            performLogin();
        }
    }

    private void navigateToMain() {
        Intent intent = new Intent(LoginScreen.this, Main.class);
        // A redirect URL is forwarded only in RELOGIN mode and only when non-empty; finish removes
        // the login screen from the back stack.
        if (loginType == Constants.LoginMode.RELOGIN) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                intent.putExtra("extra_redirect_url", redirectUrl);
            }
        }
        startActivity(intent);
        finish();
    }


    @Override
    public <T> void clientExistSuccess(ClientExistResParser parser, T extra) {
        // An extra that is not an Integer counts as checkStatusAction (0), so no login follows.
        int requestAction = 0;
        if (extra instanceof Integer) {
            requestAction = (int) extra;
        }

        // Resets the button and spinner for every reply, before the status decides what happens
        // next.
        btnLogin.setClickable(true);
        progressBar.setVisibility(View.GONE);

        int clientExistState;
        String clientStatus = parser.getClientStatus();
        // Same mapping as the forgot-password screen: "2" gives state 0, "1" gives 1, "0" gives 2,
        // and anything else -1.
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


        // 0: registered, date of birth required; 1: registered; other: not registered
        if (clientExistState == 0) {
            // Saves "2" for saveLoginDetails and reveals the date field. No login starts here, so
            // the user must tap sign in again, and that tap takes the date branch of
            // validateInputs.
            this.clientStatus = "2";
            txtInputLayoutDob.setVisibility(View.VISIBLE);
            dobRequired = true;
            editUsername.setClickable(false);
        } else if (clientExistState == 1) {
            this.clientStatus = "1";
            // Only a request tagged loginAction logs in; a check triggered by leaving the username
            // field just records the status.
            if (requestAction == loginAction) {
                performLogin();
            }
            txtInputLayoutDob.setVisibility(View.GONE);
            dobRequired = false;
        } else {
            // Status "0" and unknown statuses land here; dobRequired is cleared, so a later tap
            // runs the status check again.
            this.clientStatus = "0";
            showToast(getString(R.string.user_not_registered));
            txtInputLayoutDob.setVisibility(View.GONE);
            dobRequired = false;
        }
    }

    @Override
    public <T> void failure(String message, int count, String request, T extra) {
        showFailure(request, message);
    }

    protected void setListeners() {
        txtForgotPasswordLogin.setOnClickListener(this);
        txtForgotPasswordRelogin.setOnClickListener(this);
        txtLoginDiffUser.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        editUsername.setOnFocusChangeListener(this);
    }


    @Override
    public <T> void loginSuccess(LoginResParser parser, T extra) {

        // Re-enabled before the try, so the button stays usable even if saving the details throws.
        btnLogin.setClickable(true);

        try {
            progressBar.setVisibility(View.GONE);
            saveLoginDetails(parser);
            String email = editUsername.getText().toString().trim();
            // Details are saved before the flag is checked, so preferences hold the new client
            // even when a dialog appears instead of Main.
            if (!handlePasswordChangeFlag(parser.getBody().getPasswordChangeFlag(), parser.getBody().getPasswordChangeMessage(), dob, parser.getBody().getClientCode(), email, parser.getBody().getClientName())) {
                navigateToMain();
            }

            btnLogin.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public <T> void noData(String request, T extra) {
        // A no-data reply is handled as a failure with the generic error message.
        showFailure(request, getString(R.string.string_exception));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                validateInputs();
                break;

            case R.id.txtForgotPasswordLogin:
            case R.id.txtForgotPasswordRelogin: {
                Intent i = new Intent(LoginScreen.this, ForgotPassword.class);
                // The username is passed as email_id only if it passes the same contact check used
                // at sign in.
                if (AppUtils.isValidContact(editUsername.getText().toString().trim())) {
                    i.putExtra("email_id", editUsername.getText().toString().trim());
                }
                startActivity(i);
            }
            break;

            case R.id.txtLoginDiffUser:
                // Starts a fresh LoginScreen in LOGIN mode and finishes this one, which drops the
                // relogin name lock and the redirect URL.
                Intent intent = new Intent(LoginScreen.this, LoginScreen.class);
                intent.putExtra("extra_login_type", Constants.LoginMode.LOGIN);
                startActivity(intent);
                finish();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.layout_login_screen);
        ButterKnife.bind(this, binding.c());

        preferences = FivePaisaPreferences.getInstance(this);

        // Intent extras are read before updateLoginViewState, which depends on loginType and on
        // the preferences loaded just above.
        if (getIntent().hasExtra("extra_login_type")) {
            loginType = (Constants.LoginMode) getIntent().getSerializableExtra("extra_login_type");
        }

        if (getIntent().hasExtra("extra_redirect_url")) {
            redirectUrl = getIntent().getStringExtra("extra_redirect_url");
        }

        binding.setViewModel(loginViewModel);

        updateLoginViewState();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // setListeners registers this listener only on editUsername. Leaving a valid value there
        // fires a status-only check, so the date field can appear before sign in.
        switch (v.getId()) {
            case R.id.editUsername:
                if (!hasFocus) {
                    if (!AppUtils.isValidContact(editUsername.getText().toString().trim())) {
                        txtInputLayoutEmail.setErrorEnabled(true);
                        txtInputLayoutEmail.setError(getResources().getString(R.string.string_valid_email_id_client_code));
                    } else {
                        txtInputLayoutEmail.setErrorEnabled(false);
                        sendClientRequest(checkStatusAction);
                    }
                }
                break;

            case R.id.editPassword:
                if (!hasFocus) {
                    if (!AppUtils.isNotEmpty(editPassword.getText().toString().trim())) {
                        txtInputLayoutPassword.setErrorEnabled(true);
                        txtInputLayoutPassword.setError(getResources().getString(R.string.string_valid_password));
                    } else {
                        txtInputLayoutPassword.setErrorEnabled(false);
                    }
                }
                break;

            case R.id.editDOB:
                if (!hasFocus) {
                    if (!AppUtils.isPresent(editDOB.getText().toString().trim())) {
                        txtInputLayoutDob.setErrorEnabled(true);
                        txtInputLayoutDob.setError(getResources().getString(R.string.string_valid_dob));
                    } else {
                        txtInputLayoutDob.setErrorEnabled(false);
                    }
                }
                break;
        }
    }
}
