package com.zoho.deskportalsdk.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.h_2;
import androidx.core.app.o;

import c.f.c.e_2;
import c.f.c.m;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.activity.DeskTicketDetailsActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps one message list per ticket number so later pushes for the same ticket show the earlier
 * messages too; the whole state lives in this process-wide singleton.
 */
public class NotificationUtil {
    private Context context;
    private NotificationManager mNotifyManager;
    private static NotificationUtil instance;
    private SparseArray existingNotificationsList = new SparseArray();

    private NotificationUtil(Context context) {
        this.context = context;
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; the channel is created once and reused on later
        // runs, so its name and importance are fixed by the first creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = mNotifyManager.getNotificationChannel("DESK_PORTAL_TICKET_NOTIFICATION");
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel("DESK_PORTAL_TICKET_NOTIFICATION", context.getString(R.string.DeskPortal_Ticket_Notification_channelName), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(true);
                mNotifyManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Builds a back stack whose top is the ticket details screen and whose parent is taken from
     * the details activity, so Back from the notification lands in the app rather than closing it.
     */
    private o createStackForDetail(Context context, String ticketId, int notificationId) {
        o stackBuilder = o.a(context);
        Intent resultIntent = new Intent(context, DeskTicketDetailsActivity.class);
        resultIntent.putExtra("ticketId", ticketId);
        resultIntent.putExtra("notifId", notificationId);
        updateListIntentProps(resultIntent, true);
        stackBuilder.a(DeskTicketDetailsActivity.class);
        stackBuilder.a(resultIntent);
        // The first intent of the stack belongs to the parent activity.
        Intent createdPreviousIntent = stackBuilder.e(0);
        updateListIntentProps(createdPreviousIntent, false);
        return stackBuilder;
    }

    private o createStackForList(Context context) {
        o stackBuilder = o.a(context);
        Intent resultIntent = new Intent(context, DeskNavigationActivity.class);
        updateListIntentProps(resultIntent, true);
        stackBuilder.a(resultIntent);
        return stackBuilder;
    }

    /**
     * Builds the summary notification shown for the whole group, listing the ticket's messages
     * newest first; tapping it opens the navigation screen.
     */
    private Notification getGroupNotification(Context context, int notificationId, String ticketSubject, ArrayList<String> messages, int number) {
        h_2.e_2 mBuilder = new h_2.e_2(context, "DESK_PORTAL_TICKET_NOTIFICATION");
        // The request code is the ticket number, and FLAG_CANCEL_CURRENT replaces any earlier
        // intent with the same code, so only the latest extras are delivered.
        PendingIntent intent = createStackForList(context)
                .a(notificationId, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.a(true);
        mBuilder.a(intent);
        mBuilder.g(number);
        mBuilder.c(true);
        mBuilder.b("TICKETSNOTIIFICATION");
        mBuilder.b((CharSequence) ticketSubject);
        mBuilder.d(2);
        h_2.f_2 inboxStyle = new h_2.f_2();
        // Moves events into the big view
        for (int i = messages.size() - 1; i >= 0; i--) {
            inboxStyle.a(messages.get(i));
        }
        mBuilder.b((CharSequence) ticketSubject);
        mBuilder.a(inboxStyle);
        return mBuilder.a();
    }

    /**
     * Not synchronized; the first caller's context is kept for the life of the process.
     */
    public static NotificationUtil getInstance(Context mContext) {
        if (instance == null) {
            instance = new NotificationUtil(mContext);
        }
        return instance;
    }

    /**
     * Parses the ticket fields from the "addInfo" JSON; a missing key or a ticketNumber that is
     * not an integer makes this throw before anything is posted.
     */
    private void showNotification(Context context, Map<String, String> data, int number) {
        h_2.e_2 mBuilder = new h_2.e_2(context, "DESK_PORTAL_TICKET_NOTIFICATION");
        String msg = data.get("msg");
        String addInfo = data.get("addInfo");

        e_2 gson = new e_2();
        m jsonObject = gson.a(addInfo, m.class);
        String ticketNumber = jsonObject.a("ticketNumber").g();
        String ticketId = jsonObject.a("ticketId").g();
        String ticketSubject = jsonObject.a("ticketSubject").g();

        // An empty list, as left by clearNotification, takes the same path as a ticket never seen
        // before.
        ArrayList<String> msgList = (ArrayList<String>) existingNotificationsList.get(Integer.valueOf(ticketNumber));
        int msgListLen = 0;
        if (msgList != null) {
            msgListLen = msgList.size();
        }
        if (msgListLen == 0) {
            ArrayList<String> messages = new ArrayList<>();
            messages.add(msgListLen, msg);

            existingNotificationsList.put(Integer.valueOf(ticketNumber), messages);

            o stackBuilder = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber));
            PendingIntent intent = stackBuilder.a(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT);

            mBuilder.a(new h_2.c_2());
            mBuilder.b((CharSequence) ticketSubject);
            mBuilder.a((CharSequence) msg);
            mBuilder.g(number);
            mBuilder.a(intent);
            mBuilder.a(true);

            existingNotificationsList.put(Integer.valueOf(ticketNumber), messages);
        } else {
            msgList.add(msgListLen, msg);
            existingNotificationsList.put(Integer.valueOf(ticketNumber), msgList);

            o stackBuilder = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber));
            PendingIntent intent = stackBuilder.a(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT);

            mBuilder.g(number);
            mBuilder.a(intent);
            mBuilder.a(true);
            mBuilder.b((CharSequence) ticketSubject);
            mBuilder.a((CharSequence) msg);

            h_2.f_2 inboxStyle = new h_2.f_2();
            // Moves events into the big view
            for (int i = msgListLen; i >= 0; i--) {
                inboxStyle.a(msgList.get(i).toString());
            }
            inboxStyle.b(ticketSubject);
            mBuilder.a(inboxStyle);
        }
        mBuilder.d(2);
        mBuilder.b("TICKETSNOTIIFICATION");
        mBuilder.c(false);

