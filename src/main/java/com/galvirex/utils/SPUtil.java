/*
 * Thin wrappers over PrefsHelper for on/off settings, each stored under its key name.
 */
package com.galvirex.utils;

import android.content.Context;

import com.galvirex.helper.PrefsHelper;

/**
 * 开关类设置，存在应用配置（PrefsHelper 的 galvirex_prefs）中。
 */
public class SPUtil {

    /**
     * 返回 Boolean；没有存过时返回 defaultValue。
     */
    public static Object get(Context context, String key, boolean defaultValue) {
        // The boolean comes back boxed as an Object, so callers cast it to Boolean.
        return PrefsHelper.getBooleanPref(context, key, defaultValue);
    }

    public static void put(Context context, String key, boolean value) {
        PrefsHelper.savePref(context, key, value);
    }
}
