/*
 * Implements ApiService by passing each request to one of its OnlineDataApi fields and enqueueing
 * the returned call with a library callback built from the caller's monitor and tag. No method
 * inspects or alters the request data, and none keeps state between calls; the only state is the
 * set of OnlineDataApi fields, which the constructor has the application component fill. Which
 * field a method uses varies: many account and login requests go through accountService, OTP
 * requests through otpService, and the rest through loginService, clientService,
 * emailMobileService, authTokenService, partnerProfileService, referralService or tokenService.
 */
package app.network.api;

import javax.inject.Inject;

import com.api.library.webservices.authrequesttoken.AuthReqTokenCallback;
import com.api.library.webservices.authrequesttoken.AuthReqTokenReqParser;
import com.api.library.webservices.authrequesttoken.IAuthReqTokenSvc;
import com.api.library.webservices.changepassword.ChangePasswordRequestParser;
import com.api.library.webservices.changepassword.ChangePwdCallBack;
import com.api.library.webservices.changepassword.IChangePasswrdSvc;
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusCallBack;
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc;
import com.api.library.webservices.clientdetail.ClientDetailCallBack;
import com.api.library.webservices.clientdetail.ClientDetailReqParser;
import com.api.library.webservices.clientdetail.IClientDetailSVC;
import com.api.library.webservices.clientexist.ClientExistCallBack;
import com.api.library.webservices.clientexist.IClientExistSvc;
import com.api.library.webservices.clientprofilev1.ClientProfileV1Callback;
import com.api.library.webservices.clientprofilev1.ClientProfileV1ReqParser;
import com.api.library.webservices.clientprofilev1.IClientProfileV1SVC;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdReqParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangepwdCallBack;
import com.api.library.webservices.enternewpassword.IForgotPwdChangePwdSvc;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpCallBack;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser;
import com.api.library.webservices.forgotpwdotpgeneration.IForgotPwdGenerateOtpSvc;
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationReqParser;
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdValidateOtpCallBack;
import com.api.library.webservices.forgotpwdotpvalidation.IForgotPwdValidateOtpSvc;
import com.api.library.webservices.generateemailotp.GenerateEmailOtpCallback;
import com.api.library.webservices.generateemailotp.IGenerateEmailOtpSvc;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPCallback;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser;
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc;
import com.api.library.webservices.generatetoken.GenerateTokenCallback;
import com.api.library.webservices.generatetoken.GenerateTokenReqParser;
import com.api.library.webservices.generatetoken.IGenerateTokenSvc;
import com.api.library.webservices.getclienttoken.GetClientTokenCallBack;
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser;
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc;
import com.api.library.webservices.login.ILoginSvc;
import com.api.library.webservices.login.LoginCallBack;
import com.api.library.webservices.login.LoginReqParser;
import com.api.library.webservices.loginrequest.ILoginRequestSvc;
import com.api.library.webservices.loginrequest.LoginRequestCallBack;
import com.api.library.webservices.loginrequest.LoginRequestReqParser;
import com.api.library.webservices.partnerProfile.IPartnerProfileSvc;
import com.api.library.webservices.partnerProfile.PartnerProfileCallback;
import com.api.library.webservices.partnerProfile.PartnerProfileReqParser;
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser;
import com.api.library.webservices.partnerRegistration.PartnerRegistrationCallback;
import com.api.library.webservices.quickregistrationapp.IQuickRegistrationAppSvc;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppCallBack;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser;
import com.api.library.webservices.quickregistrationappV2.IQuickRegistrationAppV2Svc;
import com.api.library.webservices.quickregistrationappV2.QuickRegistrationAppV2CallBack;
import com.api.library.webservices.quickregistrationappV2.QuickRegistrationAppV2ReqParser;
import com.api.library.webservices.storeIiflOtp.IStoreIIFLOTPSvc;
import com.api.library.webservices.storeIiflOtp.StoreIIFLOTPCallBack;
import com.api.library.webservices.updateEmailMobileNew.IUpdateEmailMobileNewSvc;
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewCallback;
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewReqParser;
import com.api.library.webservices.updateemailid.IUpdateEmailIdSvc;
import com.api.library.webservices.updateemailid.UpdateEmailIdCallBack;
import com.api.library.webservices.validatesession.ISessionValidateSvc;
import com.api.library.webservices.validatesession.SessionValidationCallBack;
import com.api.library.webservices.verifyemailotp.IVerifyEmailOtpSvc;
import com.api.library.webservices.verifyemailotp.VerifyEmailOtpCallback;
import com.api.library.webservices.verifylogin.IVerifyLoginSvc;
import com.api.library.webservices.verifylogin.VerifyLoginCallBack;
import com.api.library.webservices.verifylogin.VerifyLoginReqParser;
import com.api.library.webservices.verifyreferralcode.IVerifyReferralCodeSVC;
import com.api.library.webservices.verifyreferralcode.VerifyReferralCodeCallback;
import com.api.library.webservices.verifysmsotp.IVerifySMSOTPAppSvc;
import com.api.library.webservices.verifysmsotp.VerifySMSOTPCallback;
import com.api.library.webservices.verifysmsotp.VerifySMSOTPReqParser;
import com.brameto.partner.app.BrameToApplication;

