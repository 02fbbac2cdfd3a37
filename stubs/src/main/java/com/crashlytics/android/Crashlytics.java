// Stand-in for the Crashlytics SDK (crash reporting; not served): see README. Reports go to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }

    /** Crashes the app on purpose, as the real SDK's test crash does. */
    public void crash() {
        throw new RuntimeException("This is a crash");
    }
}
