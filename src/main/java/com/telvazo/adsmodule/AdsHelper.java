/*
 * Ties ad display, in-app billing and a remote premium check to the activity lifecycle. As
 * lifecycle callbacks, it records each newly created activity class and initializes Appodeal for
 * it. It then re-checks premium status over the API and, once that ends, sets up Play Services and
 * a billing connection. Billing results and authorize both write a premium flag into
 * AdsPreferences, and on each resume that flag decides whether the standard ads are hidden or
 * shown. One disposable set is shared by all activities and is cleared whenever any activity is
 * created or destroyed.
 */
package com.telvazo.adsmodule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telvazo.adsmodule.authorization.IRxApiClient;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

class AdsHelper implements IAdsHelper, Application.ActivityLifecycleCallbacks, BillingClientStateListener {
    private final IRxApiClient        api;
    /**
     * Product ids; a purchase of either one counts as premium in onPurchasesUpdated.
     */
    private final static String TESTS_ITEM_SKU = "tests_premium";
    private final static String AD_ITEM_SKU    = "ad_invisible";

    private static final String TAG = "AdsHelper";
    private final AdsPreferences adsPreferences;
    /**
     * Built lazily by verifyPlayServices the first time Play Services report success, then reused;
     * it stays null until then, which onBillingSetupFinished checks.
     */
    private       BillingClient  billingClient;

    /**
     * Set on resume and cleared on pause, so it is non-null only while an activity is in the
     * foreground; purchase updates use it to refresh the menu.
     */
    private Activity visibleActivity;
    /**
     * Replaced on every onActivityCreated after the old one is cleared, so a premium check still
     * running for an earlier activity is cancelled.
     */
    private CompositeDisposable  disposable;

    // Keyed by class name strings that nothing else holds, so the map holds them strongly;
    // onActivityDestroyed removes each entry.
    private HashMap<String, Activity> activities = new HashMap<>();

    AdsHelper(Context context) {
        this.adsPreferences = new AdsPreferences(context);
        api = IRxApiClient.Builder.newInstance();
    }

    /**
     * Only SUCCESS builds or connects billing, and startConnection is skipped when the client is
     * already ready, so repeated creation does not reconnect. Other results show the resolution
     * dialog if the error is user resolvable, and a toast otherwise.
     */
    private void verifyPlayServices(final Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);

