/*
 * Builds and posts ticket push notifications: one notification per ticket number, plus one group
 * summary that is reposted on every message. A single shared instance is created on the first
 * getInstance call, and its constructor makes sure the notification channel exists.
 * showNotification reads the ticket fields from the payload and appends the message to that
 * ticket's history in existingNotificationsList. It then reposts both the summary and the ticket
 * notification. Tapping a ticket notification opens the ticket details screen above its parent
 * screen, while tapping the summary opens the navigation screen. The two clear methods cancel
 * posted notifications and reset or empty that shared history.
 */
package com.zoho.deskportalsdk.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.activity.DeskTicketDetailsActivity;

import java.util.ArrayList;
import java.util.Map;

public class NotificationUtil {
    private Context context;
    private NotificationManager mNotifyManager;
    private static NotificationUtil instance;
    /**
     * Message history per ticket, keyed by ticket number and holding an ArrayList<String> in
     * arrival order; it is read and written by showNotification, clearNotification and
     * clearAllNotifications.
     */
    private SparseArray existingNotificationsList = new SparseArray();

    private NotificationUtil(Context context) {
        this.context = context;
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are needed from Android O onward, and the channel is only created when one with
        // this id does not exist yet.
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
     * Builds the back stack from DeskTicketDetailsActivity's declared parent stack followed by the
     * detail intent; the detail intent carries ticketId and notifId, with isFromNotification and
     * moduleToBeOpened added.
     */
    private TaskStackBuilder createStackForDetail(Context context, String ticketId, int notificationId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent resultIntent = new Intent(context, DeskTicketDetailsActivity.class);
        resultIntent.putExtra("ticketId", ticketId);
        resultIntent.putExtra("notifId", notificationId);
        updateListIntentProps(resultIntent, true);
        stackBuilder.addParentStack(DeskTicketDetailsActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // The first intent of the stack belongs to the parent activity.
        Intent createdPreviousIntent = stackBuilder.editIntentAt(0);
        // Passing false gives the parent intent only moduleToBeOpened, without isFromNotification.
        updateListIntentProps(createdPreviousIntent, false);
        return stackBuilder;
    }

    /**
     * Target for the summary: a single navigation intent that gets both isFromNotification and
     * moduleToBeOpened.
     */
    private TaskStackBuilder createStackForList(Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent resultIntent = new Intent(context, DeskNavigationActivity.class);
        updateListIntentProps(resultIntent, true);
        stackBuilder.addNextIntent(resultIntent);
        return stackBuilder;
    }

    /**
     * Builds the group summary from one ticket's history; the loop walks backwards so the newest
     * message comes first, e.g. history [a, b, c] gives lines c, b, a. Priority 2 is
     * NotificationCompat's maximum priority.
     */
    private Notification getGroupNotification(Context context, int notificationId, String ticketSubject, ArrayList<String> messages, int number) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "DESK_PORTAL_TICKET_NOTIFICATION");
        mBuilder.setSmallIcon(R.drawable.desk_ic_notification);
        PendingIntent intent = createStackForList(context)
                .getPendingIntent(notificationId, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(intent);
        mBuilder.setNumber(number);
        mBuilder.setGroupSummary(true);
        mBuilder.setGroup("TICKETSNOTIIFICATION");
        mBuilder.setContentTitle((CharSequence) ticketSubject);
        mBuilder.setPriority(2);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // Moves events into the big view
        for (int i = messages.size() - 1; i >= 0; i--) {
            inboxStyle.addLine(messages.get(i));
        }
        mBuilder.setContentTitle((CharSequence) ticketSubject);
        mBuilder.setStyle(inboxStyle);
        return mBuilder.build();
    }

    /**
     * The context passed on the first call is kept for the life of the instance, and later
     * arguments are ignored.
     */
    public static NotificationUtil getInstance(Context mContext) {
        if (instance == null) {
            instance = new NotificationUtil(mContext);
        }
        return instance;
    }

    /**
     * Expects data to hold "msg" and "addInfo", where addInfo is JSON with ticketNumber, ticketId
     * and ticketSubject. ticketNumber must parse as an int, because it is the history key, the
     * PendingIntent request code and the notification id; otherwise Integer.valueOf throws
     * NumberFormatException.
     */
    private void showNotification(Context context, Map<String, String> data, int number) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "DESK_PORTAL_TICKET_NOTIFICATION");
        mBuilder.setSmallIcon(R.drawable.desk_ic_notification);
        String msg = data.get("msg");
        String addInfo = data.get("addInfo");

        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(addInfo, JsonObject.class);
        String ticketNumber = jsonObject.get("ticketNumber").getAsString();
        String ticketId = jsonObject.get("ticketId").getAsString();
        String ticketSubject = jsonObject.get("ticketSubject").getAsString();