        ArrayList<String> msgListResult = (ArrayList<String>) existingNotificationsList.get(Integer.valueOf(ticketNumber));
        Notification summaryNotification = getGroupNotification(context, Integer.valueOf(ticketNumber), ticketSubject, msgListResult, number);
        // The summary always uses id 105 under the shared tag, so a ticket whose number is 105
        // would share its slot.
        mNotifyManager.notify("deskPortalNotificationTag", 105, summaryNotification);

        // Posted after the summary so the group exists when the child appears.
        Notification notification = mBuilder.a();
        mNotifyManager.notify("deskPortalNotificationTag", Integer.valueOf(ticketNumber), notification);
    }

    private void updateListIntentProps(Intent intent, boolean forParentActivity) {
        if (forParentActivity) {
            intent.putExtra("isFromNotification", true);
        }
        intent.putExtra("moduleToBeOpened", 3);
    }

    /**
     * Cancels the summary and every tracked ticket, then forgets all stored messages.
     */
    public void clearAllNotifications() {
        mNotifyManager.cancel("deskPortalNotificationTag", 105);
        if (existingNotificationsList != null) {
            for (int i = 0; i < existingNotificationsList.size(); i++) {
                mNotifyManager.cancel("deskPortalNotificationTag", existingNotificationsList.keyAt(i));
            }
            existingNotificationsList.clear();
        }
    }

    /**
     * Keeps the key with an empty list rather than removing it, so clearAllNotifications still
     * cancels this id and the next message starts a fresh list.
     */
    public void clearNotification(int notificationID) {
        mNotifyManager.cancel("deskPortalNotificationTag", notificationID);
        existingNotificationsList.put(notificationID, new ArrayList<String>());
    }

    public void showNotification(Context context, int notificationCount, Map<String, String> data) {
        showNotification(context, data, notificationCount);
    }

}
