/*
 * Walks the help-desk SDK's Help Center on Robolectric screens, using the sign-in, wait and click
 * helpers of DeskScreensTestBase. The path goes from the dashboard to a category, then to an
 * article, votes it down and reaches the feedback screen. There the feedback is sent twice: first
 * with no active network, which must leave the screen open with a message, then with the earlier
 * network restored, which sends it and closes the screen.
 */
package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.activity.DeskSolutionFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The Help Center from the dashboard: a category, its articles, an article voted down, then the feedback asked for, first offline. */
@RunWith(RobolectricTestRunner.class)
public class DeskHelpCenterTest extends DeskScreensTestBase {

    @Test
    public void anArticleIsReadVotedDownAndGetsFeedback() {
        // Signs in before the dashboard is built.
        signIn();
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Help Center");
        click(main.findViewById(R.id.desk_helpcenter));
        DeskNavigationActivity help = next(main, DeskNavigationActivity.class);
        waitShows(help, "Getting started");
        click(row(help.getWindow().getDecorView(), "Getting started"));
        waitShows(help, "Reset your password");
        click(row(help.getWindow().getDecorView(), "Reset your password"));
        // The article body is HTML, so it is checked with showsHtml rather than by reading a text
        // view.
        waitFor("the article", () -> showsHtml(help, "Forgot password"));
        assertEquals("Reset your password", ((TextView) shown(help, R.id.solutionTitle)).getText().toString());

        click(shown(help, R.id.solutionDisLikeButton));
        // Peeks rather than takes, so the started activity stays queued for next.
        waitFor("the feedback screen", () -> shadowOf(help).peekNextStartedActivity() != null);
        DeskSolutionFeedBackActivity feedback = next(help, DeskSolutionFeedBackActivity.class);
        field(feedback, "Feedback").setText("The code never arrives on my second number.");
        // offline, the feedback isn't sent: the screen says so and stays
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the second send.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is what makes the device count as offline here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(feedback.findViewById(R.id.deskSendIcon));
        waitFor("the offline answer", () -> ShadowToast.showedToast("No internet connection"));
        assertFalse(feedback.isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        click(feedback.findViewById(R.id.deskSendIcon));
        // The screen closing is the sign that the send went through; the thank-you toast is then
        // checked.
        waitFor("the feedback to be sent", feedback::isFinishing);
        assertTrue(ShadowToast.showedToast("Thank you for your feedback"));
    }
}
