/*
 * Runs a login screen in two network steps: a client-exists check on the typed contact or client
 * code, then a login request with encrypted credentials. Losing focus on the username field runs
 * the check with checkMode. The login button validates the inputs and runs it with loginAction,
 * and only that tag goes on to performLogin when the status is "1". A status of "2" shows the
 * date-of-birth field and sets dobRequired; after that the button skips the check and calls
 * performLogin directly. A successful login stores client details in preferences, may show a
 * password dialog, and otherwise opens Main.
 */
package com.brameto.partner.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import app.databinding.EmailLoginBinding
import app.util.AppUtils
import app.util.Constants
import app.util.Constants.LoginMode
import app.util.FivePaisaPreferences

import butterknife.ButterKnife

import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.clientexist.ClientExistResParser
import com.api.library.webservices.clientexist.IClientExistSvc
import com.api.library.webservices.login.ILoginSvc
import com.api.library.webservices.login.LoginReqBody
import com.api.library.webservices.login.LoginReqParser
import com.api.library.webservices.login.LoginResParser
import com.brameto.partner.R

/**
 * Acts as the click listener, the focus listener and the callback target for both web service
 * interfaces, since every listener and request passes this.
 */
class Login : BaseActivity(), View.OnClickListener, View.OnFocusChangeListener, IClientExistSvc,
    ILoginSvc {
    /**
     * Set only by clientExistSuccess. When true, validateInputs also requires a date of birth and
     * calls performLogin without a new client check.
     */
    private var dobRequired = false

    // Request tag for a plain username check (no login afterwards)
    private var checkMode = 0
    /**
     * Last status recorded by clientExistSuccess, where any unknown status is stored as "0".
     * saveLoginResponse reads it to choose the stored DOB status.
     */
    private var clientStatus: String? = null
    private var prefs: FivePaisaPreferences? = null
    /**
     * Encrypted date of birth from the latest performLogin. loginSuccess asserts it non-null, and
     * performLogin always sets it before it sends the request.
     */
    private var dob: String? = null
    /**
     * Read from extra_redirect_url and forwarded to Main only in relogin mode, and only when
     * non-empty.
     */
    private var redirectUrl: String? = null
    lateinit var binding: EmailLoginBinding
    // Request tag that continues with the login once the client is known
    private val loginAction = 1
    /**
     * Defaults to LOGIN and is replaced by extra_login_type in onCreate. It selects which labels
     * updateViewsForLoginType shows and whether openMainActivity forwards the redirect.
     */
    private var loginType: LoginMode = LoginMode.LOGIN
    /**
     * With no network it shows a toast and makes the button clickable again, because
     * validateInputs disabled it before this call. Only loginAction shows the progress bar and
     * hides the keyboard, so the focus-triggered check runs without visible feedback. The mode
     * goes out as the request tag and comes back as reqName.
     */
    private fun requestClientExist(mode: Int) {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet), Toast.LENGTH_SHORT)
                .show()
            binding.loginButton.isClickable = true
        }
        else {
            if (mode == loginAction) {
                binding.progressBar.visibility = View.VISIBLE
                AppUtils.hideKeyboard(this)
            }
            AppUtils.getAnalytics().checkClientExists(this, binding.emailEdit.getText().toString().trim(), mode)
        }
    }

    /**
     * A tag that is not an Int counts as 0, the same value as checkMode. The button and progress
     * bar are reset first because either mode may have changed them.
     */
    override fun <T> clientExistSuccess(successResp: ClientExistResParser?, reqName: T) {
        val requestAction = if(reqName is Int) reqName else 0
        binding.loginButton.isClickable = true
        binding.progressBar.visibility = View.GONE
        // Example: status "1" with tag loginAction hides the DOB field and starts the login at
        // once. The same status with checkMode only updates state.
        when (successResp!!.clientStatus) {
            "0" -> {
                clientStatus = "0"
                showToast(getString(R.string.user_not_registered))
                binding.dobLayout.visibility = View.GONE
                dobRequired = false
            }
            "1" -> {
                clientStatus = "1"
                binding.dobLayout.visibility = View.GONE
                dobRequired = false
                if (requestAction == loginAction) performLogin()
            }
            "2" -> {
                clientStatus = "2"
                binding.dobLayout.visibility = View.VISIBLE
                dobRequired = true
                // No login starts here; it can only continue through the DOB branch of
                // validateInputs.
                binding.emailEdit.setClickable(false)

            }
            else -> {
                // Any status other than "0", "1" or "2" is handled exactly like "0".
                clientStatus = "0"
                showToast(getString(R.string.user_not_registered))
                binding.dobLayout.visibility = View.GONE
                dobRequired = false
            }
        }
    }

    /**
     * The response is saved first so that the dialogs and Main read fresh preferences.
     * handlePasswordChangeFlag returns true when it has shown a dialog, and that dialog then
     * decides what happens next, so Main opens here only for flag 0. An exception from the
     * response or dob is caught and printed; by then the button is already clickable again.
     */
    override fun <T> loginSuccess(successResp: LoginResParser?, reqName: T) {
        binding.loginButton.isClickable = true
        try {
            binding.progressBar.visibility = View.GONE
            saveLoginResponse(successResp!!)
            if (!handlePasswordChangeFlag(
                    successResp.getBody().getPasswordChangeFlag(),
                    successResp.getBody().getPasswordChangeMessage(),
                    dob!!,
                    successResp.getBody().getClientCode(),binding.emailEdit.getText().toString().trim(), successResp.getBody().getClientName()
                )
            ) {
                openMainActivity()
            }
            binding.loginButton.isClickable = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Falls back to the generic exception text because no server message exists.
     */
    override fun <T> noData(requestName: String?, printLabel: T) {
        showError(requestName!!, getString(R.string.string_exception))
    }

    override fun <T> failure(errorMsg: String?, type: Int, requestName: String?, printLabel: T) {
        showError(requestName!!, errorMsg!!)
    }

    /**
     * Splits the trimmed client name on single spaces. The last word becomes the last name, and
     * all earlier words are joined with no separator into the first name. Example: "A B C" gives
     * first name "AB" and last name "C". A single word gives an empty first name.
     */
    private fun saveLoginResponse(response: LoginResParser) {
        if (prefs != null) prefs!!.setClientCode(response.getBody().getClientCode().trim())
        if (prefs != null) prefs!!.setEmailId(response.getBody().getEmailId())
        if (prefs != null) prefs!!.setClientName(response.getBody().getClientName())
        var firstName = ""
        val lastName: String
        val clientNameArr = response.getBody().getClientName().trim().split(" ")
        lastName = if (clientNameArr.size == 1) {
            clientNameArr[0]
        } else {
            for (i in 0 until clientNameArr.size - 1) {
                firstName += clientNameArr[i]
            }
            clientNameArr[clientNameArr.size - 1]
        }
        if (prefs != null) prefs!!.setLastName(lastName)
        if (prefs != null) prefs!!.setFirstName(firstName)
        if (prefs != null) prefs!!.setOnlyMf(response.getBody().getIsOnlyMF())
        // Stores 0 when the last client check returned "2" and 9 otherwise. On a relogin,
        // updateViewsForLoginType reads these values to show or hide the DOB field.
        if (clientStatus == "2") {
            if (prefs != null) prefs!!.setDobStatus(0)
        } else {
            if (prefs != null) prefs!!.setDobStatus(9)
        }
    }

    /**
     * Makes the button clickable and hides the progress bar so the user can retry. An empty
     * message is replaced with the generic exception text.
     */
    private fun showError(requestName: String, errorMsg: String) {
        binding.loginButton.isClickable = true
        binding.progressBar.visibility = View.GONE
        val message: String = if (TextUtils.isEmpty(errorMsg)) {
            getString(R.string.string_exception)
        } else {
            errorMsg
        }
        showToast(message)
        when (requestName) {
            "CheckClientStatus" -> {
            }
            "V5/LoginRequestMobileNewbyEmail" -> {
            }
        }
    }

    /**
     * Stateless and shared by the password dialog's cancel button. Cancelling only closes the
     * dialog and leaves the user on this screen.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Shows nothing once the activity is finishing. Its only button stores the client code again
     * and then opens Main.
     */
    private fun showMessageDialog(title: String, message: String,clientCode:String,clientName:String) {
        if (!this.isFinishing) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(
                getString(R.string.string_ok)
            ) { dialog, which ->
                prefs!!.setClientCode(clientCode)
                openMainActivity()
                dialog.dismiss()
            }

            builder.show()
        }
    }

    /**
     * OK opens ChangePassword with is_from_login, the email id and the client name, without
     * finishing this screen. Cancel only dismisses. Neither button opens Main.
     */
    private fun showPasswordChangeDialog(
        title: String,
        msg: String?,
        clientCode: String,
        emailId: String,
        clientName: String
    ) {
        if (!this.isFinishing) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(msg)
            builder.setPositiveButton(
                getString(R.string.string_ok)
            ) { dialog, which ->
                dialog.dismiss()
                val intent = Intent(this@Login, ChangePassword::class.java)
                intent.putExtra("is_from_login", true)
                intent.putExtra("email_id", emailId)
                intent.putExtra("client_name", clientName)
                startActivity(intent)
            }
            builder.setNegativeButton(getString(R.string.string_cancel), DismissListener)
            builder.show()

        }
    }

    /**
     * Returns false only for flag 0, so the caller then opens Main itself. The fallback text
     * applies only to showMessageDialog; the forced-change dialog gets msg unchanged.
     */
    private fun handlePasswordChangeFlag(
        passwordFlag: Int, msg: String, dob: String, clientCode: String,
        emailId: String,clientName: String
    ): Boolean {
        // 0: nothing to do, 2: password change is forced, anything else: show the message
        val message = if (msg != null && msg.isNotEmpty()) msg else getString(R.string.string_exception)
        if (passwordFlag == 0) {
            return false
        } else if (passwordFlag == 2) {
            showPasswordChangeDialog(
                getString(R.string.app_name),
                msg,
                clientCode,
                emailId,clientName
            )
        } else {
            showMessageDialog(getString(R.string.app_name), message!!,clientCode,clientName)
        }
        return true
    }

    /**
     * Dispatches on the clicked view's id, and v is asserted non-null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnLogin -> validateInputs()
            R.id.txtForgotPasswordLogin, R.id.txtForgotPasswordRelogin -> {

                    // ForgotPassword receives the typed value only when it passes the same contact
                    // check that login uses.
                    val intent = Intent(this, ForgotPassword::class.java)
                    val email = binding.emailEdit.getText().toString()
                    if (AppUtils.isValidContact(email.trim())) {
                        intent.putExtra("email_id", email.trim())
                    }
                    startActivity(intent)

            }
            // Restarts this activity in plain LOGIN mode without a redirect URL. The current
            // instance is finished, so back does not return to the relogin form.
            R.id.txtLoginDiffUser -> {
                val intent = Intent(this, Login::class.java)
                intent.putExtra("extra_login_type", LoginMode.LOGIN)
                startActivity(intent)
                finish()
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }




    /**
     * Order matters here. The binding comes first, then the extras fill loginType and redirectUrl,
     * then the username is prefilled. updateViewsForLoginType runs next because it needs both
     * loginType and prefs, and the listeners are bound last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_login_screen)
        ButterKnife.bind(this,binding.root)
        prefs = FivePaisaPreferences.getInstance(this)
        if (intent.hasExtra("extra_login_type")) {
            // The cast throws if the extra is present but is not a LoginMode.
            loginType = intent.getSerializableExtra("extra_login_type") as LoginMode
        }
        if (intent.hasExtra("extra_redirect_url")) {
            redirectUrl = intent.getStringExtra("extra_redirect_url")
        }
        // The first binding pass empties the fields, so it runs before they are filled. The
        // screens that identified the client pass it on as client_name.
        binding.executePendingBindings()
        if (intent.hasExtra("client_name")) {
            binding.emailEdit.setText(intent.getStringExtra("client_name"))
        }
        updateViewsForLoginType()
        bindListeners()
    }

    /**
     * In relogin mode the stored client code overwrites any client_name prefill from onCreate, and
     * the field is locked. A stored DOB status other than 0 or 9 leaves the DOB field as the
     * layout defines it.
     */
    private fun updateViewsForLoginType() {
        if (loginType === LoginMode.LOGIN) {
            binding.forgotPasswordLabel.visibility = View.VISIBLE
            binding.forgotPasswordReloginLabel.visibility = View.INVISIBLE
            binding.loginDiffUserLabel.visibility = View.INVISIBLE
        } else if (loginType === LoginMode.RELOGIN) {
            binding.forgotPasswordLabel.visibility = View.INVISIBLE
            binding.forgotPasswordReloginLabel.visibility = View.VISIBLE
            binding.loginDiffUserLabel.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(prefs!!.getClientCode())) {
                binding.emailEdit.setText(prefs!!.getClientCode())
                binding.emailEdit.setEnabled(false)
            }
            if (prefs!!.getDobStatus() == 0) {
                binding.dobLayout.visibility = View.VISIBLE
            } else if (prefs!!.getDobStatus() == 9) {
                binding.dobLayout.visibility = View.GONE
            }
            binding.failureLabel.setText(getString(R.string.string_lbl_Failure))
            binding.sessionExpiredLabel.setText(getString(R.string.string_lbl_session_expired))
        }
    }

    /**
     * Username, password and the resulting date are each encrypted before they go into the request
     * body. The button is disabled only after the request is issued. loginSuccess and showError
     * make it clickable again.
     */
    private fun performLogin() {
        if (!AppUtils.isNetworkAvailable(this)) {
            binding.loginButton.isClickable = true
            showToast(getString(R.string.string_error_no_internet))
        } else {
            binding.progressBar.visibility = View.VISIBLE
            val username = AppUtils.encryptString(binding.emailEdit.getText().toString().trim())
            val password = AppUtils.encryptString(binding.passwordEdit.getText().toString())

            // A value that matches Constants.phonePattern is sent as typed. Otherwise it is
            // reformatted from ddMMyyyy to yyyyMMdd; for example, 25121990 becomes 19901225.
            val dob: String = if (Constants.phonePattern
                    .matcher(binding.dobEdit.getText().toString()).matches()
            ) {
                binding.dobEdit.getText().toString()
            } else {
                AppUtils.reformatDate(binding.dobEdit.getText().toString(), "ddMMyyyy", "yyyyMMdd")
            }
            val encyyptedDob: String? = AppUtils.encryptString(dob)
            // Kept so that loginSuccess can pass it on to handlePasswordChangeFlag.
            this.dob = encyyptedDob
            val apiReqHead =
                ApiReqHead(
                    "5PTRADE", "1.5", Constants.getAppKey(),
                    "Android", "5PLoginV5"
                )
            val apiReqBody =
                LoginReqBody(
                    username, password, AppUtils.getLocalIpAddress(),
                    AppUtils.getIpAddress(true), "", "",
                    AppUtils.getAndroidId(this),
                    AppUtils.getAppVersion(this), "1", encyyptedDob, "1"
                )
            val loginReqParser = LoginReqParser(apiReqHead, apiReqBody)
            AppUtils.getAnalytics().login(
                this, loginReqParser, null
            )
            binding.loginButton.isClickable = false
        }
    }


    /**
     * Only the username field is registered for focus changes here. The labels and the login
     * button all share onClick.
     */
    private fun bindListeners() {
          binding.forgotPasswordLabel.setOnClickListener(this)
        binding.forgotPasswordReloginLabel.setOnClickListener(this)
        binding.loginDiffUserLabel.setOnClickListener(this)
        binding.loginButton.setOnClickListener(this)

        binding.emailEdit.setOnFocusChangeListener(this)
    }


    /**
     * Each branch validates only when its field loses focus. A valid username triggers a client
     * check with checkMode, which can reveal the DOB field before the user presses login.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v!!.id) {
            R.id.editPassword -> {
                if (hasFocus)  return
                val password = binding.passwordEdit.getText().toString()
                val isValidPassword = AppUtils.isNotEmpty(password.trim())
                if (isValidPassword) {
                    binding.passwordLayout.isErrorEnabled = false
                } else {
                    binding.passwordLayout.isErrorEnabled = true
                    binding.passwordLayout.setError(resources.getString(R.string.string_valid_password))
                }
            }
            R.id.editDOB -> {
                if (hasFocus) return
                val dob = binding.dobEdit.getText().toString()
                val isValidDob = AppUtils.isPresent(dob.trim())
                if (isValidDob) {
                    binding.dobLayout.isErrorEnabled = false
                } else {
                    binding.dobLayout.isErrorEnabled = true
                    binding.dobLayout.setError(resources.getString(R.string.string_valid_dob))
                }
            }
            R.id.editUsername -> {
                if (hasFocus) return
                val username = binding.emailEdit.getText().toString()
                val isValidEmail = AppUtils.isValidContact(username.trim())
                if (isValidEmail) {
                    binding.emailLayout.isErrorEnabled = false
                    requestClientExist(checkMode)
                } else {
                    binding.emailLayout.isErrorEnabled = true
                    binding.emailLayout.setError(resources.getString(R.string.string_valid_email_id_client_code))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Checks run in the order username, password, then DOB, and the first failure sets its error
     * and stops. The password and DOB failures first clear the error on the field before them.
     * Without dobRequired, a valid form runs the client check with loginAction; with it, the form
     * goes straight to performLogin.
     */
    private fun validateInputs() {
        if (!dobRequired) {
            val username = binding.emailEdit.getText().toString()
            val isValidEmail = AppUtils.isValidContact(username.trim())
            if (isValidEmail) {
                val password = binding.passwordEdit.getText().toString()
                val isValidPassword = AppUtils.isNotEmpty(password.trim())
                if (isValidPassword) {
                    binding.loginButton.isClickable = false
                    requestClientExist(loginAction)
                } else {
                    if (binding.emailLayout.isErrorEnabled) {
                        binding.emailLayout.isErrorEnabled = false
                    }
                    binding.passwordLayout.isErrorEnabled = true
                    binding.passwordLayout.setError(resources.getString(R.string.string_valid_password))
                }
            } else {
                binding.emailLayout.isErrorEnabled = true
                binding.emailLayout.setError(resources.getString(R.string.string_valid_email_id_client_code))
            }
        } else {
            val username = binding.emailEdit.getText().toString()
            val isValidEmail = AppUtils.isValidContact(username.trim())
            if (isValidEmail) {
                val password = binding.passwordEdit.getText().toString()
                val isValidPassword = AppUtils.isNotEmpty(password.trim())
                if (isValidPassword) {
                    val dob = binding.dobEdit.getText().toString()
                    val isDOBValid = AppUtils.isPresent(dob.trim())
                    if (isDOBValid) {
                        if (dobRequired) {
                            performLogin()
                        }
                    } else {
                        if (binding.passwordLayout.isErrorEnabled) {
                            binding.passwordLayout.isErrorEnabled = false
                        }
                        binding.dobLayout.isErrorEnabled = true
                        binding.dobLayout.setError(resources.getString(R.string.string_valid_dob))
                    }
                } else {
                    if (binding.emailLayout.isErrorEnabled) {
                        binding.emailLayout.isErrorEnabled = false
                    }
                    binding.passwordLayout.isErrorEnabled = true
                    binding.passwordLayout.setError(resources.getString(R.string.string_valid_password))
                }
            } else {
                binding.emailLayout.isErrorEnabled = true
                binding.emailLayout.setError(resources.getString(R.string.string_valid_email_id_client_code))
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Finishes this screen so that back from Main does not return to login. The redirect is
     * forwarded only for relogin, so a LOGIN-mode launch drops any redirect it was given.
     */
    private fun openMainActivity() {
        val intent = Intent(this, Main::class.java)
        if (loginType === LoginMode.RELOGIN && !TextUtils.isEmpty(redirectUrl)) {
            intent.putExtra("extra_redirect_url", redirectUrl)
        }
        startActivity(intent)
        finish()
    }
}
