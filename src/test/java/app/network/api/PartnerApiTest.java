/*
 * Drives real requests through the app's API service against a local PartnerServer, whose address
 * reaches the app through a system property set before the application starts. A Recorder
 * implements every callback interface involved and turns each outcome into a
 * "kind|code|apiName|tag" string. call() fires one request and pumps the main looper until a new
 * string appears. The tests cover session handling, the offline path, and how the callbacks treat
 * replies that are partly empty.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.api.library.webservices.api.ApiReqHead;
import com.api.library.webservices.changepassword.ChangePasswordRequestParser;
import com.api.library.webservices.changepassword.IChangePasswrdSvc;
import com.api.library.webservices.changepassword.ChangePasswordResponseParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdReqParser;
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdResParser;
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
import com.api.library.webservices.partnerRegistration.PartnerRegistrationCallback;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqBody;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser;
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser;
import com.api.library.webservices.quickregistrationapp.IQuickRegistrationAppSvc;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppResParser;
import com.api.library.webservices.validatesession.ISessionValidateSvc;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network.ServiceModule;
import app.util.AppUtils;
import partnerserver.PartnerServer;

/** Requests through the API layer against the partner server stand-in: status rules and error paths. */
@RunWith(RobolectricTestRunner.class)
public class PartnerApiTest {

    /**
     * Shared by every test in the class, from startServer to stopServer.
     */
    private static PartnerServer server;
    private ApiService api;

    /** The server runs before the application starts, which points its API at the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The address the server actually listens on is read back through baseUrl() on the next
        // line.
        server = PartnerServer.start(0);
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes do not inherit this server's address.
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
    }

    /** The service the screens get: OnlineDataServicesImpl over ApiServiceImpl, wired by the application. */
    @Before
    public void setUp() {
        api = AppUtils.getAnalytics();
    }

    /** Records each outcome as "name|code|apiName|tag". */
    static class Recorder implements IGenerateOTPAppSvc, IQuickRegistrationAppSvc, ILoginSvc, ISessionValidateSvc,
            IPartnerRegistrationSvc, IGetClientTokenSvc, IForgotPwdChangePwdSvc, IChangePasswrdSvc {
        /**
         * Outcomes in arrival order; call() reads the entry at the index where the next one lands.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Set only by a quick-registration success, and read back by register() right after that
         * call.
         */
        String clientCode;

        synchronized void add(String e) { events.add(e); }
        /**
         * The code is the service's own result code, for example
         * "failure|-3|v1/PartnerRegistration|tag" for a request made without a session.
         */
        public <T> void failure(String message, int code, String apiName, T tag) { add("failure|" + code + "|" + apiName + "|" + tag); }
        public <T> void noData(String apiName, T tag) { add("noData|" + apiName + "|" + tag); }
        public <T> void getGenerateOTPSuccess(GenerateSMSOTPResParser r, T tag) { add("otp|" + tag); }
        public <T> void getQuickRegistrationAppSuccess(QuickRegistrationAppResParser r, T tag) { clientCode = r.getClientCode(); add("registered|" + tag); }
        public <T> void loginSuccess(LoginResParser r, T tag) { add("login|" + tag); }
        public <T> void onSessionValid(T tag) { add("valid|" + tag); }
        public <T> void onSessionInvalid(T tag) { add("invalid|" + tag); }
        public <T> void onPartnerRegistrationSuccess(PartnerRegistraionResParser r, T tag) { add("partner|" + tag); }
        public <T> void getClientTokenSuccess(GetCLientTokenResParser r, T tag) { add("clientToken|" + tag); }
        public <T> void onChangepasswrdSuccess(ChangePasswordResponseParser r, T tag) { add("changed|" + tag); }
        public <T> void onChangePasswordSuccess(ForgotPwdChangePwdResParser r, T tag) { add("reset|" + tag); }
    }

    /**
     * JUnit creates a new test instance for each test method, so each test starts with an empty
     * Recorder.
     */
    private final Recorder rec = new Recorder();

