/*
 * Robolectric tests that drive the settings screen, the notifications and the drawer entries
 * against a local server that StandIns starts. They check the stored preferences, started intents,
 * dialogs and files that result. Each test starts from the home activity, and each test that
 * changes shared preferences sets them back afterwards, inside finally blocks where a restart is
 * involved. restartBy turns the app's process exit into an exception, so a restart can be checked
 * in place.
 */
package ua.jalnedex.telvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import host.Host;

import java.io.File;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StandIns;
import ua.jalnedex.telvazo.refactoring.MainActivity;
import ua.jalnedex.telvazo.refactoring.SplashActivity;
import ua.jalnedex.telvazo.util.Prefs;
import ua.sylevio.datamodule.Preferences;

/** Settings, notifications, the drawer's share, rate and Facebook entries and the update banner. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationsTest {
    private MainActivity home;

    @Before
    public void launch() throws Exception {
        // Only the first call starts the server and sets the host URL properties; later calls
        // return at once, so all tests share one server.
        StandIns.start();
        home = (MainActivity) Host.launch();
    }

    private SettingsActivity settings() throws Exception {
        // clickMenuItem calls the activity's menu handler without opening the menu; the cast fails
        // if the activity settle returns is not SettingsActivity.
        shadowOf(home).clickMenuItem(R.id.settings);
        return (SettingsActivity) Host.settle(home);
    }

    @After
    public void idle() {
        // ButterKnife re-enables clicks from the main looper after each one.
        ShadowLooper.idleMainLooper();
    }

    /** A tap, then the main looper runs what it posted. */
    private static void click(View view) {
        view.performClick();
        // Without idling, work that the click posted to the main looper would not have run when
        // the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the device open links: a browser and the store are installed. */
    private static void installViewer(String url) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer.example";
        viewer.activityInfo.name = "Viewer";
        // Maps only this exact ACTION_VIEW intent and URL to the viewer package; other URLs still
        // find no handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), viewer);
    }

    /** Runs a tap that restarts the app; the host's exit is caught, as the process would end there. */
    private static void restartBy(Runnable tap) {
        SecurityManager none = System.getSecurityManager();
        // checkExit throws, so an exit in the app unwinds to the catch below instead of ending the
        // test JVM; checkPermission allows everything else, including the setSecurityManager call
        // in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            tap.run();
            ShadowLooper.idleMainLooper();
        } catch (SecurityException exited) {
            // Any other SecurityException fails here, while a tap that never exits passes through
            // without one.
            assertEquals("exit", exited.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
    }

    @Test
    public void languageAndThemeSwitchesAskThenRestartIntoTheHomeScreen() throws Exception {
        SettingsActivity settings = settings();
        // The first tap is refused through the dialog's negative button, so the language stays
        // Ukrainian.
        click(settings.findViewById(R.id.rbRu));
        assertEquals("Мова", ((TextView) Host.dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(Host.dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(((CompoundButton) settings.findViewById(R.id.rbUa)).isChecked());

        click(settings.findViewById(R.id.rbRu));
        try {
            restartBy(() -> Host.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            assertTrue(Preferences.isRu());
            AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            // The restart is scheduled as an alarm; the saved intent of its PendingIntent names
            // the target and builds the activity the app would start.
            Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(Host.visibleText(Robolectric.buildActivity(MainActivity.class, restart).setup().get()).contains("Тесты"));
        } finally {
            // Set back to Ukrainian even on failure, since the other tests assert Ukrainian texts.
            Preferences.setLanguage(Preferences.Language.UA);
        }

        click(settings.findViewById(R.id.themeDark));
        try {
            restartBy(() -> Host.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            assertEquals(Preferences.Theme.DARK, Preferences.getTheme());
        } finally {
            // Back to light, so the other tests see the theme they start with.
            Preferences.setTheme(Preferences.Theme.LIGHT);
        }
    }

    @Test
    public void settingsAreKept() throws Exception {
        SettingsActivity settings = settings();
        SeekBar seekBar = settings.findViewById(R.id.seekBar);
        // Example from the assertions: progress 100 gives a text scale of 1.5, shown as 150.0%.
        seekBar.setProgress(100);
        // setProgress does not call onStopTrackingTouch, so the test calls it here, as the end of
        // a drag would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(1.5f, Preferences.getScaleTextSize(), 0.001);
        assertEquals("150.0%", ((TextView) settings.findViewById(R.id.sampleText)).getText().toString());
        Preferences.setScaleTextSize(1f);

        // Two taps: the first turns pushes off, so they start on, and the second turns them back
        // on.
        click(settings.findViewById(R.id.pushes_switch1));
        assertFalse(Prefs.isPushOn());
        click(settings.findViewById(R.id.pushes_switch1));
        assertTrue(Prefs.isPushOn());

        click(settings.findViewById(R.id.move_next_tv));
        ListView choices = Host.dialog().getListView();
        // Item 0 of the choices is the ALWAYS condition, labelled Завжди.
        choices.performItemClick(null, 0, 0);
        assertEquals("ALWAYS", Prefs.getMoveNextCondition());
        assertEquals("Завжди", ((TextView) settings.findViewById(R.id.move_next_tv)).getText().toString());
        Prefs.setMoveNextCondition("NEVER");

        click(settings.findViewById(R.id.doubleTabSwitch));
        click(settings.findViewById(R.id.commentDoubleTabSwitch));
        click(settings.findViewById(R.id.onlineCb));
        // One tap turns each of the three on, so each started off; all three are set back to false
        // below.
        assertTrue(Preferences.isDoubleTouchMode() && Preferences.isCommentDoubleTouchMode() && Preferences.isWebDataLoad());
        Preferences.setDoubleTouchMode(false);
        Preferences.setCommentDoubleTouchMode(false);
        Preferences.setWebDataLoad(false);

        // The modern algorithm is for premium users: anyone else is offered premium instead.
        click(settings.findViewById(R.id.modernAlgorithmSwitch));
        assertFalse(((CompoundButton) settings.findViewById(R.id.modernAlgorithmSwitch)).isChecked());
        assertEquals("Ця можливість доступна в Premium", Host.message(Host.dialog()));
    }

    @Test
    public void downloadDatabaseAndResetTests() throws Exception {
        SettingsActivity settings = settings();
        click(settings.findViewById(R.id.downloadDB));
        Host.settle(settings);
        // The direct download keeps each image in the external cache, under its path on the server.
        assertTrue(new File(settings.getExternalCacheDir(), "img/pdd/1.1.png").length() > 0);
        assertTrue(new File(settings.getExternalCacheDir(), "img/signs/7.2.png").length() > 0);

        // The reset asks first; the toast appears only after the positive button and another
        // settle.
        click(settings.findViewById(R.id.reset_tests));
        assertEquals("Скинути всі відповіді в тестах?", Host.message(Host.dialog()));
        click(Host.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Host.settle(settings);
        assertEquals("Відповіді скинуто", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsShowTheirTextAndOpenTheApp() throws Exception {
        // The push carries a general text and one per language; with Ukrainian in use, the screen
        // shows text_ua rather than text.
        Intent push = new Intent(home, MainActivity.class).putExtra("text", "Загальне").putExtra("text_ua", "Новина українською")
                .putExtra("text_ru", "Новость по-русски");
        // MainActivity hands this intent on to NotificationActivity, which settle returns as the
        // activity in front.
        Activity shown = Host.settle(Robolectric.buildActivity(MainActivity.class, push).setup().get());
        assertTrue(shown instanceof NotificationActivity);
        assertEquals("Новина українською", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        click(shown.findViewById(R.id.openAppBtn));
        assertEquals(SplashActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity settings = settings();
        click(settings.findViewById(R.id.testNotification));
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the last entry of the list, since the list can hold notifications posted earlier.
        Notification posted = shadowOf(notifications).getAllNotifications().get(shadowOf(notifications).getAllNotifications().size() - 1);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("test message", tap.getStringExtra("extra_message"));
    }

    @Test
    public void drawerShareRateFacebookAndTheUpdateBanner() throws Exception {
        shadowOf(home).clickMenuItem(R.id.share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that intent carries the
        // share text.
        assertEquals(home.getString(R.string.share), share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        installViewer("https://www.facebook.com/groups/example/");
        shadowOf(home).clickMenuItem(R.id.follow_facebook);
        assertEquals("https://www.facebook.com/groups/example/", shadowOf(home).getNextStartedActivity().getDataString());

        String store = "market://details?id=" + home.getPackageName();
        installViewer(store);
        shadowOf(home).clickMenuItem(R.id.stars);
        AlertDialog rate = Host.dialog();
        Button rateButton = rate.getButton(DialogInterface.BUTTON_POSITIVE);
        // A rating is required: the positive button stays disabled until stars are set.
        assertFalse(rateButton.isEnabled());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        rateButton.performClick();
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());
        // Five stars opens the store page and records that the user has rated.
        assertTrue(Preferences.isCommented());

        shadowOf(home).clickMenuItem(R.id.stars);
        ((RatingBar) Host.dialog().findViewById(R.id.ratingBar)).setRating(2);
        click(Host.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Host.dialog().findViewById(R.id.ratingBar) == null && Host.dialog().isShowing());
        // Set back, so the rated state does not carry into other tests.
        Preferences.setCommented(false);

        // The banner is expected to be visible right after launch, and its button opens the same
        // store link as the rating.
        assertEquals(View.VISIBLE, home.findViewById(R.id.update_view).getVisibility());
        click(home.findViewById(R.id.update_btn));
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());
    }
}
