/*
 * Runs the email OTP screen: the user types a four-digit code into four single-character boxes,
 * and filling the fourth box sends the code for verification. Each server call returns through one
 * of the service callbacks this activity implements, and each success callback starts the next
 * request. The chain runs verify, then store, then either the client profile or mobile setup. It
 * continues with the client token, the partner profile and, when needed, partner registration
 * before Main opens. Failures from any call arrive in failure or noData and are routed by their
 * request type string to handleApiError, while a countdown timer controls when the resend link
 * appears.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.OtpVerifyBinding
import app.util.AppUtils
import app.util.Constants
import app.util.FivePaisaPreferences
import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.clientprofilev1.ClientProfileV1ReqParser
import com.api.library.webservices.clientprofilev1.ClientProfileV1ResParser
import com.api.library.webservices.clientprofilev1.IClientProfileV1SVC
import com.api.library.webservices.generateemailotp.GenerateEmailOtpResParser
import com.api.library.webservices.generateemailotp.IGenerateEmailOtpSvc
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
import com.api.library.webservices.verifyemailotp.IVerifyEmailOtpSvc
import com.api.library.webservices.verifyemailotp.VerifyEmailOtpResParser
import com.brameto.partner.R
import com.brameto.partner.app.BrameToApplication
import com.brameto.partner.widget.DebouncedClickListener
import java.util.concurrent.TimeUnit

/**
 * Each request below passes this activity as its listener, so responses come back to the overrides
 * at the bottom of the class.
 */
