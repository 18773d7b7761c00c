// Stand-in for the in-house com.cjoe library (not served): AppEnvironment tells whether the app talks
// to the production or the test environment. It reads, on every call, the choice the settings screen
// stores (SettingsActivity: key "app_environment" in the app's "galvirex_prefs" preferences, the name
// of an Environment); nothing stored means production.
package com.cjoe.utils;

import android.content.Context;

import com.fast.library.FastFrame;

public class AppEnvironment {

    public enum Environment {
        PRODUCTION,
        TEST
    }

    private static final String PREFERENCES = "galvirex_prefs";
    private static final String KEY_ENVIRONMENT = "app_environment";

    public static boolean isProduction() {
        String stored = FastFrame.getApplication()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_ENVIRONMENT, Environment.PRODUCTION.name());
        return !Environment.TEST.name().equals(stored);
    }
}
