/*
 * Drives the help-desk SDK screens and adapters through their edge branches under Robolectric,
 * using the helpers of DeskScreensTestBase. Most tests build a dashboard, open a screen from it
 * and wait for what it shows when a list is empty, an app id is refused or a form field is
 * missing. Others call the SDK or its helpers directly: sign-in with no network, a blank author
 * name, and a topic requested twice. The last test builds the community adapters by hand from JSON
 * templates. It lays out a RecyclerView so rows bind, then records each insertion notification to
 * check the reported positions.
 */
package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.activity.DeskNewTicketArchActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsCommentAdapter;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityTopicDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the screens show when there is nothing to list, when the server refuses, when a form is incomplete, and as community rows come in. */
@RunWith(RobolectricTestRunner.class)
public class DeskScreensBranchesTest extends DeskScreensTestBase {

    @Test
    public void aUserWithoutTicketsIsToldSo() {
        signIn();
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "My Tickets");
        click(main.findViewById(R.id.desk_my_ticket));
        DeskNavigationActivity tickets = next(main, DeskNavigationActivity.class);
        // A signed-in user with no tickets gets the empty-list text, not an empty screen.
        waitShows(tickets, "No tickets");
    }

    @Test
    public void theServerRefusingTheAppIsShownOnTheDashboard() {
        // an app id the help desk does not know
        sdk.initDesk(60005106983L, "UNKNOWN_APP_ID", ZohoDeskPortalSDK.DataCenter.US, new DeskConfig.Builder().build());
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Help Center is not available");
        // The Help Center entry is hidden once the app is refused.
        assertFalse(main.findViewById(R.id.desk_helpcenter).isShown());
    }

    @Test
    public void aTicketWithoutItsSubjectIsNotSent() {
        signIn();
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Submit a Ticket");
        click(main.findViewById(R.id.desk_submit_ticket));
        DeskNewTicketArchActivity form = next(main, DeskNewTicketArchActivity.class);
        // The form's fields arrive from the server, so the test waits for them before filling in
        // the description.
        waitFor("the ticket fields", () -> hasField(form, "Subject"));
        field(form, "Description").setText("My March payout has not arrived.");
        shadowOf(form).clickMenuItem(R.id.desk_send_newticket);
        waitFor("a moment", () -> true);
        // Goes up two parents from the edit text to reach the TextInputLayout that holds the
        // error.
        TextInputLayout subject = (TextInputLayout) field(form, "Subject").getParent().getParent();
        assertEquals("Subject cannot be empty", String.valueOf(subject.getError()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void signingInOfflineIsReportedToTheCaller() {
        // The network is taken away before setUserToken so the sign-in runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final String[] error = new String[1];
        sdk.setUserToken("user-token-asha", new DeskCallback.DeskSetUserCallback() {
            public void onUserSetSuccess() { error[0] = "signed in"; }
            // A null message becomes the string "null", so the wait below still ends.
            public void onException(DeskCallback.DeskException e) { error[0] = String.valueOf(e.getMessage()); }
        });
        waitFor("the sign-in's outcome", () -> error[0] != null);
        // Any outcome other than success passes; the exact message is not checked.
        assertFalse("signed in".equals(error[0]));
    }

    @Test
    public void aBlankNameAndARepeatedTopicLoadDoNotCrash() {
        // a blank author name gets the placeholder letter
        TextView letter = new TextView(app);
        // A name of only spaces gets the placeholder "?" instead of a first letter.
        DeskUtil.showLogoText("   ", new ImageView(app), letter);
        assertEquals("?", letter.getText().toString());
        // a topic asked for again (a rotation) while its first load is still on its way shares that load
        DeskCommunityTopicDetailsViewModel topic = new DeskCommunityTopicDetailsViewModel();
        topic.init(DeskBaseRepository.getInstance(app));
        // The second call returns the same object as the first, so the topic is not loaded twice.
        assertSame(topic.getTopicDetails(1L), topic.getTopicDetails(1L));
    }

    private static <T> List<T> fromJson(Class<T> type, int count, String item) {
        List<T> list = new ArrayList<>();
        // Each "#" in the template becomes the item's index, counting from 1. For example, a count
        // of 3 gives ids 1, 2 and 3 with contents "Comment 1" to "Comment 3". Each item is parsed
        // separately into the given type.
        for (int i = 1; i <= count; i++) list.add(new Gson().fromJson(item.replace("#", String.valueOf(i)), type));
        return list;
    }

    /** Adds each insertion the adapter reports to the list, as "start+count". */
    private static void recordInsertions(RecyclerView.Adapter<?> adapter, List<String> inserted) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { inserted.add(start + "+" + count); }
        });
    }

    private static void layOut(RecyclerView list) {
        // Exact 1080 by 20000 specs make the list tall enough that every row is bound and can be
        // searched for its text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @Test
    public void communityListsShowEveryRowTheyGetAndReportEachOneAdded() {
        // The activity serves both as the adapters' context and as the window the list is attached
        // to.
        DeskMainActivity screen = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        String comment = "{\"id\":#,\"content\":\"Comment #\",\"createdTime\":\"2026-01-05T09:00:00.000Z\",\"attachments\":[],\"creator\":{\"id\":7,\"name\":\"Asha\"}}";
        // comments that come before their topic's data all show, and a topic without a creator binds
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        DeskCommunityTopicsCommentAdapter comments = new DeskCommunityTopicsCommentAdapter(list, null, null,
                fromJson(DeskForumCommentResponse.class, 3, comment), screen, DeskUtil.getColorMap(), null, 1L, null, false);
        list.setAdapter(comments);
        // The list is attached to the activity's window before it is laid out.
        screen.setContentView(list);
        layOut(list);
        // Each of the three comments shows a row with its author's name.
        assertEquals(3, texts(list, "Asha").size());
        // The topic's data comes after its comments and has a null creator; binding it must still
        // show the subject.
        comments.setForumData(false, new Gson().fromJson("{\"id\":1,\"subject\":\"Payout dates\",\"createdTime\":\"2026-01-05T09:00:00.000Z\",\"creator\":null}", DeskForumResponse.class));
        layOut(list);
        assertEquals(1, texts(list, "Payout dates").size());

        // a page of comments is reported row by row: the first one with its title row, then the rows after the old end
        List<String> inserted = new ArrayList<>();
        // The observer is attached before the new page is set, so that page's notification is the
        // first one recorded.
        recordInsertions(comments, inserted);
        comments.setCommentsList(fromJson(DeskForumCommentResponse.class, 5, comment), false, -1);
        RecyclerView empty = new RecyclerView(screen);
        DeskCommunityTopicsCommentAdapter first = new DeskCommunityTopicsCommentAdapter(empty, null, null, null, screen,
                DeskUtil.getColorMap(), null, 1L, null, false);
        empty.setAdapter(first);
        recordInsertions(first, inserted);
        first.setCommentsList(fromJson(DeskForumCommentResponse.class, 3, comment), false, -1);
        // a further page of topics likewise
        DeskCommunityTopicsAdapter topics = new DeskCommunityTopicsAdapter(new RecyclerView(screen), null, screen, DeskUtil.getColorMap());
        String topic = "{\"id\":#,\"subject\":\"Topic #\",\"creator\":{\"id\":7,\"name\":\"Asha\"}}";
        // The first page is set before the observer is attached, so only the second call is
        // recorded. Going from 2 topics to 5 reports start 2, count 3.
        topics.setForumResponseList(fromJson(DeskForumResponse.class, 2, topic), true);
        recordInsertions(topics, inserted);
        topics.setForumResponseList(fromJson(DeskForumResponse.class, 5, topic), false);
        // The list follows call order: the existing comment adapter, then the empty one, then the
        // topics adapter.
        assertEquals(Arrays.asList("5+2", "1+4", "2+3"), inserted);
    }
}
