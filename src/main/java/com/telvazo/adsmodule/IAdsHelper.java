/*
 * Public contract for the ad and premium helper: the ad-type masks callers pass in, plus a Builder
 * whose static factory returns the package-private AdsHelper.
 */
package com.telvazo.adsmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Pair;

import io.reactivex.Single;

public interface IAdsHelper extends Application.ActivityLifecycleCallbacks {
    /**
     * Bit masks; loadExtraAd ORs adType into APPODEAL_AD_TYPES.
     */
    int APPODEAL_REWARD_VIDEO = 0x80;
    int APPODEAL_INTERSTITIAL = 0x03;
    int APPODEAL_AD_TYPES     = 0x40;

    void loadExtraAd(Activity activity, int adType);

    boolean showAd(Activity activity, int adType);

    boolean isPremium();

    public Single<Pair<String, Boolean>> authorize(String email, String password, String code, String device);

    Single<Boolean> checkPremium();

    interface Builder {
        public static IAdsHelper newInstance(Context context) {
            return new AdsHelper(context);
        }
    }
}
