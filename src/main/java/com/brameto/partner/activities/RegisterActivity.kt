/*
 * Runs the partner sign-up screen: the user gives a mobile number, either typed or picked from the
 * Google Play services phone-number hint picker, ticks the terms box and taps get started. The
 * activity is the callback target for three web services, which it calls in a chain: the client
 * status check, then an optional referral-code check, then SMS OTP generation, which on success
 * opens the OTP entry screen with the number. The shared failure and noData callbacks stop the
 * progress animation and make the button usable again, whichever request failed. The text watcher
 * and the submit step share the mobileNumber field. The hintMode field stops the hint picker from
 * opening more than once.
 */
package com.brameto.partner.activities

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.RegisterBinding
import app.util.AnalyticsTracker
import app.util.AppUtils
import app.util.AppsFlyerUtils
import app.util.FivePaisaPreferences
import app.util.PermissionHelper
import app.util.ShareTarget
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc
import com.api.library.webservices.verifyreferralcode.IVerifyReferralCodeSVC
import com.api.library.webservices.verifyreferralcode.VerifyReferralCodeResParser
import com.brameto.partner.R
import com.brameto.partner.widget.DebouncedClickListener
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest

class RegisterActivity : BaseActivity(), View.OnFocusChangeListener, ICheckClientStatusSvc, IVerifyReferralCodeSVC, IGenerateOTPAppSvc {

    lateinit var binding: RegisterBinding

    private var credentialClient: CredentialsClient? = null
    private var permissionHelper: PermissionHelper? = null
    private var cameraDialog: Dialog? = null
    private var preferences: FivePaisaPreferences? = null

    /**
     * Set only by the text watcher when the trimmed input passes AppUtils.isValidMobile. The
     * invalid branch leaves it as it was. It is then read by validateAndSubmit, both network
     * requests and the OTP screen intent.
     */
    var mobileNumber = ""
    /**
     * Becomes MOBILE as soon as the hint picker is launched, so later taps or focus on the empty
     * mobile field do not open it again. Only a click on the promo code field sets it back to NA.
     */
    private var hintMode = HintMode.NA
    /**
     * onActivityResult compares against this code to tell a hint picker result apart from a scan
     * result, which uses request code 1.
     */
    private val credentialRequestCode = 102