        ArrayList<String> msgList = (ArrayList<String>) existingNotificationsList.get(Integer.valueOf(ticketNumber));
        int msgListLen = 0;
        if (msgList != null) {
            msgListLen = msgList.size();
        }
        // A length of zero covers a ticket never seen before and also a ticket reset to an empty
        // list by clearNotification; both get a fresh single-message BigText notification.
        if (msgListLen == 0) {
            ArrayList<String> messages = new ArrayList<>();
            messages.add(msgListLen, msg);

            existingNotificationsList.put(Integer.valueOf(ticketNumber), messages);

            TaskStackBuilder stackBuilder = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber));
            // Using the ticket number as the request code keeps one PendingIntent per ticket, and
            // FLAG_CANCEL_CURRENT replaces the earlier one so the new extras take effect.
            PendingIntent intent = stackBuilder.getPendingIntent(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            mBuilder.setStyle(new NotificationCompat.BigTextStyle());
            mBuilder.setContentTitle((CharSequence) ticketSubject);
            mBuilder.setContentText((CharSequence) msg);
            mBuilder.setNumber(number);
            mBuilder.setContentIntent(intent);
            mBuilder.setAutoCancel(true);

            existingNotificationsList.put(Integer.valueOf(ticketNumber), messages);
        } else {
            // Appends at the end, so msgListLen is now the last index and the loop below starts
            // from it; e.g. with two stored messages the new one lands at index 2 and lines are
            // added for 2, 1, 0.
            msgList.add(msgListLen, msg);
            existingNotificationsList.put(Integer.valueOf(ticketNumber), msgList);

            TaskStackBuilder stackBuilder = createStackForDetail(context, ticketId, Integer.valueOf(ticketNumber));
            PendingIntent intent = stackBuilder.getPendingIntent(Integer.valueOf(ticketNumber), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            mBuilder.setNumber(number);
            mBuilder.setContentIntent(intent);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentTitle((CharSequence) ticketSubject);
            mBuilder.setContentText((CharSequence) msg);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            // Moves events into the big view
            for (int i = msgListLen; i >= 0; i--) {
                inboxStyle.addLine(msgList.get(i).toString());
            }
            inboxStyle.setBigContentTitle(ticketSubject);
            mBuilder.setStyle(inboxStyle);
        }
        mBuilder.setPriority(2);
        mBuilder.setGroup("TICKETSNOTIIFICATION");
        mBuilder.setGroupSummary(false);

        // Re-read after either branch so the summary gets this ticket's full history, including
        // the message just added.
        ArrayList<String> msgListResult = (ArrayList<String>) existingNotificationsList.get(Integer.valueOf(ticketNumber));
        Notification summaryNotification = getGroupNotification(context, Integer.valueOf(ticketNumber), ticketSubject, msgListResult, number);
        // A fixed id of 105 under the shared tag means there is only ever one summary, and each
        // call replaces it; it is posted before the ticket notification.
        mNotifyManager.notify("deskPortalNotificationTag", 105, summaryNotification);

        Notification notification = mBuilder.build();
        mNotifyManager.notify("deskPortalNotificationTag", Integer.valueOf(ticketNumber), notification);
    }

    /**
     * Every intent gets moduleToBeOpened = 3; isFromNotification is added only when the flag is
     * true.
     */
    private void updateListIntentProps(Intent intent, boolean forParentActivity) {
        if (forParentActivity) {
            intent.putExtra("isFromNotification", true);
        }
        intent.putExtra("moduleToBeOpened", 3);
    }

    /**
     * Cancels the summary, then each tracked ticket id, including those reset to empty lists. The
     * map is cleared only after the loop, so keyAt indices stay valid while iterating.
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
     * Stores an empty list instead of removing the key, so the next message for this ticket takes
     * the first-message path while clearAllNotifications still sees the id.
     */
    public void clearNotification(int notificationID) {
        mNotifyManager.cancel("deskPortalNotificationTag", notificationID);
        existingNotificationsList.put(notificationID, new ArrayList<String>());
    }

    /**
     * Public entry point that only reorders the arguments for the private overload.
     */
    public void showNotification(Context context, int notificationCount, Map<String, String> data) {
        showNotification(context, data, notificationCount);
    }

}
