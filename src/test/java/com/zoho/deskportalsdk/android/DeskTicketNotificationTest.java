/*
 * Creates a ticket through the repository, builds a push payload around its number and id, and has
 * NotificationUtil post it. The test then reads the newest notification from Robolectric's
 * NotificationManager shadow, checks its title, and starts DeskTicketDetailsActivity from the last
 * intent saved in the notification's content PendingIntent to confirm that screen shows the
 * ticket.
 */
package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.zoho.deskportalsdk.android.activity.DeskTicketDetailsActivity;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A push about a ticket: the notification names the ticket and opens its conversation. */
@RunWith(RobolectricTestRunner.class)
public class DeskTicketNotificationTest extends DeskScreensTestBase {

    @Test
    public void aTicketPushOpensTheTicket() {
        signIn();
        JsonObject form = new JsonObject();
        form.addProperty("subject", "Bank account change");
        form.addProperty("departmentId", "4001");
        // createNewTicket answers through LiveData, filled from another thread; waitFor runs the
        // main looper until a wrapper with data arrives.
        LiveData<DeskModelWrapper<DeskTicketResponse>> created = DeskBaseRepository.getInstance(app).createNewTicket(form, true);
        waitFor("the ticket", () -> created.getValue() != null && created.getValue().getData() != null);
        DeskTicketResponse ticket = created.getValue().getData();

        Map<String, String> push = new HashMap<>();
        push.put("msg", "An agent replied to your ticket");
        // addInfo is a JSON string built by concatenation; the number and id come from the
        // server's answer, so the notification points at a ticket the server holds.
        push.put("addInfo", "{\"ticketNumber\":\"" + ticket.getTicketNumber() + "\",\"ticketId\":\"" + ticket.getId() + "\",\"ticketSubject\":\"Bank account change\"}");
        NotificationUtil.getInstance(app).showNotification(app, 1, push);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The shadow lists every notification posted so far, so the newest is the last one.
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("Bank account change", shadowOf(notification).getContentTitle().toString());
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        // A content intent can carry a stack of intents; the last one is the screen opened on top.
        Intent open = stack[stack.length - 1];
        assertEquals(DeskTicketDetailsActivity.class.getName(), open.getComponent().getClassName());

        DeskTicketDetailsActivity details = Robolectric.buildActivity(DeskTicketDetailsActivity.class, open).setup().get();
        // waitShows matches by substring, so any shown TextView containing "#" and the number
        // passes.
        waitShows(details, "#" + ticket.getTicketNumber());
        waitShows(details, "Bank account change");
    }
}
