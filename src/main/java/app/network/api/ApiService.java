/*
 * Declares the request operations the app's network layer offers, each returning void so that its
 * outcome can reach the caller only through the monitor argument. Every method takes that monitor
 * first and a generic tag last; ApiServiceImpl hands both to a new callback object, so the tag
 * comes back with that callback and one monitor can serve several requests and tell them apart.
 * Between monitor and tag sits the request data, either one request object or loose strings that
 * ApiServiceImpl forwards in the same order to OnlineDataApi.
 */
package app.network.api;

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

/**
 * In ApiServiceImpl each method is a single enqueue call, so no result exists when the call
 * returns and the caller must keep the monitor ready for a later callback. login and retryLogin
 * take the same monitor and request types, and validateSession is the only method with no request
 * data, just monitor and tag. Where a method takes several loose strings, their order here must
 * match the order the implementation forwards them in; since all are String, a swapped pair still
 * compiles and sends the wrong values.
 */
public interface ApiService {
    <T> void requestAuthToken(IAuthReqTokenSvc monitor, AuthReqTokenReqParser objReqParser, T tag);

    <T> void changePassword(IChangePasswrdSvc monitor, ChangePasswordRequestParser objReqParser, T tag);

    <T> void checkClientStatus(ICheckClientStatusSvc monitor, String objReqParser, T tag);

    <T> void getClientDetail(IClientDetailSVC monitor, ClientDetailReqParser objReqParser, T tag);

    <T> void checkClientExists(IClientExistSvc monitor, String objReqParser, T tag);

    <T> void getClientProfile(IClientProfileV1SVC monitor, ClientProfileV1ReqParser objReqParser, T tag);

    <T> void changeForgotPassword(IForgotPwdChangePwdSvc monitor, ForgotPwdChangePwdReqParser objReqParser, T tag);

    <T> void generateForgotPasswordOtp(IForgotPwdGenerateOtpSvc monitor, ForgotPwdGenerateOtpReqParser objReqParser, T tag);

    <T> void validateForgotPasswordOtp(IForgotPwdValidateOtpSvc monitor, ForgotPwdOtpValidationReqParser objReqParser, T tag);

    <T> void generateEmailOtp(IGenerateEmailOtpSvc monitor, String emailId, String firstName, String lastName, String requestCode, String verificationKey, T tag);

    <T> void generateSmsOtp(IGenerateOTPAppSvc monitor, GenerateSMSOTPReqParser objReqParser, T tag);

    <T> void generateToken(IGenerateTokenSvc monitor, GenerateTokenReqParser objReqParser, T tag);

    <T> void getClientToken(IGetClientTokenSvc monitor, GetClientTokenReqParser ojbReqParser, T tag);

    <T> void login(ILoginSvc monitor, LoginReqParser objReqParser, T tag);

    <T> void requestLogin(ILoginRequestSvc monitor, LoginRequestReqParser objReqParser, T tag);

    <T> void getPartnerProfile(IPartnerProfileSvc monitor, PartnerProfileReqParser objReqParser, T tag);

    <T> void registerPartner(IPartnerRegistrationSvc monitor, PartnerRegistraionReqParser objReqParser, T tag);

    <T> void quickRegister(IQuickRegistrationAppSvc monitor, QuickRegistrationAppReqParser objReqParser, T tag);

    <T> void quickRegisterV2(IQuickRegistrationAppV2Svc monitor, QuickRegistrationAppV2ReqParser objReqParser, T tag);

    <T> void retryLogin(ILoginSvc monitor, LoginReqParser objReqParser, T tag);

    <T> void storeIiflOtp(IStoreIIFLOTPSvc monitor, String clientCode, String otpTracId, String requestId, String otpText, String source, T tag);

    <T> void updateEmailMobileNew(IUpdateEmailMobileNewSvc monitor, UpdateEmailMobileNewReqParser objReqParser, T tag);

    <T> void updateEmailId(IUpdateEmailIdSvc monitor, String clientCode, String emailId, String mobileNumber, String otpTracId, String requestId, String firstName, String lastName, String otpText, String pan, String source, T tag);

    <T> void validateSession(ISessionValidateSvc monitor, T tag);

    <T> void verifyEmailOtp(IVerifyEmailOtpSvc monitor, String clientCode, String otp, String trackId, String emailId, String newEmailId, String request_code, T tag);

    <T> void verifyLogin(IVerifyLoginSvc monitor, VerifyLoginReqParser objReqParser, T tag);

    <T> void verifyReferralCode(IVerifyReferralCodeSVC monitor, String code, String mobileNo, String appVersion, T tag);

    <T> void verifySmsOtp(IVerifySMSOTPAppSvc monitor, VerifySMSOTPReqParser objReqParser, T tag);
}
