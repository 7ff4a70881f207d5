/*
 * Sets the password for a new sign-up and then drives the account through a chain of server calls.
 * A submit that passes the local checks sends a quick registration. Its success stores the lead
 * and client code, then logs in with that code and the typed password. Login either hands off to
 * the email or mobile screen, or fetches a client token, then the partner profile, optionally
 * registers the partner, and opens Main. Each step is started from the previous step's success
 * callback. The shared failure and no-data callbacks show a dialog, log a failed sign-up and turn
 * the submit button back on.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.EmailFormBaseBinding
import app.model.DialogDataBuilder
import app.ui.fragment.DialogOkCancelFragment
import app.util.AnalyticsTracker
import app.util.AppUtils
import app.util.AppsFlyerUtils
import app.util.Constants
import app.util.FivePaisaPreferences
import app.util.ShareTarget
import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.getclienttoken.GetCLientTokenResParser
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc
import com.api.library.webservices.login.ILoginSvc
import com.api.library.webservices.login.LoginReqBody
import com.api.library.webservices.login.LoginReqParser
import com.api.library.webservices.login.LoginResParser
import com.api.library.webservices.partnerProfile.IPartnerProfileSvc
import com.api.library.webservices.partnerProfile.PartnerProfileReqBody
import com.api.library.webservices.partnerProfile.PartnerProfileReqParser
import com.api.library.webservices.partnerProfile.PartnerProfileResParser
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqBody
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser
import com.api.library.webservices.quickregistrationapp.IQuickRegistrationAppSvc
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppResParser
import com.brameto.partner.R
import java.util.regex.Pattern

/**
 * Receives the results of all five services it implements: every request passes this to the
 * tracker call, so results arrive in the matching success method or in the shared failure and
 * noData methods.
 */
