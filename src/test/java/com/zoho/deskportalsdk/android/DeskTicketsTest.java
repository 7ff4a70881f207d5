/*
 * Walks from the dashboard through the new-ticket form, My Tickets, the conversation, its floating
 * action menu and the reply screen. Each stage waits on the main looper for the server's answer
 * before the next tap, and the reply's result is handed back with returnResult so the conversation
 * shows it.
 */
package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.activity.DeskNewTicketArchActivity;
import com.zoho.deskportalsdk.android.activity.DeskTicketReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tickets from the dashboard: raise one from the ticket fields, find it under My Tickets, reply to it. */
@RunWith(RobolectricTestRunner.class)
public class DeskTicketsTest extends DeskScreensTestBase {

    @Test
    public void aRaisedTicketIsListedAndGetsAReply() {
        signIn();
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Submit a Ticket");

        click(main.findViewById(R.id.desk_submit_ticket));
        DeskNewTicketArchActivity form = next(main, DeskNewTicketArchActivity.class);
        // The form's fields arrive from the server, so filling waits until a Subject field is
        // shown.
        waitFor("the ticket fields", () -> hasField(form, "Subject"));
        field(form, "Subject").setText("Payout not received");
        field(form, "Description").setText("My March payout has not arrived.");
        // clickMenuItem sends the item through the activity's menu handling rather than the
        // toolbar menu that menu() uses.
        shadowOf(form).clickMenuItem(R.id.desk_send_newticket);
        waitFor("the ticket to be sent", form::isFinishing);
        // getTextOfLatestToast must equal this text exactly; any later toast would replace it.
        assertEquals("Ticket submitted", ShadowToast.getTextOfLatestToast());

        // The dashboard is tapped again after the form has finished; next then reads the newest
        // intent it started.
        click(main.findViewById(R.id.desk_my_ticket));
        DeskNavigationActivity tickets = next(main, DeskNavigationActivity.class);
        waitShows(tickets, "Payout not received");
        click(row(tickets.getWindow().getDecorView(), "Payout not received"));
        // fab1 appearing marks the conversation opened inside the same navigation activity.
        waitFor("the conversation", () -> isShown(tickets, R.id.fab1));
        // the cached conversation shows first; the server's copy follows and replaces it, so the reply waits for that
        waitFor("the conversation's refresh", () -> showsHtml(tickets, "My March payout") && !isShown(tickets, R.id.tool_bar_progress_bar));
        // fab1 opens the action menu; the fab4 label is checked before fab2 starts the reply
        // screen, which next asserts.
        click(shown(tickets, R.id.fab1));
        assertEquals("Close ticket", ((android.widget.TextView) shown(tickets, R.id.fab4_text)).getText().toString());
        click(shown(tickets, R.id.fab2));

        DeskTicketReplyActivity reply = next(tickets, DeskTicketReplyActivity.class);
        ((ZDRichTextEditor) reply.findViewById(R.id.desk_reply_text_area)).setThreadContent("<p>It arrived today, thanks</p>", true);
        menu(reply, R.id.desk_send_newticket);
        waitFor("the reply to be sent", reply::isFinishing);
        returnResult(tickets, reply);
        waitFor("the reply in the conversation", () -> showsHtml(tickets, "It arrived today"));
    }
}
