// Stand-in for the Android device that hosts the app, under Robolectric: see README. It does the
// host's part only: it starts the launcher, runs the services and opens the activities the app
// starts, and lets the main looper run, until the app settles.
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private static final long QUIET_MILLIS = 1000;
    private static final long LIMIT_MILLIS = 60000;
    /** The activities the host started and has not destroyed yet. */
    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    private Host() {
    }

    /** Starts the app as the launcher does and returns the activity it settles on. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return settle(start(launcher));
    }

    /** Runs what the app starts until nothing new happens for a while; returns the top activity. */
    public static Activity settle(Activity top) throws Exception {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + LIMIT_MILLIS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MILLIS && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished();
            Intent service = shadowApp.getNextStartedService();
            Intent activity = service == null ? shadowApp.getNextStartedActivity() : null;
            if (service != null) {
                run(service);
                quietSince = System.currentTimeMillis();
            } else if (activity != null) {
                // An intent for another app (a browser, the store, a chooser) opens nothing here.
                if (activity.getComponent() != null) {
                    Activity started = start(activity);
                    // One that finishes as it starts leaves the screen to the one below.
                    top = started.isFinishing() ? top : started;
                }
                quietSince = System.currentTimeMillis();
            } else {
                Thread.sleep(50);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        running.add(controller);
        return controller.setup().get();
    }

    /** As on a device, a finished activity is destroyed, and lets go of what it registered. */
    private static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = running.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            // One that an earlier test started is gone with that test's app.
            if (controller.get().getApplication() != RuntimeEnvironment.getApplication()) {
                it.remove();
            } else if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** An IntentService handles its intent as its worker thread would, then stops. */
    @SuppressWarnings("unchecked")
    private static void run(Intent intent) throws Exception {
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        Service service = Robolectric.buildService(type, intent).create().get();
        if (service instanceof IntentService) {
            Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, intent);
        }
        service.onDestroy();
    }

    /** Waits for a result that the app delivers on the main looper, running the looper meanwhile. */
    public static <T> T await(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = observe(single);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** The same, for a result that may be an error: the observer once it holds one or the other. */
    public static <T> TestObserver<T> observe(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        for (int i = 0; i < 1000 && observer.valueCount() + observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    /** The app's newest dialog on screen (Play services' own may have come after it). */
    public static AlertDialog dialog() {
        AlertDialog newest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                newest = (AlertDialog) dialog;
            }
        }
        return newest;
    }

    /** A dialog's message, or null. */
    public static String message(Dialog dialog) {
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The fragment that a screen shows in its content container. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ua.jalnedex.telvazo.R.id.container_main);
    }

    /** The text of every view that shows on the activity's screen, a line each. */
    public static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
