/*
 * Calls DeskBaseRepository directly, without screens, and reads its LiveData answers through
 * await, which observes forever and runs the main looper until a value satisfies a predicate.
 * Caching is checked by reading the in-memory Room database that getInMemoryDatabase returns. The
 * error test runs its cases in order on one repository: unsigned, signed with a ticket that lacks
 * a subject, re-initialised with an unknown app id, then with no active network. Each case keeps
 * the state left by the one before.
 */
package com.zoho.deskportalsdk.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.DeskScreensTestBase;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

/** The help-desk SDK's repository against the stand-in help-desk server: answers cached in Room, and how its errors reach the caller. */
@RunWith(RobolectricTestRunner.class)
public class DeskBaseRepositoryTest extends DeskScreensTestBase {

    private DeskBaseRepository repository;

    @Before
    public void setUp() {
        // JUnit runs the superclass @Before first, so singletons are reset and the desk
        // initialised before this getInstance call; each test gets a repository bound to its own
        // Application.
        repository = DeskBaseRepository.getInstance(app);
    }

    @Test
    public void knowledgeBaseCategoriesArticlesAndAnArticleAreFetchedAndCached() {
        // Waits for a value with data; the server's seed gives two categories here.
        HashMap categories = await(repository.getCategoryAndSolution(-1, false, false), w -> w.getData() != null).getData();
        assertEquals(2, ((List<?>) categories.get("categoryList")).size());

        // The predicate skips any earlier value without a solutionList key.
        HashMap articles = await(repository.getCategoryAndSolution(3001, false, false),
                w -> w.getData() != null && w.getData().containsKey("solutionList")).getData();
        assertEquals(2, ((List<?>) articles.get("solutionList")).size());
        DeskPortalSDKDatabase db = DeskPortalSDKDatabase.getInMemoryDatabase(app);
        // Two rows stored for category 3001 show the fetched articles were written to Room, not
        // only returned.
        assertEquals(2, db.deskKBArticleDAO().getKBArticles(3001).size());

        // w -> true takes the first value emitted, so the article must already be in it.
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
        // The first value is taken; getData().getId() throws if that value carries no data.
        String ticketId = await(repository.createNewTicket(ticket, true), w -> true).getData().getId();

        // Waits until background fetching ends, so the list holds the server's copy and not just
        // the cache.
        DeskTicketsResponse list = await(repository.getTickets(1, null), w -> w.getData() != null && !w.getData().isBackgroundFetching()).getData();
        List<String> ids = new ArrayList<>();
        for (DeskTicketResponse listed : list.getData()) ids.add(listed.getId());
        assertTrue(ids.contains(ticketId));
        // The DAO keys tickets by long, so the string id is parsed.
        assertNotNull(DeskPortalSDKDatabase.getInMemoryDatabase(app).deskTicketDAO().getTicket(Long.parseLong(ticketId)));

        JsonObject reply = new JsonObject();
        reply.addProperty("content", "<p>It was due on the 7th.</p>");
        assertNotNull(await(repository.reply(ticketId, reply), w -> true).getData());
        DeskTicketConversationsResponse conversation = await(repository.getConversations(ticketId, 1),
                w -> w.getData() != null && !w.getData().isBgFetching()).getData();
        List<String> types = new ArrayList<>();
        for (DeskTicketConversationResponse item : conversation.getData()) types.add(item.getType());
        // Exactly two conversation items, both of type thread, are expected after the reply; any
        // other item or count fails the test.
        assertEquals(List.of("thread", "thread"), types);
    }

    @Test
    public void errorsReachTheCaller() {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("departmentId", "4001");
        // no user signed in: the call is not sent
        DeskModelWrapper<DeskTicketResponse> unsigned = await(repository.createNewTicket(ticket, true), w -> true);
        // With no user set, the repository answers code 102 with this message.
        assertEquals(102, unsigned.getErrorModel().getErrorCode());
        assertEquals("Not a Valid User", unsigned.getErrorModel().getErrorMsg());

        // the server refuses: its message is handed on
        signIn();
        // The same body still has no subject, so the server refuses it and its message is passed
        // on, again under code 102.
        DeskModelWrapper<DeskTicketResponse> refused = await(repository.createNewTicket(ticket, true), w -> true);
        assertEquals(102, refused.getErrorModel().getErrorCode());
        assertTrue(refused.getErrorModel().getErrorMsg().contains("subject is required"));

        // an app the server does not know
        sdk.initDesk(60005106983L, "SOME_OTHER_APP_ID", ZohoDeskPortalSDK.DataCenter.US, new DeskConfig.Builder().build());
        // Waits for a value carrying an error, since the predicate skips any value that has none.
        DeskModelWrapper<DeskTicketsResponse> unknownApp = await(repository.getTickets(1, null), w -> w.getErrorModel() != null);
        assertEquals("Not a Valid Application", unknownApp.getErrorModel().getErrorMsg());

        // no network
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DeskModelWrapper<DeskTicketsResponse> offline = await(repository.getTickets(1, null), w -> w.getErrorModel() != null);
        // With no active network info the repository answers code 101.
        assertEquals(101, offline.getErrorModel().getErrorCode());
    }

    /** Runs the main looper until the LiveData holds a value the predicate accepts. */
    private static <T> T await(LiveData<T> liveData, Predicate<T> accepted) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        // values keeps every emission in order, and the first accepted one is returned.
        waitFor("an answer", () -> values.stream().anyMatch(accepted));
        return values.stream().filter(accepted).findFirst().get();
    }
}
