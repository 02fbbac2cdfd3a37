/*
 * Base Application that keeps a static handle to itself, owns the shared DatabaseHelper and forces
 * the stored interface language onto every base context. The language is read straight from the
 * "pdd_prefs" file in attachBaseContext, which runs before onCreate. A language change therefore
 * fully applies only in a new process, and restart produces one by scheduling the main activity
 * and killing the current process. Subclasses supply the main activity and must call
 * initDatabaseHelper before anyone reads getPddDbHelper.
 */
package ua.sylevio.datamodule;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;

import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import ua.sylevio.datamodule.database.DatabaseHelper;

public abstract class PddApplication extends Application {

    /**
     * Set in onCreate and null before it, which is why attachBaseContext reads the language
     * through a Context instead of the Preferences singleton.
     */
    private static PddApplication instance;

    private DatabaseHelper pddDbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fabric.with(this, new Crashlytics());
    }

    /**
     * Builds the helper for the currently stored language; until a subclass calls this,
     * getPddDbHelper returns null.
     */
    protected void initDatabaseHelper() {
        pddDbHelper = new DatabaseHelper(Preferences.getLanguage(), null);
    }


    public DatabaseHelper getPddDbHelper() {
        return pddDbHelper;
    }

    public static PddApplication getInstance() {
        return instance;
    }

    public void restart(@Nullable Bundle extras) {
        Log.d("LocaleTest", "restarting...");
        Intent startActivity = new Intent(this, getMainActivity());
        startActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            startActivity.putExtras(extras);
        }
        // The fixed request code with FLAG_CANCEL_CURRENT cancels any earlier restart intent with
        // the same code, so a previous restart still waiting does not fire as well.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 123456,
                startActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm fires one second from now, after the process has been killed below, so the
        // activity starts in a fresh process whose attachBaseContext reads the newly saved
        // language.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
        System.exit(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("LocaleTest", "newConfig " + Locale.getDefault().getLanguage() + " " + newConfig.locale.getLanguage());
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // On API 26 and above, the resources' configuration gets the stored locale and a
        // configuration context replaces the base; older versions go through wrap, which makes its
        // own API splits.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Configuration config =
                    newBase.getResources().getConfiguration();


            Locale locale = new Locale(Preferences.getLanguage(newBase));

            Locale.setDefault(locale);
            config.setLocale(locale);
            super.attachBaseContext(newBase.createConfigurationContext(config));
        } else {
            super.attachBaseContext(wrap(newBase, new Locale(Preferences.getLanguage(newBase))));
        }
    }

    protected abstract Class getMainActivity();

    public static Context wrap(Context context, Locale language) {


        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        // Three branches by API level: 25 and up also sets the default LocaleList; 17 to 24
        // creates a configuration context; below 17 the existing resources are updated in place
        // and the same context is returned. For example, a stored "ru" becomes Locale("ru") in
        // every branch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            configuration.setLocale(language);
            Locale.setDefault(language);
            LocaleList localeList = new LocaleList(language);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);

        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(language);
            context = context.createConfigurationContext(configuration);

        } else {
            configuration.locale = language;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return context;
    }

}
