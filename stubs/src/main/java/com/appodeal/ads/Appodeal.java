// Stand-in for the Appodeal ads SDK (ads; not served): see README. No ad network is reached, so no
// ad ever loads and none is shown.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

public class Appodeal {
    public static void setBannerViewId(int viewId) {
    }

    public static void set728x90Banners(boolean enabled) {
    }

    public static void setSmartBanners(boolean enabled) {
    }

    public static void setTesting(boolean testing) {
    }

    public static void cache(Activity activity, int adTypes) {
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void disableNetwork(Context context, String network) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void hide(Activity activity, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }
}
