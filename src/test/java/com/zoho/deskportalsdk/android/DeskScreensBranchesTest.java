package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.activity.DeskNewTicketArchActivity;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityTopicDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the screens show when there is nothing to list, when the server refuses, and when a form is incomplete. */
@RunWith(RobolectricTestRunner.class)
public class DeskScreensBranchesTest extends DeskScreensTestBase {

    @Test
    public void aUserWithoutTicketsIsToldSo() {
        signIn();
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "My Tickets");
        click(main.findViewById(R.id.desk_my_ticket));
        DeskNavigationActivity tickets = next(main, DeskNavigationActivity.class);
        // The message alone is checked; no ticket row is expected.
        waitShows(tickets, "No tickets");
    }

    @Test
    public void theServerRefusingTheAppIsShownOnTheDashboard() {
        // an app id the help desk does not know
        sdk.initDesk(60005106983L, "UNKNOWN_APP_ID", ZohoDeskPortalSDK.DataCenter.US, new DeskConfig.Builder().build());
        // The desk is set up with the unknown id before the dashboard is built, so the refusal is
        // what the dashboard loads.
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Help Center is not available");
        // isShown is also false when an ancestor is hidden, so this checks the button is not
        // visible on screen.
        assertFalse(main.findViewById(R.id.desk_helpcenter).isShown());
    }

    @Test
    public void aTicketWithoutItsSubjectIsNotSent() {
        signIn();
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Submit a Ticket");
        click(main.findViewById(R.id.desk_submit_ticket));
        DeskNewTicketArchActivity form = next(main, DeskNewTicketArchActivity.class);
        waitFor("the ticket fields", () -> hasField(form, "Subject"));
        field(form, "Description").setText("My March payout has not arrived.");
        // Clicking the menu item directly runs the send handler without opening a menu.
        shadowOf(form).clickMenuItem(R.id.desk_send_newticket);
        waitFor("a moment", () -> true);
        // Material's TextInputLayout holds its EditText inside an inner frame, hence two getParent
        // calls. A layout change breaks this cast.
        TextInputLayout subject = (TextInputLayout) field(form, "Subject").getParent().getParent();
        // String.valueOf turns a missing error into "null", so the assertion fails instead of
        // throwing.
        assertEquals("Subject cannot be empty", String.valueOf(subject.getError()));
        // Still open means the ticket was not sent.
        assertFalse(form.isFinishing());
    }

    @Test
    public void signingInOfflineIsReportedToTheCaller() {
        // A null active network reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A one-element array lets the anonymous callback write the outcome. It stays null until
        // either callback runs, which ends the wait.
        final String[] error = new String[1];
        sdk.setUserToken("user-token-asha", new DeskCallback.DeskSetUserCallback() {
            public void onUserSetSuccess() { error[0] = "signed in"; }
            // A null message becomes "null", so it still counts as an outcome.
            public void onException(DeskCallback.DeskException e) { error[0] = String.valueOf(e.getMessage()); }
        });
        waitFor("the sign-in's outcome", () -> error[0] != null);
        // Any outcome but success passes; the error text is not checked.
        assertFalse("signed in".equals(error[0]));
    }

    @Test
    public void aBlankNameAndARepeatedTopicLoadDoNotCrash() {
        // a blank author name gets the placeholder letter
        TextView letter = new TextView(app);
        // A name of only spaces counts as blank.
        DeskUtil.showLogoText("   ", new ImageView(app), letter);
        assertEquals("?", letter.getText().toString());
        // a topic asked for again (a rotation) while its first load is still on its way shares that load
        DeskCommunityTopicDetailsViewModel topic = new DeskCommunityTopicDetailsViewModel();
        topic.init(DeskBaseRepository.getInstance(app));
        // assertSame requires the very same object, not an equal one, so the second call must hand
        // back the first load's result.
        assertSame(topic.getTopicDetails(1L), topic.getTopicDetails(1L));
    }
}
