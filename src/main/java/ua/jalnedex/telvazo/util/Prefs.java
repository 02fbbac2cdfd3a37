/*
 * Keeps the app's settings, namely the push switch, token, login-dialog flag, test categories,
 * move-next condition and algorithm switch, in one SharedPreferences file reached through a lazily
 * created singleton. Each static getter returns a default when its key was never written, and each
 * setter writes a single key. clear wipes every key at once, after which all getters fall back to
 * their defaults.
 */
package ua.jalnedex.telvazo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ua.jalnedex.telvazo.TelvazoApplication;

/**
 * Static accessors over the single private preferences file "telvazo". Every write uses commit,
 * which blocks until the value is stored.
 */
public class Prefs {

    private static final String IS_PUSH_ON = "pushes";
    private static final String PUSH_MESSAGE = "push_message";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String EXTRA_TESTS_PREMIUM = "extra_tests_premium";
    private static final String EXTRA_AD_PREMIUM = "extra_ad_premium";
    private static final String EXTRA_SHOW_LOGIN_DIALOG = "show_login_dialog";
    private static final String THEME_CATEGORIES = "theme_categories";
    private static final String THEME_QUERY_CATEGORIES = "theme_query_categories";
    private static final String KEY_MOVE_NEXT_CONDITION = "move_next_condition";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_ALGORITHM_ON = "key_algorithm_on";

    private static Prefs instance;

    private SharedPreferences preferences;

    private Prefs() {
        preferences = TelvazoApplication.getInstance().getSharedPreferences("telvazo", Context.MODE_PRIVATE);
    }

    /**
     * Lazily created without synchronization. The first call needs the TelvazoApplication instance
     * to exist.
     */
    public static Prefs getInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    public static boolean isPushOn() {
        // Pushes count as on until a value is stored.
        return getInstance().preferences.getBoolean(IS_PUSH_ON, true);
    }

    public static void setPushOn(boolean isOn) {
        getInstance().preferences.edit().putBoolean(IS_PUSH_ON, isOn).commit();
    }

    public static void setToken(String token) {
        getInstance().preferences.edit().putString(FCM_TOKEN, token).commit();
    }

    public static String getToken() {
        return getInstance().preferences.getString(FCM_TOKEN, "");
    }

    public static void clear() {
        getInstance().preferences.edit().clear().commit();
    }

    public static void setShowLoginDialog(boolean show) {
        getInstance().preferences.edit().putBoolean(EXTRA_SHOW_LOGIN_DIALOG, show).commit();
    }

    public static boolean isShowLoginDialog() {
        return getInstance().preferences.getBoolean(EXTRA_SHOW_LOGIN_DIALOG, false);
    }

    public static List<String> getTestShowCategories() {
        // A null default tells an absent key apart from a stored empty set, which the branches
        // below treat differently.
        Set<String> set = getInstance().preferences.getStringSet(THEME_CATEGORIES, null);
        // Never stored gives only category B; stored but empty gives all six categories A, B, C,
        // D, E and T; otherwise a copy of the stored set comes back in no guaranteed order.
        if (null == set) {
            return Collections.singletonList("B");
        } else if (set.isEmpty()) {
            return Arrays.asList("A", "B", "C", "D", "E", "T");
        } else {
            return new ArrayList<>(set);
        }
    }

    public static void setTestShowCategories(List<String> categories) {
        // Stored as a set, so duplicates collapse: [B, B, C] is saved as {B, C}.
        getInstance().preferences.edit().putStringSet(THEME_CATEGORIES, new HashSet<>(categories)).commit();
    }

    public static void setTestQueryCategories(List<String> categories) {
        getInstance().preferences.edit().putStringSet(THEME_QUERY_CATEGORIES, new HashSet<>(categories)).commit();
    }

    public static List<String> getTestQueryCategories() {
        Set<String> set = getInstance().preferences.getStringSet(THEME_QUERY_CATEGORIES, null);
        // Unlike the show categories, an absent key here gives an empty list.
        if (null == set) {
            return Collections.emptyList();
        } else {
            return new ArrayList<>(set);
        }
    }

    public static String getMoveNextCondition() {
        // Defaults to NEVER when no condition was stored.
        return getInstance().preferences.getString(KEY_MOVE_NEXT_CONDITION, "NEVER");
    }

    public static void setMoveNextCondition(String condition) {
        getInstance().preferences.edit().putString(KEY_MOVE_NEXT_CONDITION, condition).commit();
    }

    public static boolean isAlgorithmOn() {
        // Until a value is stored, the default follows premium status at each read, so it changes
        // when that status changes.
        return getInstance().preferences.getBoolean(KEY_ALGORITHM_ON, TelvazoApplication.getInstance().getAdsHelper().isPremium());
    }

    public static void setAlgorithmOn(boolean value) {
        getInstance().preferences.edit().putBoolean(KEY_ALGORITHM_ON, value).commit();
    }
}
