/*
 * Collects a mobile number, checks its format as it is typed, and on submit runs a chain of
 * network calls whose results come back through the service callbacks this activity implements.
 * Submit fetches an auth token; the token callback stores it and sends a checksummed update
 * request, and a "true" reply from that update triggers an OTP request whose success opens
 * VerifyMobileActivity with the number. A client-status reply can instead route through an
 * email-id update call that also ends in the OTP request. The submit button is grayed and made
 * unclickable while a request runs, and the failure, noData and negative-reply callbacks restore
 * it. When the field is empty, focus or a click opens the phone-number hint picker once, and its
 * result fills the field.
 */
package com.brameto.partner.activities

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.SetEmailDialogBinding
import app.util.AppsFlyerUtils
import app.util.FivePaisaPreferences
import app.util.AppUtils
import com.api.library.webservices.api.ApiChecksumReqHead
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc
import com.api.library.webservices.generatetoken.GenerateTokenReqParser
import com.api.library.webservices.generatetoken.GenerateTokenResParser
import com.api.library.webservices.generatetoken.IGenerateTokenSvc
import com.api.library.webservices.updateEmailMobileNew.IUpdateEmailMobileNewSvc
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewReqParser
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewResParser
import com.api.library.webservices.updateemailid.IUpdateEmailIdSvc
import com.brameto.partner.R
import com.brameto.partner.widget.DebouncedClickListener
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.HintRequest

