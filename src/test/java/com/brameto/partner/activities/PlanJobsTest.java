/*
 * Exercises the plan-selection screens under Robolectric against a local partner server that is
 * started once per class. The questionnaire tests chain screens by reading each started intent and
 * building the next activity from it. They check the risk score stored in the preferences
 * singleton and which plan card comes first. The registration tests log a fresh client in through
 * the app's own API classes, press submit, wait for Main, and then ask the server over plain HTTP
 * which plan it stored. All tests share the server and the preferences, so each uses its own
 * mobile number and sets every answer it relies on.
 */
package com.brameto.partner.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.api.library.webservices.api.ApiReqHead;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser;
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc;
import com.api.library.webservices.login.ILoginSvc;
import com.api.library.webservices.login.LoginReqBody;
import com.api.library.webservices.login.LoginReqParser;
import com.api.library.webservices.login.LoginResParser;
import com.api.library.webservices.quickregistrationapp.IQuickRegistrationAppSvc;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppResParser;
import com.brameto.partner.R;
import com.brameto.partner.rulerView.RulerView;
import com.github.mikephil.charting.data.CombinedData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ClientProfile;
import app.model.DialogDataBuilder;
import app.ui.callback.ViewActions;
import app.ui.fragment.DialogOkCancelFragment;
import app.ui.fragment.EligibilityFragment;
import app.ui.fragment.HighlightsFragment;
import app.ui.fragment.PlanTabsFragment;
import app.network.ServiceModule;
import app.util.AppUtils;
import app.util.FivePaisaPreferences;
import partnerserver.PartnerServer;

