/*
 * Wraps another ApiService with a connectivity check. Each request method first calls
 * AppUtils.isNetworkAvailable with the stored context. When that returns true, the method forwards
 * its arguments unchanged to the injected service. Otherwise it never touches that service and
 * instead calls the listener's failure callback at once, on the caller's thread, with the
 * localized no-internet text, code -1, the matching endpoint path from OnlineDataApi, and the
 * caller's tag. The constructor stores the instance in a static field for getInstance and has the
 * application's Dagger component fill in the delegate, so construction must come before any lookup
 * or request.
 */
package app.network.api;

import android.content.Context;

import app.util.AppUtils;

import com.api.library.webservices.authrequesttoken.AuthReqTokenReqParser;
import com.api.library.webservices.authrequesttoken.IAuthReqTokenSvc;
import com.api.library.webservices.changepassword.ChangePasswordRequestParser;
import com.api.library.webservices.changepassword.IChangePasswrdSvc;
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc;
import com.api.library.webservices.clientdetail.ClientDetailReqParser;
import com.api.library.webservices.clientdetail.IClientDetailSVC;
import com.api.library.webservices.clientexist.IClientExistSvc;
import com.api.library.webservices.clientprofilev1.ClientProfileV1ReqParser;
import com.api.library.webservices.clientprofilev1.IClientProfileV1SVC;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdReqParser;
import com.api.library.webservices.enternewpassword.IForgotPwdChangePwdSvc;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser;
import com.api.library.webservices.forgotpwdotpgeneration.IForgotPwdGenerateOtpSvc;
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationReqParser;
import com.api.library.webservices.forgotpwdotpvalidation.IForgotPwdValidateOtpSvc;
import com.api.library.webservices.generateemailotp.IGenerateEmailOtpSvc;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser;
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc;
import com.api.library.webservices.generatetoken.GenerateTokenReqParser;
import com.api.library.webservices.generatetoken.IGenerateTokenSvc;
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser;
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc;
import com.api.library.webservices.login.ILoginSvc;
import com.api.library.webservices.login.LoginReqParser;
import com.api.library.webservices.loginrequest.ILoginRequestSvc;
import com.api.library.webservices.loginrequest.LoginRequestReqParser;
import com.api.library.webservices.partnerProfile.IPartnerProfileSvc;
import com.api.library.webservices.partnerProfile.PartnerProfileReqParser;
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser;
import com.api.library.webservices.quickregistrationapp.IQuickRegistrationAppSvc;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser;
import com.api.library.webservices.quickregistrationappV2.IQuickRegistrationAppV2Svc;
import com.api.library.webservices.quickregistrationappV2.QuickRegistrationAppV2ReqParser;
import com.api.library.webservices.storeIiflOtp.IStoreIIFLOTPSvc;
import com.api.library.webservices.updateEmailMobileNew.IUpdateEmailMobileNewSvc;
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewReqParser;
import com.api.library.webservices.updateemailid.IUpdateEmailIdSvc;
import com.api.library.webservices.validatesession.ISessionValidateSvc;
import com.api.library.webservices.verifyemailotp.IVerifyEmailOtpSvc;
import com.api.library.webservices.verifylogin.IVerifyLoginSvc;
import com.api.library.webservices.verifylogin.VerifyLoginReqParser;
import com.api.library.webservices.verifyreferralcode.IVerifyReferralCodeSVC;
import com.api.library.webservices.verifysmsotp.IVerifySMSOTPAppSvc;
import com.api.library.webservices.verifysmsotp.VerifySMSOTPReqParser;
import com.brameto.partner.R;
import com.brameto.partner.app.BrameToApplication;

import javax.inject.Inject;

/**
 * It implements the same ApiService interface it delegates to, so it can stand anywhere an
 * ApiService is expected and adds the offline short-circuit in front of the delegate.
 */
