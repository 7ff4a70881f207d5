/*
 * Robolectric tests of the generated data-binding code. The first test binds an ObservableAnswers
 * model to the login-screen binding and checks both directions: model to views once the main
 * looper runs, and typed text back to the model at once. The second test inflates every name in
 * LAYOUTS as an activity's content view. For each one it checks that a binding comes back, that
 * its root is what the activity shows, and that LayoutDataBinderMapper maps the same layout id.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.EmailLoginBinding;
import com.brameto.partner.R;
import app.model.ObservableAnswers;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Resolved by name at run time through getIdentifier, so a name with no matching layout
     * resource gives id 0 and fails the check for that entry.
     */
    private static final String[] LAYOUTS = {"activity_empty", "activity_launch_plan", "activity_layout_tutorial",
            "activity_main", "activity_plan_details", "activity_plan_selection", "activity_plan_selection_new",
            "activity_question_1", "activity_question_2", "activity_question_3", "activity_question_4",
            "activity_register", "activity_register_user_otp_flow", "activity_scan", "activity_set_email",
            "activity_set_mobile", "activity_verify_email", "activity_verify_mobile", "dialog_ok_cancel",
            "fragment_plan_tabs_view", "layout_bottomsheet_scan_qr", "layout_change_password", "layout_chng_password",
            "layout_enter_new_password", "layout_forgot_password_screen", "layout_item_plan_details",
            "layout_item_plan_process_view", "layout_item_tab_details_view", "layout_login_page",
            "layout_login_screen", "layout_login_welcome_page", "layout_new_forgot_password",
            "layout_resend_otp_timer", "layout_set_password", "layout_webview", "layout_welcome_page"};

    private Activity themedActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Layouts that use Material components need a MaterialComponents theme on the context
        // before they can inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        return activity;
    }

    @Test
    public void boundModelValuesReachTheViewsAndTypingReachesTheModel() {
        Activity activity = themedActivity();
        EmailLoginBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.layout_login_screen, null, false);
        ObservableAnswers answers = new ObservableAnswers();
        answers.setFirst("secret");
        binding.setViewModel(answers);
        assertEquals("", binding.passwordEdit.getText().toString()); // bound on the next main-thread turn
        // Running the queued main-thread work performs the pending binding, so the model value
        // reaches the view only after this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("secret", binding.passwordEdit.getText().toString());

        answers.setSecond("partner@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("partner@example.com", binding.emailEdit.getText().toString());

        // No looper idle is needed here, because the two-way binding writes the text into the
        // model as soon as it changes.
        binding.passwordEdit.setText("typed");
        assertEquals("typed", answers.getFirst());
    }

    @Test
    public void setContentViewReturnsTheMappersBindingForEveryLayout() {
        Activity activity = themedActivity();
        LayoutDataBinderMapper mapper = new LayoutDataBinderMapper();
        for (String name : LAYOUTS) {
            int layoutId = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            ViewDataBinding binding = DataBindingUtil.setContentView(activity, layoutId);
            assertNotNull(name, binding);
            shadowOf(Looper.getMainLooper()).idle(); // runs its first executeBindings
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The binding's root must be the first child of the content frame, which is the view
            // setContentView installed.
            assertSame(name, content.getChildAt(0), binding.getRoot());
            // The mapper's key is the layout name plus "_0"; for example "activity_main" is looked
            // up as "layout/activity_main_0".
            assertEquals(name, layoutId, mapper.getLayoutId("layout/" + name + "_0"));
        }
    }
}
