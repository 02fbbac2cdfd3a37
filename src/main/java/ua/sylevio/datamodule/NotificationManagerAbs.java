/*
 * Keeps one download notification on screen and rewrites it as a download moves on, with icons and
 * the tap target supplied by a subclass. The builder is created on the first update and kept, so
 * each later call changes only the title and text, plus the finished state when finishing. A
 * finishing call stops the progress bar, sets the complete icon, and makes a tap open the
 * subclass's activity intent and dismiss the notification.
 */
package ua.sylevio.datamodule;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

public abstract class NotificationManagerAbs {
    /**
     * IDs under which notifications are posted. Posting again under DOWNLOAD_ID replaces the
     * earlier download notification.
     */
    private static final int
            DOWNLOAD_ID = 322,
            UPDATE_ID = 234;
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Created lazily by updateDownload and kept for this instance's lifetime, so settings made by
     * a finishing call stay on later calls.
     */
    private NotificationCompat.Builder
            downloadBuilder = null;
    private int ERROR_ID = 235;

    public NotificationManagerAbs(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected abstract Bitmap getDownloadIcon();

    protected abstract int getCompleteIcon();

    protected abstract Intent getCompleteIntent(Context context);

    /**
     * Resolves the string resources with the context given to the constructor.
     */
    void updateDownload(@StringRes int title, @StringRes int desc, boolean delete) {
        updateDownload(context.getString(title), context.getString(desc), delete);
    }

    private void updateDownload(String title, String desc, boolean delete) {
        if (downloadBuilder == null) {
            // Starts with an indeterminate progress bar and the system download icon.
            downloadBuilder = new NotificationCompat.Builder(context, "downloadInfo")
                    .setProgress(0, 0, true)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(getDownloadIcon());
        }
        // From Android O on, a channel must exist before posting. Creating it again with the same
        // ID on each call keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "downloadInfo";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "tdownloadInfoest",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        downloadBuilder.setContentTitle(title)
                .setContentText(desc);
        // delete marks the download finished rather than removing it: the notification stays until
        // tapped, and auto-cancel then dismisses it.
        if (delete) {
            downloadBuilder.setProgress(0, 0, false);
            downloadBuilder.setSmallIcon(getCompleteIcon());
            Intent notificationIntent = getCompleteIntent(context);
            // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target activity
            // instead of stacking a new one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    notificationIntent, 0);
            downloadBuilder.setContentIntent(intent);
            downloadBuilder.setAutoCancel(true);
        }
        notificationManager.notify(DOWNLOAD_ID, downloadBuilder.build());
    }


    /**
     * Replaces the download notification with a separate error notification under ERROR_ID. It
     * opens the same activity intent, here also with NEW_TASK.
     */
    private void showNoInternetNotification(String notifyTitle, String notifyMessage) {
        deleteDownload();
        NotificationCompat.Builder errorBuilder = new NotificationCompat.Builder(context, "notInternet")
                .setSmallIcon(getCompleteIcon())
                .setLargeIcon(getDownloadIcon())
                .setContentTitle(notifyTitle)
                .setContentText(notifyMessage);
        Intent notificationIntent = getCompleteIntent(context);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        errorBuilder.setContentIntent(intent);
        errorBuilder.setAutoCancel(true);

        notificationManager.notify(ERROR_ID, errorBuilder.build());
    }

    /**
     * Removes only the download notification; an error notification already posted stays.
     */
    protected void deleteDownload() {
        notificationManager.cancel(DOWNLOAD_ID);
    }

}
