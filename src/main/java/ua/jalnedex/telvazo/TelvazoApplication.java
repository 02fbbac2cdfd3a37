/*
 * Reads and writes an image object's link, name and path strings for Realm through getter and
 * setter pairs.
 */
package ua.jalnedex.telvazo;

import com.telvazo.adsmodule.IAdsHelper;

import io.realm.Realm;

import ua.jalnedex.telvazo.refactoring.MainActivity;
import ua.sylevio.datamodule.PddApplication;

/**
 * The app: starts Realm, the content database and the ads helper, which follows every activity.
 */
public class TelvazoApplication extends PddApplication {

    private IAdsHelper adsHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must come before any Realm use, so it runs ahead of initDatabaseHelper.
        Realm.init(this);
        initDatabaseHelper();
        adsHelper = IAdsHelper.Builder.newInstance(this);
        // The helper is built before it is registered, so it gets lifecycle callbacks from each
        // activity started afterwards.
        registerActivityLifecycleCallbacks(adsHelper);
    }

    public static TelvazoApplication getInstance() {
        // Throws ClassCastException if the base class holds an instance of another application
        // class.
        return (TelvazoApplication) PddApplication.getInstance();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public IAdsHelper getAdsHelper() {
        return adsHelper;
    }

    @Override
    protected Class getMainActivity() {
        return MainActivity.class;
    }
}
