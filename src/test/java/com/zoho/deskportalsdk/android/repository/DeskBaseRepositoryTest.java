package com.zoho.deskportalsdk.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.LiveData;


import com.google.gson.JsonObject;
import com.zoho.accounts.clientframework.IAMOAuth2SDK;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import helpdeskserver.HelpDeskServer;

/** The help-desk SDK's repository against the stand-in help-desk server, through Retrofit and the Room cache. */
@RunWith(RobolectricTestRunner.class)
public class DeskBaseRepositoryTest {

    private static HelpDeskServer server;

    private Application app;
    private ZohoDeskPortalSDK sdk;
    private DeskBaseRepository repository;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test gets a fresh Application: drop the SDK's process-wide singletons of the last one
        DeskPortalSDKDatabase.destroyInstance();
        for (Class<?> type : new Class<?>[]{ZohoDeskPortalSDK.class, DeskUtil.class, DeskBaseRepository.class,
                DeskAPIBaseRepository.class, DeskFileHandler.class, IAMOAuth2SDK.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Field deskKey = DeskFileHandler.class.getDeclaredField("deskKey");
        deskKey.setAccessible(true);
        deskKey.set(null, "");
        // another build on this machine may hold the port for a while
        for (long end = System.currentTimeMillis() + 60000; server == null; sleep()) {
            try {
                server = HelpDeskServer.start(app.getString(R.string.desk_domain_us));
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        sdk = ZohoDeskPortalSDK.getInstance(app);
        sdk.initDesk(60005106983L, "YOUR_ZOHO_DESK_APP_ID", ZohoDeskPortalSDK.DataCenter.US, new DeskConfig.Builder().build());
        repository = DeskBaseRepository.getInstance(app);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    @Test
    public void knowledgeBaseCategoriesArticlesAndAnArticleAreFetchedAndCached() {
        HashMap categories = await(repository.getCategoryAndSolution(-1, false, false), w -> w.getData() != null).getData();
        assertEquals(2, ((List<?>) categories.get("categoryList")).size());

        HashMap articles = await(repository.getCategoryAndSolution(3001, false, false),
                w -> w.getData() != null && w.getData().containsKey("solutionList")).getData();
        assertEquals(2, ((List<?>) articles.get("solutionList")).size());
        DeskPortalSDKDatabase db = DeskPortalSDKDatabase.getInMemoryDatabase(app);
        assertEquals(2, db.deskKBArticleDAO().getKBArticles(3001).size());

        DeskSolutionResponse article = await(repository.getSolutionDetails(3101), w -> true).getData();
        assertEquals("Create your partner account", article.getTitle());
        assertTrue(db.deskKBArticleDAO().getKBArticle(3101).getAnswer().contains("Sign up"));
    }

    @Test
    public void aTicketCreatedIsListedAndItsReplyJoinsItsThreads() {
        signIn();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("subject", "Payout not received");
        ticket.addProperty("description", "My payout for March has not arrived.");
        ticket.addProperty("departmentId", "4001");
        String ticketId = await(repository.createNewTicket(ticket, true), w -> true).getData().getId();

        DeskTicketsResponse list = await(repository.getTickets(1, null), w -> w.getData() != null && !w.getData().isBackgroundFetching()).getData();
        List<String> ids = new ArrayList<>();
        for (DeskTicketResponse listed : list.getData()) ids.add(listed.getId());
        assertTrue(ids.contains(ticketId));
        assertNotNull(DeskPortalSDKDatabase.getInMemoryDatabase(app).deskTicketDAO().getTicket(Long.parseLong(ticketId)));

        JsonObject reply = new JsonObject();
        reply.addProperty("content", "<p>It was due on the 7th.</p>");
        assertNotNull(await(repository.reply(ticketId, reply), w -> true).getData());
        DeskTicketConversationsResponse conversation = await(repository.getConversations(ticketId, 1),
                w -> w.getData() != null && !w.getData().isBgFetching()).getData();
        List<String> types = new ArrayList<>();
        for (DeskTicketConversationResponse item : conversation.getData()) types.add(item.getType());
        assertEquals(List.of("thread", "thread"), types);
    }

    @Test
    public void aTopicGetsACommentThatIsListedUnderIt() {
        signIn();
        JsonObject topic = new JsonObject();
        topic.addProperty("subject", "Faster payouts?");
        topic.addProperty("content", "<p>Could payouts come weekly?</p>");
        topic.addProperty("type", "IDEA");
        topic.addProperty("categoryId", 2002);
        DeskForumResponse created = await(repository.addNewTopic(topic), w -> true).getData();

        JsonObject comment = new JsonObject();
        comment.addProperty("content", "<p>Yes, please.</p>");
        DeskForumCommentResponse added = await(repository.addEditCommunityComment(created.getId(), 0, 0, comment, 0), w -> true).getData();
        List<DeskForumCommentResponse> comments = await(repository.getTopicComments(created.getId(), 1, 10, null), w -> true);
        assertEquals(1, comments.size());
        assertEquals(added.getId(), comments.get(0).getId());
    }

    @Test
    public void errorsReachTheCaller() {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("departmentId", "4001");
        // no user signed in: the call is not sent
        DeskModelWrapper<DeskTicketResponse> unsigned = await(repository.createNewTicket(ticket, true), w -> true);
        assertEquals(102, unsigned.getErrorModel().getErrorCode());
        assertEquals("Not a Valid User", unsigned.getErrorModel().getErrorMsg());

        // the server refuses: its message is handed on
        signIn();
        DeskModelWrapper<DeskTicketResponse> refused = await(repository.createNewTicket(ticket, true), w -> true);
        assertEquals(102, refused.getErrorModel().getErrorCode());
        assertTrue(refused.getErrorModel().getErrorMsg().contains("subject is required"));

        // an app the server does not know
        sdk.initDesk(60005106983L, "SOME_OTHER_APP_ID", ZohoDeskPortalSDK.DataCenter.US, new DeskConfig.Builder().build());
        DeskModelWrapper<DeskTicketsResponse> unknownApp = await(repository.getTickets(1, null), w -> w.getErrorModel() != null);
        assertEquals("Not a Valid Application", unknownApp.getErrorModel().getErrorMsg());

        // no network
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DeskModelWrapper<DeskTicketsResponse> offline = await(repository.getTickets(1, null), w -> w.getErrorModel() != null);
        assertEquals(101, offline.getErrorModel().getErrorCode());
    }

    private void signIn() {
        final boolean[] done = new boolean[1];
        sdk.setUserToken("user-token-asha", new DeskCallback.DeskSetUserCallback() {
            @Override
            public void onUserSetSuccess() {
                done[0] = true;
            }

            @Override
            public void onException(DeskCallback.DeskException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        for (long end = System.currentTimeMillis() + 10000; !done[0]; ) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("sign-in timed out", System.currentTimeMillis() < end);
            sleep();
        }
        assertTrue(sdk.isUserSignedIn());
    }

    /** Runs the main looper until the LiveData holds a value the predicate accepts. */
    private static <T> T await(LiveData<T> liveData, Predicate<T> accepted) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        for (long end = System.currentTimeMillis() + 10000; ; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (T value : values) {
                if (accepted.test(value)) return value;
            }
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
