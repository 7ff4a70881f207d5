package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityRegisterOtpBinding
import app.util.AppUtils
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc
import com.api.library.webservices.verifysmsotp.IVerifySMSOTPAppSvc
import com.api.library.webservices.verifysmsotp.VerifySMSOTPReqParser
import com.api.library.webservices.verifysmsotp.VerifySMSOTPResParser
import com.brameto.partner.R

/**
 * Sign-up OTP step on the activity_register_user_otp_flow layout: its back, resend and verify
 * views call goBack(), resendOtp() and verifyOtp() through the binding. A verified OTP goes on to
 * SetPasswordActivity, as in EnterMobileOTPNewUserActivity.
 */
class RegisterUserOtpFlowActivity : BaseActivity(), IGenerateOTPAppSvc, IVerifySMSOTPAppSvc {

    lateinit var binding: ActivityRegisterOtpBinding
    private var mobileNumber = ""
    private var otp = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_user_otp_flow)
        binding.setActivity(this)
        mobileNumber = intent.getStringExtra("mobile_number") ?: ""
        binding.txtClientCode.text = mobileNumber
    }

    fun goBack() {
        finish()
    }

    fun resendOtp() {
        AppUtils.startBullAnimation(binding.imageViewProgress)
        val request = GenerateSMSOTPReqParser(mobileNumber, 1, "5PMAPP_Reg", 2, "",
            preference.urlParams, preference.referralCode)
        AppUtils.getAnalytics().generateSmsOtp(this, request, null)
    }

    fun verifyOtp() {
        otp = binding.editOTP1.text.toString() + binding.editOTP2.text.toString() +
                binding.editOTP3.text.toString() + binding.editOTP4.text.toString()
        if (otp.length != 4) {
            showToast(getString(R.string.string_valid_otp))
            return
        }
        AppUtils.startBullAnimation(binding.imageViewProgress)
        AppUtils.getAnalytics().verifySmsOtp(this, VerifySMSOTPReqParser(mobileNumber, otp, 1, "5PMAPP_Reg", 2, ""), null)
    }

    override fun <T> getGenerateOTPSuccess(generateOTPResParser: GenerateSMSOTPResParser?, extraparam: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        showToast(getString(R.string.otp_sent_success))
    }

    override fun <T> getVerifyOTPSuccess(verifySMSOTPResParser: VerifySMSOTPResParser?, extraParams: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        val intent = Intent(this, SetPasswordActivity::class.java)
        intent.putExtra("sms_otp", otp)
        intent.putExtra("mobile_number", mobileNumber)
        startActivity(intent)
        finish()
    }

    override fun <T> failure(message: String?, errorCode: Int, apiName: String?, extraParams: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        if (apiName == "VerifySmsOtp_App") {
            binding.txtInvalidOTP.visibility = View.VISIBLE
            binding.txtInvalidOTP.text = getString(R.string.str_incorrect_otp)
        } else {
            showToast(if (message.isNullOrEmpty()) getString(R.string.string_exception) else message)
        }
    }

    override fun <T> noData(apiName: String?, extraParams: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
    }
}
