/*
 * Static facade over the private "pdd_prefs" SharedPreferences file, holding the interface
 * language, per-language markers for downloaded data, the theme, push-token state and display
 * options. The file is opened lazily through the application instance, so the static getters work
 * only after PddApplication.onCreate has run; getLanguage(Context) reads the same file and key
 * without that dependency. School and block entries are keyed by the current language code, so
 * switching language switches which copy is read. Objects are stored as Gson JSON strings.
 */
package ua.sylevio.datamodule;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import ua.sylevio.datamodule.model.School;
import ua.sylevio.datamodule.model.Updates;

public class Preferences {

    /**
     * Each constant carries the locale code written under KEY_LANGUAGE; UA maps to "uk", the ISO
     * code for Ukrainian, not "ua".
     */
    public enum Language {
        RU("ru"),
        UA("uk");

        private final String lang;

        Language(String lang) {
            this.lang = lang;
        }

        @Override
        public String toString() {
            return lang;
        }
    }

    private static final String APP_UUID = "UUID_APP";
    private static final String SCHOOL_STRING = "school_extra_";
    private static final String EXTRA_HISTORY_URL = "extra_history";
    private static final String EXTRA_COMMENT = "extra_commented";
    private static final String EXTRA_THEME = "extra_theme";
    private static final String EXTRA_BLOCK = "block_extra_";
    private static final String EXTRA_ANSWERS_SHOW = "extra_answers_show";
    private static final String EXTRA_UPDATES = "extra_updates";
    private static final String FCM_REGISTRED = "fcm_registration_status";
    private static final String FCM_TOKEN = "FCM_TOKEN";
    private static final String TEXT_SCALE_SIZE = "scaleTextSize";
    private static final String KEY_LANGUAGE = "language";

    public static float getScaleTextSize() {
        return getInstance().preferences.getFloat(TEXT_SCALE_SIZE, 1.0f);
    }

    public static void setScaleTextSize(float size) {
        getInstance().preferences.edit().putFloat(TEXT_SCALE_SIZE, size).commit();
    }

    private static Preferences ourInstance;

    /**
     * Created on first use; that first call needs PddApplication.getInstance() to be non-null, or
     * the constructor fails.
     */
    private static Preferences getInstance() {
        if (ourInstance == null) {
            ourInstance = new Preferences();
        }
        return ourInstance;
    }

    private SharedPreferences preferences;

    private Preferences() {
        preferences = PddApplication.getInstance().getSharedPreferences("pdd_prefs", Context.MODE_PRIVATE);
    }

    public static void setFCMRegistred(boolean status) {
        getInstance().preferences.edit().putBoolean(FCM_REGISTRED, status).commit();
    }

    public static void setToken(String token) {
        getInstance().preferences.edit().putString(FCM_TOKEN, token).commit();
    }

    public static String getToken() {
        return getInstance().preferences.getString(FCM_TOKEN, null);
    }

    public static boolean isFCMRegistred() {
        return getInstance().preferences.getBoolean(FCM_REGISTRED, false);
    }

    public static void setUUID(String uuid) {
        getInstance().preferences.edit().putString(APP_UUID, uuid).apply();
    }

    @Nullable
    public static String getUUID() {
        return getInstance().preferences.getString(APP_UUID, null);
    }

    /**
     * Stored under "school_extra_" plus the current language code, for example "school_extra_uk"
     * when the language is UA, so each language keeps its own school.
     */
    public static void setSchool(School school) {
        String json = new Gson().toJson(school);
        getInstance().preferences.edit().putString(SCHOOL_STRING + getLanguage(), json).apply();
    }

    public static School getSchool() {
        String json = getInstance().preferences.getString(SCHOOL_STRING + getLanguage(), null);
        if (json != null) {
            return new Gson().fromJson(json, School.class);
        }
        return null;
    }

    /**
     * Uses the same per-language keying as setSchool; getBlock returns an empty string when
     * nothing is stored, and hasUaDatabase and hasRuDatabase treat that as absent.
     */
    public static void setBlock(String baseProgram) {
        getInstance().preferences.edit().putString(EXTRA_BLOCK + getLanguage(), baseProgram).apply();
    }

    public static String getBlock() {
        return getInstance().preferences.getString(EXTRA_BLOCK + getLanguage(), "");
    }