class VerifyEmailActivity : BaseActivity(), IGenerateEmailOtpSvc,IStoreIIFLOTPSvc,IVerifyEmailOtpSvc, IPartnerProfileSvc,
    IGetClientTokenSvc, IClientProfileV1SVC, IPartnerRegistrationSvc {

    lateinit var binding: OtpVerifyBinding
    /**
     * Forwarded to Main only when the screen was opened for relogin and this value is not empty.
     */
    private var redirectUrl:String?=null
    /**
     * Shown under the prompt and saved to preferences once the OTP is stored; stays empty if the
     * extra is absent.
     */
    private var emailId = ""
    /**
     * Length of each countdown in milliseconds, so 60000 is one minute; onFinish resets it to the
     * same value.
     */
    private var timerDurationMs = 60000L
    /**
     * Tick interval of one second, so the timer text changes once per second.
     */
    private var tickIntervalMs = 1000L

    /**
     * Holds the four box values joined in order, rebuilt on every verify attempt.
     */
    private var otp = ""

    /**
     * Stays LOGIN unless the launching intent supplies a mode; only RELOGIN changes what is passed
     * to Main.
     */
    private var loginType = Constants.LoginMode.LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupOtpScreen and bindListeners run, since both touch its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_email)


        if (intent.hasExtra("extra_login_type"))
            loginType = intent.getSerializableExtra("extra_login_type") as Constants.LoginMode

        if (intent.hasExtra(Constants.EXTRA_EMAIL_ID))
            // The !! assumes that the extra, when present, holds a non-null string.
            emailId = intent.getStringExtra(Constants.EXTRA_EMAIL_ID)!!

        if (intent.hasExtra("extra_redirect_url"))
            redirectUrl = intent.getStringExtra("extra_redirect_url")

        // Setup runs before the listeners are bound, so the first countdown has started and the
        // resend label is hidden before any click can arrive.
        setupOtpScreen()
        bindListeners()
    }

    /**
     * Debounced, so a rapid double tap is handled once; the resend branch restarts the countdown,
     * swaps the resend label for the timer and asks for a new email code.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.imgClose -> {
                    finish()
                }
               R.id.lblNotReceiveOTP -> {
                    startCountdown(timerDurationMs, tickIntervalMs)
                    binding.notReceivedLabel.visibility = View.GONE
                    binding.timerLayout.visibility = View.VISIBLE
                    requestEmailOtp()
                }


            }
        }


    }

    // Moves focus to the next OTP box and submits once the last box is filled
    private inner class OtpInputWatcher(private val currentEditText: EditText):TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Reacts only when the box holds exactly one character, so clearing a box (length
            // zero) never moves focus.
            if (s.length == 1) {
                when (currentEditText.id) {
                    R.id.editOTP1 -> binding.editOtp2.requestFocus()
                    R.id.editOTP2 -> binding.editOtp3.requestFocus()
                    R.id.editOTP3 -> binding.editOtp4.requestFocus()
                    // Filling the last box is what triggers verification; no separate submit step
                    // exists.
                    R.id.editOTP4 -> {
                        AppUtils.hideKeyboard(this@VerifyEmailActivity)
                        verifyEmailOtp()
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {

        }

    }

    private fun fetchClientToken(clientCode: String) {
        // When offline, the chain stops here with a toast and no request is sent.
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
        } else {
            val header = ApiReqHead("5PTRADE", "1.5", Constants.getAppKeyAlt(), "Android", "5PGCT")
            val body = GetClientTokenReqParser.Body(clientCode)
            val getAccountDetailsV1Req = GetClientTokenReqParser(header, body)
            // The response arrives in getClientTokenSuccess, or in failure or noData on error.
            AppUtils.getAnalytics().getClientToken(this, getAccountDetailsV1Req, null)
        }
    }

    private fun requestEmailOtp() {
        // Asks for a fresh email code for the stored client code; its success callback only hides
        // the invalid-code message.
        AppUtils.getAnalytics().generateEmailOtp(
            this, preference.clientCode,
            "1", "", "Mobile", "2", null
        )
    }


    /**
     * Called only from storeOTPSuccess when no mobile number is saved and the client type is 0;
     * its result fills in the mobile and email before the token step.
     */
    private fun fetchClientProfile() {
        val header = ApiReqHead(
            "5PTRADE",
            AppUtils.getAppVersion(BrameToApplication.getInstance()),
            Constants.getAppKey(),
            "Android",
            "ClientProfileV2"
        )
       val body = ClientProfileV1ReqParser.Body(preference!!.clientCode)
        val reqParser = ClientProfileV1ReqParser(header, body)
        AppUtils.getAnalytics().getClientProfile(this, reqParser, null)

    }

    private fun fetchPartnerProfile() {
        // The animation started here is stopped in onPartnerProfileSuccess or handleApiError.
        AppUtils.startBullAnimation(binding.progressView)
        val header = ApiReqHead("5PTRADE", "1.0", Constants.getEncryptionKeyAlt(), "Android", "5PRPPM01")
        val body = PartnerProfileReqBody(preference.clientCode)
        val partnerProfileReqParser = PartnerProfileReqParser(header, body)
        AppUtils.getAnalytics().getPartnerProfile(this, partnerProfileReqParser, null)
    }
    private fun registerPartner() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
        } else {
            val header = ApiReqHead(
                "5PTRADE",
                "1.5",
                Constants.getEncryptionKeyAlt(),
                "Android",
                "MBRQLO01"
            )

            // Combines the saved client code, email, mobile and name with the device IP address
            // and fixed values the service expects.
            val body = PartnerRegistraionReqBody(
                preference.clientCode,
                preference.emailId,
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

            // The animation starts only after the network check passes, so the offline path never
            // starts it.
            AppUtils.startBullAnimation(binding.progressView)
            val loginReqParser = PartnerRegistraionReqParser(header, body)

            AppUtils.getAnalytics().registerPartner(this, loginReqParser, null)
        }
    }

    private fun storeOtp(){
        // Sent after the code is verified; its success callback continues the login chain.
        AppUtils.getAnalytics().storeIiflOtp(
            this, preference.clientCode, "1", "Mobile", "2", preference.clientCode, null
        )
    }
