/*
 * Drives the one-time-password step of new-user sign-up: a 60-second countdown with a resend
 * option, four single-digit boxes that move focus forward and submit once the last box is filled,
 * and an SMS Retriever receiver that fills the boxes on its own. Each network step goes through
 * AppUtils.getAnalytics() with this activity as the callback, and each success handler starts the
 * next request, so the order of steps lives in the callbacks. A verified code opens
 * SetPasswordActivity with the code and mobile number. A second chain starts at
 * GenerateTokenSuccess and runs quick registration, saves its results to preferences, fetches a
 * client token and the partner profile, may register the partner, and then opens Main as a fresh
 * task. mobileNumber and otp are the shared state that the requests read.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.CardFormBaseBinding
import app.util.Constants
import app.util.FivePaisaPreferences
import app.util.AppUtils
import app.util.AppsFlyerUtils
import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc
import com.api.library.webservices.generatetoken.GenerateTokenResParser
import com.api.library.webservices.generatetoken.IGenerateTokenSvc
import com.api.library.webservices.getclienttoken.GetCLientTokenResParser
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc
import com.api.library.webservices.partnerProfile.IPartnerProfileSvc
import com.api.library.webservices.partnerProfile.PartnerProfileReqBody
import com.api.library.webservices.partnerProfile.PartnerProfileReqParser
import com.api.library.webservices.partnerProfile.PartnerProfileResParser
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqBody
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser
import com.api.library.webservices.quickregistrationappV2.IQuickRegistrationAppV2Svc
import com.api.library.webservices.quickregistrationappV2.QuickRegistrationAppV2ReqParser
import com.api.library.webservices.quickregistrationappV2.QuickRegistrationAppV2ResParser
import com.api.library.webservices.verifysmsotp.IVerifySMSOTPAppSvc
import com.api.library.webservices.verifysmsotp.VerifySMSOTPReqParser
import com.api.library.webservices.verifysmsotp.VerifySMSOTPResParser
import com.brameto.partner.R
import com.brameto.partner.receiver.SMSReceiver
import com.brameto.partner.widget.DebouncedClickListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.util.concurrent.TimeUnit

/**
 * One callback interface per service lets this single instance receive every response, and the
 * single failure override serves all of them, telling them apart by callBackName.
 */
