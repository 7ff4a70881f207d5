/*
 * Declares the HTTP endpoints of the online data service as a Retrofit interface, from which
 * Retrofit generates an implementation where each method builds one request. Most endpoints are
 * POSTs that send one request object as the body and read back one response object. The GET
 * endpoints near the end instead pass loose strings as query parameters, and several of them read
 * back lists. Each method only returns an unstarted Call: nothing is sent until the caller
 * executes or enqueues it, and a Call runs only once, so a resend needs clone().
 */
package app.network.api;

import com.api.library.webservices.authrequesttoken.AuthReqTokenReqParser;
import com.api.library.webservices.authrequesttoken.AuthReqTokenResParser;
import com.api.library.webservices.changepassword.ChangePasswordRequestParser;
import com.api.library.webservices.changepassword.ChangePasswordResponseParser;
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser;
import com.api.library.webservices.clientdetail.ClientDetailReqParser;
import com.api.library.webservices.clientdetail.ClientDetailResParser;
import com.api.library.webservices.clientexist.ClientExistResParser;
import com.api.library.webservices.clientprofilev1.ClientProfileV1ReqParser;
import com.api.library.webservices.clientprofilev1.ClientProfileV1ResParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdReqParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdResParser;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpResParser;
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationReqParser;
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationResParser;
import com.api.library.webservices.generateemailotp.GenerateEmailOtpResParser;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser;
import com.api.library.webservices.generatetoken.GenerateTokenReqParser;
import com.api.library.webservices.generatetoken.GenerateTokenResParser;
import com.api.library.webservices.getclienttoken.GetCLientTokenResParser;
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser;
import com.api.library.webservices.login.LoginReqParser;
import com.api.library.webservices.login.LoginResParser;
import com.api.library.webservices.loginrequest.LoginRequestReqParser;
import com.api.library.webservices.loginrequest.LoginRequestResParser;
import com.api.library.webservices.partnerProfile.PartnerProfileReqParser;
import com.api.library.webservices.partnerProfile.PartnerProfileResParser;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppResParser;
import com.api.library.webservices.quickregistrationappV2.QuickRegistrationAppV2ReqParser;
import com.api.library.webservices.quickregistrationappV2.QuickRegistrationAppV2ResParser;
import com.api.library.webservices.storeIiflOtp.StoreIIFLOTPResParser;
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewReqParser;
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewResParser;
import com.api.library.webservices.validatesession.SessionValidateResParser;
import com.api.library.webservices.verifyemailotp.VerifyEmailOtpResParser;
import com.api.library.webservices.verifylogin.VerifyLoginReqParser;
import com.api.library.webservices.verifylogin.VerifyLoginResParser;
import com.api.library.webservices.verifyreferralcode.VerifyReferralCodeResParser;
import com.api.library.webservices.verifysmsotp.VerifySMSOTPReqParser;
import com.api.library.webservices.verifysmsotp.VerifySMSOTPResParser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the path of the base URL. The
 * base URL and the converters that turn bodies and responses into objects are set on the Retrofit
 * instance that creates this interface, not here.
 */
public interface OnlineDataApi {

    @POST("AuthRequestToken")
    Call<AuthReqTokenResParser> requestAuthToken(@Body AuthReqTokenReqParser request);

    @POST("ChangePassword")
    Call<ChangePasswordResponseParser> requestChangePassword(@Body ChangePasswordRequestParser request);

    /**
     * This is the only method with no argument. The POST is built with no body object or query
     * values, so nothing in this method identifies the session being checked.
     */
    @POST("CheckSessionValidate")
    Call<SessionValidateResParser> fetchSessionValidate();

    /**
     * The request is a single object but the result is a list, so the response for this path is
     * read as a collection. An empty list is a possible result.
     */
    @POST("ClientDetailsV2_APP")
    Call<List<ClientDetailResParser>> requestClientDetail(@Body ClientDetailReqParser request);

    /**
     * Version prefixes differ in case across paths (V2/ here, v1/ and v2/ further down). They are
     * sent exactly as written.
     */
    @POST("V2/ClientProfile")
    Call<ClientProfileV1ResParser> requestClientProfileV1(@Body ClientProfileV1ReqParser request);

    @POST("ForgotPassword_ChangePassword")
    Call<ForgotPwdChangePwdResParser> requestForgotPwdChangePwd(@Body ForgotPwdChangePwdReqParser request);

    @POST("ForgotPassword_OTPGeneration")
    Call<ForgotPwdGenerateOtpResParser> requestForgotPwdGenerateOtp(@Body ForgotPwdGenerateOtpReqParser request);

    @POST("ForgotPassword_OTPAuthentication")
    Call<ForgotPwdOtpValidationResParser> requestForgotPwdValidateOtp(@Body ForgotPwdOtpValidationReqParser request);

    @POST("GenerateSmsOtp_App")
    Call<GenerateSMSOTPResParser> requestSmsOtp(@Body GenerateSMSOTPReqParser request);

    @POST("IntegrationAPI/GenerateToken")
    Call<GenerateTokenResParser> requestToken(@Body GenerateTokenReqParser request);

    @POST("GetClientToken")
    Call<GetCLientTokenResParser> requestClientToken(@Body GetClientTokenReqParser request);

