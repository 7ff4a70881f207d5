/*
 * Receives Firebase Cloud Messaging messages and posts at most one notification for each, on a
 * high-importance channel created on Android O and later when it is missing. Data messages are
 * copied into a Bundle, and their Url value picks the target: a Money-scheme URI becomes an
 * ACTION_VIEW intent, any other URL opens WebViewActivity, and no URL opens Main.
 * Notification-only messages open Main with their body. sendNotification wraps the target in a
 * PendingIntent and shows a picture notification when the image URL downloads to a bitmap, or a
 * text one otherwise.
 */
package com.brameto.partner.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.core.app.NotificationCompat
import app.util.IdGenerator
import com.brameto.partner.R
import com.brameto.partner.activities.Main
import com.brameto.partner.activities.WebViewActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Turns FCM messages into notifications that open a web page, a deep link or Main.
 */
class MyFCMServiceListener : FirebaseMessagingService() {

    /**
     * handleDataPayload sets these from the Msg, Url and ImageUrl keys, and they keep their values
     * between messages for as long as the service instance lives.
     */
    private var message: String = ""
    private var url: String = ""
    private var imageUrl: String = ""


    /**
     * Create and show a notification with a big picture for the received FCM message.
     *
     * @param messageTitle FCM message text received.
     */
    private fun showImageNotification(
        bitmap: Bitmap,
        messageTitle: String,
        pendingIntent: PendingIntent
    ) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder
        // On API 21 and later the bitmap is shown as a big picture with the text as content and no
        // title; older versions ignore the bitmap and show the text expanded under the title
        // Money.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
            notificationBuilder = NotificationCompat.Builder(this, GENERAL_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.icon_5paisa_app)
                setSound(defaultSoundUri)
                setStyle(bigPictureStyle)
                setContentText(messageTitle)
            }
        } else {
            notificationBuilder = NotificationCompat.Builder(this, GENERAL_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.icon_5paisa_app)
                setContentTitle("Money")
                setStyle(NotificationCompat.BigTextStyle().bigText(messageTitle))
                setContentText(messageTitle)
                setSound(defaultSoundUri)
            }
        }
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is missing, so an existing channel keeps its
            // settings; the vibration array alternates off and on durations in milliseconds,
            // starting with a 100 ms wait.
            if (notificationManager.getNotificationChannel(GENERAL_CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    GENERAL_CHANNEL_ID,
                    "General",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(channel)
            }
        }
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)
        // IdGenerator supplies the id on each call; notifying with an id that is already showing
        // replaces that notification.
        notificationManager.notify(IdGenerator.nextId(), notificationBuilder.build())

    }


    private fun handleDataPayload(data: Bundle) {
        try {
            val cat = data.getString("Cat", "")
            this.url = data.getString("Url", "")
            this.imageUrl = data.getString("ImageUrl", "")
            this.message = data.getString("Msg", "")

            // getString with a default never returns null, because a missing or null entry gives
            // the empty string, so url is non-null here and both checks test only for emptiness.
            if (!url.isEmpty() && !TextUtils.isEmpty(url)) {
                val uri = Uri.parse(url)
                if (uri.scheme == "Money") {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    sendNotification(message, intent, imageUrl)
                } else {
                    var intent = Intent(this, WebViewActivity::class.java).apply {
                        // Assigning flags replaces any existing flags, so CLEAR_TOP is the only
                        // flag set.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    intent.putExtra("title", "Money")
                    intent.putExtra("request_url", url)

                    sendNotification(message, intent, imageUrl)
                }
            } else {
                // With no URL, the text falls back from Msg to the message key. A missing message
                // key makes !! throw; the catch below then reads the same key, gets null, and
                // sendNotification returns without posting.
                if (TextUtils.isEmpty(message)) {
                    message = data.getString("message")!!
                }
                val intent = Intent(this, Main::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                sendNotification(message, intent, imageUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception above falls back to opening Main with the message key's text.
            val intent = Intent(this, Main::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            sendNotification(data.getString("message"), intent, imageUrl)
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun showTextNotification(messageBody: String, pendingIntent: PendingIntent) {

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var notificationBuilder: NotificationCompat.Builder

        // Both API branches build the same notification: the title Money, the body as content text
        // and as expandable big text, then the default sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder = NotificationCompat.Builder(this, GENERAL_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.icon_5paisa_app)
                setContentTitle("Money")
                setContentText(messageBody)

            }
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
        } else {
            notificationBuilder = NotificationCompat.Builder(this, GENERAL_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.icon_5paisa_app)
                setContentTitle("Money")
                setContentText(messageBody)
            }
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
        }
        notificationBuilder.setSound(defaultSoundUri)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(GENERAL_CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    GENERAL_CHANNEL_ID,
                    "General",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(channel)
            }
        }
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationManager.notify(IdGenerator.nextId(), notificationBuilder.build())
    }

    /**
     * Create and show a notification containing the received FCM message,
     * with a picture when a valid image url is given.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageBody: String?, intent: Intent, url: String?) {
        // Null, empty or whitespace-only bodies post nothing; this trim drops every character up
        // to and including the space, so control characters also count as blank.
        if (messageBody == null || messageBody.trim { it <= ' ' }.isEmpty())
            return

        // A fresh request code per notification keeps each notification's extras separate.
        val pendingIntent = PendingIntent.getActivity(
            this, IdGenerator.nextId() /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        if (!TextUtils.isEmpty(url)) {
            // The picture path needs a string longer than four characters that matches
            // Patterns.WEB_URL. A non-empty image URL failing this check posts no notification,
            // while a failed download still falls back to the text notification.
            if (null != url && url.length > 4 && Patterns.WEB_URL.matcher(url).matches()) {
                val result = downloadBitmap(url)
                if (result != null) {
                    showImageNotification(result, messageBody, pendingIntent)
                } else {
                    showTextNotification(messageBody, pendingIntent)
                }
            } else {
                return
            }
        } else {
            showTextNotification(messageBody, pendingIntent)
        }


    }

    /**
     * Fetches and decodes the image synchronously on the calling thread. An IOException or a
     * stream BitmapFactory cannot decode returns null; other exceptions propagate to the caller.
     */
    fun downloadBitmap(url: String): Bitmap? {
        var urlConnection: HttpURLConnection? = null
        try {
            val uri = URL(url)
            urlConnection = uri.openConnection() as HttpURLConnection
            urlConnection!!.doInput = true
            urlConnection!!.connect()
            val inputStream = urlConnection!!.inputStream
            return BitmapFactory.decodeStream(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            val bundle = Bundle()
            // Data messages go through handleDataPayload; notification-only messages open
            // Main with the notification body.
            if (remoteMessage.data.isNotEmpty()) {
                for ((key, value) in remoteMessage.data) {
                    bundle.putString(key, value)
                }
                if (!bundle.isEmpty) {
                    handleDataPayload(bundle)
                }
            } else {
                val intent = Intent(this, Main::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // imageUrl is the field, so it holds the last data payload's value, or empty
                // before any. A message without a notification body makes !! throw into the catch
                // below, which only logs it.
                sendNotification(remoteMessage.notification!!.body, intent, imageUrl)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Both notification paths share this id, so one channel is created on first use and reused
         * afterwards.
         */
        private const val GENERAL_CHANNEL_ID = "Channel_1"
    }
}
