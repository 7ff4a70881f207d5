package com.zoho.deskportalsdk.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.DeskScreensTestBase;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The help-desk SDK's repository against the stand-in help-desk server: how its errors reach the caller. */
@RunWith(RobolectricTestRunner.class)
public class DeskBaseRepositoryTest extends DeskScreensTestBase {

    private DeskBaseRepository repository;

    @Before
    public void setUp() {
        repository = DeskBaseRepository.getInstance(app);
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

    /** Runs the main looper until the LiveData holds a value the predicate accepts. */
    private static <T> T await(LiveData<T> liveData, Predicate<T> accepted) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        waitFor("an answer", () -> values.stream().anyMatch(accepted));
        return values.stream().filter(accepted).findFirst().get();
    }
}
