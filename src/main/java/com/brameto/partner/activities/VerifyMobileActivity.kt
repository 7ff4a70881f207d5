/*
 * Drives the mobile OTP screen: it shows a countdown before a resend link appears, gathers a
 * four-digit code from four single-character boxes (typed, or filled from an SMS caught by the
 * retriever receiver) and submits it. Each request goes out through AppUtils.getAnalytics() with
 * this activity as listener, and the implemented callbacks chain the next step: verify, store the
 * OTP, then either the email screen or client token, partner profile and, when needed, partner
 * registration before opening Main. Failures from every call meet in showFailure, which reacts by
 * request path. A progress animation runs between start and stop calls spread across these steps.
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
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.databinding.OtpVerificationBinding
import app.util.AppUtils
import app.util.AppsFlyerUtils
import app.util.Constants
import app.util.FivePaisaPreferences

import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc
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
import com.api.library.webservices.storeIiflOtp.IStoreIIFLOTPSvc
import com.api.library.webservices.storeIiflOtp.StoreIIFLOTPResParser
import com.api.library.webservices.verifysmsotp.IVerifySMSOTPAppSvc
import com.api.library.webservices.verifysmsotp.VerifySMSOTPReqParser
import com.api.library.webservices.verifysmsotp.VerifySMSOTPResParser
import com.brameto.partner.R
import com.brameto.partner.receiver.SMSReceiver
import com.brameto.partner.widget.DebouncedClickListener
import com.google.android.gms.auth.api.phone.SmsRetriever

import java.util.concurrent.TimeUnit

class VerifyMobileActivity : BaseActivity(),
    IGenerateOTPAppSvc,
    IVerifySMSOTPAppSvc,
    IStoreIIFLOTPSvc,
    SMSReceiver.SmsListener,
    IPartnerProfileSvc,
    IGetClientTokenSvc,
    IPartnerRegistrationSvc {

    lateinit var binding: OtpVerificationBinding
    private var smsReceiver: SMSReceiver? = null
    /**
     * Required extra read in onCreate; sent with every generate and verify request and saved to
     * preferences once the code is verified.
     */
    private var mobileNumber = ""
    /**
     * Length of each countdown in milliseconds; onFinish resets it to 60,000, so the next resend
     * always waits a full minute.
     */
    var timerDuration: Long = 60_000
    var tickInterval: Long = 1_000
    /**
     * Code last assembled from the four boxes by submitOtp, or taken from the SMS text in
     * onSmsReceived.
     */
    private var otp = ""

    /**
     * Close finishes the screen; resend restarts the countdown, swaps the label for the timer
     * until onFinish swaps them back, and requests a new OTP.
     */
    private var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.imgClose -> finish()
                R.id.lblNotReceiveOTP -> {
                    startCountdown(timerDuration, tickInterval)
                    binding.lblNotReceiveOTP.visibility = View.GONE
                    binding.timerLayout.visibility = View.VISIBLE
                    sendOtp()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_mobile)
        // Throws if the intent lacks the mobile_number extra, so callers must always supply it.
        mobileNumber = intent.getStringExtra("mobile_number")!!
        // setupOtpScreen starts the first countdown; the SMS receiver is registered last, after
        // the boxes already have watchers to react to an auto-filled code.
        setupOtpScreen()
        setupListeners()
        registerSmsReceiver()
    }

    /**
     * Runs only from the resend label; success arrives at getGenerateOTPSuccess, and a failure
     * reaches showFailure, whose GenerateSmsOtp_App branch hides the verified and invalid marks.
     */
    private fun sendOtp() {
        AppUtils.startBullAnimation(binding.imageViewProgress)
        var urlParams = preference!!.urlParams
        // Adds a separator only when earlier parameters exist: "a=1" becomes "a=1&state=&city="
        // plus the campaign parameters, while an empty string becomes "state=&city=" plus them.
        urlParams += if (urlParams.isNotEmpty()) "&" else ""
        urlParams += "state=" + "" + "&city=" + ""
        urlParams += AppsFlyerUtils.getInstance().leadCampaignParams
        var generateSMSOTPReqParser = GenerateSMSOTPReqParser(
            mobileNumber, "1".toInt(), "5PMAPP_Ver", "2".toInt(), "",
            urlParams, preference?.referralCode
        )

        AppUtils.getAnalytics().generateSmsOtp(this, generateSMSOTPReqParser, null)
    }


    /**
     * Concatenates the boxes in order, so boxes holding 4, 8, 1 and 7 give otp "4817".
     */
    private fun submitOtp() {
        AppUtils.startBullAnimation(binding.imageViewProgress)
        otp = binding.editOTP1.text.toString() + binding.editOTP2.text.toString() + binding.editOTP3.text.toString() + binding.editOTP4.text.toString()
        var verifySMSOTPReqParser =
            VerifySMSOTPReqParser(mobileNumber, otp, "1".toInt(), "5PMAPP_Ver", "2".toInt(), "")

        // A successful check continues in getVerifyOTPSuccess; the progress animation keeps
        // running until storeOTPSuccess or showFailure stops it.
        AppUtils.getAnalytics().verifySmsOtp(this, verifySMSOTPReqParser, null)
    }


    /**
     * Unlike fetchPartnerProfile, this checks connectivity first; when offline it only shows a
     * toast and the chain stops here.
     */
    private fun fetchClientToken(clientCode: String) {

        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }

        val apiReqHead = ApiReqHead(
            "5PTRADE", "1.5", Constants.getAppKeyAlt(),
            "Android", "5PGCT"
        )

        val getClientTokenReqParser =
            GetClientTokenReqParser(apiReqHead, GetClientTokenReqParser.Body(clientCode))

        // getClientTokenSuccess saves the returned token and moves on to the partner profile.
        AppUtils.getAnalytics().getClientToken(this, getClientTokenReqParser, null)
    }

    /**
     * Reads the client code from preferences; the returned status decides in
     * onPartnerProfileSuccess whether registration is needed.
     */
    private fun fetchPartnerProfile() {
        AppUtils.startBullAnimation(binding.imageViewProgress)
        val apiReqHead =
            ApiReqHead(
                "5PTRADE", "1.0", Constants.getEncryptionKeyAlt(),
                "Android", "5PRPPM01"
            )
        val partnerProfileReqBody = PartnerProfileReqBody(preference.clientCode)

        val partnerProfileReqParser =
            PartnerProfileReqParser(apiReqHead, partnerProfileReqBody)

        AppUtils.getAnalytics().getPartnerProfile(this, partnerProfileReqParser, null)
    }

    /**
     * Reached from a profile status of "1" and also from a failed partner profile request, so both
     * paths end in registration.
     */
    private fun registerPartner() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }

        val apiReqHead =
            ApiReqHead("5PTRADE", "1.5", Constants.getEncryptionKeyAlt(), "Android", "MBRQLO01")
        // Client code, email, mobile number and name come from preferences saved earlier; the
        // remaining fields are fixed values passed as they stand.
        val partnerRegistraionReqBody = PartnerRegistraionReqBody(
            preference.clientCode,
            preference.email,
            preference.mobileNo,
            "individual",
            "3078",
            AppUtils.getIpAddress(true),
            preference.clientName,
            "Y",
            "5pmoney",
            "",
            "false"
        )

        // Started only after the connectivity check, so an offline attempt leaves no animation
        // running.
        AppUtils.startBullAnimation(binding.imageViewProgress)

        val partnerRegistraionReqParser =
            PartnerRegistraionReqParser(apiReqHead, partnerRegistraionReqBody)
        AppUtils.getAnalytics().registerPartner(this, partnerRegistraionReqParser, null)
    }

    /**
     * Runs right after a verified OTP; the client code fills two arguments, and storeOTPSuccess
     * then picks the next screen.
     */
    private fun storeOtp() {
        AppUtils.getAnalytics().storeIiflOtp(
            this,
            preference.clientCode,
            "1",
            "Mobile",
            "2",
            preference.clientCode,
            null
        )
    }

    private fun setupOtpScreen() {
        // Shows the description with the number on its own line below it.
        binding.lblVerifyMobile.text = "${getString(R.string.lbl_set_mobile_desc)}\n$mobileNumber"
        binding.imgVerifyOTP.visibility = View.GONE
        binding.txtInvalidOTP.visibility = View.GONE

        val textView = binding.lblNotReceiveOTP
        val fullText: String
        val spannableStringBuilder = SpannableStringBuilder()

        fullText = textView.text.toString().trim()

        // The first 17 characters keep the heading colour, the rest is drawn in blue
        val spannable = SpannableString(fullText)
        // The trimmed label must hold at least 17 characters, or setting either span throws an
        // index error.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_pl_txt)),
            17,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.list_head)),
            0,
            17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder.append(spannable)
        binding.lblNotReceiveOTP.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        // The resend label stays hidden while the first countdown runs; onFinish shows it again.
        binding.lblNotReceiveOTP.visibility = View.GONE
        startCountdown(timerDuration, tickInterval)
    }

    private fun setupListeners() {
        binding.imgClose.setOnClickListener(clickListener)
        binding.lblNotReceiveOTP.setOnClickListener(clickListener)

        // Each box gets its own watcher, which moves focus forward on one character and submits
        // from the fourth box.
        binding.editOTP1.addTextChangedListener(OtpInputWatcher(binding.editOTP1))
        binding.editOTP2.addTextChangedListener(OtpInputWatcher(binding.editOTP2))
        binding.editOTP3.addTextChangedListener(OtpInputWatcher(binding.editOTP3))
        binding.editOTP4.addTextChangedListener(OtpInputWatcher(binding.editOTP4))
    }

    /**
     * Reacts only when a box's text becomes exactly one character; clearing a box leaves length 0,
     * so the clears in showFailure and dispatchKeyEvent never advance focus or submit.
     */
    private inner class OtpInputWatcher(private val editText: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s?.length == 1) {
                when (editText.id) {
                    R.id.editOTP1 -> binding.editOTP2.requestFocus()
                    R.id.editOTP2 -> binding.editOTP3.requestFocus()
                    R.id.editOTP3 -> binding.editOTP4.requestFocus()
                    R.id.editOTP4 -> {
                        // Filling the fourth box, whether by typing or by onSmsReceived, submits
                        // at once.
                        AppUtils.hideKeyboard(this@VerifyMobileActivity)
                        submitOtp()
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Shows a non-null message only; unlike showFailure, it leaves the progress animation and the
     * OTP boxes as they are.
     */
    override fun onError(message: String?) {
        message?.let { showToast(it) }
    }

    /**
     * Treated as a failure with a fixed no-data message, so the same per-path handling applies.
     */
    override fun <T> noData(path: String?, extra: T) {
        showFailure(getString(R.string.error_no_data), path)
    }

    /**
     * Shared by failure and noData: stops the animation, shows the message (which must not be null
     * here), then reacts by request path; any other path gets only the toast.
     */
    private fun showFailure(message: String?, path: String?) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        showToast(message!!)
        when (path) {
            "GenerateSmsOtp_App" -> {
                binding.imgVerifyOTP.visibility = View.GONE
                binding.txtInvalidOTP.visibility = View.GONE
            }
            "VerifySmsOtp_App" -> {
                // A rejected code shows the red incorrect-OTP line, refocuses the first box and
                // empties all four boxes for a fresh entry.
                binding.txtInvalidOTP.visibility = View.VISIBLE
                binding.txtInvalidOTP.text = getString(R.string.str_incorrect_otp)
                binding.txtInvalidOTP.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_not_verified,
                    0,
                    0,
                    0
                )
                binding.txtInvalidOTP.setTextColor(resources.getColor(R.color.red_otp_invalid))
                binding.editOTP1.requestFocus();
                binding.editOTP1.text!!.clear()
                binding.editOTP2.text!!.clear()
                binding.editOTP3.text!!.clear()
                binding.editOTP4.text!!.clear()
            }
            "PartnerModule/PartnerProfile" -> registerPartner()
        }

    }


    /**
     * Only stops the animation and hides the invalid-code line; the countdown started by the
     * resend tap keeps running.
     */
    override fun <T> getGenerateOTPSuccess(response: GenerateSMSOTPResParser?, extra: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        binding.txtInvalidOTP.visibility = View.GONE
    }

    override fun <T> getVerifyOTPSuccess(response: VerifySMSOTPResParser?, extra: T) {
        // Saves the verified number before storing the OTP, so later steps can read it from
        // preferences.
        preference.mobileNumber = mobileNumber

        storeOtp()
    }

    override fun <T> storeOTPSuccess(response: StoreIIFLOTPResParser?, extra: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        binding.txtInvalidOTP.visibility = View.GONE
        // Requires a non-null response, since its message is shown directly.
        showToast(response!!.msg)

        // An empty or null email sends the user to SetEmailIdActivity in a fresh task; otherwise
        // the client token, profile and registration chain starts.
        if (TextUtils.isEmpty(preference!!.email)) {
            val intent = Intent(this, SetEmailIdActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            fetchClientToken(preference.clientCode)
        }
    }

    /**
     * Pads to two digits: 5 gives "05", while 12 stays "12".
     */
    fun formatTimeUnit(timeUnit: Long): String {
        return if (timeUnit <= 9) "0$timeUnit" else "$timeUnit"
    }

    /**
     * Empty hook, called first on each tick.
     */
    fun onTimerTick(millisUntilFinished: Long) {
    }

    /**
     * Starts a new timer on every call; each interval it updates the timer text and the progress
     * bar, and when it finishes it restores the resend label.
     */
    fun startCountdown(duration: Long, interval: Long) {
        object : CountDownTimer(duration, interval) {
            override fun onTick(millisUntilFinished: Long) {
                onTimerTick(millisUntilFinished)
                // With 45,300 ms left this gives 45 seconds in total, 0 minutes and 45 seconds,
                // shown as "00:45"; 75,000 ms gives "01:15".
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60

                binding.txtResentOTPTimer.text = "${formatTimeUnit(minutes)}:${formatTimeUnit(seconds)}"

                // The progress bar takes the whole seconds left, so 45,300 ms sets it to 45.
                val seconds1 = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                binding.progressBar.progress = seconds1.toInt()
            }

            override fun onFinish() {
                binding.txtResentOTPTimer.text = "00:00"
                this.cancel()
                // Resets the duration so the next resend starts from a full minute.
                timerDuration = 60_000
                binding.lblNotReceiveOTP.visibility = View.VISIBLE
                binding.timerLayout.visibility = View.GONE
                binding.progressBar.progress = 0
            }
        }.start()
    }

    /**
     * Registers the receiver with the retriever's send permission, so only broadcasts from a
     * holder of that permission arrive, then starts the retriever; both task outcomes are ignored
     * and any exception is only printed.
     */
    private fun registerSmsReceiver() {
        try {
            smsReceiver = SMSReceiver()
            smsReceiver!!.apply {
                setListener(this@VerifyMobileActivity)
                val intentFilter =
                    IntentFilter().apply { addAction(SmsRetriever.SMS_RETRIEVED_ACTION) }
                // the retriever's broadcast comes from Play services, another app (exported receiver, API 33+)
                if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, android.content.Context.RECEIVER_EXPORTED)
                else registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
                SmsRetriever.getClient(this@VerifyMobileActivity).run {
                    startSmsRetriever().run {
                        addOnSuccessListener(NoOpSuccessListener)
                        addOnFailureListener(NoOpFailureListener)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSmsReceived(smsText: String?) {
        smsReceiver?.apply {
            // Unregisters on the first message and clears the field, so any later call finds null
            // and does nothing.
            unregisterReceiver(this)
            smsReceiver = null

            // Throws if smsText is null or shorter than 8 characters. The OTP is characters 4 to 7
            // (after "<#> "), in otp and in the boxes. Filling the fourth box fires its watcher,
            // and submitOtp rebuilds otp from the boxes.
            smsText!!.let {
                val substring = it.substring(4, 8)
                otp = substring
                binding.editOTP1.setText(smsText.toCharArray()[4].toString())
                binding.editOTP2.setText(smsText.toCharArray()[5].toString())
                binding.editOTP3.setText(smsText.toCharArray()[6].toString())
                binding.editOTP4.setText(smsText.toCharArray()[7].toString())
            }
        }
    }

    /**
     * Nothing happens when the retriever times out; the user can still type the code by hand.
     */
    override fun onTimeout() {

    }

    /**
     * Status "1" leads to registration; any other value opens Main with extra_inside_calling set,
     * and the clear-task flags drop this screen from the stack.
     */
    override fun <T> onPartnerProfileSuccess(body: PartnerProfileResParser?, extra: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        if (body!!.body.status.equals("1")) {
            registerPartner()
        } else {
            val intent = Intent(this, Main::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("extra_inside_calling", true)
            startActivity(intent)
        }
    }

    /**
     * Stores the token in the shared preferences singleton, then requests the profile, which
     * restarts the animation just stopped.
     */
    override fun <T> getClientTokenSuccess(body: GetCLientTokenResParser?, extra: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        val token = body!!.body.token
        FivePaisaPreferences.getInstance().clientToken = token
        fetchPartnerProfile()
    }

    /**
     * Every service failure is routed here with its path; the status code is not used.
     */
    override fun <T> failure(message: String?, statusCode: Int, path: String?, extra: T) {
        showFailure(message, path)
    }

    /**
     * Records the new plan name in preferences before opening Main.
     */
    override fun <T> onPartnerRegistrationSuccess(body: PartnerRegistraionResParser?, extra: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        preference.planName = getString(R.string.str_new_plan_2)
        goToMain()
    }

    /**
     * Clears the task so that Back cannot return to this screen.
     */
    private fun goToMain() {
        val intent = Intent(this, Main::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Example: boxes holding "1" and "2" with two empty boxes take the third-box branch, which
     * empties box two and focuses it; when all four are filled no branch runs. The event always
     * goes on to super, so the focused box still handles the key.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // On backspace, clear the last filled box when the one after it is empty and move focus back
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.editOTP1.text!!.isEmpty()) {
                binding.editOTP1.requestFocus()
                binding.editOTP1.setText("")
            } else if (binding.editOTP2.text!!.isEmpty()) {
                if (binding.editOTP1.text!!.length == 1) {
                    binding.editOTP2.clearFocus()
                    binding.editOTP1.setText("")
                    binding.editOTP1.requestFocus()
                }
            } else if (binding.editOTP3.text!!.isEmpty()) {
                if (binding.editOTP2.text!!.length == 1) {
                    binding.editOTP3.clearFocus()
                    binding.editOTP2.setText("")
                    binding.editOTP2.requestFocus()
                }
            } else if (binding.editOTP4.text!!.isEmpty()) {
                if (binding.editOTP3.text!!.length == 1) {
                    binding.editOTP4.clearFocus()
                    binding.editOTP3.setText("")
                    binding.editOTP3.requestFocus()
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }
}