class SetPasswordActivity : BaseActivity(), View.OnClickListener, IQuickRegistrationAppSvc,
    ILoginSvc, IPartnerProfileSvc, IPartnerRegistrationSvc, IGetClientTokenSvc {
    /**
     * Bound in onCreate; every other method reaches the views through it, so none may run before
     * onCreate.
     */
    lateinit var binding: EmailFormBaseBinding
    /**
     * Tag under which the error dialog is shown through the fragment manager.
     */
    private val dialogTag = "dialog_login_fragment"
    /**
     * Read from the launching intent; sent in two slots of the registration request and saved to
     * preferences once registration succeeds.
     */
    private var mobileNumber: String? = null
    /**
     * OTP from the launching intent, forwarded unchanged in the registration request.
     */
    private var smsOtp = ""
    /**
     * Set in onCreate; the many !! reads elsewhere depend on that having happened.
     */
    private var preferences: FivePaisaPreferences? = null
    private val city = ""
    private val state = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the set-password layout and keeps its binding for all later view access.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_set_password)
        preferences = FivePaisaPreferences.getInstance(this@SetPasswordActivity)
        mobileNumber = intent.getStringExtra("mobile_number")
        intent.getBooleanExtra("is_guest_flow", false)
        intent.getBooleanExtra("is_open_account", false)
        // The launching intent must carry sms_otp; if it is absent the !! throws and the screen
        // never opens.
        smsOtp = intent.getStringExtra("sms_otp")!!

        // Installs the live input checks; the stricter password rules run only on submit, in
        // onClick.
        setupPasswordWatcher()
        setClickListeners()

    }

    /**
     * Runs when quick registration succeeds: wipes stored preferences, marks the user as not a
     * guest, saves the new lead and client code, then logs in with that client code.
     */
    override fun <T : Any?> getQuickRegistrationAppSuccess(
        resParser: QuickRegistrationAppResParser?,
        requestParams: T,
    ) {
        AppUtils.stopBullAnimation(binding.dividerView)
        // Clearing must come before saveRegistrationData; in the other order the freshly saved
        // lead, mobile number and client code would be wiped.
        AppUtils.clearPreferences(this@SetPasswordActivity)
        FivePaisaPreferences.getInstance(this@SetPasswordActivity).setGuestUser(false)
        saveRegistrationData(resParser!!)
        val clientCode = resParser.clientCode
        requestLogin(clientCode)
    }

    /**
     * Keeps the button in step with the input: non-empty trimmed text enables it in blue and
     * white, while empty text disables it in gray and shows the invalid-password error.
     */
    private fun setupPasswordWatcher() {
        binding.actionButton.isClickable = false
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any keystroke hides an earlier error; afterTextChanged may show it again.
                binding.inputLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable) {
                // Trimmed, so input made only of spaces counts as empty and keeps the button off.
                val text = binding.emailInput.text.toString().trim()
                if (AppUtils.isNotEmpty(text)) {
                    binding.inputLayout.isErrorEnabled = false
                    binding.actionButton.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                    binding.actionButton.setTextColor(resources.getColor(R.color.white))
                    binding.actionButton.isClickable = true
                    tintDrawables(binding.actionButton, resources.getColor(R.color.white))
                } else {
                    binding.inputLayout.isErrorEnabled = true
                    binding.inputLayout.error = resources.getString(R.string.string_valid_password)

                    binding.actionButton.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.actionButton.setTextColor(resources.getColor(R.color.gray))
                    binding.actionButton.isClickable = false
                    tintDrawables(binding.actionButton, resources.getColor(R.color.gray))
                }
                // Spaces are stripped from the password as it is typed
                var strEmail = binding.emailInput.text.toString()
                // setText below fires this watcher again; that second pass finds no spaces and
                // stops, so the re-entry is one level deep. For example, "ab c" becomes "abc".
                if (strEmail.isNotEmpty() && strEmail.contains(" ")) {
                    strEmail = binding.emailInput.text.toString()
                    binding.emailInput.setText(strEmail.replace(" ".toRegex(), ""))
                    // setText resets the cursor, so it is placed after the last character, at
                    // index 3 for "abc".
                    binding.emailInput.setSelection(binding.emailInput.text!!.length)
                }
            }
        })
    }

    /**
     * Stores the registration result for the later steps; the client code is trimmed before
     * saving, and the registration step is recorded as 9.
     */
    private fun saveRegistrationData(resParser: QuickRegistrationAppResParser) {
        val clientCode = resParser.clientCode
        preferences!!.setLeadId(resParser.leadId)
        preferences!!.setMobileNumber(mobileNumber)
        preferences!!.setClientCode(clientCode.trim())
        preferences!!.setRegistrationStep(9)
    }

    /**
     * Builds the login request: the client code fills the mobile-number slot, and the trimmed
     * password comes from the field. Each value passes through AppUtils.encryptString before going
     * into the body.
     */
    private fun requestLogin(clientCode: String) {
        AppUtils.startBullAnimation(binding.dividerView)
        val apiReqHead =
            ApiReqHead("5PTRADE", "1.0", Constants.getAppKey(), "Android", "5PLoginV5")
        val reformatDate = AppUtils.reformatDate("", "ddMMyyyy", "yyyyMMdd")
        val encryptDate = AppUtils.encryptString(reformatDate)
        val mobileNo: String = clientCode
        val encryptMobileNo = AppUtils.encryptString(mobileNo)
        // Read again from the field here, so it matches the text sent in the registration request
        // unless the field changed in between.
        val password = binding.emailInput.text.toString().trim()
        val encryptPassword = AppUtils.encryptString(password)
        val localIp = AppUtils.getLocalIpAddress()
        val publicIp = AppUtils.getIpAddress(true)
        val androidId = AppUtils.getAndroidId(this)
        val appVersion = AppUtils.getAppVersion(this)
        val body = LoginReqBody(
            encryptMobileNo, encryptPassword, localIp, publicIp, "", "",
            androidId, appVersion, "1", "", "1"
        )
        val mLoginParser = LoginReqParser(apiReqHead, body)
        val tracker = AppUtils.getAnalytics()
        tracker.login(this, mLoginParser, null)
    }

    /**
     * Picks where a fresh login leads: no stored email goes to SetEmailIdActivity, otherwise no
     * registered mobile goes to SetMobileActivity, otherwise the token request continues the
     * chain. Both handoffs clear the task, so Back cannot return here.
     */
    override fun <T : Any?> loginSuccess(response: LoginResParser?, requestParams: T) {
        val preference = FivePaisaPreferences.getInstance(this)
        preference.setGuestUser(false)
        if (TextUtils.isEmpty(preferences!!.emailId)) {
            val intent = Intent(this, SetEmailIdActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else if (TextUtils.isEmpty(preferences!!.registeredMobile)) {
            val intent = Intent(this, SetMobileActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            val clientCode = preferences!!.clientCode
            requestClientToken(clientCode)
        }
        // Runs on every branch, even after finish(), because finish only schedules the close; the
        // sign-up success event is logged with status 1.
        preferences!!.setLoginFlag("0")
        trackEvent("Sign_Up_Complete", "1", "")
    }

    /**
     * Opens Main as the root of a new task, dropping this screen and every earlier one.
     */
    private fun navigateToMain() {
        val intent = Intent(this, Main::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun setClickListeners() {
        binding.actionButton.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
    }

    /**
     * For the btnSubmit id, checks the password in three steps and stops at the first rule that
     * fails; only a password that passes all three starts registration.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnSubmit -> {
                AppUtils.hideKeyboard(this)
                val strPassword: String = binding.emailInput.text.toString()
                // Blank or all-space input fails here.
                if (strPassword.trim() == "") {
                    binding.inputLayout.isErrorEnabled = true
                    binding.inputLayout.error = resources.getString(R.string.string_valid_password)
                    return
                }
                // Counts the untrimmed length; the watcher has already removed spaces, so a
                // 7-character entry such as "abc1234" is rejected.
                if (strPassword.length < 8) {
                    binding.inputLayout.isErrorEnabled = true
                    binding.inputLayout.error = resources.getString(R.string.password_length_error)
                    return
                }
                val intDigit = Pattern.compile("[0-9]").matcher(strPassword).find()
                val chLowerCase = Pattern.compile("[a-z]").matcher(strPassword).find()
                val chUpperCase = Pattern.compile("[A-Z]").matcher(strPassword).find()
                // && binds tighter than ||, so this rejects a password with no digit, or one with
                // neither a lower- nor an upper-case letter. "abcd1234" passes; "12345678" fails
                // for lack of a letter, and "abcdefgh" for lack of a digit.
                if (intDigit == false || chLowerCase == false && chUpperCase == false) {
                    binding.inputLayout.isErrorEnabled = true
                    binding.inputLayout.error =
                        "Password should have at least 1 digit and 1 character"
                    return
                }
                AppUtils.startBullAnimation(binding.dividerView)
                requestQuickRegistration()
                // The button stays off while the request is out; failure and noData turn it back
                // on.
                binding.actionButton.isClickable = false
                binding.actionButton.background =
                    resources.getDrawable(R.drawable.rounded_rectangle_gray)
                binding.actionButton.setTextColor(resources.getColor(R.color.gray))
                tintDrawables(binding.actionButton, resources.getColor(R.color.gray))
            }
            // Closes the screen without sending any request.
            R.id.imgClose -> finish()
        }
    }

    /**
     * Builds the quick registration request from the intent values, the trimmed password and the
     * stored referral code.
     */
    private fun requestQuickRegistration() {
        AppUtils.startBullAnimation(binding.dividerView)
        var urlParams: String = preferences!!.urlParams
        // Adds "&" only when stored params exist, so "a=1" becomes "a=1&state=...&city=...", while
        // an empty value starts directly with "state=". The lead params from AppsFlyerUtils are
        // appended with no separator added here.
        urlParams += (if (urlParams.isEmpty()) "" else "&") +
                "state=" + state + "&city=" + city + AppsFlyerUtils.getInstance().partnerLeadParams
        val parser = QuickRegistrationAppReqParser(
            mobileNumber,
            "",
            "",
            "",
            binding.emailInput.text.toString().trim(),
            "Equity",
            "",
            1,
            "5PMAPP",
            2,
            urlParams,
            "",
            mobileNumber,
            smsOtp,
            preferences!!.referralCode
        )
        val tracker = AppUtils.getAnalytics()
        tracker.quickRegister(this, parser, null)
    }

    /**
     * Status "1" in the profile body leads to partner registration; any other status goes straight
     * to Main.
     */
    override fun <T : Any?> onPartnerProfileSuccess(responseParser: PartnerProfileResParser?, reqParams: T) {
        AppUtils.stopBullAnimation(binding.dividerView)
        val body = responseParser!!.body
        if (body.status.equals("1")) {
            requestPartnerRegistration()
        } else {
            navigateToMain()
        }
    }

    /**
     * Records the plan name from resources and opens Main, ending the chain.
     */
    override fun <T : Any?> onPartnerRegistrationSuccess(
        response: PartnerRegistraionResParser?,
        reqParams: T,
    ) {
        AppUtils.stopBullAnimation(binding.dividerView)
        getPreference().setPlanName(getString(R.string.str_new_plan_2))
        navigateToMain()
    }

    /**
     * Saves the returned token before asking for the partner profile, so the token is stored by
     * the time that request is sent.
     */
    override fun <T : Any?> getClientTokenSuccess(resParser: GetCLientTokenResParser?, params: T) {
        AppUtils.stopBullAnimation(binding.dividerView)
        val body = resParser!!.body
        val clientToken = body.token
        val preference = FivePaisaPreferences.getInstance()
        preference.setClientToken(clientToken)
        requestPartnerProfile()
    }

    /**
     * Shared failure path for every service: shows the message, re-enables the button, and for a
     * failed profile lookup still tries partner registration.
     */
    override fun <T : Any?> failure(message: String?, errorCode: Int, service: String?, request: T) {
        AppUtils.stopBullAnimation(binding.dividerView)
        // showErrorDialog also logs the Sign_Up_Complete event with status 0 and this message.
        showErrorDialog(message)
        binding.actionButton.isClickable = true
        binding.actionButton.background =
            resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.actionButton.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.actionButton, resources.getColor(R.color.white))
        handleStatusRedirect(message, service)
    }

    /**
     * Same handling as failure, with the fixed no-data text used both for the dialog and for the
     * redirect check.
     */
    override fun <T : Any?> noData(service: String?, request: T) {
        AppUtils.stopBullAnimation(binding.dividerView)
        showErrorDialog(getString(R.string.error_no_data))
        binding.actionButton.isClickable = true
        binding.actionButton.background =
            resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.actionButton.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.actionButton, resources.getColor(R.color.white))
        handleStatusRedirect(getString(R.string.error_no_data), service)
    }

    /**
     * Asks for the partner profile of the stored client code; the answer lands in
     * onPartnerProfileSuccess, failure or noData.
     */
    private fun requestPartnerProfile() {
        AppUtils.startBullAnimation(binding.dividerView)
        val apiReqHead = ApiReqHead(
            "5PTRADE",
            "1.0",
            Constants.getEncryptionKeyAlt(),
            "Android",
            "5PRPPM01"
        )
        val reqBody = PartnerProfileReqBody(getPreference().clientCode)
        val reqParser = PartnerProfileReqParser(apiReqHead, reqBody)
        val tracker = AppUtils.getAnalytics()
        tracker.getPartnerProfile(this, reqParser, null)
    }

    /**
     * Requests a client token for the given code; success lands in getClientTokenSuccess.
     */
    private fun requestClientToken(clientId: String) {
        // With no network a toast is shown, the bull animation is stopped and the button is
        // turned back on.
        if (!AppUtils.isNetworkAvailable(this)) {
            val message = getString(R.string.string_error_no_internet)
            showToast(message)
            AppUtils.stopBullAnimation(binding.dividerView)
            binding.actionButton.isClickable = true
            binding.actionButton.background =
                resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
            binding.actionButton.setTextColor(resources.getColor(R.color.white))
            tintDrawables(binding.actionButton, resources.getColor(R.color.white))
        } else {
            // This header carries version 1.5, unlike the 1.0 used for login and the profile
            // request.
            val apiReqHead = ApiReqHead(
                "5PTRADE",
                "1.5",
                Constants.getAppKeyAlt(),
                "Android",
                "5PGCT"
            )
            val reqBody = GetClientTokenReqParser.Body(clientId)
            val reqParser = GetClientTokenReqParser(apiReqHead, reqBody)
            val tracker = AppUtils.getAnalytics()
            tracker.getClientToken(this, reqParser, null)
        }
    }

    /**
     * Sends the partner registration built from stored client data. With no network it only shows
     * a toast and leaves the animation and button as they are, so the chain stops there.
     */
    private fun requestPartnerRegistration() {
        if (!AppUtils.isNetworkAvailable(this)) {
            val message = getString(R.string.string_error_no_internet)
            showToast(message)
        } else {
            val apiReqHead = ApiReqHead(
                "5PTRADE",
                "1.5",
                Constants.getEncryptionKeyAlt(),
                "Android",
                "MBRQLO01"
            )
            val reqBody = PartnerRegistraionReqBody(
                getPreference().clientCode,
                getPreference().emailId,
                getPreference().registeredMobile,
                "individual",
                "3078",
                AppUtils.getIpAddress(true),
                getPreference().clientName,
                "Y",
                "5pmoney",
                "",
                "false"
            )
            // The animation starts only when the request is about to be sent, so the offline
            // branch never starts it.
            AppUtils.startBullAnimation(binding.dividerView)
            val reqParser = PartnerRegistraionReqParser(apiReqHead, reqBody)
            val tracker = AppUtils.getAnalytics()
            tracker.registerPartner(this, reqParser, null)
        }
    }

    /**
     * Shows an error dialog with the given message, or the generic error text when the message is
     * null or empty, then logs a failed sign-up.
     */
    private fun showErrorDialog(message: String?) {
        try {
            val builder = DialogDataBuilder()
            builder.title(getString(R.string.string_error_lable))
            // This message is replaced just below, before the dialog is shown.
            builder.message(getString(R.string.string_ok))
            val dialogModel = builder.build()
            if (!TextUtils.isEmpty(message)) {
                dialogModel.setMessage(message)
            } else {
                dialogModel.setMessage(getString(R.string.string_error))
            }
            DialogOkCancelFragment
                .companion.newInstance(dialogModel)
                .show(supportFragmentManager, dialogTag)
        } catch (ex: NullPointerException) {
            // A dialog that cannot be shown is only logged; the tracking call below runs either
            // way.
            ex.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
        trackEvent("Sign_Up_Complete", "0", message)
    }

    /**
     * Only the Sign_Up_Complete tag gets the failure reason, success flag and acquisition source,
     * and both calls in this class use that tag. Event_Type is added for any tag.
     */
    private fun trackEvent(tag: String, status: String, msg: String?) {
        val params = Bundle()
        if (tag == "Sign_Up_Complete") {
            params.putString("Failure_Reason", msg)
            params.putString("Success", status)
            params.putString(
                "Acquisition_Source",
                AppsFlyerUtils.getInstance().leadSourceParams
            )
        }
        params.putSerializable("Event_Type", ShareTarget.ALL)
        val tracker = AnalyticsTracker(this)
        tracker.logEvent(params, tag)
    }

    /**
     * Only a failure from the partner profile service leads anywhere further: registration is
     * tried as if the profile had returned status 1. Other services stop after the dialog.
     */
    private fun handleStatusRedirect(message: String?, service: String?) {
        if (service == "PartnerModule/PartnerProfile") {
            requestPartnerRegistration()
        }
    }
}
