package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** An article's attachment tapped opens the attachment viewer on it; the file is fetched from the desk. */
@RunWith(RobolectricTestRunner.class)
public class DeskAttachmentViewerTest extends DeskScreensTestBase {

    /** FileProvider keeps the roots it read (this test's data folder) for the whole run: drop them around this test. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of FileProvider. If it is renamed, this throws
        // NoSuchFieldException before and after every test in the class.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void anArticleAttachmentOpensInTheViewerAndDownloads() {
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Help Center");
        click(main.findViewById(R.id.desk_helpcenter));
        DeskNavigationActivity help = next(main, DeskNavigationActivity.class);
        waitShows(help, "Getting started");
        click(row(help.getWindow().getDecorView(), "Getting started"));
        waitShows(help, "Create your partner account");
        click(row(help.getWindow().getDecorView(), "Create your partner account"));
        waitShows(help, "signup-steps.txt");

        // The matched text sits inside the attachment's item. Climb to the ancestor that carries
        // the position tag, which is the view tapped below. The loop stops only at a view that has
        // the tag.
        View attachment = texts(help.getWindow().getDecorView(), "signup-steps.txt").get(0);
        while (attachment.getTag(R.id.desk_attach_pos) == null) {
            attachment = (View) attachment.getParent();
        }
        click(attachment);
        DeskAttchmentsPagerActivity viewer = next(help, DeskAttchmentsPagerActivity.class);
        // The title shows the viewer opened on the tapped attachment, not on some other page.
        assertEquals("signup-steps.txt", viewer.getSupportActionBar().getTitle().toString());
        // a text file: the page offers to fetch it, then to view it
        click(shown(viewer, R.id.desk_forum_attach_container));
        // The finished download shows only as the button's label turning to "View".
        waitFor("the file to be fetched", () -> isShown(viewer, R.id.desk_forum_attach_download)
                && "View".equals(((TextView) shown(viewer, R.id.desk_forum_attach_download)).getText().toString()));
    }
}