    /**
     * One debounced listener serves every clickable view and dispatches on view id.
     * setClickListeners attaches it, and also makes this activity the focus listener for the
     * mobile field.
     */
    private var clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.backBtn -> finish()
                R.id.edtMobileEmailCode -> {
                    if (TextUtils.isEmpty(binding.edtMobileEmailCode.text.toString())) {
                        if (hintMode !== HintMode.MOBILE) {
                            hintMode = HintMode.MOBILE
                            val hintPickerConfig = CredentialPickerConfig.Builder()
                                    .setShowCancelButton(true)
                                    .build()
                            val hintRequest = HintRequest.Builder()
                                    .setHintPickerConfig(hintPickerConfig)
                                    .setPhoneNumberIdentifierSupported(true).build()
                            // The hint request's PendingIntent is started with
                            // credentialRequestCode, so the chosen number comes back through
                            // onActivityResult. Any exception from starting it is swallowed, and
                            // hintMode stays MOBILE.
                            val intent = credentialClient?.getHintPickerIntent(hintRequest)
                            try {
                                if (intent != null) {
                                    startIntentSenderForResult(intent!!.getIntentSender(), credentialRequestCode, null, 0, 0, 0)
                                }
                            } catch (e: Exception) {
                                // ignore it
                            }

                        }
                    }
                }
                // Clearing the mode here means the next tap on an empty mobile field opens the
                // hint picker again.
                R.id.edtPromoCode -> hintMode = HintMode.NA
                R.id.txtGetStarted -> {
                    validateAndSubmit()
                    // The analytics event is logged after validateAndSubmit returns, whether or
                    // not validation passed.
                    sendAnalyticsEvent("Sign_Up_Initiate")
                }
                R.id.txtTermsConditions -> {
                    val intent = Intent(applicationContext, WebViewActivity::class.java)
                    intent.putExtra("title", getString(R.string.string_terms_and_conditions))
                    intent.putExtra("request_url", "https://www.broker-portal.example/partner/partnerprogram/termncondition")
                    startActivity(intent)
                }
                R.id.imgScan -> {
                    // On API 23 and above without camera permission, the permission dialog is
                    // shown and the scan is not started. The dialog's button then requests the
                    // permission with code 7, and onRequestPermissionsResult starts the scan once
                    // it is granted.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !PermissionHelper.getInstance().hasPermission(this@RegisterActivity, android.Manifest.permission.CAMERA)) {
                        showCameraPermissionDialog()
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !PermissionHelper.getInstance().hasPermission(this@RegisterActivity, android.Manifest.permission.CAMERA)) {
                        return
                    }
                    // Request code 1 returns the scanned promo code to onActivityResult in the
                    // "promoCode" extra.
                    startActivityForResult(Intent(applicationContext, ScanActivity::class.java), 1)
                }
                R.id.lblAlreadyUser -> {
                    AppUtils.hideKeyboard(applicationContext)
                    val intent = Intent(applicationContext, TutorialActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP brings back an existing TutorialActivity in the
                    // task and removes the activities above it, and finish() also removes this
                    // screen.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private enum class HintMode {
        NA, MOBILE
    }

    /**
     * Builds a new full-screen dialog on each call and stores it in cameraDialog, so
     * onRequestPermissionsResult can close it after the system permission prompt answers.
     */
    private fun showCameraPermissionDialog() {
        cameraDialog = Dialog(this, R.style.full_screen_dialog)
        cameraDialog!!.requestWindowFeature(1)
        cameraDialog!!.setContentView(R.layout.camera_permission_layout)
        cameraDialog!!.getWindow()!!.setLayout(-1, -1)
        overridePendingTransition(R.anim.enter_ltr_to, R.anim.enter_rtl_to)

        val cameraPermissionButton = cameraDialog!!.findViewById<View>(R.id.cameraBtn) as TextView
        val imgBack = cameraDialog!!.findViewById<View>(R.id.imageBack) as ImageView

        // Code 7 is the value onRequestPermissionsResult checks for before it starts the scanner.
        cameraPermissionButton.setOnClickListener { view -> permissionHelper!!.requestPermission(this@RegisterActivity, android.Manifest.permission.CAMERA, 7) }

        imgBack.setOnClickListener { view -> cameraDialog!!.dismiss() }

        cameraDialog!!.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setupViews and setClickListeners, because both reach
        // every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        credentialClient = Credentials.getClient(this)
        permissionHelper = PermissionHelper.getInstance()
        preferences = FivePaisaPreferences.getInstance(this)
        setupViews()
        setClickListeners()
    }

    /**
     * Only "Sign_Up_Initiate" adds the acquisition source. Any other name is logged with just the
     * Event_Type entry.
     */
    private fun sendAnalyticsEvent(sEventName: String) {
        val bundle = Bundle()
        when (sEventName) {
            "Sign_Up_Initiate" -> bundle.putString("Acquisition_Source", AppsFlyerUtils.getInstance().leadSourceParams)
        }
        bundle.putSerializable("Event_Type", ShareTarget.ALL)
        val firebaseAnalyticsHelper = AnalyticsTracker(this@RegisterActivity)
        firebaseAnalyticsHelper.logEvent(bundle, sEventName)
    }

    /**
     * Shows the progress animation until checkClientStatusSuccess, failure or noData stops it.
     * mobileNumber has already passed validation in validateAndSubmit.
     */
    private fun checkClientStatus() {
        AppUtils.startBullAnimation(binding!!.imageViewProgress)
        with(AppUtils.getAnalytics()) { checkClientStatus(this@RegisterActivity, mobileNumber, null) }
    }

    /**
     * Generates otp after success verification of mobile number
     */
    private fun generateOtp() {
        AppUtils.startBullAnimation(binding.imageViewProgress)
        var sState = ""
        var sCity = ""
        var strRenewal = ""
        var sLeadCampaignData = ""
        // Example: stored params "a=1" become "a=1&state=&city=" followed by the lead campaign
        // string. Empty stored params become "state=&city=" followed by that string. No separator
        // is added before the campaign string.
        var urlParams = preferences!!.urlParams
        sLeadCampaignData = AppsFlyerUtils.getInstance().leadCampaignParams

        urlParams += (if (urlParams.isNotEmpty()) "&" else "") + "state=" + sState + "&city=" + sCity + sLeadCampaignData
        // The referral code read here is the one verifyReferralCodeSuccess stored just before
        // calling generateOtp, when a promo code was entered.
        val generateSMSOTPReqParser = GenerateSMSOTPReqParser(mobileNumber, 1, RegisterActivity.BUILD_VERFICATION_REDIRECT, 2, strRenewal, urlParams, preferences?.referralCode)
        with(AppUtils.getAnalytics()) { generateSmsOtp(this@RegisterActivity, generateSMSOTPReqParser, null) }
    }

    /**
     * A blank or whitespace-only promo code goes straight to OTP generation. Otherwise the code is
     * verified first: success continues in verifyReferralCodeSuccess, and failure arrives in
     * failure under the "/ReferralCode/RetrieveReferralCode" tag.
     */
    private fun checkPromoCodeAndProceed() {
        val promoCode = binding.edtPromoCode.text.toString()
        if (promoCode.trim().isEmpty()) {
            generateOtp()
        } else {
            AppUtils.startBullAnimation(binding!!.imageViewProgress)
            with(AppUtils.getAnalytics()) { verifyReferralCode(this@RegisterActivity, binding.edtPromoCode.text.toString(), "", "", null) }
        }
    }

    private fun setupViews() {
        AppUtils.hideKeyboard(this)
        var strPlain: String
        var ssb: SpannableStringBuilder

        // Colour the text of both labels from a fixed offset to the end
        strPlain = binding.txtTermsConditions.text.toString().trim()
        ssb = SpannableStringBuilder()
        val spannablePlane = SpannableString(strPlain)
        // The span runs from character 15 to the end of the trimmed label, so a label shorter than
        // 15 characters makes setSpan throw. Example: a 30-character label colours characters 15
        // to 29.
        spannablePlane.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_checkbox)), 15, strPlain.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb!!.append(spannablePlane)
        binding.txtTermsConditions.setText(ssb, TextView.BufferType.SPANNABLE)

        strPlain = binding.lblAlreadyUser.text.toString().trim()
        val tandcSpan = SpannableString(strPlain)
        // Same pattern as above with offset 16. Only tandcSpan is shown on the label, not the
        // builder.
        tandcSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_checkbox)), 16, strPlain.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.append(tandcSpan)
        binding.lblAlreadyUser.setText(tandcSpan, TextView.BufferType.SPANNABLE)

        // The button stays unclickable until the watcher first sees a valid mobile number.
        binding.txtGetStarted.isClickable = false

        binding.edtMobileEmailCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val strMobileEmailCode = binding.edtMobileEmailCode.text.toString().trim()
                val color: Int
                // A valid number turns the button blue and clickable and stores the number. An
                // invalid one greys the button, disables it and turns on the input layout's error
                // state.
                if (AppUtils.isValidMobile(strMobileEmailCode)) {
                    mobileNumber = strMobileEmailCode

                    binding.txtGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_rectangle_light_blue))
                    color = R.color.white
                    binding.txtGetStarted.setTextColor(resources.getColor(R.color.white))
                    binding.txtGetStarted.setClickable(true)
                } else {
                    binding.txtGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_rectangle_gray))
                    color = R.color.gray
                    binding.txtGetStarted.setTextColor(resources.getColor(R.color.gray))
                    binding.txtGetStarted.setClickable(false)
                    binding.txtInputLayoutMobile.setErrorEnabled(true)
                }
                tintDrawables(binding.txtGetStarted, resources.getColor(color))
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // onTextChanged runs before afterTextChanged, so the error is cleared on every
            // keystroke and only turned back on when the new text is invalid.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                binding.txtInputLayoutMobile.setErrorEnabled(false)
            }
        })

    }

    /**
     * The terms checkbox is checked first, so with it unticked only a toast appears and the number
     * is not validated. On a valid number the button is made unclickable while the request is in
     * flight, and every service callback makes it clickable again.
     */
    private fun validateAndSubmit() {
        if (!binding.chkTerms.isChecked) {
            val sTermError = getString(R.string.error_accept_terms_conditions)
            showToast(sTermError)
            return
        }
        if (!AppUtils.isValidMobile(mobileNumber)) {
            binding.txtInputLayoutMobile.setErrorEnabled(true)
            var strMobileOrEmail = resources.getString(R.string.string_valid_mobile_number)
            binding.txtInputLayoutMobile.setError(strMobileOrEmail)
        } else {
            binding.txtInputLayoutMobile.setErrorEnabled(false)
            checkClientStatus()
            binding.txtGetStarted.setClickable(false)
            binding.txtGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_rectangle_light_blue))
            binding.txtGetStarted.setTextColor(resources.getColor(R.color.white))
            tintDrawables(binding.txtGetStarted, resources.getColor(R.color.white))
        }
    }


    private fun setClickListeners() {
        binding.backBtn.setOnClickListener(clickListener)
        binding.imgScan.setOnClickListener(clickListener)
        binding.txtGetStarted.setOnClickListener(clickListener)
        binding.edtMobileEmailCode.setOnClickListener(clickListener)
        binding.edtPromoCode.setOnClickListener(clickListener)
        binding.txtTermsConditions.setOnClickListener(clickListener)
        binding.lblAlreadyUser.setOnClickListener(clickListener)
        binding.edtMobileEmailCode.onFocusChangeListener = this
    }


    /**
     * The status is saved to preferences before branching, for every code. "0" continues sign-up.
     * "1" and "2" show the already-registered message. "3" shows the server's message. Any other
     * code only restores the button.
     */
    override fun <T> checkClientStatusSuccess(responseParser: CheckClientStatusResParser?, o: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        binding.txtGetStarted.setBackgroundDrawable(
                resources.getDrawable(R.drawable.rounded_rectangle_light_blue))
        binding.txtGetStarted.setTextColor(resources.getColor(R.color.white))
        binding.txtGetStarted.isClickable = true
        tintDrawables(binding.txtGetStarted, resources.getColor(R.color.white))

        preferences!!.setClientStatus(responseParser!!.clientStatus)
        when (responseParser.clientStatus) {
            "0" -> checkPromoCodeAndProceed()
            "1" -> showAlertDialog(getString(R.string.acc_already_register))
            "2" -> showAlertDialog(getString(R.string.acc_already_register))
            "3" -> showAlertDialog(responseParser.message)
            else -> // any response code different then 0 , 1, 2 , 3
                return
        }
    }

    /**
     * One failure path for all three services. The tag picks the feedback: a toast for the status
     * check and for OTP generation, and a red status line under the promo field for the referral
     * check. A null or unknown tag only restores the button.
     */
    override fun <T> failure(message: String?, errorCode: Int, tag: String?, o: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        binding.txtGetStarted.setEnabled(true)
        binding.txtGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_rectangle_light_blue))
        binding.txtGetStarted.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.txtGetStarted, resources.getColor(R.color.white))
        binding.txtGetStarted.setClickable(true)

        tag?.let {
            when (it) {
                "V1/CheckClientStatus" -> {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
                "GenerateSmsOtp_App" -> {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
                "/ReferralCode/RetrieveReferralCode" -> {
                    binding.txtInputLayoutPromocode.isErrorEnabled = true
                    binding.txtPromoCodeStatus.visibility = View.VISIBLE
                    binding.txtPromoCodeStatus.text = message
                    binding.txtPromoCodeStatus.setTextColor(resources.getColor(R.color.red_otp_invalid))
                }
                else -> {
                }
            }
        }
    }

    /**
     * This activity is not finished, so pressing back on the OTP screen returns here with the
     * number still filled in.
     */
    override fun <T> getGenerateOTPSuccess(parser: GenerateSMSOTPResParser?, o: T) {
        binding.txtGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_rectangle_light_blue))
        binding.txtGetStarted.setTextColor(resources.getColor(R.color.white))
        binding.txtGetStarted.isClickable = true
        tintDrawables(binding.txtGetStarted, resources.getColor(R.color.white))

        AppUtils.stopBullAnimation(binding.imageViewProgress)
        val intent = Intent(this@RegisterActivity, EnterMobileOTPNewUserActivity::class.java)
        intent.putExtra("mobile_number", mobileNumber)
        startActivity(intent)
    }


    /**
     * Because setCancelable(false) is set, the dialog closes only through its buttons. Yes goes to
     * TutorialActivity and finishes this screen, while cancel just closes the dialog.
     */
    fun showAlertDialog(msg: String) {
        // Only show the dialog while the activity is started
        if (!isStarted) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(null as CharSequence?)
        builder.setCancelable(false)
        builder.setMessage(msg)
        builder.setPositiveButton(android.R.string.yes) { arg0, arg1 ->
            val intent = Intent(this@RegisterActivity, TutorialActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        }
        builder.setNegativeButton(getString(R.string.cancel_caps), DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
        })
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

    /**
     * Restores the button and stops the animation the same way failure does, but shows no message.
     */
    override fun <T> noData(message: String?, o: T) {
        AppUtils.stopBullAnimation(binding!!.imageViewProgress)
        binding.txtGetStarted.setEnabled(true)
        binding.txtGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_rectangle_light_blue))
        binding.txtGetStarted.setTextColor(resources.getColor(R.color.white))
        binding.txtGetStarted.setClickable(true)
        tintDrawables(binding.txtGetStarted, resources.getColor(R.color.white))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == credentialRequestCode) {
            //This is for Mobile number
            if (resultCode == RESULT_OK) {
                // Obtain the phone number from the result
                val credential = data!!.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                // Example: "+919876543210" contains "+91", so the first three characters are
                // dropped, giving "9876543210". "09876543210" has no "+91" but contains "0", so
                // one character is dropped. An id with neither gives an empty string.
                val credentialsstring = credential!!.id
                var sSelectedNumber = ""
                if (!credentialsstring.isEmpty()) {
                    when {
                        credentialsstring.contains("+91") -> sSelectedNumber = credentialsstring.substring(3)
                        credentialsstring.contains("0") -> sSelectedNumber = credentialsstring.substring(1)
                        else -> sSelectedNumber = ""
                    }

                    // setText fires the text watcher, which stores the number in mobileNumber and
                    // enables the button if it is valid.
                    binding.edtMobileEmailCode.setText(sSelectedNumber)
                }

            }
        } else if (requestCode == 1) {
            if (data != null && resultCode == RESULT_OK) {
                // A trimmed non-empty code replaces the scan icon with the close button. A blank
                // result changes nothing.
                val promoCode = data.getStringExtra("promoCode")!!.trim()
                if (!TextUtils.isEmpty(promoCode)) {
                    binding.imgScan.visibility = View.GONE
                    binding.edtPromoCode.setText(promoCode.trim())
                    binding.closebtn.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * When the mobile field loses focus, its content is checked and the error is shown or cleared.
     * When it gains focus while empty, the hint picker opens under the same hintMode guard as the
     * click handler.
     */
    override fun onFocusChange(view: View?, b: Boolean) {
        if (view!!.id == R.id.edtMobileEmailCode) {
            if (!b) {
                if (AppUtils.isValidMobile(binding.edtMobileEmailCode.text.toString())) {
                    binding.txtInputLayoutMobile.setErrorEnabled(false)
                } else {
                    binding.txtInputLayoutMobile.setErrorEnabled(true)
                    var strMobileOrEmail = resources.getString(R.string.string_valid_mobile_number)
                    binding.txtInputLayoutMobile.setError(strMobileOrEmail)
                }
            } else {
                if (TextUtils.isEmpty(binding.edtMobileEmailCode.text.toString())) {
                    if (hintMode !== HintMode.MOBILE) {
                        hintMode = HintMode.MOBILE
                        val hintPickerConfig = CredentialPickerConfig.Builder()
                                .setShowCancelButton(true)
                                .build()
                        val hintRequest = HintRequest.Builder()
                                .setHintPickerConfig(hintPickerConfig)
                                .setPhoneNumberIdentifierSupported(true).build()
                        val intentMobile = credentialClient!!.getHintPickerIntent(hintRequest)
                        try {
                            startIntentSenderForResult(intentMobile.getIntentSender(), credentialRequestCode, null, 0, 0, 0)
                        } catch (e: Exception) {
                            // ignore it
                        }

                    }
                }
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 7) {
            // Request 7 is only sent from the permission dialog, but after recreation this
            // instance may not hold it.
            cameraDialog?.dismiss()
            // The size check covers an empty result array, which the system returns when the
            // request is interrupted. The scan opens only when the camera permission is granted.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startActivityForResult(Intent(this@RegisterActivity, ScanActivity::class.java), 1)
        }
    }

    /**
     * The referral code is saved to preferences before generateOtp runs, because generateOtp reads
     * it from there into the OTP request.
     */
    override fun <T> verifyReferralCodeSuccess(parser: VerifyReferralCodeResParser?, o: T) {
        AppUtils.stopBullAnimation(binding!!.imageViewProgress)
        binding.txtInputLayoutPromocode.isErrorEnabled = false
        binding.txtPromoCodeStatus.visibility = View.VISIBLE
        binding.txtPromoCodeStatus.text = getString(R.string.str_promo_code_success)
        binding.txtPromoCodeStatus.setTextColor(resources.getColor(R.color.green_promo_code))

        val prefs = FivePaisaPreferences.getInstance(this)
        prefs.referralCode = parser!!.referralCode
        generateOtp()
    }

    companion object {
        /**
         * Passed unchanged as the redirect argument of every OTP generation request.
         */
        private const val BUILD_VERFICATION_REDIRECT = "5PMAPP_Reg"
    }
}