    public static void setHistoryUrl(String url) {
        getInstance().preferences.edit().putString(EXTRA_HISTORY_URL, url).commit();
    }

    public static String getHistoryUrl() {
        return getInstance().preferences.getString(EXTRA_HISTORY_URL, null);
    }

    public static boolean isCommented() {
        return getInstance().preferences.getBoolean(EXTRA_COMMENT, false);
    }

    public static void setCommented(boolean isCommented) {
        getInstance().preferences.edit().putBoolean(EXTRA_COMMENT, isCommented).apply();
    }

    public static void setTheme(Theme theme) {
        getInstance().preferences.edit().putInt(EXTRA_THEME, theme.id).commit();
    }

    public static Theme getTheme() {
        // The default is 1, so an unset theme reads as LIGHT; any stored value other than 1 reads
        // back as DARK.
        return getInstance().preferences.getInt(EXTRA_THEME, 1) == 1 ? Theme.LIGHT : Theme.DARK;
    }

    /**
     * True only when the UA block string is non-empty and a UA school JSON exists; either one
     * alone is not enough. The keys are built from the enum directly, so the check does not depend
     * on the current language.
     */
    public static boolean hasUaDatabase() {
        boolean hasBlock = !getInstance().preferences.getString(EXTRA_BLOCK + Language.UA.toString(), "").isEmpty();
        boolean hasSchool = getInstance().preferences.getString(SCHOOL_STRING + Language.UA.toString(), null) != null;
        return hasBlock && hasSchool;
    }

    public static boolean hasRuDatabase() {
        boolean hasBlock = !getInstance().preferences.getString(EXTRA_BLOCK + Language.RU.toString(), "").isEmpty();
        boolean hasSchool = getInstance().preferences.getString(SCHOOL_STRING + Language.RU.toString(), null) != null;
        return hasBlock && hasSchool;
    }

    /**
     * Returns null when no updates have been saved; otherwise it parses the JSON written by
     * setUpdates.
     */
    @Nullable
    public static Updates getUpdates() {
        String json = getInstance().preferences.getString(EXTRA_UPDATES, null);
        if (json != null) {
            return new Gson().fromJson(json, Updates.class);
        }
        return null;
    }

    public static void setUpdates(Updates updates) {
        String json = new Gson().toJson(updates);
        getInstance().preferences.edit().putString(EXTRA_UPDATES, json).apply();
    }
    public static boolean isWebDataLoad() {
        return getInstance().preferences.getBoolean("isLoadFromWeb", false);
    }

    public static void setWebDataLoad(boolean status) {
        getInstance().preferences.edit().putBoolean("isLoadFromWeb", status).apply();
    }

    public static boolean isDoubleTouchMode() {
        return getInstance().preferences.getBoolean("isDoubleTouchMode", false);
    }

    public static void setDoubleTouchMode(boolean status) {
        getInstance().preferences.edit().putBoolean("isDoubleTouchMode", status).commit();
    }
    public static boolean isCommentDoubleTouchMode() {
        return getInstance().preferences.getBoolean("isCommentDoubleTouchMode", false);
    }

    public static void setCommentDoubleTouchMode(boolean status) {
        getInstance().preferences.edit().putBoolean("isCommentDoubleTouchMode", status).commit();
    }

    /**
     * commit writes before returning, so the choice is on disk even if the process is killed right
     * after, as PddApplication.restart does.
     */
    public static void setLanguage(Language language) {
        getInstance().preferences.edit().putString(KEY_LANGUAGE, language.toString()).commit();
    }

    /**
     * Defaults to "uk" when no language was ever set.
     */
    public static String getLanguage() {
        return getInstance().preferences.getString(KEY_LANGUAGE, Language.UA.toString());
    }

    /**
     * Reads the same file and key without the singleton, for callers such as attachBaseContext
     * that run before the application instance is set.
     */
    public static String getLanguage(Context base) {
        return base.getSharedPreferences("pdd_prefs", Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, Language.UA.toString());
    }

    /**
     * Compares against "ru" ignoring case; any other stored value, including the "uk" default,
     * counts as not Russian.
     */
    public static boolean isRu(){
        return getLanguage().equalsIgnoreCase(Language.RU.toString());
    }

    /**
     * On read, only id 1 is checked; see getTheme.
     */
    public enum Theme {
        DARK(0), LIGHT(1);

        public final int id;

        Theme(int id) {
            this.id = id;
        }


    }
}
