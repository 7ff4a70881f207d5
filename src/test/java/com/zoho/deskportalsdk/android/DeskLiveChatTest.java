package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.livechat.android.ZohoLiveChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import helpdeskserver.HelpDeskServer;

/** The dashboard's live-chat button hands off to the live chat when the desk's app has chat keys, and is hidden when it has none. */
@RunWith(RobolectricTestRunner.class)
public class DeskLiveChatTest extends DeskScreensTestBase {

    @Test
    public void theChatButtonOpensTheLiveChatWhenTheDeskHasChat() throws Exception {
        // This is the server's own object behind a static field, so the keys stay for later tests
        // in the run unless they are reset.
        JsonObject deskApp = deskApp();
        deskApp.addProperty("chatAppKey", "chat-app-key");
        deskApp.addProperty("chatAccessKey", "chat-access-key");
        try {
            // as the host app opens the desk: no help-desk user signed in
            DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
            waitFor("the chat button", () -> isShown(main, R.id.desk_live_chat));
            // The shown count can carry over from earlier tests, so only the increase by one is
            // checked.
            int shown = ZohoLiveChat.Chat.getShownCount();
            click(main.findViewById(R.id.desk_live_chat));
            assertEquals(shown + 1, ZohoLiveChat.Chat.getShownCount());
        } finally {
            // This is reset in finally so a failed assertion above still leaves the shared app
            // without these keys.
            deskApp.addProperty("chatAppKey", "");
            deskApp.addProperty("chatAccessKey", "");
        }
    }

    @Test
    public void withoutChatKeysTheDashboardOffersNoChat() {
        DeskMainActivity main = Robolectric.buildActivity(DeskMainActivity.class).setup().get();
        waitShows(main, "Help Center");
        assertFalse(isShown(main, R.id.desk_live_chat));
    }

    /** The seed's app as the desk server stand-in holds it (the seed itself has no chat keys). */
    @SuppressWarnings("unchecked")
    private static JsonObject deskApp() throws Exception {
        // server is static, hence get(null). Renaming server or HelpDeskServer.apps makes this
        // throw NoSuchFieldException.
        Field server = DeskScreensTestBase.class.getDeclaredField("server");
        server.setAccessible(true);
        Field apps = HelpDeskServer.class.getDeclaredField("apps");
        apps.setAccessible(true);
        return ((List<JsonObject>) apps.get(server.get(null))).get(0);
    }
}
