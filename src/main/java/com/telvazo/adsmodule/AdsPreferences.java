/*
 * Persists the premium flag, login token and email in private SharedPreferences and commits each
 * write synchronously. Premium is stored as a fixed marker string, not a boolean, and any other
 * stored value, including the empty default, reads as not premium.
 */
package com.telvazo.adsmodule;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

class AdsPreferences {
    private final static String KEY_TESTS_PREMIUM = "key1_";
    private final static String KEY_TOKEN = "key2_";
    private final static String KEY_EMAIL = "key3_";
    private final        SharedPreferences preferences;
    /**
     * The premium marker; isTestsPremium compares the stored string with its string form.
     */
    private final byte[] testsValue = new byte[]{(byte) 'u', (byte) 'a', (byte) '.', (byte) 'v', (byte) 'o', (byte) 'd', (byte) 'i', (byte) 'y'};

    AdsPreferences(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    boolean isTestsPremium() {
        String result = preferences.getString(KEY_TESTS_PREMIUM, "");
        return new String(testsValue).equals(result);
    }

    void setTestsPremium(boolean isPremium) {
        // False stores an empty string instead of removing the key.
        this.preferences.edit().putString(KEY_TESTS_PREMIUM, isPremium ? new String(testsValue) : "").commit();
    }

    void setToken(@NonNull String token) {
        this.preferences.edit().putString(KEY_TOKEN, token).commit();
    }

    @NonNull
    String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setEmail(String email) {
        this.preferences.edit().putString(KEY_EMAIL, email).commit();
    }

}