    /** Sends one request through ApiServiceImpl and returns the outcome its callback reported. */
    private String call(Runnable request) throws InterruptedException {
        // The size before the request is the index of the outcome this call returns; any later
        // events are ignored.
        int before = rec.events.size();
        request.run();
        long end = System.currentTimeMillis() + 10000;
        // Stops at the first new event or after 10 seconds. On timeout no entry exists at that
        // index, so get(before) throws and the test fails.
        while (rec.events.size() == before && System.currentTimeMillis() < end) {
            // Callbacks posted to the main thread run only when the looper is idled; the short
            // sleep gives the network thread time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return rec.events.get(before);
    }

    private LoginReqParser login(String id, String password) {
        // The id and password are encrypted with AppUtils.encryptString, as the app sends them;
        // the other header and body fields are fixed values.
        return new LoginReqParser(new ApiReqHead("5PTRADE", "1.5", "key", "Android", "5PLoginV5"),
                new LoginReqBody(AppUtils.encryptString(id), AppUtils.encryptString(password), "", "", "", "", "id",
                        "1.0", "1", "", "1"));
    }

    private String register(String mobile, String password) throws Exception {
        // An OTP has to be generated first so that server.smsOtp(mobile) has a code to hand to the
        // registration on the next line.
        assertEquals("otp|t1", call(() -> api.generateSmsOtp(rec, new GenerateSMSOTPReqParser(mobile, 1, "5PMAPP_Reg", 2, "", "", ""), "t1")));
        // The lambda reads server.smsOtp(mobile) only when call() runs it, which is after the OTP
        // request has completed.
        assertEquals("registered|t2", call(() -> api.quickRegister(rec, new QuickRegistrationAppReqParser(mobile, "", "", "",
                        password, "Equity", "", 1, "5PMAPP", 2, "", "", mobile, server.smsOtp(mobile), ""), "t2")));
        // The client code from this registration, which the tests then use as the login id.
        return rec.clientCode;
    }

    private PartnerRegistraionReqParser partner(String clientCode) {
        // Builds a partner-registration request for the given client code; the remaining body
        // values are fixed.
        return new PartnerRegistraionReqParser(new ApiReqHead("5PTRADE", "1.5", "key", "Android", "MBRQLO01"),
                new PartnerRegistraionReqBody(clientCode, "a@b.example", "9000000001", "individual", "3078", "", "A",
                        "Y", "5pmoney", "", "false"));
    }

    @Test
    public void sessionRulesOfLoginPartnerRegistrationAndClientToken() throws Exception {
        // Registering creates the account, and the returned client code is the login id for every
        // request below.
        String code = register("9000000001", "secret12");

        // no session yet: HTTP 401 becomes -3 with the caller's tag; the session check says invalid
        assertEquals("failure|-3|v1/PartnerRegistration|tag", call(() -> api.registerPartner(rec, partner(code), "tag")));
        assertEquals("invalid|s", call(() -> api.validateSession(rec, "s")));
        // server refusal (Status 1) is -2; Status 9 is -3, both with the caller's tag
        assertEquals("failure|-2|V5/LoginRequestMobileNewbyEmail|l", call(() -> api.login(rec, login(code, "wrong123"), "l")));
        assertEquals("failure|-3|GetClientToken|c", call(() -> api.getClientToken(rec, new GetClientTokenReqParser(
                new ApiReqHead("5PTRADE", "1.5", "key", "Android", "5PGCT"), new GetClientTokenReqParser.Body(code)), "c")));

        // logging in issues a session cookie that later requests carry
        assertEquals("login|l", call(() -> api.login(rec, login(code, "secret12"), "l")));
        // Succeeds now and not earlier only because the successful login above gave the client a
        // session cookie.
        assertEquals("valid|s", call(() -> api.validateSession(rec, "s")));
        assertEquals("partner|p", call(() -> api.registerPartner(rec, partner(code), "p")));
    }

    @Test
    public void offlinePasswordRequestsFailAtOnceUnderTheirOwnNames() throws Exception {
        // offline, each password request fails at once (-1) under its own endpoint name
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the service reports -1 straight away, and the request never
        // reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The apiName in the outcome names the endpoint, here the forgot-password reset, so each
        // offline failure can be told apart.
        assertEquals("failure|-1|ForgotPassword_ChangePassword|r", call(() -> api.changeForgotPassword(rec, new ForgotPwdChangePwdReqParser(
                AppUtils.encryptString("P1"), AppUtils.encryptString("third123"), "1234", "", ""), "r")));
        assertEquals("failure|-1|ChangePassword|c", call(() -> api.changePassword(rec, new ChangePasswordRequestParser(
                AppUtils.encryptString("P1"), AppUtils.encryptString("second12"), AppUtils.encryptString("third123"), "", "", "", "", ""), "c")));
    }

    @Test
    public void repliesWithoutBodyOrStatusStillReachTheService() throws Exception {
        // parsed as ServiceModule's converter does
        ObjectMapper json = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The callbacks are called directly with parsed replies and a null second argument, with
        // no network involved. A reply with only a Message is reported as failure -2.
        new GenerateSMSOTPCallback(rec, "o").onSuccess(json.readValue("{\"Message\":\"busy\"}", GenerateSMSOTPResParser.class), null);
        // A head with status 0 but no body is still a failure (-2), not a success.
        new GetClientTokenCallBack(rec, "c").onSuccess(json.readValue("{\"head\":{\"status\":0}}", GetCLientTokenResParser.class), null);
        // Status 9 in the head maps to -3, the same code as a missing session.
        new PartnerRegistrationCallback(rec, "p").onSuccess(json.readValue("{\"head\":{\"status\":9}}", PartnerRegistraionResParser.class), null);
        // A login reply with a head but no body fails with -2 under the login endpoint name.
        new LoginCallBack(rec, "l").onSuccess(json.readValue("{\"head\":{\"status\":0}}", LoginResParser.class), null);
        // explicit nulls in the numeric fields of a login reply
        new LoginCallBack(rec, "n").onSuccess(json.readValue(
                "{\"body\":{\"Status\":0,\"PGCharges\":null,\"ReferralBenefits\":null}}", LoginResParser.class), null);
        // The callbacks run synchronously, so the events come in call order. The final "login|n"
        // shows that explicit nulls in the numeric fields still parse and reach loginSuccess.
        assertEquals(Arrays.asList("failure|-2|GenerateSmsOtp_App|o", "failure|-2|GetClientToken|c",
                "failure|-3|v1/PartnerRegistration|p", "failure|-2|V5/LoginRequestMobileNewbyEmail|l", "login|n"), rec.events);
    }
}