class EnterMobileOTPNewUserActivity : BaseActivity(),
    IGenerateOTPAppSvc, IVerifySMSOTPAppSvc,
    SMSReceiver.SmsListener,
    IQuickRegistrationAppV2Svc, IGenerateTokenSvc, IPartnerProfileSvc, IPartnerRegistrationSvc,
    IGetClientTokenSvc {

    /**
     * Inflated from layout_welcome_page in onCreate; lateinit, so touching it before onCreate
     * throws.
     */
    lateinit var binding: CardFormBaseBinding



    // Receiver for the OTP message
    private var smsReceiver: SMSReceiver? = null

    // Preferences
    private var preferences: FivePaisaPreferences? = null

    // Total countdown time in milliseconds
    var countdownMillis: Long = 60000 // 60 seconds

    // Time interval for each tick in milliseconds
    var tickInterval: Long = 1000 // 1 second

    // Data for API calls and UI content
    private var mobileNumber: String = ""
    /**
     * Assembled from the four boxes in verifyOtp or cut from the SMS in onSmsReceived, then sent
     * to SetPasswordActivity and put into the quick-registration request.
     */
    private var otp: String = ""
    /**
     * state and city stay empty, so the quick-registration parameters always carry state=&city=
     * with no values.
     */
    private val state: String = ""
    private val city: String = ""

    /**
     * Close and edit unregister the SMS receiver before finishing. Resend restarts the countdown,
     * hides the resend label, shows the timer layout and asks for a new code.
     */
    private var clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.imgClose, R.id.imgEdit -> {
                    if (smsReceiver != null) unregisterReceiver(smsReceiver)
                    finish()
                }
                R.id.lblNotReceiveOTP -> {
                    startCountdown(countdownMillis, tickInterval)
                    binding.subtitleText.visibility = View.GONE
                    binding.rootLayout.visibility = View.VISIBLE
                    sendGenerateOtp()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_welcome_page)
        // Preferences are cached here because sendGenerateOtp, quickRegister and
        // saveRegistrationData dereference them with !!.
        preferences = FivePaisaPreferences.getInstance(this)

        // Fetch phone number and initialize UI
        mobileNumber = intent.getStringExtra("mobile_number")!!
        // mobileNumber must be set before this point because setupOtpViews shows it and later
        // requests send it. The mobile_number extra is required, since the !! above throws if the
        // launching intent lacks it. setupOtpViews also starts the first countdown, before the
        // listeners and the SMS receiver are in place.
        setupOtpViews()
        setupListeners()
        registerSmsReceiver()
    }

    private fun setupOtpViews() {
        // Display the phone number in the subtitle
        binding.hintText2.text = mobileNumber
        binding.imageView3.visibility = View.GONE
        binding.hintText1.visibility = View.GONE
        binding.imageView1.setImageResource(R.drawable.ic_close)

        // Format text for styled display
        val fullText = binding.subtitleText.text.toString().trim()
        val finalSpannable = SpannableStringBuilder()

        // Colours the subtitle in two spans split at character 17: characters 0 to 16 get
        // list_head and the rest get blue_pl_txt. For a 30-character subtitle that is 0..16 and
        // 17..29.
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_pl_txt)),
            17, fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.list_head)),
            0, 17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        finalSpannable.append(spannable)
        binding.subtitleText.setText(finalSpannable, TextView.BufferType.SPANNABLE)
        // The resend subtitle stays hidden until the countdown's onFinish shows it again.
        binding.subtitleText.visibility = View.GONE
        // Start countdown initially
        startCountdown(countdownMillis, tickInterval)
    }

    private fun setupListeners() {
        // Attach the click listener to views that need click handling
        binding.apply {
            // All four clickable views share clickListener, which picks the action by view id.
            imageView1.setOnClickListener(clickListener)  // close/edit icon
            subtitleText.setOnClickListener(clickListener)       // Resend OTP
            hintText2.setOnClickListener(clickListener)
            imageView2.setOnClickListener(clickListener)

            // Auto navigate for OTP input fields
            editText1.addTextChangedListener(OtpTextWatcher(editText1))
            editText2.addTextChangedListener(OtpTextWatcher(editText2))
            editText3.addTextChangedListener(OtpTextWatcher(editText3))
            editText4.addTextChangedListener(OtpTextWatcher(editText4))
        }
    }

    private fun registerSmsReceiver() {
        try {
            // A new receiver is created on each call. It reports back to onSmsReceived and
            // onTimeout through setListener.
            smsReceiver = SMSReceiver()
            smsReceiver!!.setListener(this)

            val intentFilter = IntentFilter()
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // the retriever's broadcast comes from Play services, another app (exported receiver, API 33+),
            // which alone holds the retriever's send permission
            if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, android.content.Context.RECEIVER_EXPORTED)
            else registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)

            // Starts the SMS Retriever. Success and failure are ignored, and any exception during
            // setup is only printed, so the screen falls back to manual entry.
            val client = SmsRetriever.getClient(this)
            client.startSmsRetriever()
                .addOnSuccessListener { }
                .addOnFailureListener { }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins the four boxes in order into otp (for example 1, 2, 3, 4 gives 1234) and sends it with
     * the mobile number. The answer arrives in getVerifyOTPSuccess, or in failure under
     * VerifySmsOtp_App, which marks the code incorrect and clears the boxes.
     */
    private fun verifyOtp() {
        AppUtils.startBullAnimation(binding.separatorView as ImageView)
        otp = binding.editText1.text.toString() +
                binding.editText2.text.toString() +
                binding.editText3.text.toString() +
                binding.editText4.text.toString()

        val request = VerifySMSOTPReqParser(
            mobileNumber,
            otp,
            1,
            "5PMAPP_Reg",
            2,
            ""
        )

        AppUtils.getAnalytics().verifySmsOtp(this, request, null)
    }

    /**
     * Requests a new code with the stored lead-source parameters and referral code.
     * getGenerateOTPSuccess then clears the boxes, while failure under GenerateSmsOtp_App shows
     * the server's text.
     */
    private fun sendGenerateOtp() {
        AppUtils.startBullAnimation(binding.separatorView as ImageView)

        val leadSourceParams = FivePaisaPreferences.getInstance(this).leadSourceParams
        val request = GenerateSMSOTPReqParser(
            mobileNumber,
            1,
            "5PMAPP_Reg",
            2,
            "",
            leadSourceParams,
            preferences!!.referralCode
        )

        AppUtils.getAnalytics().generateSmsOtp(this, request, null)
    }



    private fun quickRegister() {
        AppUtils.startBullAnimation(binding.separatorView as ImageView)

        // The checksum input is the literal prefix, then the Android ID, then the mobile number,
        // joined with no separators. Its result is sent together with the raw Android ID.
        val checkSum = "5PMAPP12${AppUtils.getAndroidId(this)}$mobileNumber"
        val encrypt = AppUtils.generateCheckSum(checkSum)

        // A separator is only needed when there are already parameters
        val urlParams = preferences!!.leadSourceParams.let { it + (if (it.isEmpty()) "" else "&") } +
                "state=$state&city=$city&App_Release_Version=1.5${AppsFlyerUtils.getInstance().getPartnerLeadParams()}"

        // With leadSourceParams a=1, urlParams becomes a=1&state=&city=&App_Release_Version=1.5
        // followed by whatever getPartnerLeadParams returns. With no lead-source parameters it
        // starts at state=. The request carries the mobile number twice and the code held in otp.
        val request = QuickRegistrationAppV2ReqParser(
            mobileNumber,
            "",
            "",
            "",
            "",
            "Equity",
            "",
            1,
            "5PMAPP",
            2,
            AppsFlyerUtils.getInstance().leadSourceParams,
            urlParams,
            AppsFlyerUtils.getInstance().getLeadSource(),
            mobileNumber,
            otp,
            preferences!!.deviceId,
            "",
            encrypt,
            AppUtils.getAndroidId(this)
        )

        // The result lands in getQuickRegistrationAppV2Success, which continues the registration
        // chain.
        AppUtils.getAnalytics().quickRegisterV2(this, request, null)
    }

    /**
     * Entry of the registration chain. A null or empty token stops here with only the animation
     * halted. Otherwise the token is stored first and then quickRegister runs.
     */
    override fun <T : Any?> GenerateTokenSuccess(resParser: GenerateTokenResParser, `object`: T) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        if (!resParser.getBody().getData().isNullOrEmpty()) {
            FivePaisaPreferences.getInstance().setToken(resParser.getBody().getData())
            quickRegister()
        }
    }

    /**
     * Builds the body from the client code, email, mobile and name read through getPreference(),
     * so it only makes sense after saveRegistrationData has run. Without network it shows a toast
     * and the chain ends before the animation starts.
     */
    private fun registerPartner() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }
        val request = ApiReqHead("5PTRADE", "1.5", Constants.getEncryptionKeyAlt(), "Android", "MBRQLO01")
        val body = PartnerRegistraionReqBody(getPreference().getClientCode(), getPreference().getEmailId(),
            getPreference().getMobileNo(), "individual", "3078", AppUtils.getIpAddress(true), getPreference().getClientName(),
        "Y", "5pmoney", "", "false")
        AppUtils.startBullAnimation(binding.separatorView as ImageView)
        val loginReqParser = PartnerRegistraionReqParser(request, body)
        AppUtils.getAnalytics().registerPartner(this, loginReqParser, null)
    }

    /**
     * Only stops the progress animation and leaves the screen as it is.
     */
    override fun <T : Any?> noData(s: String?, `object`: T) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
    }

    override fun <T : Any?> onPartnerRegistrationSuccess(
        partnerRegResParser: PartnerRegistraionResParser?,
        `object`: T
    ) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        // The plan is stored before Main opens, so Main starts with it already set.
        getPreference().setPlan(getString(R.string.str_new_plan_2))
        openHome()
    }

    /**
     * Every failure stops the animation. Only the two OTP callback names change the UI, and any
     * other name, or a null one, ends silently.
     */
    override fun <T : Any?> failure(s: String?, failureType: Int, callBackName: String?, `object`: T) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        if (callBackName != null) {
            when (callBackName) {
                "GenerateSmsOtp_App" -> {
                    // Handle OTP generation failure
                    binding.imageView3.visibility = View.GONE
                    binding.hintText1.visibility = View.GONE
                    showToast(s!!)
                }
                "VerifySmsOtp_App" -> {
                    // Handle invalid OTP
                    binding.hintText1.visibility = View.VISIBLE
                    binding.hintText1.text = getString(R.string.str_incorrect_otp)
                    binding.hintText1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_verified, 0, 0, 0)
                    binding.hintText1.setTextColor(resources.getColor(R.color.red_otp_invalid))

                    // Clear all OTP fields and set focus to first one
                    binding.editText1.requestFocus()
                    binding.editText1.text!!.clear()
                    binding.editText2.text!!.clear()
                    binding.editText3.text!!.clear()
                    binding.editText4.text!!.clear()
                }
            }
        }
    }

    override fun <T : Any?> getVerifyOTPSuccess(res: VerifySMSOTPResParser?, `object`: T) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        // Handle OTP verified
        binding.hintText1.visibility = View.VISIBLE
        binding.hintText1.text = getString(R.string.str_otp_verfied)
        binding.hintText1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right_otp, 0, 0, 0)
        binding.hintText1.setTextColor(resources.getColor(R.color.green_otp_valid))

        // The verified hint is set just before the activity hands the code and mobile number to
        // SetPasswordActivity and finishes.
        val intent = Intent(this, SetPasswordActivity::class.java)
        intent.putExtra("sms_otp", otp)
        intent.putExtra("mobile_number", mobileNumber)
        startActivity(intent)
        finish()
        // Unregisters only if the receiver is still held. onSmsReceived nulls it, so an
        // auto-filled code is not unregistered twice here.
        smsReceiver?.let {
            unregisterReceiver(it)
        }
    }

    override fun <T : Any?> getQuickRegistrationAppV2Success(
        quickRegisterResParser: QuickRegistrationAppV2ResParser?, `object`: T
    ) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        // Preferences are cleared first, then the new-user flag and the registration results are
        // written. This order lets fetchClientToken read the client code that was saved just now.
        AppUtils.clearPreferences(this)
        FivePaisaPreferences.getInstance(this).setNewUser(false)
        saveRegistrationData(quickRegisterResParser!!)
        fetchClientToken(preferences!!.clientCode)
    }

    private fun saveRegistrationData(registrationParser: QuickRegistrationAppV2ResParser) {
        // The lead ID is stored as given, while the client code and session ID are trimmed of
        // surrounding whitespace.
        preferences!!.setLeadId(registrationParser.leadId)
        preferences!!.setMobile(mobileNumber)
        preferences!!.setClientCode(registrationParser.clientCode.trim())
        preferences!!.setSessionId(registrationParser.sessionID.trim())
        preferences!!.setRegistrationStep(9)
    }


    /**
     * Without network it shows a toast and the chain stops. Otherwise the result continues in
     * getClientTokenSuccess.
     */
    private fun fetchClientToken(s: String) {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }
        val request = ApiReqHead("5PTRADE", "1.5", Constants.getAppKeyAlt(), "Android", "5PGCT")
        val body = GetClientTokenReqParser.Body(s)
        val loginReqParser = GetClientTokenReqParser(request, body)
        AppUtils.getAnalytics().getClientToken(this, loginReqParser, null)
    }
    override fun <T : Any?> getClientTokenSuccess(getCLientTokenResParser: GetCLientTokenResParser?, `object`: T) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        // The token is stored as the access token before fetchPartnerProfile runs.
        val token = getCLientTokenResParser!!.getBody().getToken()
        FivePaisaPreferences.getInstance().setAccessToken(token)
        fetchPartnerProfile()
    }


    private fun fetchPartnerProfile() {
        AppUtils.startBullAnimation(binding.separatorView as ImageView)
        // This header uses version 1.0, while the other requests in this activity use 1.5.
        val request = ApiReqHead("5PTRADE", "1.0", Constants.getEncryptionKeyAlt(), "Android", "5PRPPM01")
        val body = PartnerProfileReqBody(getPreference().getClientCode())
        val partnerProfileParser = PartnerProfileReqParser(request, body)
        AppUtils.getAnalytics().getPartnerProfile(this, partnerProfileParser, null)
    }
    override fun <T : Any?> onPartnerProfileSuccess(
        partnerProfileResParser: PartnerProfileResParser?,
        `object`: T
    ) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        val partnerProfileResBody = partnerProfileResParser!!.getBody()
        // A status equal to "1" goes through registerPartner, which opens Main on success. Any
        // other status, including null, opens Main at once.
        if (partnerProfileResBody.status.equals("1")) {
            registerPartner()
        } else {
            openHome()
        }
    }

    override fun <T : Any?> getGenerateOTPSuccess(
        res: GenerateSMSOTPResParser?,
        `object`: T
    ) {
        AppUtils.stopBullAnimation(binding.separatorView as ImageView)
        // The server's message is shown as it is, and the boxes are cleared with focus on the
        // first one so the new code can be typed.
        val message = res!!.getMessage()
        showToast(message)
        // Reset error hints
        binding.imageView3.visibility = View.GONE
        binding.hintText1.visibility = View.GONE

        // Clear OTP input fields and focus
        binding.editText1.requestFocus()
        binding.editText1.text!!.clear()
        binding.editText2.text!!.clear()
        binding.editText3.text!!.clear()
        binding.editText4.text!!.clear()
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK removes this activity and every earlier one
     * in the task, so Back cannot return to sign-up.
     */
    private fun openHome() {
        val openHomeIntent = Intent(this@EnterMobileOTPNewUserActivity, Main::class.java)
        openHomeIntent.putExtra("extra_inside_calling", true)
        openHomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(openHomeIntent)
        finish()
    }


    /**
     * Each call starts a new timer. On a tick with 59,400 ms left, seconds is 59, the footer reads
     * 00:59 and the progress bar is set to 59. On finish the footer reads 00:00, the timer layout
     * hides and the resend label shows.
     */
    fun startCountdown(millisInFuture: Long, interval: Long) {
        object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) {
                onCountdownTick(millisUntilFinished)
                val seconds = millisUntilFinished / 1000
                binding.footerText.text = "${formatTimeUnit(seconds / 60)}:${formatTimeUnit(seconds % 60)}"
                binding.progressBar.progress = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
            }

            override fun onFinish() {
                binding.footerText.text = "00:00"
                cancel()
                // Resets countdownMillis so the next resend runs the full 60 seconds.
                countdownMillis = 60000
                binding.subtitleText.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
                binding.progressBar.progress = 0
            }
        }.start()
    }

    /**
     * Pads single digits: 5 gives 05 and 12 gives 12. Zero becomes 00, which is why the last tick
     * prints 00:00.
     */
    fun formatTimeUnit(value: Long): String = if (value <= 9) "0$value" else value.toString()



    /**
     * Empty hook, called on each tick before the footer updates.
     */
    fun onCountdownTick(millisUntilFinished: Long) {
        // Nothing to do on each tick
    }

    /**
     * Acts only while the receiver is held. It is unregistered and nulled first, so a second
     * message is ignored.
     */
    override fun onSmsReceived(message: String?) {
        smsReceiver?.let {
            unregisterReceiver(it)
            smsReceiver = null

            // Take the OTP from the SMS message ("<#> " and then the four digits)
            otp = message!!.substring(4, 8)

            // Fills the four boxes from characters 4 to 7 of the message. Setting the fourth box
            // fires its watcher, which submits the OTP.
            val otpDigits = message.toCharArray()
            binding.editText1.setText(otpDigits[4].toString())
            binding.editText2.setText(otpDigits[5].toString())
            binding.editText3.setText(otpDigits[6].toString())
            binding.editText4.setText(otpDigits[7].toString())
        }
    }

    /**
     * Only shows a toast, and the boxes stay open for manual entry.
     */
    override fun onTimeout() {
        showToast(getString(R.string.string_time_out))
    }

    /**
     * On Delete it finds the first empty box. If the box before it holds one digit, that digit is
     * cleared and that box gets focus. For example, with boxes 1, 2, empty, empty, box 3 is the
     * first empty one, so box 2 is cleared and focused. The event is passed on to super in every
     * case.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        val keyCode = event.keyCode

        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // Move back to the previous field when the current one is empty
            when {
                // When box 1 is empty there is nothing before it to clear, so it just keeps focus.
                binding.editText1.text!!.isEmpty() -> {
                    binding.editText1.requestFocus()
                    binding.editText1.setText("")
                }
                binding.editText2.text!!.isEmpty() -> {
                    if (binding.editText1.text!!.length == 1) {
                        binding.editText2.clearFocus()
                        binding.editText1.setText("")
                        binding.editText1.requestFocus()
                    }
                }
                binding.editText3.text!!.isEmpty() -> {
                    if (binding.editText2.text!!.length == 1) {
                        binding.editText3.clearFocus()
                        binding.editText2.setText("")
                        binding.editText2.requestFocus()
                    }
                }
                binding.editText4.text!!.isEmpty() -> {
                    if (binding.editText3.text!!.length == 1) {
                        binding.editText4.clearFocus()
                        binding.editText3.setText("")
                        binding.editText3.requestFocus()
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * A null message is ignored, so no empty toast appears.
     */
    override fun onError(message: String?) {
        message?.let { showToast(it) }
    }

    /**
     * Acts only when a box holds exactly one character, so clearing a box never moves focus. Boxes
     * 1 to 3 pass focus to the next box. A digit in box 4 hides the keyboard and calls verifyOtp,
     * which is also how the SMS auto-fill submits.
     */
    private inner class OtpTextWatcher(private val currentView: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length == 1) {
                when (currentView.id) {
                    R.id.editOTP1 -> binding.editText2.requestFocus()
                    R.id.editOTP2 -> binding.editText3.requestFocus()
                    R.id.editOTP3 -> binding.editText4.requestFocus()
                    R.id.editOTP4 -> {
                        // Close keyboard and submit OTP
                        AppUtils.hideKeyboard(this@EnterMobileOTPNewUserActivity)
                        verifyOtp()
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
