/*
 * Splash screen that waits for remote config, then after a 2000 ms delay picks the next screen
 * from the stored user state, the logged-out flag, the email and the mobile number. For a
 * signed-in user it runs a chain of asynchronous API calls, where each success callback starts the
 * next request: client status, app token, client detail or client profile, client token, partner
 * profile and, if needed, partner registration, ending on Main. Every request is given this
 * activity, which implements the matching callback interfaces, and both failure and noData go to
 * one handler that picks a fallback by request tag. Shared state is read and written mostly
 * through the preferences field, which onCreate must set before anything else runs.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import app.util.AppUtils
import app.util.Constants
import app.util.FivePaisaPreferences
import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc
import com.api.library.webservices.clientdetail.ClientDetailReqParser
import com.api.library.webservices.clientdetail.ClientDetailResParser
import com.api.library.webservices.clientdetail.IClientDetailSVC
import com.api.library.webservices.clientprofilev1.ClientProfileV1ReqParser
import com.api.library.webservices.clientprofilev1.ClientProfileV1ResParser
import com.api.library.webservices.clientprofilev1.IClientProfileV1SVC
import com.api.library.webservices.generatetoken.GenerateTokenReqParser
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
import com.brameto.partner.R
import com.brameto.partner.app.BrameToApplication
import com.brameto.partner.services.Action
import java.security.MessageDigest
import java.util.Timer
import java.util.TimerTask

/**
 * This Activity is used for checking the client status and redirection to corresponding activities
 */

