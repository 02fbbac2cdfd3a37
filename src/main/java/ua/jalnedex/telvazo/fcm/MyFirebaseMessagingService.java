/*
 * Turns an incoming push data payload into a system notification. onMessageReceived takes the
 * "text" entry and, when Prefs.isPushOn allows, passes it to sendNotification. That method ensures
 * the channel exists, builds a tap intent carrying the text and posts the notification under one
 * fixed id.
 */
package ua.jalnedex.telvazo.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ua.jalnedex.telvazo.NotificationActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.util.Prefs;

/**
 * Shows a pushed message as a notification; tapping it opens the message in NotificationActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Used both to create the channel and to build the notification; from Android 8.0 a
     * notification whose channel does not exist is not shown.
     */
    private static final String CHANNEL_ID = "messages";
    /**
     * Serves as both notification id and PendingIntent request code, so a new message replaces the
     * one still shown instead of stacking.
     */
    private static final int NOTIFICATION_ID = 421;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String text = message.getData().get("text");
        // A message with no text entry is dropped, and so is every message while pushes are
        // switched off.
        if (text != null && Prefs.isPushOn()) {
            sendNotification(text, this);
        }
    }

    public static void sendNotification(String message, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id updates it rather
        // than adding a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, NotificationActivity.class)
                .putExtra("extra_message", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT swaps in the new extras on the existing PendingIntent, so a tap
        // opens the latest text.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
