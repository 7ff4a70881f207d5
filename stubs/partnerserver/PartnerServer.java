// Stand-in for the partner server (the broker back end the app's OnlineDataApi talks to), which
// can't be had. A small working replacement on 127.0.0.1 built on the JDK's HTTP server: it keeps
// clients, OTPs, partner profiles, tokens and sessions in memory and answers every endpoint of
// OnlineDataApi from what earlier requests stored. OTPs go to an "outbox" instead of an SMS/e-mail
// gateway (printed, and readable through the otp accessors, as a real gateway would deliver them).
// Credentials arrive encoded by AppUtils.encryptString (UTF-8, Base64) and are decoded here.
package partnerserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PartnerServer {

    public static final String SESSION_COOKIE = "PartnerSession";
    private static final String RETRY = "Unable to process your request. Kindly try after sometime.";

    /** A registered client and, once registered as one, a partner. */
    static final class Client {
        String code, mobile, email, password, name = "", leadId, referredBy;
        String clientStatus = "1", isOnlyMf = "N", dateOfBirth;
        int passwordChangeFlag;
        boolean partner;
        String planId, partnerName, partnerEmail, partnerMobile, agentPartner;
        String pendingEmail, pendingMobile;
        boolean pendingEmailVerified, pendingMobileVerified;
    }

    private static final class Otp {
        final String code;
        final long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }

        boolean matches(String given) {
            return code.equals(given == null ? null : given.trim()) && System.currentTimeMillis() < expiresAt;
        }
    }

    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private final Map<String, Otp> smsOtps = new ConcurrentHashMap<>();
    private final Map<String, Otp> forgotOtps = new ConcurrentHashMap<>();
    private final Map<String, Otp> emailOtps = new ConcurrentHashMap<>();
    private final Map<String, Otp> loginOtps = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> clientTokens = new ConcurrentHashMap<>();
    private final Map<String, String> portalTokens = new ConcurrentHashMap<>();
    private final Map<String, Boolean> appTokens = new ConcurrentHashMap<>();
    private int nextClient = 100001;
    private volatile long otpLifetimeMillis = 5 * 60 * 1000L;
    private HttpServer server;

    /** Starts listening on 127.0.0.1 at the port (0 picks a free one). */
    public static PartnerServer start(int port) throws IOException {
        PartnerServer s = new PartnerServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's requests are relative to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void setOtpLifetimeMillis(long millis) {
        otpLifetimeMillis = millis;
    }

    // ---- the outbox: what an SMS / e-mail gateway would have delivered ----

    public String smsOtp(String mobile) {
        Otp otp = smsOtps.get(mobile);
        return otp == null ? null : otp.code;
    }

    public String forgotPasswordOtp(String identifier) {
        Client c = find(identifier);
        Otp otp = c == null ? null : forgotOtps.get(c.code);
        return otp == null ? null : otp.code;
    }

    public String emailOtp(String clientCode) {
        Otp otp = emailOtps.get(clientCode);
        return otp == null ? null : otp.code;
    }

    /**
     * A client entered as the back office would (status "2": the date of birth, yyyyMMdd, is asked at login;
     * flag 2: password change due).
     */
    public String addClient(String mobile, String email, String password, String clientStatus, String dateOfBirth, int passwordChangeFlag) {
        Client c = new Client();
        c.code = "P" + (nextClient++);
        c.mobile = mobile;
        c.email = email;
        c.password = password;
        c.name = "Test Client";
        c.leadId = "L" + c.code.substring(1);
        c.clientStatus = clientStatus;
        if ("2".equals(clientStatus)) c.dateOfBirth = dateOfBirth;
        c.passwordChangeFlag = passwordChangeFlag;
        clients.put(c.code, c);
        return c.code;
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonNode in = text.trim().startsWith("{") ? json.readTree(text) : json.createObjectNode();
            Object out;
            synchronized (this) {
                out = route(ex, path, in, text, q);
            }
            if (out == null) {
                send(ex, 404, "text/plain", "Not found");
            } else if (out instanceof Integer) {
                send(ex, (Integer) out, "text/plain", "Request refused");
            } else if (out instanceof String) {
                send(ex, 200, out.toString().startsWith("<") ? "text/html" : "text/plain", (String) out);
            } else {
                send(ex, 200, "application/json; charset=UTF-8", json.writeValueAsString(out));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private Object route(HttpExchange ex, String path, JsonNode in, String text, Map<String, String> q) {
        JsonNode body = in.path("body");
        switch (path) {
            case "AuthRequestToken": return authRequestToken(ex, body);
            case "ChangePassword": return changePassword(in);
            case "CheckSessionValidate": return status(sessionClient(ex) != null ? 0 : 9, sessionClient(ex) != null ? "Session is valid" : "Session expired");
            case "ClientDetailsV2_APP": return clientDetail(body);
            case "V2/ClientProfile": return clientProfile(body);
            case "ForgotPassword_ChangePassword": return forgotChangePassword(in);
            case "ForgotPassword_OTPGeneration": return forgotGenerateOtp(in);
            case "ForgotPassword_OTPAuthentication": return forgotValidateOtp(in);
            case "GenerateSmsOtp_App": return generateSmsOtp(in);
            case "IntegrationAPI/GenerateToken": return generateToken(in);
            case "GetClientToken": return getClientToken(ex, body);
            case "V5/LoginRequestMobileNewbyEmail": return login(ex, body);
            case "login-request": return loginRequest(body);
            case "v2/verify-login": return verifyLogin(ex, body);
            case "PartnerModule/PartnerProfile": return partnerProfile(body);
            case "v1/PartnerRegistration": return partnerRegistration(ex, body);
            case "QuickRegistration_App": return quickRegistration(ex, in, false);
            case "QuickRegistrationV2_App": return quickRegistration(ex, in, true);
            case "UpdateNewEmailMobile_V2": return updateEmailMobileV2(body);
            case "VerifySmsOtp_App": return verifySmsOtp(in);
            case "V1/CheckClientStatus":
            case "CheckClientStatus": return checkClientStatus(text);
            case "ReferralCode/VerifyReferralCode": return verifyReferralCode(q);
            case "ResendEmailOTP": return resendEmailOtp(q);
            case "VerifyOTP": return verifyEmailOtp(q);
            case "UpdateNewEmailMobile": return updateEmailMobile(q);
            case "StoreIIFLOTP_V2": return storeOtp(q);
            case "portal": return portal(q);
            default: return null;
        }
    }

    private Object authRequestToken(HttpExchange ex, JsonNode body) {
        Client c = sessionClient(ex);
        if (c == null) return 401;
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        if (!c.code.equalsIgnoreCase(body.path("ClientCode").asText())) {
            b.put("Status", 1).put("Message", "The client does not match the session");
        } else {
            String token = UUID.randomUUID().toString();
            portalTokens.put(token, c.code);
            String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/portal?token=" + token;
            String returnUrl = body.path("returnurl").asText("");
            if (!returnUrl.isEmpty()) url += "&returnurl=" + enc(returnUrl);
            b.put("Status", 0).put("Message", "Success").put("Token", url);
        }
        head(res, 0);
        return res;
    }

    private Object portal(Map<String, String> q) {
        String code = portalTokens.remove(q.getOrDefault("token", ""));
        if (code == null) return 401;
        Client c = clients.get(code);
        return "<html><body><h1>Partner portal</h1><p>" + c.code + " " + escape(c.name) + "</p></body></html>";
    }

    private Object changePassword(JsonNode in) {
        Client c = find(decode(in.path("ClientCode").asText()));
        if (c == null) return status(1, "Invalid client code");
        if (!c.password.equals(decode(in.path("OldPassword").asText()))) return status(1, "Old password is incorrect");
        c.password = decode(in.path("NewPassword").asText());
        c.passwordChangeFlag = 0;
        return status(0, "Password changed successfully");
    }

    private Object clientDetail(JsonNode body) {
        ArrayNode list = json.createArrayNode();
        Client c = clients.get(body.path("ClientCode").asText().toUpperCase(Locale.US));
        if (c != null) {
            list.addObject().put("ClientCode", c.code).put("Name", c.name).put("EmailId", nz(c.email))
                    .put("Mobile", nz(c.mobile)).put("ClientStatus", Integer.parseInt(c.clientStatus))
                    .put("IsOnlyMF", c.isOnlyMf).put("FirstName", c.name).put("LastName", "")
                    .put("IsEmailVerified", c.email != null ? "Y" : "N").put("IsSMSVerified", c.mobile != null ? "Y" : "N");
        }
        return list;
    }

    private Object clientProfile(JsonNode body) {
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        Client c = clients.get(body.path("ClientCode").asText().toUpperCase(Locale.US));
        if (c == null) {
            b.put("Status", 1).put("Message", "Client not found");
        } else {
            b.put("Status", 0).put("Message", "Success").put("CacheTime", 0);
            b.putArray("EquityProfile").addObject().put("ClientName", c.name).put("EmailID", nz(c.email))
                    .put("MobileNo", nz(c.mobile)).put("PAN_No", "").put("Address", "").put("BankAccount", "");
            b.putArray("CommodityProfile");
        }
        head(res, 0);
        return res;
    }

    private Object forgotGenerateOtp(JsonNode in) {
        Client c = find(in.path("EmailAddress").asText());
        if (c == null) return status(1, "No user found");
        forgotOtps.put(c.code, issue("forgot-password", c.code));
        return status(0, "OTP sent to your registered mobile number and e-mail");
    }

    private Object forgotValidateOtp(JsonNode in) {
        Client c = find(in.path("EmailAddress").asText());
        Otp otp = c == null ? null : forgotOtps.get(c.code);
        if (otp == null || !otp.matches(in.path("Token").asText())) return status(1, "Invalid or expired OTP");
        return status(0, "OTP verified");
    }

    private Object forgotChangePassword(JsonNode in) {
        Client c = find(decode(in.path("EmailID").asText()));
        Otp otp = c == null ? null : forgotOtps.get(c.code);
        if (otp == null || !otp.matches(in.path("OTP").asText())) return status(1, "Invalid or expired OTP");
        c.password = decode(in.path("NewPassword").asText());
        c.passwordChangeFlag = 0;
        forgotOtps.remove(c.code);
        return status(0, "Password reset successfully");
    }

    private Object generateSmsOtp(JsonNode in) {
        String mobile = in.path("MobileNo").asText().trim();
        ObjectNode res = json.createObjectNode().put("MobileNo", mobile);
        if (!mobile.matches("[0-9]{10}")) return res.put("StatusCode", "0").put("Message", "Invalid mobile number");
        if (in.path("AppSource").asText().matches("5PMAPP_(Reg|Ver)") && findByMobile(mobile) != null) {
            return res.put("StatusCode", "0").put("Message", "This mobile number is already registered");
        }
        smsOtps.put(mobile, issue("SMS", mobile));
        return res.put("StatusCode", "1").put("Message", "OTP sent to " + mobile);
    }

    private Object verifySmsOtp(JsonNode in) {
        String mobile = in.path("MobileNo").asText().trim();
        Otp otp = smsOtps.get(mobile);
        ObjectNode res = json.createObjectNode().put("MobileNo", mobile);
        if (otp == null || !otp.matches(in.path("OTP").asText())) return res.put("StatusCode", "0").put("Message", "Invalid or expired OTP");
        for (Client c : clients.values()) {
            if (mobile.equals(c.pendingMobile)) c.pendingMobileVerified = true;
        }
        return res.put("StatusCode", "1").put("Message", "OTP verified");
    }

    private Object generateToken(JsonNode in) {
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        if (!"app".equals(in.path("RequestSource").asText())) {
            b.put("Status", "0").put("Message", "Unknown request source");
        } else {
            String token = UUID.randomUUID().toString();
            appTokens.put(token, true);
            b.put("Status", "1").put("Message", "Success").put("Data", token);
        }
        head(res, 0);
        return res;
    }

    private Object getClientToken(HttpExchange ex, JsonNode body) {
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        Client c = clients.get(body.path("ClientCode").asText().toUpperCase(Locale.US));
        Client session = sessionClient(ex);
        if (c == null || session != c) {
            b.put("Status", 9).put("Message", "Session expired. Please log in again");
        } else {
            String token = UUID.randomUUID().toString();
            clientTokens.put(token, c.code);
            b.put("Status", 0).put("Message", "Success").put("Token", token);
        }
        head(res, 0);
        return res;
    }

    private Object login(HttpExchange ex, JsonNode body) {
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        Client c = find(decode(body.path("Email_id").asText()));
        if (c == null) {
            b.put("Status", 1).put("Message", "Invalid user id");
        } else if (!c.password.equals(decode(body.path("Password").asText()))) {
            b.put("Status", 1).put("Message", "Invalid user id or password");
        } else if (c.dateOfBirth != null && !c.dateOfBirth.equals(decode(body.path("My2PIN").asText()))) {
            b.put("Status", 1).put("Message", "Invalid date of birth");
        } else {
            newSession(ex, c);
            b.put("Status", 0).put("Message", "Login successful").put("ClientCode", c.code)
                    .put("ClientName", c.name).put("EmailId", nz(c.email)).put("IsOnlyMF", c.isOnlyMf)
                    .put("PasswordChangeFlag", c.passwordChangeFlag)
                    .put("PasswordChangeMessage", c.passwordChangeFlag == 0 ? "" : "Please change your password");
        }
        head(res, 0);
        return res;
    }

    private Object loginRequest(JsonNode body) {
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        Client c = find(body.path("ClientIdentifier").asText());
        if (c == null) {
            b.put("Status", "1").put("Message", "No user found");
        } else {
            loginOtps.put(c.code, issue("login", c.code));
            b.put("Status", "0").put("Message", "OTP sent");
        }
        head(res, 0);
        return res;
    }

    private Object verifyLogin(HttpExchange ex, JsonNode body) {
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        Client c = find(body.path("ClientIdentifier").asText());
        Otp otp = c == null ? null : loginOtps.get(c.code);
        if (otp == null || !otp.matches(body.path("Otp").asText())) {
            b.put("Status", "1").put("Message", "Invalid or expired OTP");
        } else {
            loginOtps.remove(c.code);
            b.put("Status", "0").put("Message", "Success").put("Clientcode", c.code).put("SessionID", newSession(ex, c));
        }
        res.putObject("head").put("responseCode", "200").put("status", "0").put("statusdescription", "Success");
        return res;
    }

    private Object partnerProfile(JsonNode body) {
        String code = body.has("clientcode") ? body.path("clientcode").asText() : body.path("ClientCode").asText();
        Client c = clients.get(code.toUpperCase(Locale.US));
        ObjectNode res = json.createObjectNode();
        ObjectNode b = res.putObject("body");
        if (c != null && c.partner) {
            b.put("status", "0").put("message", "Registered partner").put("planid", c.planId);
        } else {
            b.put("status", "1").put("message", "Not registered as a partner");
        }
        head(res, 0);
        return res;
    }

    private Object partnerRegistration(HttpExchange ex, JsonNode body) {
        Client session = sessionClient(ex);
        if (session == null) return 401;
        ObjectNode res = json.createObjectNode();
        Client c = clients.get(body.path("clientcode").asText().toUpperCase(Locale.US));
        if (c == null || c != session) {
            head(res, 1);
            res.putObject("body").put("message", "Client not found");
            return res;
        }
        c.partner = true;
        c.planId = body.path("planid").asText();
        c.partnerName = body.path("name").asText();
        c.partnerEmail = body.path("email").asText();
        c.partnerMobile = body.path("mobile").asText();
        c.agentPartner = body.path("isagentpartner").asText();
        head(res, 0);
        res.putObject("body").put("message", "Partner registered");
        return res;
    }

    private Object quickRegistration(HttpExchange ex, JsonNode in, boolean v2) {
        String mobile = in.path("MobileNo").asText().trim();
        ObjectNode res = json.createObjectNode();
        Otp otp = smsOtps.get(mobile);
        if (otp == null || !otp.matches(in.path("SMS_OTP").asText())) {
            return res.put("StatusCode", "0").put("Message", "Invalid or expired OTP");
        }
        if (findByMobile(mobile) != null) return res.put("StatusCode", "0").put("Message", "This mobile number is already registered");
        smsOtps.remove(mobile);
        Client c = new Client();
        c.code = "P" + (nextClient++);
        c.mobile = mobile;
        c.password = in.path("Password").asText();
        c.name = (in.path("ClientFirstName").asText("") + " " + in.path("ClientLastName").asText("")).trim();
        String email = in.path("Email").asText("");
        c.email = email.isEmpty() ? null : email;
        c.leadId = "L" + c.code.substring(1);
        c.referredBy = in.path("ReferralCode").asText("");
        clients.put(c.code, c);
        res.put("StatusCode", "1").put("Message", "Registered successfully").put("ClientCode", c.code).put("LeadId", c.leadId);
        if (v2) res.put("SessionID", newSession(ex, c));
        return res;
    }

    private Object updateEmailMobileV2(JsonNode body) {
        ObjectNode res = json.createObjectNode();
        res.putObject("head").put("status", 0);
        ObjectNode b = res.putObject("body");
        Client c = clients.get(body.path("ClientCode").asText().toUpperCase(Locale.US));
        if (c == null) {
            b.put("StatusCode", "0").put("Message", "Client not found");
            return res;
        }
        boolean pending = setPending(c, body.path("newEmailID").asText(""), body.path("newMobileNo").asText(""));
        b.put("StatusCode", "1").put("Message", String.valueOf(pending)).put("StageID", "1");
        return res;
    }

    private Object updateEmailMobile(Map<String, String> q) {
        Client c = clients.get(q.getOrDefault("ClientCode", "").toUpperCase(Locale.US));
        if (c == null) return "false";
        return String.valueOf(setPending(c, q.getOrDefault("newEmailID", ""), q.getOrDefault("newMobileNo", "")));
    }

    /** Refuses (false) an e-mail or mobile that another client holds: each belongs to one client. */
    private boolean setPending(Client c, String email, String mobile) {
        if (heldByOther(c, email.trim(), mobile.trim())) return false;
        if (!email.isEmpty()) {
            c.pendingEmail = email.trim();
            c.pendingEmailVerified = false;
        }
        if (!mobile.isEmpty()) {
            c.pendingMobile = mobile.trim();
            c.pendingMobileVerified = false;
        }
        return true;
    }

    private boolean heldByOther(Client c, String email, String mobile) {
        Client byEmail = email.isEmpty() ? null : find(email), byMobile = mobile.isEmpty() ? null : findByMobile(mobile);
        return byEmail != null && byEmail != c || byMobile != null && byMobile != c;
    }

    private Object checkClientStatus(String text) {
        String id = text.trim();
        if (id.startsWith("\"") && id.endsWith("\"") && id.length() >= 2) id = id.substring(1, id.length() - 1);
        Client c = find(id);
        ObjectNode res = json.createObjectNode();
        if (c == null) return res.put("ClientStatus", "0").put("Message", "No user found").put("Status", 0);
        return res.put("ClientStatus", c.clientStatus).put("Message", "Registered user").put("Status", 0);
    }

    private Object verifyReferralCode(Map<String, String> q) {
        String code = q.getOrDefault("ReferralCode", "").trim();
        Client referrer = clients.get(code.toUpperCase(Locale.US));
        ObjectNode res = json.createObjectNode().put("Type", "Partner").put("ReferralCode", code);
        if (referrer == null || !referrer.partner) return res.put("StatusCode", "1").put("Message", "Invalid referral code");
        return res.put("StatusCode", "0").put("Message", "Referral code applied").put("ClientCode", referrer.code)
                .put("ReferralValue", "").put("LeadId", q.getOrDefault("LeadID", "")).put("Product", "Equity");
    }

    private Object resendEmailOtp(Map<String, String> q) {
        ArrayNode list = json.createArrayNode();
        Client c = clients.get(q.getOrDefault("ClientCode", "").toUpperCase(Locale.US));
        String email = c == null ? null : (c.pendingEmail != null ? c.pendingEmail : c.email);
        if (email == null) {
            list.addObject().put("Status", 0).put("Msg", c == null ? "Client not found" : "No e-mail address to verify");
        } else {
            emailOtps.put(c.code, issue("e-mail " + email, c.code));
            list.addObject().put("Status", 1).put("Msg", "OTP sent to " + email).put("Name", c.name)
                    .put("Mobile", nz(c.mobile)).put("Email", email).put("FirstName", c.name);
        }
        return list;
    }

    private Object verifyEmailOtp(Map<String, String> q) {
        ArrayNode list = json.createArrayNode();
        Client c = clients.get(q.getOrDefault("ClientCode", "").toUpperCase(Locale.US));
        Otp otp = c == null ? null : emailOtps.get(c.code);
        if (otp == null || !otp.matches(q.get("OTP"))) {
            list.addObject().put("Status", 0).put("Msg", "Invalid or expired OTP");
        } else {
            emailOtps.remove(c.code);
            if (c.pendingEmail != null) c.pendingEmailVerified = true;
            list.addObject().put("Status", 1).put("Msg", "E-mail verified");
        }
        return list;
    }

    private Object storeOtp(Map<String, String> q) {
        ArrayNode list = json.createArrayNode();
        Client c = clients.get(q.getOrDefault("ClientCode", "").toUpperCase(Locale.US));
        boolean stored = false;
        if (c != null && c.pendingEmail != null && c.pendingEmailVerified && !heldByOther(c, c.pendingEmail, "")) {
            c.email = c.pendingEmail;
            c.pendingEmail = null;
            stored = true;
        }
        if (c != null && c.pendingMobile != null && c.pendingMobileVerified && !heldByOther(c, "", c.pendingMobile)) {
            c.mobile = c.pendingMobile;
            c.pendingMobile = null;
            stored = true;
        }
        if (!stored) {
            list.addObject().put("Status", 0).put("Msg", "Nothing verified to update");
        } else {
            list.addObject().put("Status", 1).put("Msg", "Details updated").put("StageId", 1)
                    .put("LeadId", c.leadId).put("IsOnlyMF", c.isOnlyMf);
        }
        return list;
    }

    // ---- helpers ----

    private Otp issue(String channel, String to) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        System.out.println("[partner-server] " + channel + " OTP for " + to + ": " + code);
        return new Otp(code, System.currentTimeMillis() + otpLifetimeMillis);
    }

    private String newSession(HttpExchange ex, Client c) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, c.code);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; Path=/; HttpOnly");
        return id;
    }

    private Client sessionClient(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && SESSION_COOKIE.equals(kv[0])) {
                String code = sessions.get(kv[1]);
                return code == null ? null : clients.get(code);
            }
        }
        return null;
    }

    /** A client by client code, e-mail or mobile number. */
    private Client find(String identifier) {
        if (identifier == null) return null;
        String id = identifier.trim();
        Client c = clients.get(id.toUpperCase(Locale.US));
        if (c != null) return c;
        for (Client x : clients.values()) {
            if (id.equalsIgnoreCase(x.email) || id.equals(x.mobile)) return x;
        }
        return null;
    }

    private Client findByMobile(String mobile) {
        for (Client x : clients.values()) {
            if (mobile.equals(x.mobile)) return x;
        }
        return null;
    }

    private ObjectNode status(int status, String message) {
        return json.createObjectNode().put("Status", status).put("Message", message);
    }

    private void head(ObjectNode res, int status) {
        res.putObject("head").put("responseCode", "200").put("status", status)
                .put("statusdescription", status == 0 ? "Success" : RETRY);
    }

    /** Reverses AppUtils.encryptString (UTF-8, Base64); text that isn't Base64 is taken as sent. */
    private static String decode(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
