/*
 * Drives the community screens end to end with the walking helpers of DeskScreensTestBase. Each
 * step taps a view or menu item, takes the activity that tap started with next, and runs the main
 * looper until the expected text or view appears. The first test posts a topic, returns its result
 * to the navigation screen, switches the forum spinner, opens the topic and comments on it. The
 * second feeds a picked-file result into the new-topic screen from a provider whose query returns
 * only a display name.
 */
package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import android.widget.Spinner;
import android.widget.TextView;

import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity;
import com.zoho.deskportalsdk.android.activity.DeskCommunityTopicAddCommentActivity;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/** The community from the dashboard: post a topic in a forum, open it from the topic list, comment on it. */
@RunWith(RobolectricTestRunner.class)
public class DeskCommunityTest extends DeskScreensTestBase {

    @Test
    public void aPostedTopicGetsAComment() {
        signIn();
        // setup() takes the dashboard through create, start and resume, so its views exist before
        // the wait below.
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Community");
        click(main.findViewById(R.id.desk_community));
        // next asserts that the dashboard's last started intent targets DeskNavigationActivity and
        // builds the activity from that same intent, so its extras carry over.
        DeskNavigationActivity community = next(main, DeskNavigationActivity.class);
        waitShows(community, "Welcome to the partner forum");

        click(shown(community, R.id.desk_community_add_topic));
        DeskCommunityNewTopicActivity topic = next(community, DeskCommunityNewTopicActivity.class);
        // The forum name showing means the form has its data before the title and content are
        // filled.
        waitShows(topic, "Ideas");
        field(topic, "Title").setText("Payouts on holidays");
        ((ZDRichTextEditor) topic.findViewById(R.id.desk_sdk_community_topic_content)).setThreadContent("<p>Is the payout moved when the 7th is a holiday?</p>", true);
        menu(topic, R.id.desk_send_newticket);
        // Finishing is the sign the post went through; the toast is checked only after it.
        waitFor("the topic to be posted", topic::isFinishing);
        assertTrue(ShadowToast.showedToast("Topic posted"));
        // Delivers the topic screen's result code and intent to the navigation screen through the
        // request it was started with; without this the navigation screen never receives that
        // result.
        returnResult(community, topic);

        // the topic list opens on the first forum with posts: switch to the forum the topic went to
        Spinner forums = (Spinner) shown(community, R.id.desk_list_navigation);
        // Renders each spinner row and selects the one reading "Ideas"; if several match, the last
        // wins; if none does, the selection stays and the wait below fails after ten seconds.
        for (int i = 0; i < forums.getCount(); i++) {
            if ("Ideas".equals(((TextView) forums.getAdapter().getView(i, null, forums)).getText().toString())) {
                forums.setSelection(i);
            }
        }
        waitShows(community, "Payouts on holidays");
        // row climbs from the matching TextView to its RecyclerView child, so the click lands on
        // the whole list item.
        click(row(community.getWindow().getDecorView(), "Payouts on holidays"));
        // The topic opens inside the same navigation activity, so the test waits for its
        // add-comment button there instead of calling next.
        waitFor("the topic", () -> isShown(community, R.id.desk_community_topic_add_comment));
        click(shown(community, R.id.desk_community_topic_add_comment));
        DeskCommunityTopicAddCommentActivity comment = next(community, DeskCommunityTopicAddCommentActivity.class);
        ((ZDRichTextEditor) comment.findViewById(R.id.desk_reply_text_area)).setThreadContent("<p>It moves to the next working day.</p>", true);
        menu(comment, R.id.desk_send_newticket);
        waitFor("the comment to be sent", comment::isFinishing);
        returnResult(community, comment);
        // Comments render in a WebView, so showsHtml checks the HTML it last loaded rather than
        // any TextView.
        waitFor("the comment under the topic", () -> showsHtml(community, "next working day"));
    }

    @Test
    public void aPickedFileWhoseProviderGivesNoSizeIsAttached() {
        // Registers the provider under the authority of the URI below, so resolver queries for
        // that URI reach PickedFiles.
        Robolectric.buildContentProvider(PickedFiles.class).create("com.example.files");
        Uri uri = Uri.parse("content://com.example.files/document/7");
        // Each openInputStream on the URI gets a fresh stream from this supplier, holding a few
        // bytes.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream("%PDF-1.4".getBytes()));
        signIn();
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Community");
        click(main.findViewById(R.id.desk_community));
        DeskNavigationActivity community = next(main, DeskNavigationActivity.class);
        waitFor("the add-topic button", () -> isShown(community, R.id.desk_community_add_topic));
        click(shown(community, R.id.desk_community_add_topic));
        DeskCommunityNewTopicActivity topic = next(community, DeskCommunityNewTopicActivity.class);
        waitShows(topic, "Ideas");
        // Skips the system picker by calling onActivityResult directly with FILE_CHOOSE_REQUEST
        // and the URI as data.
        shadowOf(topic).callOnActivityResult(DeskCommunityNewTopicActivity.FILE_CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().setData(uri));
        // This name can only come from the DISPLAY_NAME column that PickedFiles.query returns.
        waitShows(topic, "payslip.pdf");
        // The upload counts as done once the progress view is no longer shown.
        waitFor("the upload", () -> !isShown(topic, R.id.desk_sdk_upload_progress));
    }

    /** A document provider that tells a file's name but not its size. */
    public static class PickedFiles extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has no OpenableColumns.SIZE column; every query returns this single row,
            // whatever the URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"payslip.pdf"});
            return cursor;
        }
        public String getType(Uri uri) { return "application/pdf"; }
        /**
         * Insert, delete and update change nothing and report null or zero rows.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
