// Stand-in for the in-house com.cjoe library (not served): PreferenceUtil.open gives read/write access
// to a SharedPreferences file: the app's default one, or the one named.
package com.cjoe.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static PreferencesAction open(Context context) {
        return open(context, context.getPackageName() + "_preferences");
    }

    public static PreferencesAction open(Context context, String name) {
        return new PreferencesAction(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class PreferencesAction {

        private final SharedPreferences mPreferences;

        PreferencesAction(SharedPreferences preferences) {
            mPreferences = preferences;
        }

        public boolean contains(String key) {
            return mPreferences.contains(key);
        }

        public String getString(String key) {
            return mPreferences.getString(key, null);
        }

        public void putString(String key, String value) {
            mPreferences.edit().putString(key, value).apply();
        }

        public boolean getBoolean(String key) {
            return getBoolean(key, false);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return mPreferences.getBoolean(key, defaultValue);
        }

        public void putBoolean(String key, boolean value) {
            mPreferences.edit().putBoolean(key, value).apply();
        }

        public long getLong(String key, long defaultValue) {
            return mPreferences.getLong(key, defaultValue);
        }

        public void putLong(String key, long value) {
            mPreferences.edit().putLong(key, value).apply();
        }
    }
}
