package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.api.library.webservices.api.ApiReqHead;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdReqParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdResParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangepwdCallBack;
import com.api.library.webservices.enternewpassword.IForgotPwdChangePwdSvc;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPCallback;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser;
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc;
import com.api.library.webservices.getclienttoken.GetCLientTokenResParser;
import com.api.library.webservices.getclienttoken.GetClientTokenCallBack;
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser;
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc;
import com.api.library.webservices.login.ILoginSvc;
import com.api.library.webservices.login.LoginCallBack;
import com.api.library.webservices.login.LoginReqBody;
import com.api.library.webservices.login.LoginReqParser;
import com.api.library.webservices.login.LoginResParser;
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqBody;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser;
import com.api.library.webservices.partnerRegistration.PartnerRegistrationCallback;
import com.api.library.webservices.quickregistrationapp.IQuickRegistrationAppSvc;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppCallBack;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppResParser;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpCallBack;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser;
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpResParser;
import com.api.library.webservices.forgotpwdotpgeneration.IForgotPwdGenerateOtpSvc;
import com.api.library.webservices.validatesession.ISessionValidateSvc;
import com.api.library.webservices.validatesession.SessionValidationCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.network.ServiceModule;
import partnerserver.PartnerServer;
import retrofit2.Call;
import retrofit2.Callback;

/** Requests through the API layer against the partner server stand-in: status rules and error paths. */
@RunWith(RobolectricTestRunner.class)
public class PartnerApiTest {

    private PartnerServer server;
    private OnlineDataApi api;

    @Before
    public void setUp() throws Exception {
        server = PartnerServer.start(0);
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
        api = new ServiceModule(RuntimeEnvironment.getApplication()).provideApi();
    }

