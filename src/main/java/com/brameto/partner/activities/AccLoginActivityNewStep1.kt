/*
 * An Android login step that takes a mobile number, email or client code, checks it as the user
 * types, and asks a client-status service whether that user exists. The text watcher and onResume
 * keep the submit button enabled only while the trimmed input passes
 * AppUtils.isValidMobileOrEmail, and they copy valid input into clientCode. requestClientStatus
 * greys the button and starts a loading animation, and each of the three ICheckClientStatusSvc
 * callbacks stops that animation again. On success, the status string decides between opening
 * Login with a stored registration step, showing the server message, or sending an unregistered
 * user to RegisterActivity. onCreate must run before anything else, because binding and
 * preferences are set there.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.EmailEntryBinding
import app.util.AppUtils
import app.util.FivePaisaPreferences
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc
import com.brameto.partner.R
import com.brameto.partner.widget.DebouncedClickListener

class AccLoginActivityNewStep1 : BaseActivity(), View.OnFocusChangeListener, ICheckClientStatusSvc {

    /**
     * Read from the "is_guest_flow" extra in onCreate and passed on unchanged to Login.
     */
    private var isGuestFlow = false

    /**
     * Holds the last valid trimmed input, seeded from the "client_code" extra. It is sent to Login
     * as "client_name". It keeps its old value when the field later becomes invalid.
     */
    private var clientCode = ""

    lateinit var binding: EmailEntryBinding

    /**
     * Set in onCreate. The success callback dereferences it with !!, so it must not fire before
     * onCreate.
     */
    private var preferences: FivePaisaPreferences? = null

    /**
     * Debounced so that rapid taps run at most one action. The local clientCode below shadows the
     * field and only feeds validation.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.lblNewUser -> startRegisterActivity()
                R.id.btnContinue -> {
                    val clientCode = binding.txtSetEmail.text.toString()
                    if (AppUtils.isValidMobileOrEmail(clientCode.trim())) {
                        requestClientStatus()
                    } else {
                        binding.txtSetEmailLayout.isErrorEnabled = true
                        binding.txtSetEmailLayout.error = resources.getString(R.string.string_valid_email_id_client_code_mobile_no)
                    }
                }
            }

        }
    }

    /**
     * finish() removes this step, so leaving RegisterActivity does not return here.
     */
    private fun startRegisterActivity() {
        val intent = Intent(this@AccLoginActivityNewStep1, RegisterActivity::class.java)
        intent.putExtra("is_from","Login Page")
        startActivity(intent)
        finish()
    }

    private fun requestClientStatus() {
        // Blocking clicks until a callback turns them back on keeps the button from starting a
        // second request while one is pending.
        binding.btnSubmit.isClickable = false
        binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
        binding.btnSubmit.setTextColor(resources.getColor(R.color.gray))
        tintDrawables(binding.btnSubmit, resources.getColor(R.color.gray))
        AppUtils.hideKeyboard(this@AccLoginActivityNewStep1)
        AppUtils.startBullAnimation(binding.divider)
        // Sends the trimmed field text rather than the clientCode field. This activity is passed
        // in, and it is the ICheckClientStatusSvc whose callbacks receive the result.
        AppUtils.getAnalytics().checkClientStatus(this@AccLoginActivityNewStep1, binding.txtSetEmail.text.toString().trim(), null)
    }

    private fun setupMobileInput() {
        AppUtils.hideKeyboard(this@AccLoginActivityNewStep1)
        binding.txtSetEmail.requestFocus()
        binding.txtSetEmail.isCursorVisible = true
        val builder = SpannableStringBuilder()
        // The trimmed label must be at least 20 characters long, because setSpan throws when the
        // start index passes the end.
        val redSpannable = SpannableString(binding.lblSetEmailDesc.text.toString().trim())
        // Colours the label text from index 20 to the end
        redSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_pl_txt)), 20, binding.lblSetEmailDesc.text.toString().trim().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(redSpannable)
        binding.lblSetEmailDesc.setText(redSpannable, TextView.BufferType.SPANNABLE)

        // Prefills the field from the intent extra and puts the cursor at the end, so typing
        // continues after the code.
        if (!TextUtils.isEmpty(clientCode)) {
            binding.txtSetEmail.setText(clientCode)
            binding.txtSetEmail.setSelection(clientCode.length)
        }
        binding.txtSetEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs after every edit. For example, "abc" leaves the button grey and
                // unclickable, while a value that passes the check enables it and updates
                // clientCode.
                if (AppUtils.isValidMobileOrEmail(binding.txtSetEmail.text.toString().trim())) {
                    clientCode = binding.txtSetEmail.text.toString().trim()
                    binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                    binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
                    binding.btnSubmit.isClickable = true
                    tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
                } else {
                    binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.btnSubmit.setTextColor(resources.getColor(R.color.gray))
                    binding.btnSubmit.isClickable = false
                    // This only turns on the error state. It sets no message text, unlike the
                    // click and focus paths.
                    binding.txtSetEmailLayout.isErrorEnabled = true
                    tintDrawables(binding.btnSubmit, resources.getColor(R.color.gray))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The error clears on every keystroke, and afterTextChanged then switches it back
                // on if the new text is still invalid.
                binding.txtSetEmailLayout.isErrorEnabled = false
            }

        })
    }

    private fun bindClickListeners() {
        binding.btnSubmit.setOnClickListener(clickListener)
        binding.lblSetEmailDesc.setOnClickListener(clickListener)
        // The activity itself handles focus changes, through onFocusChange below.
        binding.txtSetEmail.onFocusChangeListener = this
    }

    override fun <T : Any?> checkClientStatusSuccess(
        responseParser: CheckClientStatusResParser?,
        t: T
    ) {
        AppUtils.stopBullAnimation(binding.divider)
        // The status is saved before branching, so it is stored even for "3" or for an unknown
        // value.
        preferences!!.clientStatus = responseParser!!.clientStatus
        // "1" saves registration step 9 and "2" saves step 0, and both open Login. "3" re-enables
        // the button, shows the server message and stops here. Any other value gives null.
        val nextIntent: Intent? = when (responseParser.clientStatus) {
            "1" -> {
                preferences!!.registrationStep = 9
                Intent(this@AccLoginActivityNewStep1, Login::class.java)
            }
            "2" -> {
                preferences!!.registrationStep = 0
                Intent(this@AccLoginActivityNewStep1, Login::class.java)
            }
            "3" -> {
                binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
                binding.btnSubmit.isClickable = true
                tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
                showToast(responseParser.message)
                return
            }
            else -> null
        }

        if (nextIntent != null) {
            nextIntent.putExtra("client_name", clientCode)
            nextIntent.putExtra("is_guest_flow", isGuestFlow)
            // Marks this entry into Login as a normal login, not one that follows a logout.
            nextIntent.putExtra("is_logout_flow", false)
            startActivity(nextIntent)
        } else {
            binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
            binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
            binding.btnSubmit.isClickable = true
            tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
            if(responseParser.message==getString(R.string.lb_no_user_found)) {
                showToast(getString(R.string.user_not_registered))
                startRegisterActivity()
            }
        }
    }

    /**
     * A toast appears only when the message is not null. The button is re-enabled either way, so
     * the user can retry.
     */
    override fun <T : Any?> failure(message: String?, failureCode: Int, serverFailureCode: String?, t: T) {
        AppUtils.stopBullAnimation(binding.divider)
        message?.let { showToast(it) }
        binding.btnSubmit.isClickable = true
        binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
    }

    /**
     * An empty response shows a fixed no-data message and restores the button just like failure.
     */
    override fun <T : Any?> noData(successMsg: String?, t: T) {
        AppUtils.stopBullAnimation(binding.divider)
        showToast(getString(R.string.error_no_data))
        binding.btnSubmit.isClickable = true
        binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@AccLoginActivityNewStep1, R.layout.layout_login_page)
        preferences = FivePaisaPreferences.getInstance(this)
        // Defaults to false when the extra is absent.
        isGuestFlow = intent.getBooleanExtra("is_guest_flow", false)
        if (intent.hasExtra("client_code")) {
            // hasExtra is true even when the stored value is null, and in that case !! throws.
            clientCode = intent.getStringExtra("client_code")!!
        }
        setupMobileInput()
        bindClickListeners()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Acts only for a view whose id is txtMobile, and only when it loses focus. Valid text
        // starts a status request straight away, and invalid text blocks the button and shows the
        // error message.
        when (v!!.id) {
            R.id.txtMobile -> if (!hasFocus) {
                if (AppUtils.isValidMobileOrEmail(binding.txtSetEmail.text.toString().trim())) {
                    binding.txtSetEmailLayout.isErrorEnabled = false
                    binding.btnSubmit.isClickable = true
                    requestClientStatus()
                } else {
                    binding.btnSubmit.isClickable = false
                    binding.txtSetEmailLayout.isErrorEnabled = true
                    binding.txtSetEmailLayout.error = resources.getString(R.string.string_valid_email_id_client_code_mobile_no)
                }
            }
        }
    }

    /**
     * Runs each time the screen returns to the foreground, for example after coming back from
     * Login. It brings the button state and clientCode in line with the text the field holds at
     * that moment.
     */
    override fun onResume() {
        super.onResume()
        if (AppUtils.isValidMobileOrEmail(binding.txtSetEmail.text.toString().trim())) {
            clientCode = binding.txtSetEmail.text.toString().trim()
            binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
            binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
            binding.btnSubmit.isClickable = true
            tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
        } else {
            binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
            binding.btnSubmit.setTextColor(resources.getColor(R.color.gray))
            binding.btnSubmit.isClickable = false
            binding.txtSetEmailLayout.isErrorEnabled = true
            tintDrawables(binding.btnSubmit, resources.getColor(R.color.gray))
        }
    }
}
