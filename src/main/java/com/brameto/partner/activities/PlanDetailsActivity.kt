/*
 * Shows the details of one plan, passed in as a serialized ClientProfile, with a tabbed pager, a
 * media image and a video link, and lets the user apply for that plan. onCreate binds the model
 * and then runs loadPlanMedia, setupTabs and bindClickListeners in that order; the other-model
 * button swaps the plan fields and runs the same three steps again. Applying calls registerPartner
 * directly when a client token is stored; otherwise fetchClientToken runs first, and its success
 * callback stores the token and then registers. The service callbacks stop the progress animation,
 * and a request code of -3 sends the user to relogin.
 */
package com.brameto.partner.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide

import app.plan.ui.PlanPagerAdapter
import app.databinding.PlanDetailsBinding
import app.model.ClientProfile
import app.util.AppUtils
import app.util.Constants
import app.util.FivePaisaPreferences

import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.getclienttoken.GetCLientTokenResParser
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqBody
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser
import com.brameto.partner.R
import com.brameto.partner.widget.DebouncedClickListener
import com.google.android.material.tabs.TabLayout

import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the plain click listener for the back and other-model buttons, and as the callback
 * target for both services, which receive this activity when they are called.
 */
class PlanDetailsActivity : BaseActivity(), View.OnClickListener, IPartnerRegistrationSvc,
    IGetClientTokenSvc {

    private var adapter: PlanPagerAdapter? = null
    lateinit var binding: PlanDetailsBinding
    lateinit var model: ClientProfile
    lateinit var tf: Typeface
    /**
     * Recomputed by loadPlanMedia from the current plan title and sent to the server in string
     * form in the registration body.
     */
    private var isNewPlan = false
    private var imageUrl = ""
    /**
     * Readable from outside but written only by loadPlanMedia, so it always matches the current
     * plan title.
     */
    var videoUrl = ""
        private set


    /**
     * Handles the media card and the apply button, kept apart from onClick, which serves the back
     * and other-model buttons.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.cardImage -> {
                    // When isYoutubeInstalled() is true, the URL goes out as an ACTION_VIEW intent
                    // so the system picks the handler; otherwise it loads in WebViewActivity with
                    // a title and request_url extra.
                    if (isYoutubeInstalled()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))
                        startActivity(intent)
                    } else {
                        val webViewIntent = Intent(this@PlanDetailsActivity, WebViewActivity::class.java)
                        webViewIntent.putExtra("title", "Money")
                        webViewIntent.putExtra("request_url", videoUrl)
                        startActivity(webViewIntent)
                    }
                }
                R.id.txtApply -> {
                    // A non-empty stored token skips the token request; an empty or missing one
                    // triggers fetchClientToken, whose success path continues into
                    // registerPartner.
                    if (!TextUtils.isEmpty(FivePaisaPreferences.getInstance().getClientToken())) {
                        registerPartner()
                    } else {
                        fetchClientToken()
                    }
                }
            }
        }
    }

    /**
     * The dialog can't be dismissed by back or by an outside tap, so the timer below is the only
     * path that leaves this screen once the dialog is showing.
     */
    private fun showPlanSelectedDialog(context: Context) {
        val dialog = Dialog(context, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_plan_selected, null))
        dialog.show()

        // After three seconds, close the dialog and move on to the main screen
        val timer = Timer()
        // The TimerTask runs on the timer's own thread; the 3000 ms period would repeat it, but
        // timer.cancel() inside the first run stops any further runs.
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog.dismiss()
                timer.cancel()
                openMainScreen()
            }
        }, 3000, 3000)
    }

    /**
     * Without a network only a toast is shown. The client code is trimmed before sending, and the
     * reply arrives in getClientTokenSuccess or in failure, which tells it apart by the service
     * name.
     */
    private fun fetchClientToken() {
        if (!AppUtils.isNetworkAvailable(this)) {
            val message = getString(R.string.string_error_no_internet)
            showToast(message)
        } else {
            val reqHead = ApiReqHead("5PTRADE", "1.5", Constants.getAppKeyAlt(), "Android", "5PGCT")
            val clientCode = preference.getClientCode().trim()
            val reqBody = GetClientTokenReqParser.Body(clientCode)
            val authenticationReqParser = GetClientTokenReqParser(reqHead, reqBody)
            val servicesManager = AppUtils.getAnalytics()
            servicesManager.getClientToken(this, authenticationReqParser, null)
        }
    }

    /**
     * Reads partner code, mobile and email from preferences and the full name from
     * model.clientName. It starts the bull animation just before the request, and every callback
     * stops it.
     */
    private fun registerPartner() {
        if (!AppUtils.isNetworkAvailable(this)) {
            val message = getString(R.string.string_error_no_internet)
            showToast(message)
        } else {
            val reqHead = ApiReqHead("5PTRADE", "1.5", Constants.getEncryptionKeyAlt(), "Android", "MBRQLO01")
            val partnerCode = preference.getClientCode()
            val mobile = preference.getMobile()
            val email = preference.getEmail()
            val fullName = model.clientName
            val ipAddress = AppUtils.getIpAddress(true)
            val pan = preference.getPan()
            // The flag is sent as the text "true" or "false".
            val isNewPlan = this.isNewPlan.toString()
            val reqBody = PartnerRegistraionReqBody(partnerCode, email, mobile, "individual", fullName, ipAddress, preference.getClientName(), "Y", "5pmoney", "", isNewPlan)
            AppUtils.startBullAnimation(binding.imageViewProgress)
            val partnerRegistrationReqParser = PartnerRegistraionReqParser(reqHead, reqBody)
            val servicesManager = AppUtils.getAnalytics()
            servicesManager.registerPartner(this, partnerRegistrationReqParser, null)
        }
    }

    /**
     * Adds two tabs, or three when the plan title equals str_new_plan_1, and gives the adapter the
     * same count so tabs and pages line up. setupWithViewPager is posted, so it runs on the UI
     * thread after the rest of this method.
     */
    private fun setupTabs() {
        binding.pagerSlidingTitle.addTab(binding.pagerSlidingTitle.newTab().setText(getString(R.string.str_tab_1)))
        binding.pagerSlidingTitle.addTab(binding.pagerSlidingTitle.newTab().setText(getString(R.string.str_tab_2)))
        if (model.planTitle == getString(R.string.str_new_plan_1)) {
            binding.pagerSlidingTitle.addTab(binding.pagerSlidingTitle.newTab().setText(getString(R.string.str_tab_3)))
        }
        binding.pagerSlidingTitle.setTabGravity(TabLayout.GRAVITY_FILL)
        binding.pagerSlidingTitle.setTabTextColors(ContextCompat.getColor(this, R.color.lighter_gray), ContextCompat.getColor(this, R.color.blue_checkbox))
        binding.pagerSlidingTitle.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.blue_checkbox))

        adapter = if (model.planTitle == getString(R.string.str_new_plan_1)) {
            PlanPagerAdapter(supportFragmentManager, this, model.planTitle, 3)
        } else {
            PlanPagerAdapter(supportFragmentManager, this, model.planTitle, 2)
        }
        binding.viewPager.adapter = adapter
        binding.pagerSlidingTitle.post {
            binding.pagerSlidingTitle.setupWithViewPager(binding.viewPager)
        }
        // Every tab gets the custom text view.
        for (i in 0 until binding.pagerSlidingTitle.tabCount) {
            val tab = binding.pagerSlidingTitle.getTabAt(i)
            tab?.apply {
                val tv = TextView(this@PlanDetailsActivity)
                this.setCustomView(tv)
                tv.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tv.text = this.text
                tv.textSize = 14f
                tv.typeface = tf

                tv.isAllCaps = false
                tv.gravity = Gravity.CENTER
                // Only the first tab starts in the selected color; the others keep the unselected
                // color set by setTabTextColors.
                if (i == 0) {
                    tv.setTextColor(resources.getColor(R.color.blue_checkbox))
                }

            }
        }

        binding.pagerSlidingTitle.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            // Walks the children of this tab's view inside the strip, which is the TabLayout's
            // first child, and restyles each TextView to 12sp gray; the casts need both the strip
            // and the tab view to be ViewGroups.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                for (i in 0 until (binding.pagerSlidingTitle.getChildAt(0) as ViewGroup).getChildAt(tab.position).let { vg ->
                    (vg as ViewGroup).childCount
                }) {
                    val tabViewChild = (binding.pagerSlidingTitle.getChildAt(0) as ViewGroup).getChildAt(tab.position).let { vg ->
                        (vg as ViewGroup).getChildAt(i)
                    }

                    if (tabViewChild is TextView) {
                        (tabViewChild).apply {
                            typeface = tf
                            isAllCaps = false
                            textSize = 12f
                            setTextColor(this@PlanDetailsActivity.resources.getColor(R.color.lighter_gray))
                        }
                    }
                }
            }

            // Moves the pager to the tab's position, then walks the tab's view the same way to
            // style its text 14sp blue.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position

                for (i in 0 until (binding.pagerSlidingTitle.getChildAt(0) as ViewGroup).getChildAt(tab.position).let { vg ->
                    (vg as ViewGroup).childCount
                }) {
                    val tabViewChild = (binding.pagerSlidingTitle.getChildAt(0) as ViewGroup).getChildAt(tab.position).let { vg ->
                        (vg as ViewGroup).getChildAt(i)
                    }

                    if (tabViewChild is TextView) {
                        (tabViewChild).apply {
                            typeface = tf
                            isAllCaps = false
                            textSize = 14f
                            setTextColor(this@PlanDetailsActivity.resources.getColor(R.color.blue_checkbox))
                        }
                    }
                }
            }
        })
    }

    /**
     * Clearing the task makes Main the new root, so back can't return to this screen.
     */
    private fun openMainScreen() {
        val intent = Intent(this, Main::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    /**
     * Opens the login screen in RELOGIN mode, passing the stored client code under client_name,
     * and finishes this screen.
     */
    private fun openLoginScreen() {
        val intent = Intent(this, Login::class.java).apply {
            putExtra("client_name", preference.getClientCode())
            putExtra("is_guest_flow", false)
            putExtra("is_logout_flow", false)
            putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
        }
        startActivity(intent)
        finish()
    }

    /**
     * For either service, -3 leads to relogin and any other code shows the message. For
     * GetClientToken the message must be non-null because of the !!, while the registration branch
     * skips the toast when it is null or empty.
     */
    override fun <T> failure(message: String?, iRequestCode: Int, serviceName: String?, data: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        when (serviceName) {
            "GetClientToken" -> {
                if (iRequestCode != -3) {
                    showToast(message!!)
                } else {
                    openLoginScreen()
                }
            }
            "v1/PartnerRegistration" -> {
                // Any registration failure other than -3 shows the error message and stays on this
                // screen.
                if (iRequestCode != -3) {
                    if (!message.isNullOrEmpty()) showToast(message)
                } else {
                    openLoginScreen()
                }
            }
        }
    }

    /**
     * resParser must be non-null. Storing the token in the shared preferences instance means later
     * taps on apply skip the fetch.
     */
    override fun <T> getClientTokenSuccess(resParser: GetCLientTokenResParser?, data: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        val token = resParser!!.body.token
        val preferences = FivePaisaPreferences.getInstance()
        preferences.apply {
            setClientToken(token)
        }
        registerPartner()
    }

    /**
     * Treated like success: shows the dialog that leads to the main screen, but stores no plan
     * name.
     */
    override fun <T> noData(message: String?, data: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        showPlanSelectedDialog(this)
    }

    /**
     * Example: a title equal to str_new_plan_1 gives isNewPlan true with the agent image and video
     * constants; any other title gives false with the plain constants. Glide then loads the image
     * into imgVideo.
     */
    fun loadPlanMedia() {
        isNewPlan = model.planTitle == getString(R.string.str_new_plan_1)
        if (model.planTitle == getString(R.string.str_new_plan_1)) {
            imageUrl = Constants.IMAGE_URL_AGENT
            videoUrl = Constants.VIDEO_URL_AGENT
        } else {
            imageUrl = Constants.IMAGE_URL
            videoUrl = Constants.VIDEO_URL
        }
        Glide.with(this).load(imageUrl).into(binding.imgVideo)
    }

    /**
     * Back and other-model go to onClick, while apply and the media card use the debounced
     * listener; calling this again replaces the earlier listeners.
     */
    fun bindClickListeners() {
        binding.backImg.setOnClickListener(this)
        binding.txtViewOtherModel.setOnClickListener(this)
        binding.txtApply.setOnClickListener(clickListener)
        binding.cardImage.setOnClickListener(clickListener)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.backImg -> {
                finish()
            }
            // Toggles between the two plans. From plan 1 the title becomes str_new_plan_2, email
            // holds its description, mobile becomes "100" and pan gets str_plan_rate_title_2; from
            // any other title the plan 1 values are written. It then rebinds and reruns media,
            // tabs and listeners.
            R.id.txtViewOtherModel -> {
                val messageRes = if (model.planTitle == getString(R.string.str_new_plan_1)) {
                    model.planTitle = getString(R.string.str_new_plan_2)
                    model.email = getString(R.string.str_new_plan_desc_2)
                    model.mobile = "100"
                    R.string.str_plan_rate_title_2
                } else {
                    model.planTitle = getString(R.string.str_new_plan_1)
                    model.email = getString(R.string.str_new_plan_desc_1)
                    model.mobile = "15,000"
                    R.string.str_plan_rate_title_1
                }
                model.pan = getString(messageRes)
                // The template gives the text "Plan20021", which registerPartner later sends as
                // the full name.
                model.clientName = "Plan${20021}"
                // Flips on each toggle, so two taps restore the original value.
                model.isActive = !model.isActive
                binding.setPlan(model)
                loadPlanMedia()
                setupTabs()
                bindClickListeners()
            }
        }
    }

    /**
     * preference must be set here before any request, because both requests read it, and tf must
     * load before setupTabs uses it. The plan_model extra must be present and a ClientProfile, or
     * the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_details)
        preference = FivePaisaPreferences.getInstance()
        tf = Typeface.createFromAsset(assets, "fonts/Montserrat-Medium.otf")
        val plan = intent.getSerializableExtra("plan_model") as ClientProfile
        model = plan
        binding.setPlan(model)
        loadPlanMedia()
        setupTabs()
        bindClickListeners()
    }

    /**
     * Shows the dialog that moves on to the main screen, then stores the plan name.
     */
    override fun <T> onPartnerRegistrationSuccess(responseParser: PartnerRegistraionResParser, data: T) {
        AppUtils.stopBullAnimation(binding.imageViewProgress)
        showPlanSelectedDialog(this)
        // The plan name follows isNewPlan, which loadPlanMedia sets from the plan title that
        // is current at the time of the success callback.
        preference.setPlanName(getString(if (isNewPlan) R.string.str_new_plan_1 else R.string.str_new_plan_2))
    }
}