public class ApiServiceImpl implements ApiService{
    /**
     * All thirteen fields have the type OnlineDataApi and differ only by name; FieldInjector fills
     * each from its own provider call, so whether they hold one shared instance or separate ones
     * depends on how that provider is bound. Package access lets FieldInjector, in this same
     * package, assign them directly.
     */
    @Inject
    OnlineDataApi configService;
    @Inject
    OnlineDataApi accountService;
    @Inject
    OnlineDataApi authTokenService;
    @Inject
    OnlineDataApi partnerProfileService;
    @Inject
    OnlineDataApi referralService;
    @Inject
    OnlineDataApi otpService;
    @Inject
    OnlineDataApi emailMobileService;
    @Inject
    OnlineDataApi loginService;
    @Inject
    OnlineDataApi registrationService;
    @Inject
    OnlineDataApi profileService;
    @Inject
    OnlineDataApi sessionService;
    @Inject
    OnlineDataApi clientService;
    @Inject
    OnlineDataApi tokenService;
    /**
     * Self-injects through the application singleton, so BrameToApplication.getInstance() must
     * already return an object with a built component when this class is created; until inject has
     * filled the fields they are null, and every method here dereferences one, so a call at that
     * point would throw NullPointerException.
     */
    public ApiServiceImpl(){
        BrameToApplication.getInstance().getAppComponent().inject(this);

    }
    /**
     * Uses authTokenService, the field registerPartner also uses; the token outcome reaches svc
     * only through AuthReqTokenCallback.
     */
    @Override
    public <T> void requestAuthToken(IAuthReqTokenSvc svc, AuthReqTokenReqParser objParser, T tag) {
        authTokenService.requestAuthToken(objParser).enqueue(new AuthReqTokenCallback(svc, tag));
    }

    @Override
    public <T> void changePassword(IChangePasswrdSvc svc, ChangePasswordRequestParser objParser, T tag) {
        // Pattern for the methods below: build the call from the request object, then enqueue it
        // with a new callback holding svc and tag, so each request gets its own callback and
        // concurrent requests never share one.
        accountService.requestChangePassword(objParser).enqueue(new ChangePwdCallBack(svc,tag));
    }

    @Override
    public <T> void checkClientStatus(ICheckClientStatusSvc svc, String objParser, T tag) {
        // The String is sent unchanged as the whole request; nothing here checks it, so an empty
        // or null value reaches requestCheckClientStatus as is.
        accountService.requestCheckClientStatus(objParser).enqueue(new CheckClientStatusCallBack(svc,tag));
    }

    @Override
    public <T> void getClientDetail(IClientDetailSVC svc, ClientDetailReqParser objParser, T tag) {
        clientService.requestClientDetail(objParser).enqueue(new ClientDetailCallBack(svc,tag));
    }