class Splash : BaseActivity(), ICheckClientStatusSvc, IPartnerProfileSvc,

        IGetClientTokenSvc, IClientProfileV1SVC, IGenerateTokenSvc, IClientDetailSVC, Action, IPartnerRegistrationSvc {

     /**
      * Wait before routing once perform() fires; the timer tasks below add 3000 ms more, so a user
      * sent through scheduleRouting waits about 5000 ms before the first request.
      */
     private val splashDelayMillis = 2000
     /**
      * Set in onCreate and dereferenced with !! everywhere, so no method here may run before
      * onCreate.
      */
     private var preferences: FivePaisaPreferences? = null
     /**
      * Holds only the most recently created Timer; each scheduling method replaces it with a new
      * one.
      */
     private var timer: Timer? = null

     override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          setContentView(R.layout.layout_splash_screen)
          preferences = FivePaisaPreferences.getInstance(this)

          // Routing starts only from perform() below, which implements Action, so this activity is
          // passed both as the Context and as the Action.
          AppUtils.fetchRemoteConfig(this,this)
    }

     override fun perform() {
          scheduleNavigation(splashDelayMillis)
     }

     private fun scheduleNavigation(delayMillis: Int) {
          // The no-argument Handler binds to the calling thread's looper, so routeAfterSplash runs
          // on that thread after the delay.
          Handler().postDelayed({ routeAfterSplash() }, delayMillis.toLong())
     }

     /**
      * Decide where to go after splash based on the stored user state:
      * - State 0 or 9 and logged out: go to the login screen in logout flow.
      * - State 0 and not logged out: check email and mobile and route.
      * - State 9 and not logged out: check the client status.
      * - Any other state: open tutorial when no mobile number is stored, else check email and mobile and route.
      */
     private fun routeAfterSplash() {
          // When the inner if of a state 0 or 9 branch fails because the user is logged out, that
          // branch does nothing and control falls out of when to the Login code below; every other
          // path returns early. Example: state 9 and logged out opens Login with is_logout_flow
          // set to true.
          when {
               preferences!!.getUserState() == 0 -> if (!FivePaisaPreferences.getInstance().isLoggedOut()) {
                    scheduleRouting()
                    return
               }
               preferences!!.getUserState() == 9 -> if (!FivePaisaPreferences.getInstance().isLoggedOut()) {
                    requestClientStatus()
                    return
               }
               else -> {
                    if (TextUtils.isEmpty(preferences!!.getMobileNo())) {
                         scheduleTutorial()
                    } else {
                         scheduleRouting()
                    }
                    return
               }
          }

          // Reached only for state 0 or 9 with the logged-out flag set.
          val intent = Intent(this, Login::class.java)
          intent.putExtra("client_name", preferences!!.getClientCode())
          intent.putExtra("is_guest_flow", false)
          intent.putExtra("is_logout_flow", true)
          startActivity(intent)
          finish()
     }

     /**
      * After 3000 ms on the Timer's background thread, requests the client profile when the email
      * or the mobile number is empty, and otherwise goes straight to fetching the client token.
      */
     private fun scheduleRouting() {
          try {
               val task = object : TimerTask() {
                    override fun run() {
                         // This test and the next both send the profile request when at least one
                         // value is empty; only when both values are present does the token fetch
                         // start directly.
                         if ((TextUtils.isEmpty(preferences!!.getEmailId())) && TextUtils.isEmpty(preferences!!.getMobileNo())) {
                              requestClientProfile()
                         } else if (TextUtils.isEmpty(preferences!!.getEmailId()) || TextUtils.isEmpty(preferences!!.getMobileNo())) {
                              requestClientProfile()
                         } else {
                              fetchClientToken(preferences!!.getClientCode())
                         }
                    }
               }

               timer = Timer()
               // Runs once with no repeat; the catch only logs, so if scheduling fails the user
               // stays on the splash screen.
               timer!!.schedule(task, 3000)
          } catch (e: Exception) {
               e.printStackTrace()
          }
     }

     /**
      * Opens the tutorial with the LOGIN mode extra after 3000 ms and finishes the splash.
      */
     private fun scheduleTutorial() {
          try {
               val task = object : TimerTask() {
                    override fun run() {
                         val intentLogin = Intent(this@Splash, TutorialActivity::class.java)
                         intentLogin.putExtra("extra_login_type", Constants.LoginMode.LOGIN)
                         // CLEAR_TOP removes any activities above an existing tutorial instance in
                         // the task.
                         intentLogin.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                         startActivity(intentLogin)
                         finish()
                    }
               }

               timer = Timer()
               timer!!.schedule(task, 3000)
          } catch (e: Exception) {
               e.printStackTrace()
          }
     }

     /**
      * Request to Check Client Status
      */
     private fun requestClientStatus() {
          // With no network the splash closes itself, whereas the other requests only show the
          // toast.
          if (!AppUtils.isNetworkAvailable(this)) {
               showToast(getString(R.string.string_error_no_internet))
               finish()
          } else {
               AppUtils.getAnalytics().checkClientStatus(this, preferences!!.getClientCode(), null)
          }

     }

     /**
      * Callback Method: Parse the Response of Client Status
      * and redirect to corresponding Activities based on the status
      */
     override fun <T : Any?> checkClientStatusSuccess(response: CheckClientStatusResParser?, tag: T) {
          // The status is stored before branching, so it is saved whichever branch runs, including
          // unknown values. Example: status "1" with both email and mobile stored skips token
          // generation and fetches the client token directly.
          preferences!!.setClientStatus(response!!.clientStatus)
          when (response.clientStatus) {
               "1" -> {
                    if (TextUtils.isEmpty(preferences!!.getEmailId()) || TextUtils.isEmpty(preferences!!.getMobileNo())) {
                         requestGenerateToken()
                    } else {
                         fetchClientToken(preferences!!.getClientCode())
                    }

                    // Customer status is only defaulted and never overwritten: "1" for statuses 1
                    // and 2, "0" for any other.
                    if (TextUtils.isEmpty(preferences!!.getCustomerStatus())) preferences!!.setCustomerStatus("1")

               }
               "2" -> {
                    // openTutorial starts the next screen and finishes this one before
                    // AppUtils.clearPreferences runs; the customer status default is applied after
                    // that clear.
                    preferences!!.setUserState(0)
                    openTutorial()
                    AppUtils.clearPreferences(this)
                    if (TextUtils.isEmpty(preferences!!.getCustomerStatus())) preferences!!.setCustomerStatus("1")

               }
               else -> {
                    // Clears everything first and then schedules the tutorial after 3000 ms; the
                    // "0" default is written after the clear.
                    preferences!!.clearAll()
                    scheduleTutorial()
                    if (TextUtils.isEmpty(preferences!!.getCustomerStatus())) preferences!!.setCustomerStatus("0")

               }
          }
     }

     /**
      * Its success callback stores the app token and continues with the client detail request;
      * with no network the flow stops at the toast.
      */
     private fun requestGenerateToken() {
          if (!AppUtils.isNetworkAvailable(this)) {
               showToast(resources.getString(R.string.string_error_no_internet))
               return
          }

          val request = GenerateTokenReqParser("app")
          AppUtils.getAnalytics().generateToken(this, request, null)
     }

     /**
      * Unlike the other requests, no network check is made before sending; on failure,
      * handleApiError routes the V2/ClientProfile tag on the email and mobile already stored.
      */
     private fun requestClientProfile() {
          val head = ApiReqHead("5PTRADE", AppUtils.getAppVersion(BrameToApplication.getInstance()), Constants.getAppKey(), "Android", "ClientProfileV2")
          val body = ClientProfileV1ReqParser.Body(preferences!!.getClientCode())
          val request = ClientProfileV1ReqParser(head, body)
          AppUtils.getAnalytics().getClientProfile(this, request, null)
     }

     fun requestClientDetail(clientCode: String) {
          // The checksum input is the client code, then "5PMAPP", then the IP address, and
          // buildChecksum wraps it with its own salt and date; the same IP is also sent as a
          // separate head field.
          val head = ClientDetailReqParser.Head(buildChecksum(clientCode + "5PMAPP" + AppUtils.getIpAddress(true)), "5PMAPP", AppUtils.getIpAddress(true))
          val clientDeatilsBody = ClientDetailReqParser.Body(clientCode, "2")
          val request = ClientDetailReqParser(head, clientDeatilsBody)

          AppUtils.getAnalytics().getClientDetail(this, request, null)

     }

     /**
      * Builds the checksum for the client detail API: first 16 hex chars of the MD5 of salt, input and date
      */
     private fun buildChecksum(clientCode: String): String {
          val face1 = "CHECKSUM_SALT"
          // The key is salt, then input, then the current date formatted by formatDateDdMmYy, so
          // the checksum changes from day to day for the same input.
          val key = face1 + clientCode + AppUtils.formatDateDdMmYy(System.currentTimeMillis())

          val checksum = StringBuilder()
          try {
               val digest = MessageDigest.getInstance("md5")
               // Kotlin's toByteArray encodes the key as UTF-8.
               digest.update(key.toByteArray())
               val messageDigest = digest.digest()
               for (aMessageDigest in messageDigest) {
                    // %02X writes each byte as two uppercase hex digits and treats negative bytes
                    // as unsigned, so -1 becomes "FF" and 10 becomes "0A"; MD5's 16 bytes give 32
                    // characters.
                    checksum.append(String.format("%02X", aMessageDigest))
               }
               // Keeps the first 16 of the 32 hex characters, which is the first 8 digest bytes.
               return checksum.toString().uppercase().substring(0, 16)
          } catch (e: Exception) {
               // Any exception, such as an unrecognised algorithm name, yields an empty checksum
               // instead of failing the request.
               return ""
          }
     }

     /**
      * Callback Method: Parse the Response of Client Detail
      * and save Email id and Mobile No, then redirect to SetEmailIdActivity or SetMobileActivity when one is missing
      */
     override fun <T : Any?> clientDetailSuccess(list: List<ClientDetailResParser>?, tag: T) {
          if (list != null && list.size > 0) {
               // Only the first entry is used. trim { it <= ' ' } strips spaces and control
               // characters from both ends, and an email that fails isValidEmail is stored as
               // empty, which sends the user to SetEmailIdActivity. A null or empty list leaves
               // the stored values unchanged.
               preferences!!.setEmailId(list[0].emailId.trim { it <= ' ' }.run { if (AppUtils.isValidEmail(this)) { this } else { "" } })
               preferences!!.setMobileNo(list[0].mobile.trim { it <= ' ' })
          }


          // Email is checked before mobile, so when both are missing the email screen opens first;
          // when both are present no screen opens here and the chain continues with the client
          // token request.
          val intent: Intent = if ((TextUtils.isEmpty(preferences!!.getEmailId()))) {
               Intent(this, SetEmailIdActivity::class.java)
          } else if (TextUtils.isEmpty(preferences!!.getMobileNo())) {
               Intent(this, SetMobileActivity::class.java)
          } else {
               fetchClientToken(preferences!!.getClientCode())
               return
          }

          // CLEAR_TASK together with NEW_TASK makes the target the only activity in a fresh task,
          // so Back cannot return to the splash.
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
          startActivity(intent)
          finish()
     }

     override fun <T : Any?> onPartnerProfileSuccess(parser: PartnerProfileResParser?, context: T) {
          // Status "1" leads to registration, whose success also ends on Main; any other value
          // opens Main directly with extra_inside_calling set.
          if (parser!!.body.status.equals("1")) {
               requestPartnerRegistration()
          } else {
               val intent = Intent(this, Main::class.java)
               intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
               intent.putExtra("extra_inside_calling", true)
               startActivity(intent)
               finish()
          }
     }
     override fun <T : Any?> onPartnerRegistrationSuccess(partnerRegistraionResParser: PartnerRegistraionResParser?, t: T) {
          // Sets the plan name from a string resource before opening Main; the response itself is
          // not read.
          getPreference().setPlanName(getString(R.string.str_new_plan_2))
          val intent = Intent(this, Main::class.java)
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
          startActivity(intent)
          finish()
     }
     /**
      * Api call for partner profile to fetch the status: 1 - call_partner_registration_api.
      * Any other status - go to Main screen.
      */
     private fun requestPartnerProfile() {
          // Uses the fixed version "1.0" and the alternate encryption key, while the client token
          // request uses "1.5" and the alternate app key.
          val head = ApiReqHead("5PTRADE", "1.0", Constants.getEncryptionKeyAlt(), "Android", "5PRPPM01")
          val body = PartnerProfileReqBody(getPreference().getClientCode())
          val request = PartnerProfileReqParser(head, body)
          AppUtils.getAnalytics().getPartnerProfile(this, request, null)
     }

     /**
      * Api call for partner registration
      */
     private fun requestPartnerRegistration() {
          // With no network only a toast is shown, and no screen change follows.
          if (!AppUtils.isNetworkAvailable(this)) {
               showToast(getString(R.string.string_error_no_internet))
          } else {
               val head = ApiReqHead("5PTRADE", "1.5", Constants.getEncryptionKeyAlt(), "Android", "MBRQLO01")

               // Client code, email, mobile, IP address and client name come from stored values;
               // the other fields are fixed literals.
               val body = PartnerRegistraionReqBody(getPreference().getClientCode(), getPreference().getEmailId(), getPreference().getMobileNo(), "individual", "3078", AppUtils.getIpAddress(true), getPreference().getClientName(), "Y", "5pmoney", "", "false")
               val request = PartnerRegistraionReqParser(head, body)
               AppUtils.getAnalytics().registerPartner(this, request, null)
          }
     }

     /**
      * Fetch client token for the given client code
      */
     private fun fetchClientToken(clientCode: String) {
          // Reached from state routing, from the client status, detail and profile callbacks, and
          // from the error handler when both email and mobile are already stored.
          if (!AppUtils.isNetworkAvailable(this)) {
               showToast(getString(R.string.string_error_no_internet))
          } else {
               val head = ApiReqHead("5PTRADE", "1.5", Constants.getAppKeyAlt(), "Android", "5PGCT")
               val body = GetClientTokenReqParser.Body(clientCode)
               val request = GetClientTokenReqParser(head, body)
               AppUtils.getAnalytics().getClientToken(this, request, null)
          }
     }

     /**
      * Callback Method: Parse the Response of Client Profile
      * and save Mobile No and Email id, then redirect to SetEmailIdActivity or SetMobileActivity when one is missing
      */
     override fun <T : Any?> clientProfileV1Success(parser: ClientProfileV1ResParser?, apicode: T) {
          // Takes the first equity profile entry, so the response must hold at least one; unlike
          // clientDetailSuccess, the values are stored without trimming or email validation.
          preferences!!.setMobileNo(parser!!.body.equityProfile[0].mobileNo)
          preferences!!.setEmailId(parser.body.equityProfile[0].emailID)

          val intent = if (TextUtils.isEmpty(preferences!!.getEmailId())) {
               Intent(this, SetEmailIdActivity::class.java)
          } else if (TextUtils.isEmpty(preferences!!.getMobileNo())) {
               Intent(this, SetMobileActivity::class.java)
          } else {
               fetchClientToken(preferences!!.getClientCode())
               return
          }

          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
          startActivity(intent)
          finish()
     }

     /**
      * Callback Method: Parse the Response of Client Token
      * And Save Client Token and also Call Partner Profile Api
      */
     override fun <T : Any?> getClientTokenSuccess(parser: GetCLientTokenResParser?, tag: T) {
          // The token is stored through FivePaisaPreferences.getInstance(), and the partner
          // profile request is sent right after, with no network check.
          val token = parser!!.body.token
          FivePaisaPreferences.getInstance().setClientToken(token)

          requestPartnerProfile()
     }

     /**
      * Open Your Relogin Activity Here
      */
     private fun openRelogin() {
          // Called only from handleApiError when the client token request fails with error code
          // -3; it sets is_logout_flow to false and adds the RELOGIN mode extra.
          val intent = Intent(this, Login::class.java)
          intent.putExtra("client_name", getPreference().getClientCode())
          intent.putExtra("is_guest_flow", false)
          intent.putExtra("is_logout_flow", false)
          intent.putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
          startActivity(intent)
          finish()
     }

     /**
      * Open Your Tutorial Activity Here
      */
     private fun openTutorial() {
          // Sets no flags, unlike scheduleTutorial, so other activities in the task stay below it.
          val intent = Intent(this, TutorialActivity::class.java)
          intent.putExtra("extra_login_type", Constants.LoginMode.LOGIN)
          startActivity(intent)
          finish()

     }
     /**
      * Open Main Page Here
      */
     private fun openMain() {
          // Opened without extras or flags, unlike the Main launches in the partner callbacks.
          startActivity(Intent(this, Main::class.java))
          finish()
     }

     /**
      * @param tag:      Current ApiRequest TAG
      * @param errorCode Error Code For Current ApiRequest
      * @param message   Error Message for Current ApiRequest
      * this Method is used to Handle Failure Response For All ApiRequests
      */
     override fun <T : Any?> failure(message: String?, errorCode: Int, tag: String?, t: T) {
          // Each failure is routed by its tag and error code alone; the generic argument is not
          // used.
          handleApiError(tag, errorCode, message)
     }

     /**
      * @param tag Handle Success Response if data is null
      */
     override fun <T : Any?> noData(tag: String?, t: T) {
          // Treated as a failure with error code 0 and an empty message, so for GetClientToken it
          // takes the toast path rather than relogin.
          handleApiError(tag, 0, "")
     }

     override fun <T : Any?> GenerateTokenSuccess(response: GenerateTokenResParser?, tag: T) {
          // A null or empty token stops the flow here: nothing else is requested or opened.
          if (!TextUtils.isEmpty(response!!.body.data)) {
               FivePaisaPreferences.getInstance().setAppToken(response.body.data)
               requestClientDetail(preferences!!.getClientCode())
          }
     }

     private fun handleApiError(tag: String?, errorCode: Int, message: String?) {
          // Tags not listed here are ignored, so the splash stays on screen. Example:
          // requestClientStatus is only called when the state is 9, so a CheckClientStatus failure
          // in that flow opens Main.
          when (tag) {
               "V1/CheckClientStatus" -> if (preferences!!.getUserState() == 0 || preferences!!.getUserState() == 9) {
                    openMain()
               } else {
                    openTutorial()
               }
               "IntegrationAPI/GenerateToken" -> {
                    // A failed token generation falls back to the same checks as a successful
                    // detail response: the email screen, then the mobile screen, otherwise the
                    // client token request.
                    val intent: Intent?
                    if ((TextUtils.isEmpty(preferences!!.getEmailId()))) {
                         intent = Intent(this, SetEmailIdActivity::class.java)
                    } else if (TextUtils.isEmpty(preferences!!.getMobileNo())) {
                         intent = Intent(this, SetMobileActivity::class.java)
                    } else {
                         fetchClientToken(preferences!!.getClientCode())
                         return
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
               }
               "V2/ClientProfile", "ClientDetailsV2_APP" -> {
                    // A failed profile or detail request keeps whatever email and mobile are
                    // already stored and routes on those values.
                    val intent: Intent?
                    if ((TextUtils.isEmpty(preferences!!.getEmailId()))) {
                         intent = Intent(this, SetEmailIdActivity::class.java)
                    } else if (TextUtils.isEmpty(preferences!!.getMobileNo())) {
                         intent = Intent(this, SetMobileActivity::class.java)
                    } else {
                         fetchClientToken(preferences!!.getClientCode())
                         return
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
               }
               "GetClientToken" -> if (errorCode == -3) {
                    openRelogin()
               } else {
                    showToast(message!!)
               }
               "PartnerModule/PartnerProfile" -> {
                    // A failed partner profile request still attempts partner registration.
                    requestPartnerRegistration()
               }
          }
     }
}