/** The plan finder, from the first question to the plan cards, and the partner registration. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {

    /**
     * Shared by all tests; startServer sets it before any test runs.
     */
    private static PartnerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PartnerServer.start(0);
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
    }

    @Before
    public void pastTheClickDebounce() {
        // Advances the main looper's clock by 2 s before each test, so the first tap is not
        // dropped by the click debounce the method is named for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void answersOrderThePlanCardsAndSubmitRegistersThePartner() throws Exception {
        FivePaisaPreferences prefs = FivePaisaPreferences.getInstance();
        // answers 1,1,1,1 score -4: the agent plan leads; answers 2,2,2,2 score 0: the other plan leads
        NewPlanSelectionActivity cards = answerQuestionnaire(R.id.txtAns1);
        // LaunchPlanActivity stores the score while answerQuestionnaire passes through it, so it
        // can be read from preferences afterwards.
        assertEquals(-4, prefs.getRiskScore());
        assertEquals(cards.getString(R.string.str_new_plan_1), firstCardTitle(cards));

        cards = answerQuestionnaire(R.id.txtAns2);
        assertEquals(0, prefs.getRiskScore());
        assertEquals(cards.getString(R.string.str_new_plan_2), firstCardTitle(cards));

        // Submit needs a logged-in client; logIn registers one on the server and stores its code
        // in preferences.
        String clientCode = logIn("9100000001", "secret12");
        cards.findViewById(R.id.txtSubmitPlan).performClick();
        Intent main = awaitStarted(cards);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        // The plan id is read back from the server, which proves the registration request went
        // out, not just that the app changed screens.
        assertTrue(partnerProfile(clientCode).contains("\"planid\":\"Plan20021\""));
        assertEquals(cards.getString(R.string.str_new_plan_2), prefs.getPlanName());
    }

    @Test
    public void riskScoreRuleWeighsEachAnswer() {
        FivePaisaPreferences prefs = FivePaisaPreferences.getInstance();
        Context app = RuntimeEnvironment.getApplication();
        // Each row holds four answer string ids and the expected score, where 0 means the answer
        // is left empty. Row three sets only the first answer and expects -2, so empty answers add
        // nothing; row four, with all four empty, expects 0.
        int[][] cases = {
                {R.string.lbl_que1_ans3, R.string.lbl_que2_ans2, R.string.lbl_que3_ans2, R.string.lbl_que4_ans1, 8},
                {R.string.lbl_que1_ans1, R.string.lbl_que2_ans1, R.string.lbl_que3_ans1, R.string.lbl_que4_ans2, -8},
                {R.string.lbl_que1_ans2, 0, 0, 0, -2},
                {0, 0, 0, 0, 0},
        };
        for (int[] c : cases) {
            // Answers are stored as the displayed strings, so the scoring works on the text.
            prefs.setAnswer1(c[0] == 0 ? "" : app.getString(c[0]));
            prefs.setAnswer2(c[1] == 0 ? "" : app.getString(c[1]));
            prefs.setAnswerThree(c[2] == 0 ? "" : app.getString(c[2]));
            prefs.setAnswerFour(c[3] == 0 ? "" : app.getString(c[3]));
            // Setting up LaunchPlanActivity recomputes the score from the stored answers; the
            // activity itself is not kept.
            Robolectric.buildActivity(LaunchPlanActivity.class).setup();
            assertEquals(c[4], prefs.getRiskScore());
        }
    }

    @Test
    public void planDetailsShowEachPlansTabsSwitchPlayAndApply() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Builds the plan model by hand and passes it as the plan_model extra, the same key the
        // cards put on the details intent.
        ClientProfile agent = new ClientProfile("Plan20021", app.getString(R.string.str_new_plan_1),
                app.getString(R.string.str_new_plan_desc_1), "15,000", app.getString(R.string.str_plan_rate_title_1), true);
        PlanDetailsActivity details = Robolectric.buildActivity(PlanDetailsActivity.class,
                new Intent(app, PlanDetailsActivity.class).putExtra("plan_model", agent)).setup().get();
        // Idling lets the pager attach and resume its tab fragments before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // the agent plan: highlights (5 rows), eligibility (3 rows), and the process steps tab
        assertEquals(3, details.binding.pagerSlidingTitle.getTabCount());
        assertEquals(5, rows(details, HighlightsFragment.class));
        assertEquals(3, rows(details, EligibilityFragment.class));
        details.binding.viewPager.setCurrentItem(2);
        // The pager only switches the page; idling resumes the fragment on the third tab so rows()
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(details, PlanTabsFragment.class));

        // the other plan: two tabs, its own six highlights
        assertEquals(details.getString(R.string.plan_btn_other_plan), details.binding.txtViewOtherModel.getText().toString());
        details.binding.txtViewOtherModel.performClick();
        // After the other plan is chosen, the tabs are rebuilt, so the looper is idled before the
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, details.binding.pagerSlidingTitle.getTabCount());
        details.binding.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, rows(details, HighlightsFragment.class));

        // without the YouTube app the video opens in the web view
        details.binding.cardImage.performClick();
        // The tap starts the web view synchronously, so the next started intent is read directly.
        assertEquals(WebViewActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        String clientCode = logIn("9100000002", "secret12");
        // logIn ran the looper, so the clock is moved on again to get the Apply tap past the
        // debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(details.getString(R.string.plan_btn_apply), details.binding.txtApply.getText().toString());
        details.binding.txtApply.performClick();
        assertEquals(Main.class.getName(), awaitStarted(details).getComponent().getClassName());
        assertTrue(partnerProfile(clientCode).contains("\"planid\":\"Plan20021\""));
        assertEquals(details.getString(R.string.str_new_plan_2), FivePaisaPreferences.getInstance().getPlanName());
    }

    /** Rows in the list of the shown tab of the given kind. */
    private static int rows(PlanDetailsActivity details, Class<? extends Fragment> tab) {
        // A pager can keep fragments for tabs that are not shown, so only a resumed fragment whose
        // view has a parent counts. The first one that matches gives the item count of its
        // rvPlanTabs adapter.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.isResumed() && f.getView() != null && f.getView().getParent() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.rvPlanTabs)).getAdapter().getItemCount();
            }
        }
        // Throws rather than returning 0, so a tab that is missing cannot pass as one with no
        // rows.
        throw new AssertionError("no " + tab.getSimpleName() + " shown");
    }

    @Test
    public void earningsCalculatorFollowsPlanAndRulerAndRegistersTheChosenPlan() throws Exception {
        PlanSelectionActivity calc = Robolectric.buildActivity(PlanSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the income shown by default before any plan or ruler change.
        assertEquals("45000/month", calc.binding.totalIncomeText.getText().toString());

        // the third plan, then the ruler dragged from 150 to 200 customers
        calc.binding.planList.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        calc.binding.planList.findViewHolderForAdapterPosition(2).itemView.performClick();
        RulerView ruler = calc.binding.planRuler;
        // One ruler mark is 8 dp, converted to pixels with the screen density. A drag of 50 marks
        // to the left moves the value from 150 to 200.
        float step = ruler.getResources().getDisplayMetrics().density * 8;
        // Sends only DOWN and UP, with no MOVE events in between; the ruler has to read the
        // distance between the two x positions, which is 50 × step pixels.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500 - 50 * step, 10, 0));
        assertEquals(200, ruler.getValue());
        assertEquals("200", calc.binding.defaultUserText.getText().toString());
        assertEquals("650000/month", calc.binding.totalIncomeText.getText().toString());
        // the chart keeps 12 months of bars and the running customer count
        calc.binding.defaultUserText.performClick();
        // Opening the custom count and pressing Done on its input comes before the chart is read.
        calc.binding.customUserInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        CombinedData data = calc.binding.incomeChart.getData();
        assertEquals(12, data.getBarData().getDataSets().get(0).getEntries().size());
        // Month 12's line value of 2400 matches 200 customers a month over 12 months.
        assertEquals(1200000f, data.getBarData().getDataSets().get(0).getEntries().get(11).getY(), 0f);
        assertEquals(2400f, data.getLineData().getDataSets().get(0).getEntries().get(11).getY(), 0f);

        String clientCode = logIn("9100000003", "secret12");
        calc.binding.submitPlanText.performClick();
        assertEquals(Main.class.getName(), awaitStarted(calc).getComponent().getClassName());
        assertTrue(partnerProfile(clientCode).contains("\"planid\":\"Plan20022\""));
        assertEquals("Plan20022", FivePaisaPreferences.getInstance().getPlanId());
    }

    @Test
    public void aRefusedPlanRegistrationShowsTheErrorAndStays() {
        PlanSelectionActivity calc = Robolectric.buildActivity(PlanSelectionActivity.class).setup().get();
        // Calling failure directly stands in for the server rejecting the registration, without
        // any request being made.
        calc.failure("Client not found", -2, "v1/PartnerRegistration", null);
        NewPlanSelectionActivity cards = Robolectric.buildActivity(NewPlanSelectionActivity.class).setup().get();
        cards.failure("Client not found", -2, "v1/PartnerRegistration", null);
        // Four seconds of looper time let both screens post their toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Only the latest toast can be read, and both screens were given the same message.
        assertEquals("Client not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(calc).getNextStartedActivity());
        assertEquals(null, shadowOf(cards).getNextStartedActivity());
    }

    /** A host of the confirm dialog that takes its callbacks. */
    public static class DialogHostActivity extends AppCompatActivity implements ViewActions {
        /**
         * Records the host callbacks in call order, so the test can check both which ones the
         * dialog calls and their order.
         */
        final List<String> calls = new ArrayList<>();
        public void hide() { calls.add("hide"); }
        public void show() { calls.add("show"); }
        public void reset() { calls.add("reset"); }
    }

    @Test
    public void confirmDialogShowsItsTextsAndCallsTheHost() {
        DialogHostActivity host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
        DialogOkCancelFragment dialog = DialogOkCancelFragment.companion.newInstance(
                new DialogDataBuilder().title("Error").message("Mobile number already registered").build());
        dialog.show(host.getSupportFragmentManager(), "error");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error", dialog.binding.titleText.getText().toString());
        assertEquals("Mobile number already registered", dialog.binding.messageText.getText().toString());
        assertEquals("OK", dialog.binding.positiveButton.getText().toString());
        assertEquals(View.GONE, dialog.binding.negativeButton.getVisibility());
        dialog.binding.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK must call reset and then show on the host, and nothing else.
        assertEquals(Arrays.asList("reset", "show"), host.calls);
        // The dialog has to remove itself from the fragment manager after OK.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("error") == null);
    }

    /** Answers each of the four questions with the given option and returns the plan cards LaunchPlanActivity opens. */
    private NewPlanSelectionActivity answerQuestionnaire(int answerId) throws Exception {
        // Each pass taps the same answer id, checks the screen's public answer field, and builds
        // the screen that was started next. The fourth pass lands on LaunchPlanActivity.
        Activity screen = Robolectric.buildActivity(QuestionActivity1.class).setup().get();
        for (Class<?> next : new Class<?>[] {QuestionActivity2.class, QuestionActivity3.class, QuestionActivity4.class, LaunchPlanActivity.class}) {
            ImageView previous = screen.findViewById(R.id.imgPrevQues), forward = screen.findViewById(R.id.imgNextQue);
            // Previous and Next show two placeholders; QuestionActivity4 has Submit in place of Next
            if (forward != null) assertNotSame(previous.getDrawable().getConstantState(), forward.getDrawable().getConstantState());
            TextView answer = screen.findViewById(answerId);
            answer.performClick();
            // Reads the public field named answer by reflection; a screen without that field
            // throws NoSuchFieldException.
            assertEquals(answer.getText().toString(), screen.getClass().getField("answer").get(screen));
            screen = start(screen, next);
        }
        // Three seconds of looper time let LaunchPlanActivity's delayed start of the cards run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return (NewPlanSelectionActivity) start(screen, NewPlanSelectionActivity.class);
    }

    /** Taps the first card: it opens the plan's details with that card's plan. */
    private static String firstCardTitle(NewPlanSelectionActivity cards) {
        // The first laid-out child of the list is the top card.
        cards.binding.planList.getChildAt(0).performClick();
        Intent details = shadowOf(cards).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The plan model comes back through the serialized extra, and its title shows which plan
        // the card was for.
        return ((ClientProfile) details.getSerializableExtra("plan_model")).getPlanTitle();
    }

    static Activity start(Activity from, Class<?> expected) {
        // Reads, and so consumes, the next started intent; it fails if none was started or if the
        // intent names another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits for server replies (posted to the main looper) and timers until the screen starts another. */
    static Intent awaitStarted(Activity from) throws InterruptedException {
        // Up to 300 rounds of a 50 ms real sleep, about 15 s in all. The sleep lets the server
        // thread reply, and idle runs the replies and timers posted to the main looper.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
        }
        // Unlike LoginTest's helper of the same name, this one throws instead of returning null.
        throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
    }

    /** Registers a client and logs in through the app's API (the session cookie is kept), then stores what Login stores. */
    static String logIn(String mobile, String password) throws InterruptedException {
        // Slot 0 holds the status of the last reply and slot 1 the client code from registration.
        final String[] result = new String[2];
        Session s = new Session(result);
        // Asks the server for an SMS OTP for this mobile, so server.smsOtp can return it at
        // registration.
        AppUtils.getAnalytics().generateSmsOtp(s, new GenerateSMSOTPReqParser(mobile, 1, "5PMAPP_Reg", 2, "", "", ""), null);
        await(result, 0, "otp");
        // Each call is followed by an await on slot 0, so the three requests run strictly one
        // after another.
        AppUtils.getAnalytics().quickRegister(s, new QuickRegistrationAppReqParser(mobile, "Asha", "Rao", "asha@mail.example", password,
                "Equity", "", 1, "5PMAPP", 2, "", "", mobile, server.smsOtp(mobile), ""), null);
        await(result, 0, "registered");
        // Read before login, because only slot 0 is reset between awaits.
        String code = result[1];
        // Code and password are sent encrypted with AppUtils.encryptString.
        AppUtils.getAnalytics().login(s, new LoginReqParser(new ApiReqHead("5PTRADE", "1.5", "key", "Android", "5PLoginV5"),
                new LoginReqBody(AppUtils.encryptString(code), AppUtils.encryptString(password), "", "", "", "", "id", "1.0", "1", "", "1")), null);
        await(result, 0, "login");
        FivePaisaPreferences prefs = FivePaisaPreferences.getInstance();
        // These preference values are what the plan screens read when they register the partner.
        prefs.setClientCode(code);
        prefs.setEmailId("asha@mail.example");
        prefs.setClientName("Asha Rao");
        prefs.setMobileNo(mobile);
        return code;
    }

    private static void await(String[] result, int slot, String expected) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 s, running posted callbacks each time.
        for (int i = 0; i < 500 && result[slot] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failure or noData status includes the API name, so a mismatch shows which call went
        // wrong.
        assertEquals(expected, result[slot]);
        // Clearing the slot makes the next await wait for a new reply.
        result[slot] = null;
    }

    /**
     * One callback object for all three services; every reply lands in the shared array that await
     * polls.
     */
    static final class Session implements IGenerateOTPAppSvc, IQuickRegistrationAppSvc, ILoginSvc {
        final String[] result;
        Session(String[] result) { this.result = result; }
        public <T> void failure(String message, int code, String apiName, T tag) { result[0] = "failure " + apiName + " " + message; }
        public <T> void noData(String apiName, T tag) { result[0] = "noData " + apiName; }
        public <T> void getGenerateOTPSuccess(GenerateSMSOTPResParser r, T tag) { result[0] = "otp"; }
        /**
         * The code is written before the status, so it is already set once await sees
         * "registered".
         */
        public <T> void getQuickRegistrationAppSuccess(QuickRegistrationAppResParser r, T tag) { result[1] = r.getClientCode(); result[0] = "registered"; }
        public <T> void loginSuccess(LoginResParser r, T tag) { result[0] = "login"; }
    }

    /** What the partner server holds for the client (PartnerModule/PartnerProfile). */
    static String partnerProfile(String clientCode) throws Exception {
        // Plain HTTP that bypasses the app, so the check sees only what the server stored.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "PartnerModule/PartnerProfile").openConnection();
        // Enabling output makes HttpURLConnection send a POST with the JSON body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"body\":{\"clientcode\":\"" + clientCode + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // Returns the raw JSON response; the tests only search it for substrings.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
