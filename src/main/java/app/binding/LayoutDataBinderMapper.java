/*
 * Resolves Android data-binding objects for this app's layouts. getLayoutId turns a view tag
 * string into a resource layout id. The lookup table turns a layout id into a small index, and
 * getDataBinder switches on that index, checks the root view's tag and builds the matching binding
 * class from the given component and view. The two tables and the switch must stay in step: each
 * layout appears once in each, with indexes 1 to 36. Unknown layouts give 0 or null rather than an
 * error, and collectDependencies returns one more mapper, from the androidx base adapters library.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityRegisterOtpBindingImpl;
import app.databinding.ChangePasswordBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.EmailLoginBindingImpl;
import app.databinding.IntroBindingImpl;
import app.databinding.ItemImageBindingImpl;
import app.databinding.ItemRoundBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.MobileLoginBindingImpl;
import app.databinding.OtpEntryBindingImpl;
import app.databinding.OtpTimerBinding;
import app.databinding.OtpVerifyBindingImpl;
import app.databinding.OtpVerifyBindingImpl2;
import app.databinding.OtpVerificationBindingImpl;
import app.databinding.PlanDetailsBindingImpl;
import app.databinding.PlanEarningsBinding;
import app.databinding.PlanItemBindingImpl;
import app.databinding.PlanQuestionBinding;
import app.databinding.PlanSelectionBinding;
import app.databinding.QrScanFailBinding;
import app.databinding.QuestionBinding;
import app.databinding.QuestionBindingImpl;
import app.databinding.RegisterBindingImpl;
import app.databinding.SetEmailBindingImpl;
import app.databinding.SetMobileBindingImpl;
import app.databinding.SetNewPasswordBindingImpl;
import app.databinding.SetPasswordBinding;
import app.databinding.SetPasswordBinding2;
import app.databinding.SetPasswordBindingImpl;
import app.databinding.SetupProgressBindingImpl;
import app.databinding.SimpleQuestionBinding;
import app.databinding.VideoTabsBinding;
import app.databinding.WebContentBindingImpl;
import app.databinding.WebViewBindingImpl;
import app.databinding.WebViewErrorBinding;
import app.databinding.ZohoInitBindingImpl;

import com.brameto.partner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its only state is the two static tables, which are filled once during class initialisation and
 * only read afterwards, so every instance behaves the same.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    // Maps resource layout ids to the local indexes used by getDataBinder.
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);
    /**
     * Holding the tag table in a nested class means it is built on the first call to getLayoutId
     * that reads it, not when the outer class loads. Its 36 keys are the same tag strings that
     * getDataBinder compares against, each mapped to the layout id that getDataBinder accepts.
     */
    private static class LayoutIdMap {
        // Maps view tags back to resource layout ids.
        static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(36);

        static {
            // Each key is "layout/" plus the layout name plus "_0", and getDataBinder checks the
            // same literal. A key changed here must also change in the matching switch case, or
            // getLayoutId and getDataBinder will disagree about that layout.
            LAYOUT_ID_BY_TAG.put("layout/activity_empty_0", R.layout.activity_empty);
            LAYOUT_ID_BY_TAG.put("layout/activity_launch_plan_0", R.layout.activity_launch_plan);
            LAYOUT_ID_BY_TAG.put("layout/activity_layout_tutorial_0", R.layout.activity_layout_tutorial);
            LAYOUT_ID_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
            LAYOUT_ID_BY_TAG.put("layout/activity_plan_details_0", R.layout.activity_plan_details);
            LAYOUT_ID_BY_TAG.put("layout/activity_plan_selection_0", R.layout.activity_plan_selection);
            LAYOUT_ID_BY_TAG.put("layout/activity_plan_selection_new_0", R.layout.activity_plan_selection_new);
            LAYOUT_ID_BY_TAG.put("layout/activity_question_1_0", R.layout.activity_question_1);
            LAYOUT_ID_BY_TAG.put("layout/activity_question_2_0", R.layout.activity_question_2);
            LAYOUT_ID_BY_TAG.put("layout/activity_question_3_0", R.layout.activity_question_3);
            LAYOUT_ID_BY_TAG.put("layout/activity_question_4_0", R.layout.activity_question_4);
            LAYOUT_ID_BY_TAG.put("layout/activity_register_0", R.layout.activity_register);
            LAYOUT_ID_BY_TAG.put("layout/activity_register_user_otp_flow_0", R.layout.activity_register_user_otp_flow);
            LAYOUT_ID_BY_TAG.put("layout/activity_scan_0", R.layout.activity_scan);
            LAYOUT_ID_BY_TAG.put("layout/activity_set_email_0", R.layout.activity_set_email);
            LAYOUT_ID_BY_TAG.put("layout/activity_set_mobile_0", R.layout.activity_set_mobile);
            LAYOUT_ID_BY_TAG.put("layout/activity_verify_email_0", R.layout.activity_verify_email);
            LAYOUT_ID_BY_TAG.put("layout/activity_verify_mobile_0", R.layout.activity_verify_mobile);
            LAYOUT_ID_BY_TAG.put("layout/dialog_ok_cancel_0", R.layout.dialog_ok_cancel);
            LAYOUT_ID_BY_TAG.put("layout/fragment_plan_tabs_view_0", R.layout.fragment_plan_tabs_view);
            LAYOUT_ID_BY_TAG.put("layout/layout_bottomsheet_scan_qr_0", R.layout.layout_bottomsheet_scan_qr);
            LAYOUT_ID_BY_TAG.put("layout/layout_change_password_0", R.layout.layout_change_password);
            LAYOUT_ID_BY_TAG.put("layout/layout_chng_password_0", R.layout.layout_chng_password);
            LAYOUT_ID_BY_TAG.put("layout/layout_enter_new_password_0", R.layout.layout_enter_new_password);
            LAYOUT_ID_BY_TAG.put("layout/layout_forgot_password_screen_0", R.layout.layout_forgot_password_screen);
            LAYOUT_ID_BY_TAG.put("layout/layout_item_plan_details_0", R.layout.layout_item_plan_details);
            LAYOUT_ID_BY_TAG.put("layout/layout_item_plan_process_view_0", R.layout.layout_item_plan_process_view);
            LAYOUT_ID_BY_TAG.put("layout/layout_item_tab_details_view_0", R.layout.layout_item_tab_details_view);
            LAYOUT_ID_BY_TAG.put("layout/layout_login_page_0", R.layout.layout_login_page);
            LAYOUT_ID_BY_TAG.put("layout/layout_login_screen_0", R.layout.layout_login_screen);
            LAYOUT_ID_BY_TAG.put("layout/layout_login_welcome_page_0", R.layout.layout_login_welcome_page);
            LAYOUT_ID_BY_TAG.put("layout/layout_new_forgot_password_0", R.layout.layout_new_forgot_password);
            LAYOUT_ID_BY_TAG.put("layout/layout_resend_otp_timer_0", R.layout.layout_resend_otp_timer);
            LAYOUT_ID_BY_TAG.put("layout/layout_set_password_0", R.layout.layout_set_password);
            LAYOUT_ID_BY_TAG.put("layout/layout_webview_0", R.layout.layout_webview);
            // The initial capacity of 36 equals the entry count. Adding a layout past that only
            // makes the map grow; no entry is lost.
            LAYOUT_ID_BY_TAG.put("layout/layout_welcome_page_0", R.layout.layout_welcome_page);
        }
    }

    static {
        // Indexes run from 1 in the same alphabetical order as the tag table. 0 is never used
        // because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats that
        // value as an unknown layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch_plan, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layout_tutorial, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_details, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_selection, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_selection_new, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_1, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_2, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_3, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_4, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_user_otp_flow, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_email, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_mobile, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_email, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_mobile, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ok_cancel, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_tabs_view, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottomsheet_scan_qr, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_password, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chng_password, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enter_new_password, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_forgot_password_screen, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_plan_details, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_plan_process_view, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_tab_details_view, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_page, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_screen, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_welcome_page, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_forgot_password, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_resend_otp_timer, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_set_password, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webview, 35);
        // Index 36 is the highest. A new layout needs the next free index here, a tag entry in
        // LayoutIdMap and a case in the switch below, or getDataBinder returns null for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welcome_page, 36);
    }

    /**
     * Builds the binding for one inflated root view. Example: layoutId R.layout.activity_register
     * looks up index 12, the view's tag must equal "layout/activity_register_0", and a
     * RegisterBindingImpl is returned. A layout id absent from the table returns null without
     * reading the view at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Missing keys give 0, so any layout id outside this table skips the branch below and
        // falls through to the null return, including ids the dependency mapper may handle.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only once the layout is known, so views of layouts not listed here
            // are never required to carry one.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding class, so this
            // fails with a plain RuntimeException rather than returning an unchecked binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's tag and otherwise throws
            // IllegalArgumentException quoting the tag it received. No case falls through, and
            // every index from 1 to 36 has a case, so the null return after the switch is reached
            // only for unknown layout ids.
            switch(localizedLayoutId) {
                case  1: {
                    // The literal is on the left, so equals compares by String content and does
                    // not depend on the tag's own type. A tag that is not a String, or a String
                    // belonging to another layout, is unequal and leads to the throw below.
                    if("layout/activity_empty_0".equals(tag)) {
                        // The class built for each layout is fixed by this switch, not by any
                        // naming rule; here activity_empty yields ZohoInitBindingImpl.
                        return new ZohoInitBindingImpl(bindingComponent, view);
                    }
                    // Example: passing R.layout.activity_empty with a view tagged
                    // "layout/activity_main_0" ends here, because that tag belongs to index 4.
                    throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_launch_plan_0".equals(tag)) {
                        return new SetupProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_launch_plan is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_layout_tutorial_0".equals(tag)) {
                        return new IntroBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_layout_tutorial is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new WebViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_plan_details_0".equals(tag)) {
                        return new PlanDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plan_details is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_plan_selection_0".equals(tag)) {
                        // activity_plan_selection and activity_plan_selection_new are separate
                        // layouts, with separate tags and binding classes. A view from one passed
                        // with the other's layout id throws rather than getting the other binding.
                        return new PlanEarningsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plan_selection is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_plan_selection_new_0".equals(tag)) {
                        return new PlanSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plan_selection_new is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/activity_question_1_0".equals(tag)) {
                        return new PlanQuestionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_question_1 is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/activity_question_2_0".equals(tag)) {
                        return new QuestionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_question_2 is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/activity_question_3_0".equals(tag)) {
                        return new SimpleQuestionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_question_3 is invalid. Received: " + tag);
                }
                // The four question layouts each map to a different class: PlanQuestionBinding,
                // QuestionBinding, SimpleQuestionBinding and QuestionBindingImpl, in order 1 to 4.
                case  11: {
                    if("layout/activity_question_4_0".equals(tag)) {
                        return new QuestionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_question_4 is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/activity_register_0".equals(tag)) {
                        return new RegisterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/activity_register_user_otp_flow_0".equals(tag)) {
                        return new ActivityRegisterOtpBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register_user_otp_flow is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/activity_scan_0".equals(tag)) {
                        return new WebContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/activity_set_email_0".equals(tag)) {
                        return new SetEmailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_email is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/activity_set_mobile_0".equals(tag)) {
                        return new SetMobileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_mobile is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/activity_verify_email_0".equals(tag)) {
                        // OtpVerifyBindingImpl serves activity_verify_email only;
                        // layout_welcome_page at index 36 uses the distinct class
                        // OtpVerifyBindingImpl2.
                        return new OtpVerifyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_email is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/activity_verify_mobile_0".equals(tag)) {
                        return new OtpVerificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_mobile is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/dialog_ok_cancel_0".equals(tag)) {
                        return new ConfirmDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ok_cancel is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/fragment_plan_tabs_view_0".equals(tag)) {
                        return new VideoTabsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_plan_tabs_view is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/layout_bottomsheet_scan_qr_0".equals(tag)) {
                        return new QrScanFailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottomsheet_scan_qr is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/layout_change_password_0".equals(tag)) {
                        return new ChangePasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/layout_chng_password_0".equals(tag)) {
                        // Three password layouts map to three distinct classes:
                        // layout_chng_password to SetPasswordBindingImpl,
                        // layout_new_forgot_password to SetPasswordBinding and layout_set_password
                        // to SetPasswordBinding2.
                        return new SetPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_chng_password is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/layout_enter_new_password_0".equals(tag)) {
                        return new SetNewPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_enter_new_password is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/layout_forgot_password_screen_0".equals(tag)) {
                        return new OtpEntryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_forgot_password_screen is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/layout_item_plan_details_0".equals(tag)) {
                        return new PlanItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_plan_details is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/layout_item_plan_process_view_0".equals(tag)) {
                        return new ItemRoundBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_plan_process_view is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/layout_item_tab_details_view_0".equals(tag)) {
                        return new ItemImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_tab_details_view is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/layout_login_page_0".equals(tag)) {
                        return new MobileLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_login_page is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/layout_login_screen_0".equals(tag)) {
                        return new EmailLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_login_screen is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/layout_login_welcome_page_0".equals(tag)) {
                        return new LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_login_welcome_page is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/layout_new_forgot_password_0".equals(tag)) {
                        return new SetPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_new_forgot_password is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/layout_resend_otp_timer_0".equals(tag)) {
                        return new OtpTimerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_resend_otp_timer is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/layout_set_password_0".equals(tag)) {
                        return new SetPasswordBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_set_password is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/layout_webview_0".equals(tag)) {
                        return new WebViewErrorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
                }
                case  36: {
                    if("layout/layout_welcome_page_0".equals(tag)) {
                        return new OtpVerifyBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_welcome_page is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the lookup table. A null result signals that
        // this mapper has no binding for that layout.
        return null;
    }

    /**
     * Overload for layouts with several root views. It returns null for every input and builds no
     * binding; for a known layout it only requires that the first view carries a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same lookup as the single-view overload: an unknown id gives 0 and skips the tag
        // check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other views in the array are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same failure as the single-view path: a known layout with an untagged first view
                // throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Also reached after a successful tag check, since no branch here constructs a binding.
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its layout id. 0 means not found, the same value
     * SparseIntArray gives for an absent key, so the result can be passed straight to
     * getDataBinder, which then returns null.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before LayoutIdMap is touched, which gives callers the same answer
        // as for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // The first use of LayoutIdMap runs its static block, so all 36 entries are present before
        // this get executes.
        Integer tmpVal = LayoutIdMap.LAYOUT_ID_BY_TAG.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so tags absent from the map
        // are caught here; for example "layout/activity_main_1" is not a key and returns 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Lists the other mappers to consult alongside this one, here exactly one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A new mapper instance is created on every call, so callers share no list or mapper
        // between calls.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
