/*
 * Base activity that applies the stored language twice: first by wrapping the base context when it
 * is attached, then again on the activity's own resources in onCreate. After that it takes the
 * shared DatabaseHelper from the application.
 */
package ua.sylevio.datamodule.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Locale;

import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.database.DatabaseHelper;
import ua.sylevio.datamodule.fragment.BaseFragment;

public abstract class BaseDatamoduleActivity extends AppCompatActivity implements BaseFragment.FragmentManagerHelper {
    protected DatabaseHelper databaseHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale();
        // Null if the application subclass has not called initDatabaseHelper yet.
        databaseHelper = PddApplication.getInstance().getPddDbHelper();
    }

    protected abstract File getDownloadDir();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(PddApplication.wrap(base, new Locale(Preferences.getLanguage(base))));
    }

    public void setLocale() {
        Locale locale = new Locale(Preferences.getLanguage());
        Configuration config = getResources().getConfiguration();
        Locale.setDefault(locale);
        // Below API 17 only the locale field is set; from 17 to 23 the layout direction also
        // follows the locale; newer versions set the locale alone. Every path then pushes the
        // configuration into the current resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.locale = locale;

        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
            config.setLocale(locale);
        } else {
            config.setLocale(locale);
        }
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }
}