    @Override
    public <T>void checkClientExists(IClientExistSvc svc, String objParser, T tag) {
        // Like checkClientStatus, takes a plain String and sends it through accountService without
        // checks.
        accountService.requestClientExist(objParser).enqueue(new ClientExistCallBack(svc,tag));
    }

    @Override
    public <T> void getClientProfile(IClientProfileV1SVC svc,ClientProfileV1ReqParser objParser, T tag) {
        accountService.requestClientProfileV1(objParser).enqueue(new ClientProfileV1Callback(svc,tag));
    }

    @Override
    public <T> void changeForgotPassword(IForgotPwdChangePwdSvc svc, ForgotPwdChangePwdReqParser objParser, T tag) {
        accountService.requestForgotPwdChangePwd(objParser).enqueue(new ForgotPwdChangepwdCallBack(svc,tag));
    }

    /**
     * The forgot-password steps (generate OTP, validate OTP, change password) each go out as an
     * independent accountService call; this class keeps nothing linking them, so any order between
     * the steps is up to the caller.
     */
    @Override
    public <T> void generateForgotPasswordOtp(IForgotPwdGenerateOtpSvc svc, ForgotPwdGenerateOtpReqParser objParser, T tag) {
        accountService.requestForgotPwdGenerateOtp(objParser).enqueue(new ForgotPwdGenerateOtpCallBack(svc,tag));
    }

    @Override
    public <T>void validateForgotPasswordOtp(IForgotPwdValidateOtpSvc svc, ForgotPwdOtpValidationReqParser objParser, T tag) {
        accountService.requestForgotPwdValidateOtp(objParser).enqueue(new ForgotPwdValidateOtpCallBack(svc,tag));
    }

    @Override
    public <T> void generateEmailOtp(IGenerateEmailOtpSvc svc, String emailId, String firstName, String lastName, String requestCode, String verificationKey, T tag) {
        // The five strings are forwarded by position to requestResendEmailOtp, so the caller's
        // argument order is what the request receives.
        otpService.requestResendEmailOtp(emailId,firstName,lastName,requestCode,verificationKey).enqueue(new GenerateEmailOtpCallback(svc,tag));
    }

    @Override
    public <T> void generateSmsOtp(IGenerateOTPAppSvc svc, GenerateSMSOTPReqParser objParser, T tag) {
        otpService.requestSmsOtp(objParser).enqueue(new GenerateSMSOTPCallback(svc,tag));
    }

    @Override
    public <T> void generateToken(IGenerateTokenSvc svc, GenerateTokenReqParser objParser, T tag) {
        // The only method that uses tokenService.
        tokenService.requestToken(objParser).enqueue(new GenerateTokenCallback(svc,tag));
    }

    @Override
    public <T> void getClientToken(IGetClientTokenSvc svc, GetClientTokenReqParser objParser, T tag) {
        accountService.requestClientToken(objParser).enqueue(new GetClientTokenCallBack(svc,tag));
    }

    @Override
    public <T> void login(ILoginSvc svc, LoginReqParser objParser, T tag) {
        // login and retryLogin build the same request from objParser and the same LoginCallBack
        // type.
        accountService.requestLogin(objParser).enqueue(new LoginCallBack(svc,tag));
    }

    @Override
    public <T> void requestLogin(ILoginRequestSvc svc, LoginRequestReqParser objParser, T tag) {
        // Goes through loginService, as verifyLogin does, rather than the accountService field
        // that login uses.
        loginService.requestLoginRequest(objParser).enqueue(new LoginRequestCallBack(svc,tag));
    }

    @Override
    public <T> void getPartnerProfile(IPartnerProfileSvc svc, PartnerProfileReqParser objParser, T tag) {
        // The only method that uses partnerProfileService.
        partnerProfileService.requestPartnerProfile(objParser).enqueue(new PartnerProfileCallback(svc,tag));
    }

    @Override
    public <T> void registerPartner(IPartnerRegistrationSvc svc, PartnerRegistraionReqParser objParser, T tag) {
        authTokenService.requestPartnerRegistration(objParser).enqueue(new PartnerRegistrationCallback(svc,tag));
    }