    @After
    public void tearDown() {
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Records each outcome as "name|code|apiName|tag". */
    static class Recorder implements IGenerateOTPAppSvc, IQuickRegistrationAppSvc, ILoginSvc, ISessionValidateSvc,
            IPartnerRegistrationSvc, IGetClientTokenSvc, IForgotPwdGenerateOtpSvc, IForgotPwdChangePwdSvc {
        final List<String> events = new ArrayList<>();
        String clientCode;

        synchronized void add(String e) { events.add(e); }
        public <T> void failure(String message, int code, String apiName, T tag) { add("failure|" + code + "|" + apiName + "|" + tag); }
        public <T> void noData(String apiName, T tag) { add("noData|" + apiName + "|" + tag); }
        public <T> void getGenerateOTPSuccess(GenerateSMSOTPResParser r, T tag) { add("otp|" + tag); }
        public <T> void getQuickRegistrationAppSuccess(QuickRegistrationAppResParser r, T tag) { clientCode = r.getClientCode(); add("registered|" + tag); }
        public <T> void loginSuccess(LoginResParser r, T tag) { add("login|" + tag); }
        public <T> void onSessionValid(T tag) { add("valid|" + tag); }
        public <T> void onSessionInvalid(T tag) { add("invalid|" + tag); }
        public <T> void onPartnerRegistrationSuccess(PartnerRegistraionResParser r, T tag) { add("partner|" + tag); }
        public <T> void getClientTokenSuccess(GetCLientTokenResParser r, T tag) { add("clientToken|" + tag); }
        public <T> void onOtpGenerateSuccess(ForgotPwdGenerateOtpResParser r, T tag) { add("forgotOtp|" + tag); }
        public <T> void onChangePasswordSuccess(ForgotPwdChangePwdResParser r, T tag) { add("reset|" + tag); }
    }

    private final Recorder rec = new Recorder();

    /** Sends one request and returns the outcome its callback reported. */
    private <R> String call(Call<R> call, Callback<R> callback) throws InterruptedException {
        int before = rec.events.size();
        call.enqueue(callback);
        long end = System.currentTimeMillis() + 10000;
        while (rec.events.size() == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return rec.events.get(before);
    }

    private static String enc(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private LoginReqParser login(String id, String password) {
        return new LoginReqParser(new ApiReqHead("5PTRADE", "1.5", "key", "Android", "5PLoginV5"),
                new LoginReqBody(enc(id), enc(password), "", "", "", "", "id",
                        "1.0", "1", "", "1"));
    }

    private String register(String mobile, String password) throws Exception {
        assertEquals("otp|t1", call(api.requestSmsOtp(new GenerateSMSOTPReqParser(mobile, 1, "5PMAPP_Reg", 2, "", "", "")),
                new GenerateSMSOTPCallback(rec, "t1")));
        assertEquals("registered|t2", call(api.requestQuickRegistration(new QuickRegistrationAppReqParser(mobile, "", "", "",
                        password, "Equity", "", 1, "5PMAPP", 2, "", "", mobile, server.smsOtp(mobile), "")),
                new QuickRegistrationAppCallBack(rec, "t2")));
        return rec.clientCode;
    }

    private PartnerRegistraionReqParser partner(String clientCode) {
        return new PartnerRegistraionReqParser(new ApiReqHead("5PTRADE", "1.5", "key", "Android", "MBRQLO01"),
                new PartnerRegistraionReqBody(clientCode, "a@b.example", "9000000001", "individual", "3078", "", "A",
                        "Y", "5pmoney", "", "false"));
    }

    @Test
    public void sessionRulesOfLoginPartnerRegistrationAndClientToken() throws Exception {
        String code = register("9000000001", "secret12");

        // no session yet: HTTP 401 becomes -3 with the caller's tag; the session check says invalid
        assertEquals("failure|-3|v1/PartnerRegistration|tag", call(api.requestPartnerRegistration(partner(code)),
                new PartnerRegistrationCallback(rec, "tag")));
        assertEquals("invalid|s", call(api.fetchSessionValidate(), new SessionValidationCallBack(rec, "s")));
        // server refusal (Status 1) is -2; Status 9 is -3, both with the caller's tag
        assertEquals("failure|-2|V5/LoginRequestMobileNewbyEmail|l", call(api.requestLogin(login(code, "wrong123")),
                new LoginCallBack(rec, "l")));
        assertEquals("failure|-3|GetClientToken|c", call(api.requestClientToken(new GetClientTokenReqParser(
                new ApiReqHead("5PTRADE", "1.5", "key", "Android", "5PGCT"), new GetClientTokenReqParser.Body(code))),
                new GetClientTokenCallBack(rec, "c")));

        // logging in issues a session cookie that later requests carry
        assertEquals("login|l", call(api.requestLogin(login(code, "secret12")), new LoginCallBack(rec, "l")));
        assertEquals("valid|s", call(api.fetchSessionValidate(), new SessionValidationCallBack(rec, "s")));
        assertEquals("partner|p", call(api.requestPartnerRegistration(partner(code)), new PartnerRegistrationCallback(rec, "p")));
    }

    @Test
    public void otpsBindToTheirTargetAndAResetPasswordReplacesTheOld() throws Exception {
        String code = register("9000000002", "first123");
        call(api.requestSmsOtp(new GenerateSMSOTPReqParser("9000000003", 1, "5PMAPP_Reg", 2, "", "", "")),
                new GenerateSMSOTPCallback(rec, "t"));
        // an OTP issued to one mobile does not register another
        assertEquals("failure|-2|QuickRegistration_App|q", call(api.requestQuickRegistration(new QuickRegistrationAppReqParser(
                        "9000000004", "", "", "", "x", "Equity", "", 1, "5PMAPP", 2, "", "", "", server.smsOtp("9000000003"), "")),
                new QuickRegistrationAppCallBack(rec, "q")));

        assertEquals("forgotOtp|f", call(api.requestForgotPwdGenerateOtp(new ForgotPwdGenerateOtpReqParser(code)),
                new ForgotPwdGenerateOtpCallBack(rec, "f")));
        String otp = server.forgotPasswordOtp(code);
        String wrong = otp.equals("0000") ? "1111" : "0000";
        assertEquals("failure|-2|ForgotPassword_ChangePassword|r", call(api.requestForgotPwdChangePwd(new ForgotPwdChangePwdReqParser(
                enc(code), enc("second12"), wrong, "", "")), new ForgotPwdChangepwdCallBack(rec, "r")));
        assertEquals("reset|r", call(api.requestForgotPwdChangePwd(new ForgotPwdChangePwdReqParser(
                enc(code), enc("second12"), otp, "", "")), new ForgotPwdChangepwdCallBack(rec, "r")));

        assertNotEquals("login|l", call(api.requestLogin(login(code, "first123")), new LoginCallBack(rec, "l")));
        assertEquals("login|l", call(api.requestLogin(login(code, "second12")), new LoginCallBack(rec, "l")));
    }
}
