/*
 * Supplies the app-specific parts of DownloadServiceAbs: the intents that start a full download or
 * an update check, the notification icons and completion intent, the language from Preferences and
 * the external cache directory as download target.
 */
package ua.jalnedex.telvazo.refactoring;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import ua.jalnedex.telvazo.R;
import ua.sylevio.datamodule.DownloadServiceAbs;
import ua.sylevio.datamodule.NotificationManagerAbs;
import ua.sylevio.datamodule.Preferences;

/**
 * The app's content download: the whole database (getIntent), or a check for newer content
 * (getUpdateIntent). Its finished notification opens the app.
 */
public class MobileDownloadService extends DownloadServiceAbs {

    public MobileDownloadService() {
        // The class name is passed to the superclass constructor as the service's name.
        super(MobileDownloadService.class.getName());
    }

    /**
     * With direct set, every image is fetched too, into getDownloadDir().
     */
    public static Intent getIntent(Context context, boolean direct) {
        // The action picks the job the base service runs; EXTRA_DIRECT carries the image flag.
        return new Intent(context, MobileDownloadService.class)
                .setAction(ACTION_DOWNLOAD)
                .putExtra(EXTRA_DIRECT, direct);
    }

    public static Intent getUpdateIntent(Context context) {
        return new Intent(context, MobileDownloadService.class)
                .setAction(ACTION_UPDATE);
    }

    @Override
    protected NotificationManagerAbs getNotificationManager() {
        return new NotificationManagerAbs(this) {
            @Override
            protected Bitmap getDownloadIcon() {
                // Decoded again from the launcher icon each time it is requested.
                return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }

            @Override
            protected int getCompleteIcon() {
                return R.drawable.ic_download_complite;
            }

            @Override
            protected Intent getCompleteIntent(Context context) {
                // The package's launch intent, so a tap starts the app as the launcher would; it
                // is null if the package has no launcher activity.
                return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            }
        };
    }

    @Override
    protected String getLanguage() {
        return Preferences.getLanguage();
    }

    @Override
    protected File getDownloadDir() {
        // getExternalCacheDir returns null when external storage is unavailable.
        return getExternalCacheDir();
    }
}