    /**
     * This and requestLogin below are separate login routes with different request and response
     * types. Swapping them would send the wrong body shape to each path.
     */
    @POST("V5/LoginRequestMobileNewbyEmail")
    Call<LoginResParser> requestLogin(@Body LoginReqParser request);

    @POST("login-request")
    Call<LoginRequestResParser> requestLoginRequest(@Body LoginRequestReqParser request);

    @POST("PartnerModule/PartnerProfile")
    Call<PartnerProfileResParser> requestPartnerProfile(@Body PartnerProfileReqParser request);

    @POST("v1/PartnerRegistration")
    Call<PartnerRegistraionResParser> requestPartnerRegistration(@Body PartnerRegistraionReqParser request);

    @POST("QuickRegistration_App")
    Call<QuickRegistrationAppResParser> requestQuickRegistration(@Body QuickRegistrationAppReqParser request);

    @POST("QuickRegistrationV2_App")
    Call<QuickRegistrationAppV2ResParser> requestQuickRegistrationV2(@Body QuickRegistrationAppV2ReqParser request);

    @POST("UpdateNewEmailMobile_V2")
    Call<UpdateEmailMobileNewResParser> requestUpdateEmailMobileNew(@Body UpdateEmailMobileNewReqParser request);

    @POST("v2/verify-login")
    Call<VerifyLoginResParser> requestVerifyLogin(@Body VerifyLoginReqParser request);

    @POST("VerifySmsOtp_App")
    Call<VerifySMSOTPResParser> requestVerifySmsOtp(@Body VerifySMSOTPReqParser request);


    /**
     * The raw String is the body. Whether it goes on the wire as a quoted JSON string or as plain
     * text depends on the converter factories registered with Retrofit. Callers must pass text
     * already in the form the endpoint expects.
     */
    @POST("V1/CheckClientStatus")
    Call<CheckClientStatusResParser> requestCheckClientStatus(@Body String request);



    /**
     * This has the same endpoint name as above but no V1/ prefix, and it parses into a different
     * response type. The two are not interchangeable even though both take a String body.
     */
    @POST("CheckClientStatus")
    Call<ClientExistResParser> requestClientExist(@Body String request);

    /**
     * Query names are sent verbatim and are case-sensitive as written: ReferralCode and LeadID
     * start upper-case, clientCode does not. Retrofit URL-encodes each value and leaves out any
     * parameter whose argument is null.
     */
    @GET("ReferralCode/VerifyReferralCode")
    Call<VerifyReferralCodeResParser> requestVerifyReferralCode(@Query("ReferralCode") String referralCode,
                                                             @Query("clientCode") String cccode,
                                                             @Query("LeadID") String leadId);



    /**
     * The company parameter is spelled CompanyId here, while VerifyOTP and StoreIIFLOTP_V2 spell
     * it CompanyID. Keep each spelling as it is, because the name is sent verbatim. The url
     * argument is itself a query value, so Retrofit URL-encodes it.
     */
    @GET("ResendEmailOTP")
    Call<List<GenerateEmailOtpResParser>> requestResendEmailOtp(@Query("ClientCode") String clientCode,
                                                             @Query("BusinessID") String businessId,
                                                             @Query("url") String url,
                                                             @Query("AppSource") String appSource,
                                                             @Query("CompanyId") String companyId);



    /**
     * Six positional Strings map in order onto the query names. Swapping two arguments at a call
     * site still compiles but sends the values under the wrong names.
     */
    @GET("VerifyOTP")
    Call<List<VerifyEmailOtpResParser>> requestVerifyEmailOtp(@Query("ClientCode") String clientCode,
                                                           @Query("BusinessID") String businessId,
                                                           @Query("OTP") String otp,
                                                           @Query("OTPType") String otpType,
                                                           @Query("AppSource") String appSource,
                                                           @Query("CompanyID") String companyId);



    /**
     * The response type is Call<String>, so the body comes back as text from whichever converter
     * handles String and is not parsed into a model. Old and new email and mobile all travel
     * together as separate query values, and any passed as null are dropped from the URL.
     */
    @GET("UpdateNewEmailMobile")
    Call<String> requestUpdateEmailId(@Query("ClientCode") String clientCode,
                                                           @Query("BusinessID") String businessId,
                                                           @Query("AppSource") String appSource,
                                                           @Query("CompanyId") String companyId,
                                                           @Query("LoginID") String loginId,
                                                           @Query("cEvent") String event,
                                                           @Query("newEmailID") String newEmailId,
                                                           @Query("newMobileNo") String newMobileNo,
                                                           @Query("OldEmailID") String oldEmailId,
                                                           @Query("OldMobileNo") String oldMobileNo);


    /**
     * LoginId here differs in case from LoginID in UpdateNewEmailMobile. The response is read as a
     * list.
     */
    @GET("StoreIIFLOTP_V2")
    Call<List<StoreIIFLOTPResParser>> requestStoreIiflOtp(@Query("ClientCode") String clientCode,
                                                                  @Query("BusinessID") String businessId,
                                                                  @Query("AppSource") String appSource,
                                                                  @Query("CompanyID") String companyId,
                                                                  @Query("LoginId") String loginId);
}
