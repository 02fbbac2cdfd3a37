/*
 * Base for the module's fragments. On attach it keeps the host activity, and also keeps it as a
 * navigation helper when the host is a BaseDatamoduleActivity. On create it keeps the instance
 * across configuration changes, applies the stored language, opens one CompositeDisposable for
 * subscriptions and fetches the shared DatabaseHelper. Each resume writes the subclass's history
 * URL to Preferences, and each view teardown clears the subscriptions.
 */
package ua.sylevio.datamodule.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

import ua.sylevio.datamodule.PddApplication;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.activity.BaseDatamoduleActivity;
import ua.sylevio.datamodule.database.DatabaseHelper;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach only when the context is an Activity; null before attach.
     */
    public Activity activity;
    /**
     * Stays null unless the host is a BaseDatamoduleActivity, so subclasses must check it before
     * navigating.
     */
    private FragmentManagerHelper fragmentManagerHelper;
    /**
     * Created once in onCreate. Because the instance is retained, the same container serves every
     * view this fragment creates.
     */
    public CompositeDisposable disposable;
    private DatabaseHelper databaseHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseDatamoduleActivity) {
            // The cast assumes every BaseDatamoduleActivity implements FragmentManagerHelper; the
            // instanceof check covers only the activity type.
            fragmentManagerHelper = (FragmentManagerHelper) context;
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate does not run again on rotation, so the disposable
        // and database helper survive while views are rebuilt.
        setRetainInstance(true);
        // The locale is applied before the subclass inflates any views, so its resources load in
        // the chosen language.
        setLocale();
        disposable = new CompositeDisposable();
        databaseHelper = PddApplication.getInstance().getPddDbHelper();
    }

    /**
     * Reads the language code from Preferences and makes it the JVM default locale and the locale
     * of this fragment's resources. Before API 17 the public locale field is assigned directly.
     * From 18 through 23 the layout direction is also set from the locale. On 17 and above 23 only
     * setLocale is called.
     */
    public void setLocale() {
        String lang = Preferences.getLanguage();
        Locale locale = new Locale(lang);
        Configuration config = getResources().getConfiguration();

        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.locale = locale;
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLayoutDirection(locale);
                config.setLocale(locale);
            } else {
                config.setLocale(locale);
            }
        }

        // Pushes the changed configuration into the Resources, so later string and layout lookups
        // use the new locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so Preferences always holds the URL of the fragment the user last
        // saw. A null from getHistoryUrl is stored as given.
        Preferences.setHistoryUrl(getHistoryUrl());
    }

    /**
     * Returns the URL to record as history for this screen; may be null.
     */
    @Nullable
    protected abstract String getHistoryUrl();

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            // clear() disposes the current subscriptions but leaves the container usable.
            // dispose() would make it reject every later add, which would break the next view of
            // this retained fragment.
            disposable.clear();
        }
        super.onDestroyView();
    }

    /**
     * Fetches the helper again if onCreate has not set it yet, so calls made before onCreate still
     * get the application's helper.
     */
    protected DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = PddApplication.getInstance().getPddDbHelper();
        }

        return databaseHelper;
    }

    protected FragmentManagerHelper getFragmentManagerHelper() {
        return fragmentManagerHelper;
    }

    /**
     * Navigation and link-opening actions that the host activity provides to its fragments.
     */
    public interface FragmentManagerHelper {
        void replace(Fragment fragment);

        void add(Fragment fragment);

        void openUrl(String url);
    }
}