        switch (resultCode) {
            case ConnectionResult.SUCCESS:
                if (billingClient == null) {
                    final AdsHelper helper = this;
                    // Purchase updates go to the same handler that receives the purchase history
                    // query results.
                    billingClient = BillingClient.newBuilder(activity).setListener((responseCode, purchases) -> helper.onPurchasesUpdated(responseCode, purchases)).build();
                }
                if (!billingClient.isReady()) billingClient.startConnection(this);
                break;
            default:
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    Dialog dialog = apiAvailability.getErrorDialog(activity, resultCode, 2404);
                    dialog.show();
                } else {
                    Toast.makeText(activity, "Невозможно проверить Google Play Services", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        // The key is the class name, so a second instance of the same class is neither stored nor
        // reinitializes Appodeal until that entry is removed.
        final String key = activity.getLocalClassName();
        if (!activities.containsKey(key)) {
            activities.put(key, activity);
            initAppodeal(activity);
        }

        if (disposable != null) disposable.clear();
        disposable = new CompositeDisposable();
        final AdsHelper helper = this;
        // Runs on the io scheduler and delivers on the main thread; on success the menu is rebuilt
        // so premium-dependent items update. The empty subscriber swallows errors, including the
        // one checkPremium emits for an empty token, and doFinally still calls verifyPlayServices
        // after success or error.
        checkPremium()
            .doOnSubscribe(helper.disposable::add)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSuccess(onSuccess -> activity.invalidateOptionsMenu())
            .doFinally(() -> helper.verifyPlayServices(activity))
            .subscribe((value, throwable) -> {
            });
    }

    private void initAppodeal(Activity activity) {
        initAppodeal(activity, APPODEAL_AD_TYPES);
    }

    /**
     * types is the mask handed to initialize, and loadExtraAd widens it; exceptions from
     * initialize are swallowed, so a failed setup only leaves ads absent.
     */
    private void initAppodeal(Activity activity, int types) {
        Appodeal.setBannerViewId(R.id.adView);
        Appodeal.set728x90Banners(true);
        Appodeal.setSmartBanners(true);
        if (activity.findViewById(R.id.adView) != null)
            Appodeal.setBannerViewId(R.id.adView);

        Appodeal.setTesting(false);
        Appodeal.cache(activity, APPODEAL_AD_TYPES);
        Appodeal.muteVideosIfCallsMuted(true);
        Appodeal.disableNetwork(activity,"yandex");
        try {
            Appodeal.initialize(activity, "YOUR_APPODEAL_APP_KEY", types, true);
        } catch (Exception ignored) {}
    }

    /**
     * The stored premium flag picks hide or show for the default mask, and any Appodeal error is
     * caught so it does not escape the lifecycle callback.
     */
    private   void toggleAdsShowing(Activity activity) {
        try {
            Appodeal.onResume(activity, APPODEAL_AD_TYPES);
            if (adsPreferences.isTestsPremium()) {
                Appodeal.hide(activity, APPODEAL_AD_TYPES);
            } else {
                Appodeal.show(activity, APPODEAL_AD_TYPES);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        final String key = activity.getLocalClassName();
        if (activities.containsKey(key)) {
            // Passes the stored instance for that class name, which can differ from the resumed
            // one when several instances of one class exist.
            toggleAdsShowing(activities.get(key));
        }
        visibleActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        visibleActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        final String key = activity.getLocalClassName();
        // Removal is by class name, so destroying any instance unregisters the stored one;
        // clearing disposable also cancels a premium check started for another activity.
        activities.remove(key);

        if (disposable != null) disposable.clear();
    }

    @Override
    public void loadExtraAd(Activity activity, int adType) {
        Activity registered = activities.get(activity.getLocalClassName());
        // Only activities recorded in onActivityCreated are handled; adType is OR-ed into the
        // default mask, so passing APPODEAL_REWARD_VIDEO reinitializes with 0x40 | 0x80 = 0xC0.
        if (registered != null) initAppodeal(registered, APPODEAL_AD_TYPES | adType);
    }

    @Override
    public boolean showAd(Activity activity, int adType) {
        // Returns true whenever the ad was loaded, even if show then threw; false means nothing is
        // cached for adType.
        if (Appodeal.isLoaded(adType)) {
            try {
                Appodeal.show(activity, adType);
            } catch (Throwable ignored) {}
            return true;
        }
        return false;
    }

    @Override
    public boolean isPremium() {
        return  adsPreferences.isTestsPremium();
    }

    private void onPurchasesUpdated(int resultCode,  @Nullable List<Purchase> purchases) {

        // A non-OK code or a null list leaves the stored flag unchanged; otherwise the foreground
        // activity, if any, rebuilds its menu afterwards.
        if (resultCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                String sku = purchase.getSku();
                adsPreferences.setTestsPremium(sku.equals(AD_ITEM_SKU) || sku.equals(TESTS_ITEM_SKU));
            }
            if (visibleActivity != null)
                visibleActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        Log.d(TAG, "onBillingSetupFinished " + responseCode);
        // On a good connection the in-app purchase history is fed into onPurchasesUpdated, so
        // items bought before restore the premium flag.
        if (responseCode == BillingClient.BillingResponse.OK && billingClient != null) {
            final AdsHelper helper = this;
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, (code, purchases) -> helper.onPurchasesUpdated(code, purchases));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public Single<Pair<String, Boolean>> authorize(String email, String password, String code, final String device) {
        final AdsHelper helper = this;
        // Login gets the lowercased email, but the original is stored and formatted. The token is
        // saved before the activation check on it sets the premium flag. The pair holds a relative
        // profile path with the email and stored token, plus the activation result; any failure
        // skips the later steps.
        return api
                .login(email.toLowerCase(Locale.ROOT), password, code, device)
                .doOnSuccess(helper.adsPreferences::setToken)
                .doOnSuccess(token -> helper.adsPreferences.setEmail(email))
                .flatMap(token -> helper.api.isActivated(token))
                .doOnSuccess(helper.adsPreferences::setTestsPremium)
                .map(isActivated -> new Pair<>(String.format(Locale.ENGLISH, "profile/subscribe/?email=%s&token=%s",  email, helper.adsPreferences.getToken()), isActivated));
    }


    @Override
    public Single<Boolean> checkPremium() {
        final AdsHelper helper = this;
        final String token = this.adsPreferences.getToken();
        // An empty token means no login yet, so an error is emitted at once and the stored flag is
        // left as it is.
        if (!token.isEmpty()) {
            return helper.api.isActivated(token).doOnSuccess(helper.adsPreferences::setTestsPremium);
        }
        return Single.error(new Throwable());
    }
}