class SetMobileActivity : BaseActivity(), View.OnFocusChangeListener, ICheckClientStatusSvc,
    IUpdateEmailIdSvc, IGenerateOTPAppSvc, IUpdateEmailMobileNewSvc, IGenerateTokenSvc {

    lateinit var binding: SetEmailDialogBinding
    /**
     * Created in setupMobileInput, which onCreate runs before any listener is attached; the !!
     * uses in the hint code rely on that order.
     */
    private var mCredentialsApiClient: CredentialsClient? = null
    /**
     * Only ever moves from NA to MOBILE, so the hint picker is launched at most once per activity
     * instance, even if the user cancels it.
     */
    private var hintState = HintState.NA
    /**
     * Request code for the hint picker; onActivityResult compares against this field through
     * this.requestCode because its own parameter has the same name.
     */
    private val requestCode = 102

    /**
     * One listener serves the submit button, the close icon and the input field, all attached in
     * setupClickListeners.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.imgClose -> finish()
                R.id.btnSubmit -> {
                    AppUtils.hideKeyboard(this@SetMobileActivity)

                    // Validates again on tap; an invalid number shows the layout error and sends
                    // nothing.
                    if (!AppUtils.isValidMobile(binding.edEmailSetting.text.toString())) {
                        binding.txtSetEmailLayout.isErrorEnabled = true
                        binding.txtSetEmailLayout.error =
                            resources.getString(R.string.string_valid_mobile_number)
                    } else {
                        // Grays and locks the button before the token request so that further taps
                        // do not start a second chain; enableSubmitButton undoes this from the
                        // callbacks.
                        binding.btnSubmit.background =
                            resources.getDrawable(R.drawable.rounded_rectangle_gray)
                        binding.btnSubmit.setTextColor(resources.getColor(R.color.gray))
                        binding.btnSubmit.isClickable = false
                        tintDrawables(binding.btnSubmit, resources.getColor(R.color.gray))

                        requestToken()
                    }
                }
                R.id.txtSetMobile -> {
                    binding.edEmailSetting.isCursorVisible = true

                    // The picker is offered only for an empty field and only on the first attempt,
                    // tracked by hintState. Any exception from launching it is swallowed, so the
                    // user just types the number.
                    if (TextUtils.isEmpty(binding.edEmailSetting.text.toString())) {
                        if (hintState != HintState.MOBILE) {
                            hintState = HintState.MOBILE
                            val hintRequestMobile: HintRequest = HintRequest.Builder()
                                .setHintPickerConfig(CredentialPickerConfig.Builder()
                                    .setShowCancelButton(true)
                                    .build())
                                .setPhoneNumberIdentifierSupported(true)
                                .build()
                            val intent: PendingIntent = mCredentialsApiClient!!.getHintPickerIntent(hintRequestMobile)
                            try {
                                startIntentSenderForResult(intent.intentSender, requestCode, null, 0, 0, 0)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverses the gray, unclickable state; called by the watcher on valid input and by the
     * callbacks that end or abort the request chain.
     */
    private fun enableSubmitButton(){
        binding.btnSubmit.background =
            resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
        binding.btnSubmit.isClickable = true
        tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
    }
    /**
     * Last step of the chain; its success arrives in getGenerateOTPSuccess.
     */
    private fun sendGenerateOtp() {
        AppUtils.startBullAnimation(binding.divider as ImageView)
        val pref = preference!!
        val urlParams =  pref.urlParams
        // Lead parameters are the stored URL parameters, an "&" only when they are non-empty, then
        // "state=&city=" followed by the campaign parameters. For example, "a=1" gives
        // "a=1&state=&city=" plus the campaign string, and an empty value gives "state=&city="
        // plus it.
        val equal = "${urlParams}${if (urlParams.isNotEmpty()) "&" else ""}state=&city=${AppsFlyerUtils.getInstance().leadCampaignParams}"
        val parser= GenerateSMSOTPReqParser(binding.edEmailSetting.text.toString(),
            "1".toInt(),
            "5PMAPP_Ver",
            "2".toInt(),
            "",
            equal,
            preference?.referralCode
        )
        AppUtils.getAnalytics().generateSmsOtp(this, parser, null)
    }

    /**
     * First step after submit. With no network it only shows a toast, so the button keeps the gray
     * state set by the click handler until the text changes.
     */
    private fun requestToken() {
        if (!AppUtils.isNetworkAvailable(this)) {
           showToast(resources.getString(R.string.string_error_no_internet))
        }else{
            AppUtils.startBullAnimation(binding.divider as ImageView)
            // The token comes back in GenerateTokenSuccess, which continues with
            // sendUpdateEmailMobile.
            val generateTokenAppReqParser = GenerateTokenReqParser("app")
            AppUtils.getAnalytics().generateToken(this@SetMobileActivity, generateTokenAppReqParser,
                null)
        }
    }

    /**
     * Sends an email-id update request carrying the typed mobile, and the reply arrives in
     * updateEmailIdSuccess; only checkClientStatusSuccess calls this, on status "0".
     */
    private fun checkClientStatus() {
        AppUtils.getAnalytics().updateEmailId(this, preference.clientCode, "1", "Mobile", "2",
            preference.clientCode, "UpdateEmailMobile", "", binding.edEmailSetting.text.toString(),
            "", "", null)
    }

    private fun sendUpdateEmailMobile() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(resources.getString(R.string.string_error_no_internet))
        } else {
            // The checksum input is the client code, "5PMAPP", "UpdateEmailMobile" and the typed
            // number joined with no separators. For example, client "C1" and number "9876543210"
            // give "C15PMAPPUpdateEmailMobile9876543210". The body below repeats the same client
            // code and number.
            val token =
                AppUtils.generateCheckSum("${preference.clientCode}5PMAPP${"UpdateEmailMobile"}${binding.edEmailSetting.text}")
            val reqHead = ApiChecksumReqHead(token, AppUtils.getIpAddress(true), "5PMAPP")
            val reqBody = UpdateEmailMobileNewReqParser.Body(preference.clientCode, "1", "UpdateEmailMobile", "", binding.edEmailSetting.text.toString(), "", "", "2", preference.clientCode)
            val reqParser = UpdateEmailMobileNewReqParser(reqHead, reqBody)
            AppUtils.startBullAnimation(binding.divider as ImageView)
            AppUtils.getAnalytics().updateEmailMobileNew(this, reqParser, null)
        }
    }

    /**
     * Must run in onCreate before any click or focus can reach the hint code, which dereferences
     * mCredentialsApiClient with !!.
     */
    private fun setupMobileInput() {
        mCredentialsApiClient = Credentials.getClient(this)

        // The button starts unclickable, and before any request the watcher below is what enables
        // it.
        binding.btnSubmit.isClickable = false

        binding.edEmailSetting.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val mobileNumber = binding.edEmailSetting.text.toString()

                // Checks the trimmed text, while submit and focus loss check the untrimmed text,
                // so a number with surrounding spaces can enable the button yet show the error on
                // tap.
                if (AppUtils.isValidMobile(mobileNumber.trim())) {
                    binding.txtSetEmailLayout.isErrorEnabled = false
                    enableSubmitButton()
                } else {
                    binding.btnSubmit.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.btnSubmit.setTextColor(resources.getColor(R.color.gray))
                    binding.btnSubmit.isClickable = false
                    tintDrawables(binding.btnSubmit, resources.getColor(R.color.gray))
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Clears any error as soon as the text changes; afterTextChanged then decides the
                // button state.
                binding.txtSetEmailLayout.isErrorEnabled = false
            }
        })
    }

    private fun setupClickListeners() {
        binding.btnSubmit.setOnClickListener(clickListener)
        binding.imgClose.setOnClickListener(clickListener)
        binding.edEmailSetting.setOnClickListener(clickListener)
        binding.edEmailSetting.onFocusChangeListener = this
    }

    /**
     * Stores the token in shared preferences and sends the update. With an empty token nothing
     * further runs, so the animation and the gray button remain; a null parser throws at the !!.
     */
    override fun <T : Any?> GenerateTokenSuccess(resParser: GenerateTokenResParser?, i: T) {
        if (!TextUtils.isEmpty(resParser!!.body.data)) {
            FivePaisaPreferences.getInstance().setAuthToken(resParser.body.data)
            sendUpdateEmailMobile()
        }

    }
    /**
     * Stops the animation for every reply. Status "0" continues to checkClientStatus, "1" and "2"
     * report an existing registration, and "3" shows the server message. Any other value, or null,
     * leaves the button as it is.
     */
    override fun <T : Any?> checkClientStatusSuccess(responseParser: CheckClientStatusResParser?, i: T) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        val clientStatus = responseParser!!.clientStatus
        if (clientStatus != null) {
            when (clientStatus) {
                "0" -> checkClientStatus()
                "1", "2" -> {
                    showToast(getString(R.string.mobile_already_register))
                    enableSubmitButton()
                }
                "3" -> {
                    showToast(responseParser.message)
                    enableSubmitButton()
                }
            }
        }
    }

    /**
     * Shared failure path for all the services; the requestCode parameter hides the field and is
     * not read.
     */
    override fun <T : Any?> failure(message: String?, requestCode: Int, tag: String?, i: T) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        message?.let { showToast(it) }
        enableSubmitButton()
    }

    /**
     * The match ignores case, so "TRUE" also continues to the OTP request; null or any other value
     * shows the not-updated error.
     */
    override fun <T : Any?> updateEmailIdSuccess(response: String?, reqCode: T) {
        if (response.equals("true", true)) {
            sendGenerateOtp()
        } else {
            AppUtils.stopBullAnimation(binding.divider as ImageView)
            showToast(getString(R.string.err_mobile_not_updated))
            enableSubmitButton()
        }
    }
    /**
     * Passes the number in the "mobile_number" extra. This activity stays open with its button
     * re-enabled.
     */
    override fun <T : Any?> getGenerateOTPSuccess(resParser: GenerateSMSOTPResParser?, reqType: T) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        enableSubmitButton()
        val intent = Intent(this@SetMobileActivity, VerifyMobileActivity::class.java)
        intent.putExtra("mobile_number", binding.edEmailSetting.text.toString())
        startActivity(intent)
    }

    override fun <T : Any?> noData(message: String?, isUpdateEmailReq: T) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        enableSubmitButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns a result code other than RESULT_OK and is ignored.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // A null data intent would throw here at the !!.
            val credential: Credential = data!!.getParcelableExtra(Credential.EXTRA_KEY)
            val id = credential.id
            var mobile = ""
            if (id.isNotEmpty()) {
                // An id containing "+91" anywhere loses its first three characters:
                // "+919876543210" becomes "9876543210". Otherwise, an id containing a "0" anywhere
                // loses its first character: "09876543210" becomes "9876543210". An id with
                // neither leaves mobile empty, which clears the field.
                when {
                    id.contains("+91") -> {
                        mobile = id.substring(3)
                    }
                    id.contains("0") -> {
                        mobile = id.substring(1)
                    }
                }
                // Setting the text fires the watcher, which enables the button if the result is a
                // valid number.
                binding.edEmailSetting.setText(mobile)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the setup calls, which all reach the views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_mobile)

        setupMobileInput()
        setupClickListeners()
    }

    /**
     * Acts only for a view with id txtSetMobile. Losing focus shows or clears the validation
     * error; gaining focus on an empty field may open the hint picker, under the same once-only
     * rule as the click path.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v!!.id) {
            R.id.txtSetMobile -> {
                if (!hasFocus) {
                    if (AppUtils.isValidMobile(binding.edEmailSetting.text.toString()))
                        binding.txtSetEmailLayout.isErrorEnabled = false
                    else {
                        binding.txtSetEmailLayout.isErrorEnabled = true
                        binding.txtSetEmailLayout.error =
                            resources.getString(R.string.string_valid_mobile_number)
                    }
                } else {
                    if (TextUtils.isEmpty(binding.edEmailSetting.text.toString())) {
                        if (hintState != HintState.MOBILE) {
                            hintState = HintState.MOBILE
                            val hintRequest: HintRequest = HintRequest.Builder()
                                .setHintPickerConfig(CredentialPickerConfig.Builder()
                                    .setShowCancelButton(true)
                                    .build())
                                .setPhoneNumberIdentifierSupported(true)
                                .build()
                            val intentMobile: PendingIntent =
                                mCredentialsApiClient!!.getHintPickerIntent(hintRequest)
                            try {
                                startIntentSenderForResult(intentMobile.intentSender, requestCode, null, 0, 0, 0)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This match is case-sensitive: only exactly "true" proceeds to the OTP request, and a null
     * body or message takes the error branch.
     */
    override fun <T : Any?> updateEmailMobileNewSuccess(reqParser: UpdateEmailMobileNewResParser?, reqCode: T) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        if (reqParser?.body?.message.equals("true")) {
            sendGenerateOtp()
        } else {
            showToast(getString(R.string.err_mobile_not_updated))
            enableSubmitButton()
        }
    }

    /**
     * NA means the picker has not been launched yet.
     */
    private enum class HintState {
        NA, MOBILE
    }
}