    @Override
    public <T> void quickRegister(IQuickRegistrationAppSvc svc, QuickRegistrationAppReqParser objParser, T tag) {
        // The two registration versions go to different fields, clientService here and
        // emailMobileService for quickRegisterV2, so rebinding one does not affect the other.
        clientService.requestQuickRegistration(objParser).enqueue(new QuickRegistrationAppCallBack(svc,tag));
    }

    @Override
    public <T> void quickRegisterV2(IQuickRegistrationAppV2Svc svc, QuickRegistrationAppV2ReqParser objParser, T tag) {
        emailMobileService.requestQuickRegistrationV2(objParser).enqueue(new QuickRegistrationAppV2CallBack(svc,tag));
    }

    @Override
    public <T> void storeIiflOtp(IStoreIIFLOTPSvc svc, String clientCode, String otpTracId, String requestId, String otpText, String source, T tag) {
        // Forwards clientCode, otpTracId, requestId, otpText and source by position, in the order
        // they are declared.
        otpService.requestStoreIiflOtp(clientCode,otpTracId,requestId,otpText,source).enqueue(new StoreIIFLOTPCallBack(svc,tag));
    }

    @Override
    public <T> void updateEmailMobileNew(IUpdateEmailMobileNewSvc svc, UpdateEmailMobileNewReqParser objParser, T tag) {
        emailMobileService.requestUpdateEmailMobileNew(objParser).enqueue(new UpdateEmailMobileNewCallback(svc,tag));
    }

    @Override
    public <T> void updateEmailId(IUpdateEmailIdSvc svc, String clientCode, String emailId, String mobileNumber, String otpTracId, String requestId, String firstName, String lastName, String otpText, String pan, String source, T tag) {
        // Ten strings are forwarded by position in the declared order; a swap between any two at
        // the call site would compile and send them under the wrong parameters.
        otpService.requestUpdateEmailId(clientCode,emailId,mobileNumber,otpTracId,requestId,firstName,lastName,otpText,pan,source).enqueue(new UpdateEmailIdCallBack(svc,tag));
    }

    @Override
    public <T> void validateSession(ISessionValidateSvc svc, T tag) {
        // fetchSessionValidate takes no arguments, so the session check carries no request data of
        // its own, and it goes through accountService.
        accountService.fetchSessionValidate().enqueue(new SessionValidationCallBack(svc,tag));
    }

    @Override
    public <T> void verifyEmailOtp(IVerifyEmailOtpSvc svc, String clientCode, String otp, String trackId, String emailId, String newEmailId, String request_code, T tag) {
        // Six strings, including both emailId and newEmailId, are forwarded in the declared order.
        otpService.requestVerifyEmailOtp(clientCode,otp,trackId,emailId,newEmailId,request_code).enqueue(new VerifyEmailOtpCallback(svc,tag));
    }

    @Override
    public <T> void verifyLogin(IVerifyLoginSvc svc, VerifyLoginReqParser objParser, T tag) {
        loginService.requestVerifyLogin(objParser).enqueue(new VerifyLoginCallBack(svc,tag));
    }

    /**
     * The last parameter, named objReqParser here, fills the interface's tag slot and is passed to
     * the callback as the tag, exactly as the other methods pass theirs.
     */
    @Override
    public <T> void verifyReferralCode(IVerifyReferralCodeSVC svc, String code, String mobileNo, String appVersion, T objReqParser) {
        referralService.requestVerifyReferralCode(code,mobileNo,appVersion).enqueue(new VerifyReferralCodeCallback(svc,objReqParser));
    }

    @Override
    public <T> void verifySmsOtp(IVerifySMSOTPAppSvc svc, VerifySMSOTPReqParser objParser, T tag) {
        otpService.requestVerifySmsOtp(objParser).enqueue(new VerifySMSOTPCallback(svc,tag));
    }

    /**
     * A retry is just another enqueue of a new call built from objParser with a new LoginCallBack,
     * so when and how often to retry is left to the caller.
     */
    @Override
    public <T> void retryLogin(ILoginSvc svc, LoginReqParser objParser, T tag) {
        accountService.requestLogin(objParser).enqueue(new LoginCallBack(svc,tag));
    }

}