public class OnlineDataServicesImpl
        implements ApiService {

    /**
     * Holds the most recently constructed instance. Constructing again with a different Context
     * replaces it, and getInstance returns whichever instance was built last.
     */
    private static OnlineDataServicesImpl instance;
    /**
     * This is the delegate that performs the real requests. It is package-private so that
     * OnlineDataServicesInjector, in this package, can assign it. It stays null until the
     * component's inject call in the constructor returns.
     */
    @Inject
    ApiService service;

    /**
     * Used both for the network check and to load the no-internet string. Because the static
     * instance holds this object, the Context given here stays reachable as long as that instance
     * does.
     */
    Context context;

    /**
     * Only a repeat with the very same Context object is rejected, compared with == rather than
     * equals. For example, constructing twice with one Application object throws, while a
     * different Context object passes and replaces the stored instance.
     */
    public OnlineDataServicesImpl(Context context) {
        // This check and the assignment below are not synchronized. Two threads constructing at
        // once could both pass it. A host that starts a new Application in the same process (test
        // runs) builds it again for that Application.
        if (instance != null && instance.context == context)
            throw new RuntimeException("init OnlineDataServicesImpl only once!");
        this.context = context;

        // The instance is published before injection. While the inject call runs, getInstance
        // already returns this object with service still null.
        instance = this;
        // Dagger sets the @Inject field through the app component. In OnlineDataServicesInjector
        // this takes one ApiService from its provider and writes it into service.
        BrameToApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Throws rather than returning null when nothing has been constructed yet, so a missing setup
     * fails at the lookup and not later on a null reference.
     */
    public static OnlineDataServicesImpl getInstance() {
        if (instance == null)
            throw new RuntimeException("OnlineDataServicesImpl is not initialized!");
        return instance;
    }

    /**
     * Every method below follows this pattern. For example, with no connectivity and tag "t", the
     * result is listener.failure(noInternetText, -1, "AuthRequestToken", "t"), and the delegate is
     * never invoked. With connectivity, only the delegate decides which callback the listener
     * gets.
     */
    @Override
    public <T> void requestAuthToken(IAuthReqTokenSvc listener, AuthReqTokenReqParser request, T requestTag) {
        // Connectivity is sampled once, at call time. A network loss after this check is not
        // caught by this wrapper.
        if (AppUtils.isNetworkAvailable(context)) {
            service.requestAuthToken(listener, request, requestTag);
        } else {
            // -1 is a value no HTTP status takes. The third argument matches the path on
            // OnlineDataApi.requestAuthToken.
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "AuthRequestToken", requestTag);
        }}



    @Override
    public <T> void changePassword(IChangePasswrdSvc listener, ChangePasswordRequestParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.changePassword(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "ChangePassword", requestTag);
        }}



    /**
     * Its failure label V1/CheckClientStatus differs from the plain CheckClientStatus used by
     * checkClientExists, mirroring the two separate paths in OnlineDataApi, so offline failures
     * from the two can be told apart.
     */
    @Override
    public <T> void checkClientStatus(ICheckClientStatusSvc listener, String request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.checkClientStatus(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "V1/CheckClientStatus", requestTag);
        }}



    @Override
    public <T> void getClientDetail(IClientDetailSVC listener, ClientDetailReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.getClientDetail(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "ClientDetailsV2_APP", requestTag);
        }}



    @Override
    public <T> void checkClientExists(IClientExistSvc listener, String request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.checkClientExists(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "CheckClientStatus", requestTag);
        }}



    @Override
    public <T> void getClientProfile(IClientProfileV1SVC listener, ClientProfileV1ReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.getClientProfile(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "V2/ClientProfile", requestTag);
        }}



    @Override
    public <T> void changeForgotPassword(IForgotPwdChangePwdSvc listener, ForgotPwdChangePwdReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.changeForgotPassword(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "ForgotPassword_ChangePassword", requestTag);
        }}



    @Override
    public <T> void generateForgotPasswordOtp(IForgotPwdGenerateOtpSvc listener, ForgotPwdGenerateOtpReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.generateForgotPasswordOtp(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "ForgotPassword_OTPGeneration", requestTag);
        }}



    @Override
    public <T> void validateForgotPasswordOtp(IForgotPwdValidateOtpSvc listener, ForgotPwdOtpValidationReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.validateForgotPasswordOtp(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "ForgotPassword_OTPAuthentication", requestTag);
        }}



    /**
     * The five Strings are forwarded in the order they arrive. The offline label is
     * ResendEmailOTP, the path of OnlineDataApi.requestResendEmailOtp, not a name taken from this
     * method.
     */
    @Override
    public <T> void generateEmailOtp(IGenerateEmailOtpSvc listener, String pClientCode, String pBusinessId, String pUrl, String pAppSource, String pCompanyId, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.generateEmailOtp(listener, pClientCode, pBusinessId, pUrl, pAppSource, pCompanyId, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "ResendEmailOTP", requestTag);
        }}



    @Override
    public <T> void generateSmsOtp(IGenerateOTPAppSvc listener, GenerateSMSOTPReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.generateSmsOtp(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "GenerateSmsOtp_App", requestTag);
        }}



    @Override
    public <T> void generateToken(IGenerateTokenSvc listener, GenerateTokenReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.generateToken(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "IntegrationAPI/GenerateToken", requestTag);
        }}



    @Override
    public <T> void getClientToken(IGetClientTokenSvc listener, GetClientTokenReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.getClientToken(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "GetClientToken", requestTag);
        }}



    /**
     * It reports the same failure label as retryLogin, so a failure callback alone does not show
     * whether a first attempt or a retry failed.
     */
    @Override
    public <T> void login(ILoginSvc listener, LoginReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.login(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "V5/LoginRequestMobileNewbyEmail", requestTag);
        }}



    @Override
    public <T> void requestLogin(ILoginRequestSvc listener, LoginRequestReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.requestLogin(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "login-request", requestTag);
        }}



    @Override
    public <T> void getPartnerProfile(IPartnerProfileSvc listener, PartnerProfileReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.getPartnerProfile(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "PartnerModule/PartnerProfile", requestTag);
        }}



    @Override
    public <T> void registerPartner(IPartnerRegistrationSvc listener, PartnerRegistraionReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.registerPartner(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "v1/PartnerRegistration", requestTag);
        }}



    @Override
    public <T> void quickRegister(IQuickRegistrationAppSvc listener, QuickRegistrationAppReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.quickRegister(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "QuickRegistration_App", requestTag);
        }}



    @Override
    public <T> void quickRegisterV2(IQuickRegistrationAppV2Svc listener, QuickRegistrationAppV2ReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.quickRegisterV2(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "QuickRegistrationV2_App", requestTag);
        }}



    @Override
    public <T> void storeIiflOtp(IStoreIIFLOTPSvc listener, String pClientCode, String pBusinessId, String pAppSource, String pCompanyId, String pLoginId, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.storeIiflOtp(listener, pClientCode, pBusinessId, pAppSource, pCompanyId, pLoginId, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "StoreIIFLOTP_V2", requestTag);
        }}



    @Override
    public <T> void updateEmailMobileNew(IUpdateEmailMobileNewSvc listener, UpdateEmailMobileNewReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.updateEmailMobileNew(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "UpdateNewEmailMobile_V2", requestTag);
        }}



    /**
     * All ten Strings are forwarded positionally, so swapping pNewEmailId and pOldEmailId at a
     * call site compiles and is passed through unchanged. The offline label is the unversioned
     * UpdateNewEmailMobile, unlike the UpdateNewEmailMobile_V2 label of updateEmailMobileNew.
     */
    @Override
    public <T> void updateEmailId(IUpdateEmailIdSvc listener, String pClientCode, String pBusinessId, String pAppSource, String pCompanyId, String pLoginId, String pEvent, String pNewEmailId, String pNewMobileNo, String pOldEmailId, String pOldMobileNo, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.updateEmailId(listener, pClientCode, pBusinessId, pAppSource, pCompanyId, pLoginId, pEvent, pNewEmailId, pNewMobileNo, pOldEmailId, pOldMobileNo, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "UpdateNewEmailMobile", requestTag);
        }}



    /**
     * It takes no request object, only the listener and tag. Offline, it reports
     * CheckSessionValidate without looking at any session state.
     */
    @Override
    public <T> void validateSession(ISessionValidateSvc listener, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.validateSession(listener, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "CheckSessionValidate", requestTag);
        }}



    @Override
    public <T> void verifyEmailOtp(IVerifyEmailOtpSvc listener, String pClientCode, String pBusinessId, String pOtp, String pOtpType, String pAppSource, String pCompanyId, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.verifyEmailOtp(listener, pClientCode, pBusinessId, pOtp, pOtpType, pAppSource, pCompanyId, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "VerifyOTP", requestTag);
        }}



    @Override
    public <T> void verifyLogin(IVerifyLoginSvc listener, VerifyLoginReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.verifyLogin(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "v2/verify-login", requestTag);
        }}



    /**
     * Null or empty strings pass straight through. This wrapper checks nothing but connectivity,
     * so any handling of bad codes happens in the delegate.
     */
    @Override
    public <T> void verifyReferralCode(IVerifyReferralCodeSVC listener, String pReferralCode, String pClientCode, String pLeadId, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.verifyReferralCode(listener, pReferralCode, pClientCode, pLeadId, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "ReferralCode/VerifyReferralCode", requestTag);
        }}



    @Override
    public <T> void verifySmsOtp(IVerifySMSOTPAppSvc listener, VerifySMSOTPReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.verifySmsOtp(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "VerifySmsOtp_App", requestTag);
        }}



    /**
     * It shares login's listener type, request type and failure label, and only the delegate
     * method differs. Any difference between a first login and a retry therefore lies in the
     * injected service.
     */
    @Override
    public <T> void retryLogin(ILoginSvc listener, LoginReqParser request, T requestTag) {
        if (AppUtils.isNetworkAvailable(context)) {
            service.retryLogin(listener, request, requestTag);
        } else {
            listener.failure(context.getString(R.string.string_error_no_internet), -1, "V5/LoginRequestMobileNewbyEmail", requestTag);
        }}


}
