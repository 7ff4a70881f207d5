/*
 * Shows a self-advancing onboarding pager with an input field for a mobile number, email or client
 * code, then checks that value with a client-status service and routes the user based on the
 * answer. The validity of the input decides the continue button's style and clickability, which is
 * set in three places: the text watcher, the focus handler and onResume. sendOtp disables the
 * button and starts a progress animation, and the service replies through
 * checkClientStatusSuccess, failure or noData. Each reply stops the animation, and most of them
 * restore the button. clientCode is shared state that is seeded from the intent, refreshed on
 * valid input and passed to Login.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.IntroBinding
import app.model.IndexedItem
import app.plan.ui.TutorialPagerAdapter
import app.util.AnalyticsTracker
import app.util.AppUtils
import app.util.Constants
import app.util.FivePaisaPreferences
import app.util.ShareTarget
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc
import com.brameto.partner.R
import com.brameto.partner.widget.DebouncedClickListener
import java.util.Timer
import java.util.TimerTask

class TutorialActivity : BaseActivity(), View.OnFocusChangeListener, ICheckClientStatusSvc {

    lateinit var binding: IntroBinding
    private lateinit var session: FivePaisaPreferences
    private var isGuestFlow: Boolean = false
    /**
     * Starts empty and is only overwritten with a valid value, so it keeps the last valid entry
     * even after the text becomes invalid.
     */
    private var clientCode = ""

    // data for the pager
    val onboardingItems = ArrayList<IndexedItem>()
    /**
     * The task runs on the Timer's background thread. A cancelled Timer cannot be scheduled again,
     * so once it is cancelled here the pager stops advancing for the rest of this activity's life.
     */
    val timer = Timer()

    // tracking the Onboarding events
    private fun trackEvent(name: String) {
        val bundle = Bundle()
        // Each tracked event carries ShareTarget.ALL under the "Event_Type" key, and the name
        // argument is the event name.
        bundle.putSerializable("Event_Type", ShareTarget.ALL)
        AnalyticsTracker(this).logEvent(bundle, name)
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.btnContinue -> {
                    // The field is checked again at click time, so invalid text shows the error
                    // message instead of starting a request.
                    if (AppUtils.isValidMobileOrEmail(binding.mobileEdit.text.toString().trim())) {
                        sendOtp()
                    } else {
                        binding.mobileInputLayout.setErrorEnabled(true)
                        binding.mobileInputLayout.error = resources.getString(R.string.string_valid_email_id_client_code_mobile_no)
                    }
                }

                R.id.txtGetStarted -> {
                    // This path skips the client-status check and opens the step-one login screen
                    // in LOGIN mode.
                    navigateToLogin()
                }
            }
        }
    }

    // navigate to registration screen
    private fun navigateToRegister() {
        val intent = Intent(this, RegisterActivity::class.java)
        intent.putExtra("is_from", "Login Page")
        startActivity(intent)
        // finish() removes this activity, so pressing back from registration does not return to
        // the tutorial.
        finish()
    }

    private fun sendOtp() {
        // disabling the button and hiding the keyboard
        binding.continueButton.isClickable = false
        binding.continueButton.background =
            resources.getDrawable(R.drawable.rounded_rectangle_gray)
        binding.continueButton.setTextColor(resources.getColor(R.color.gray))
        tintDrawables(binding.continueButton, resources.getColor(R.color.gray))
        AppUtils.hideKeyboard(this)
        // show the progress
        AppUtils.startBullAnimation(binding.progressImage);
        // checking the client status
        AppUtils.getAnalytics().checkClientStatus(
            this,
            binding.mobileEdit.text.toString().trim(),
            null
        )
    }

    private fun navigateToLogin() {
        val intent = Intent(this, AccLoginActivityNewStep1::class.java)
        intent.putExtra("extra_login_type", Constants.LoginMode.LOGIN)
        startActivity(intent)
        finish()
    }

    private fun setupListeners() {
        binding.getStartedButton.setOnClickListener(clickListener)
        // onFocusChange only acts on the R.id.txtMobile id, so this field is expected to carry
        // that id.
        binding.mobileEdit.onFocusChangeListener = this
        binding.continueButton.setOnClickListener(clickListener)
    }

    private fun loadOnboardingItems() {
        // Clearing first keeps repeated calls from duplicating pages. The adapter receives this
        // same list, so onCreate fills it before setupViews builds the adapter.
        onboardingItems.clear()
        onboardingItems.add(IndexedItem(R.drawable.tutorial_1, getString(R.string.onboarding_title_1), getString(R.string.onboarding_desc_1)))
        onboardingItems.add(IndexedItem(R.drawable.tutorial_2, getString(R.string.onboarding_title_2), getString(R.string.onboarding_desc_2)))
        onboardingItems.add(IndexedItem(R.drawable.tutorial_3, getString(R.string.onboarding_title_3), getString(R.string.onboarding_desc_3)))
        onboardingItems.add(IndexedItem(R.drawable.tutorial_4, getString(R.string.onboarding_title_4), getString(R.string.onboarding_desc_4)))
    }

    private fun setupViews() {
        session = FivePaisaPreferences.getInstance(this)
        isGuestFlow = intent.getBooleanExtra("is_guest_flow", false)
        intent.run {
            if (this.hasExtra("client_code")) {
                // The extra is read only when the key is present. Otherwise clientCode stays
                // empty.
                clientCode = getStringExtra("client_code")!!
            }
        }
        AppUtils.hideKeyboard(this)
        binding.mobileEdit.requestFocus()
        binding.mobileEdit.isCursorVisible = true
        // The prefill happens before the TextWatcher below is attached, so afterTextChanged does
        // not run for it. onResume then sets the button state from the prefilled text.
        if (!TextUtils.isEmpty(clientCode)) {
            binding.mobileEdit.setText(clientCode)
            binding.mobileEdit.setSelection(clientCode.length)
        }
        // init pager
        binding.introPager.adapter = TutorialPagerAdapter(this, onboardingItems)
        binding.tabDots.setViewPager(binding.introPager)

        binding.mobileEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the error. If the new text is invalid, afterTextChanged turns it
                // back on.
                binding.mobileInputLayout.setErrorEnabled(false)
            }

            override fun afterTextChanged(s: Editable) {
                val isClientId =
                    AppUtils.isValidMobileOrEmail(binding.mobileEdit.text.toString().trim())
                if (isClientId) {
                    clientCode = binding.mobileEdit.text.toString().trim()
                    binding.continueButton.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                    binding.continueButton.setTextColor(resources.getColor(R.color.white))
                    binding.continueButton.isClickable = true
                    tintDrawables(binding.continueButton, resources.getColor(R.color.white))
                } else {
                    binding.continueButton.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.continueButton.setTextColor(resources.getColor(R.color.gray))
                    binding.continueButton.isClickable = false
                    binding.mobileInputLayout.setErrorEnabled(true)
                    tintDrawables(binding.continueButton, resources.getColor(R.color.gray))
                    val getText = binding.mobileEdit.text.toString()
                    if (getText.isNotEmpty()) {
                        // Spaces are removed, so for example "98 76" becomes "9876". setText
                        // re-enters afterTextChanged with the cleaned text, which is validated
                        // again. The cursor is then moved to the end.
                        if (getText.contains(" ")) {
                            binding.mobileEdit.setText(
                                binding.mobileEdit.text.toString().replace(" ".toRegex(), "")
                            )
                            binding.mobileEdit.setSelection(binding.mobileEdit.text!!.length)
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layout_tutorial)
        loadOnboardingItems()
        setupViews()
        setupListeners()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // post() moves the page change onto the UI thread, because TimerTask.run executes
                // on the Timer thread.
                binding.introPager.post {
                    var page = binding.introPager.currentItem
                    // +1 so it goes to next item
                    page = (1 + page) % onboardingItems.size
                    binding.introPager.currentItem = page
                }
            }
        }

        // The first advance happens after 3000 ms, then every 3000 ms.
        timer.schedule(task, 3000, 3000)

        binding.introPager.setOnTouchListener { v, event ->
            timer.cancel() // the timer is cancelled once the pager is touched
            // Returning false leaves the touch unconsumed, so the pager still handles the swipe
            // that stopped the timer.
            false
        }
    }

    override fun <T> checkClientStatusSuccess(value: CheckClientStatusResParser?, reqDataParam: T) {
        AppUtils.stopBullAnimation(binding.progressImage)
        trackEvent("Login_Initiate")
        // The client status is stored; the branches below store the user type once, when none is
        // stored yet.
        session.setClientStatus(value!!.getClientStatus()); //ClientStatus
        // The status is compared as a string. "1" and "2" open Login, "3" shows the server
        // message, and any other value, including null, falls to else.
        when ((value.getClientStatus())) {
            "1" -> {
                // The user type is written only when no customer status is stored, so an existing
                // status is never overridden here.
                if (TextUtils.isEmpty(session.getCustomerStatus())) {
                    session.setUserType("1")
                }
                // "1" stores login step 9 and "2" stores step 0, and otherwise the two branches
                // match. Neither one finishes this activity or re-enables the button.
                session.setLoginStep(9)
                val intent = Intent(this, Login::class.java)
                intent.putExtra("client_name", clientCode)
                intent.putExtra("is_guest_flow", isGuestFlow)
                intent.putExtra("is_logout_flow", false)
                startActivity(intent)
            }
            "2" -> {
                if (TextUtils.isEmpty(session.getCustomerStatus())) {
                    session.setUserType("1");
                }
                session.setLoginStep(0)
                val intent = Intent(this, Login::class.java)
                intent.putExtra("client_name", clientCode)
                intent.putExtra("is_guest_flow", isGuestFlow)
                intent.putExtra("is_logout_flow", false)
                startActivity(intent)
            }
            "3" -> {
                // re-enable the button and show the server message
                binding.continueButton.background =
                    resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                binding.continueButton.setTextColor(resources.getColor(R.color.white))
                binding.continueButton.isClickable = true
                tintDrawables(binding.continueButton, resources.getColor(R.color.white))
                // The button is restored so the user can edit the input and retry after reading
                // the message.
                showToast(value.getMessage())
            }
            else -> {
                if (TextUtils.isEmpty(session.getCustomerStatus())) {
                    // Any other status records user type "0" under the same empty-customer-status
                    // rule as the branches above.
                    session.setUserType("0")
                }
                binding.continueButton.background =
                    resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                binding.continueButton.setTextColor(resources.getColor(R.color.white))
                binding.continueButton.isClickable = true
                tintDrawables(binding.continueButton, resources.getColor(R.color.white))
                var reason: String? = ""
                // Registration opens only when the message equals the lb_no_user_found text
                // exactly. Any other message re-enables the button with no toast.
                if (value.getMessage() == getString(R.string.lb_no_user_found)) {
                    reason = getString(R.string.user_not_registered)
                    showToast(reason)
                    // navigate to the registration screen
                    navigateToRegister()
                }
            }
        }
    }

    /**
     * A failed request restores the button to its blue, clickable state so the user can try again.
     */
    override fun <T> failure(error: String?, errCode: Int, errorDesc: String?, reqDataParam: T) {
        AppUtils.stopBullAnimation(binding.progressImage)
        // The error string is shown only when present; a null error shows no toast.
        error?.let { showToast(it) }
        binding.continueButton.isClickable = true
        binding.continueButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.continueButton.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.continueButton, resources.getColor(R.color.white))
    }


    /**
     * The error argument is ignored, and a fixed error_no_data message is shown instead.
     */
    override fun <T> noData(error: String?, reqDataParam: T) {
        AppUtils.stopBullAnimation(binding.progressImage)
        var reason = ""
        reason = getString(R.string.error_no_data)
        showToast(reason)
        binding.continueButton.isClickable = true
        binding.continueButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.continueButton.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.continueButton, resources.getColor(R.color.white))
    }

    override fun onFocusChange(view: View?, isFocused: Boolean) {
        when (view!!.id) {
            R.id.txtMobile -> {
                // Losing focus with valid text calls sendOtp directly, so the check can start
                // without the continue button being pressed.
                if (!isFocused) {
                    // when focus is not there, only then we have do our stuff
                    if (AppUtils.isValidMobileOrEmail(binding.mobileEdit.text.toString().trim())) {
                        binding.mobileInputLayout.setErrorEnabled(false)
                        // Setting isClickable here has no lasting effect, because sendOtp
                        // immediately sets it back to false until a callback restores it.
                        binding.continueButton.isClickable = true
                        sendOtp();
                    } else {
                        binding.continueButton.isClickable = false
                        binding.mobileInputLayout.setErrorEnabled(true)
                        binding.mobileInputLayout.error = resources.getString(R.string.string_valid_email_id_client_code_mobile_no)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs after onCreate and after each return to the activity, so the button always
        // matches the current text. An empty field at first launch takes the gray branch.
        if (AppUtils.isValidMobileOrEmail(binding.mobileEdit.text.toString().trim())) {
            clientCode = binding.mobileEdit.text.toString().trim()
            binding.continueButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
            binding.continueButton.setTextColor(resources.getColor(R.color.white))
            binding.continueButton.isClickable = true
            tintDrawables(binding.continueButton, resources.getColor(R.color.white))
        } else {
            binding.continueButton.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
            binding.continueButton.setTextColor(resources.getColor(R.color.gray))
            binding.continueButton.isClickable = false
            // Only the error state is enabled here, and no error text is set.
            binding.mobileInputLayout.setErrorEnabled(true)
            tintDrawables(binding.continueButton, resources.getColor(R.color.gray))
        }
    }

    override fun onDestroy() {
        // Cancelling the timer stops further posts to the pager of a destroyed activity.
        timer.cancel()
        super.onDestroy()
    }
}