private fun verifyEmailOtp() {
    AppUtils.startBullAnimation(binding.progressView)
    // Boxes holding 4, 7, 1 and 9 produce 4719; an empty box would make the string shorter.
    otp = "${binding.editOtp1.text}${binding.editOtp2.text}${binding.editOtp3.text}${binding.editOtp4.text}"
    AppUtils.getAnalytics().verifyEmailOtp(
        this, preference.clientCode, "1", otp, "email", "Mobile", "2", null
    )
}
    private fun setupOtpScreen() {
        binding.verifyMobileLabel.text = getString(R.string.str_otp_receive_on_mail)+"\n"+emailId
        binding.verifyImage.visibility = View.GONE
        binding.invalidOtpText.visibility = View.GONE

        val text = binding.notReceivedLabel.text.toString().trim()
        val str = SpannableStringBuilder()
        val ss1 = SpannableString(text)
        // The first 17 characters get the list_head colour and the rest get blue_pl_txt, so the
        // label text must be at least 17 characters long or setSpan throws.
        ss1.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_pl_txt)), 17,
            text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss1.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.list_head)), 0,17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.append(ss1)
        binding.notReceivedLabel.setText(str,TextView.BufferType.SPANNABLE)

        // The resend label stays hidden until the first countdown finishes.
        binding.notReceivedLabel.visibility = View.GONE
        startCountdown(timerDurationMs, tickIntervalMs)

    }

    private fun navigateToMain() {
        val intentHome = Intent(this@VerifyEmailActivity, Main::class.java)
        // Clearing the task makes Main the only activity, so back cannot return to this screen.
        intentHome.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intentHome)
        finish()
    }

    private fun bindListeners() {
        binding.closeImage.setOnClickListener(clickListener)
        binding.notReceivedLabel.setOnClickListener(clickListener)

        // Each box gets its own watcher that knows which box it is attached to, so one class can
        // decide where focus goes next.
        binding.editOtp1.addTextChangedListener(OtpInputWatcher(binding.editOtp1))
        binding.editOtp2.addTextChangedListener(OtpInputWatcher(binding.editOtp2))
        binding.editOtp3.addTextChangedListener(OtpInputWatcher(binding.editOtp3))
        binding.editOtp4.addTextChangedListener(OtpInputWatcher(binding.editOtp4))

    }

    fun formatTwoDigits(value: Long): String {
        // Pads single digits: 5 becomes 05, while 12 stays 12.
        return if (value <= 9) "0$value" else "$value"
    }

     /**
      * Creates a fresh timer on every call; the only code that stops it is its own onFinish.
      */
     fun startCountdown(millisInFuture: Long, countDownInterval: Long) {
        val countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                onTimerTick(millisUntilFinished)
                // With 75000 ms left: totalSeconds is 75, minutes 1 and seconds 15, so the text
                // reads 01:15.
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                binding.resentTimerText.text = (formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds))

                // Progress is the number of seconds remaining, falling from about 60 to 0 with the
                // default duration.
                val progress = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
                binding.progressBar.progress = progress
            }

            override fun onFinish() {
                binding.resentTimerText.text = "00:00"
                cancel()
                // Restores the default duration so the next resend again runs for a full minute.
                setTimerDurationMs(60000L)
                binding.notReceivedLabel.visibility = View.VISIBLE
                binding.timerLayout.visibility = View.GONE
                binding.progressBar.progress = 0
            }
        }
        countDownTimer.start()
    }
     /**
      * Empty hook called before the timer text is updated on each tick.
      */
     fun onTimerTick(millisUntilFinished: Long) {

    }

    fun setTimerDurationMs(timerDurationMs: Long) {
        this.timerDurationMs = timerDurationMs
    }

    fun getTimerDurationMs(): Long {
        return timerDurationMs
    }

    fun getTickIntervalMs(): Long {
        return tickIntervalMs
    }

    /**
     * Always stops the progress animation and shows the message; the message must not be null,
     * because the !! throws otherwise. The type string selects any extra handling, and unknown
     * types get only the toast.
     */
    private fun handleApiError(message: String?, functionName: String?) {
        AppUtils.stopBullAnimation(binding.progressView)
        showToast(message!!)

        when (functionName) {
            "ResendEmailOTP" -> {
                binding.verifyImage.visibility = View.GONE
                binding.invalidOtpText.visibility = View.GONE
            }
            "VerifyOTP" -> {
                binding.invalidOtpText.visibility = View.VISIBLE
                binding.invalidOtpText.text = getString(R.string.str_incorrect_otp)
                binding.invalidOtpText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_verified, 0, 0, 0)
                binding.invalidOtpText.setTextColor(resources.getColor(R.color.red_otp_invalid))

                binding.editOtp1.requestFocus()
                binding.editOtp1.text!!.clear()
                binding.editOtp2.text!!.clear()
                binding.editOtp3.text!!.clear()
                binding.editOtp4.text!!.clear()
            }
            "PartnerModule/PartnerProfile" -> {
                registerPartner()
            }

        }
    }

    // On delete, clears the previous OTP box and moves focus back to it
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down of delete is handled here; super still dispatches the event
        // afterwards, so the focused box also receives it.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            if (binding.editOtp1.text!!.isEmpty()) {
                binding.editOtp1.requestFocus()
                binding.editOtp1.setText("")
            } else if (binding.editOtp2.text!!.isEmpty()) {
                if (binding.editOtp1.text!!.length == 1) {
                    binding.editOtp2.clearFocus()
                    binding.editOtp1.setText("")
                    binding.editOtp1.requestFocus()
                }
            } else if (binding.editOtp3.text!!.isEmpty()) {
                if (binding.editOtp2.text!!.length == 1) {
                    binding.editOtp3.clearFocus()
                    binding.editOtp2.setText("")
                    binding.editOtp2.requestFocus()
                }
            } else if (binding.editOtp4.text!!.isEmpty()) {
                if (binding.editOtp3.text!!.length == 1) {
                    binding.editOtp4.clearFocus()
                    binding.editOtp3.setText("")
                    binding.editOtp3.requestFocus()
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun <T : Any?> generateEmailOtpSuccess(
        response: MutableList<GenerateEmailOtpResParser>?,
        displayMessage: T?
    ) {
        AppUtils.stopBullAnimation(binding.progressView)
        // Hides any earlier invalid-code message once a new code has been sent.
        binding.invalidOtpText.visibility = View.GONE
    }

    override fun <T : Any?> storeOTPSuccess(resParser: StoreIIFLOTPResParser?, displayMessage: T?) {
        AppUtils.stopBullAnimation(binding.progressView)
       binding.invalidOtpText.visibility = View.GONE
        // The email is saved only now, after both verification and storing have succeeded.
        preference.setEmailId(emailId)
        showToast(resParser!!.msg)
        // With no saved mobile, client type 0 fetches it from the client profile and any other
        // type goes to SetMobileActivity; with a saved mobile number, the flow goes straight to
        // the client token.
        if (TextUtils.isEmpty(preference!!.mobileNo)) {
            if (preference!!.clientType == 0) {
                fetchClientProfile()
            } else {
                val intent = Intent(this, SetMobileActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
        else {
            fetchClientToken(preference.clientCode)
        }


    }

    override fun <T : Any?> verifyEmailOtpSuccess(
        response: MutableList<VerifyEmailOtpResParser>?,
        displayMessage: T?
    ) {
        // Verification alone does not advance the flow; storing the code comes next.
        storeOtp()
    }

    override fun <T : Any?> failure(error: String?, url: Int, type: String?, displayMessage: T?) {
        // The type string identifies which request failed, and handleApiError branches on it.
        handleApiError(error, type)
    }

    override fun <T : Any?> noData(type: String?, onRetry: T) {
        handleApiError(getString(R.string.error_no_data), type)
    }

    override fun <T : Any?> clientProfileV1Success(resParser: ClientProfileV1ResParser?, displayMessage: T?) {
        // Reads the first equity profile entry, so the response must contain at least one.
        preference!!.setMobileNo(resParser!!.body.equityProfile[0].mobileNo)
        preference!!.setEmailId(resParser.body.equityProfile[0].emailID)
        fetchClientToken(preference!!.clientCode)
    }

    override fun <T : Any?> getClientTokenSuccess(resParser: GetCLientTokenResParser?, displayMessage: T?) {
        AppUtils.stopBullAnimation(binding.progressView)
        val token = resParser!!.body.token
        // The token is stored before the partner profile request that follows.
        FivePaisaPreferences.getInstance().setClientToken(token)
        fetchPartnerProfile()
    }

    override fun <T : Any?> onPartnerProfileSuccess(responseParser: PartnerProfileResParser?, displayMessage: T?) {
        AppUtils.stopBullAnimation(binding.progressView)
        val body = responseParser!!.body
        // Status 1 leads to partner registration; any other status opens Main directly.
        if (body.status.equals("1")) {
            registerPartner()
        } else {
            val intentHome = Intent(this, Main::class.java)
            if(loginType == Constants.LoginMode.RELOGIN && !TextUtils.isEmpty(redirectUrl)) {
                intentHome.putExtra("extra_redirect_url",redirectUrl)
            }
            intentHome.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intentHome.putExtra("extra_inside_calling", true)
            startActivity(intentHome)
        }
    }

    override fun <T : Any?> onPartnerRegistrationSuccess(
        response: PartnerRegistraionResParser?,
        displayMessage: T?
    ) {
        AppUtils.stopBullAnimation(binding.progressView)
        // Newly registered partners get this plan name saved before Main opens.
        preference.setPlanName(getString(R.string.str_new_plan_2))
        navigateToMain()
    }
}
