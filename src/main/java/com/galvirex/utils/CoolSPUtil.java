/*
 * Reads and writes local string values by key, passing straight through to PrefsHelper so both
 * methods use the same store.
 */
package com.galvirex.utils;

import android.content.Context;

import com.galvirex.helper.PrefsHelper;

/**
 * 本地草稿等字符串数据，存在应用配置（PrefsHelper 的 galvirex_prefs）中。
 */
public class CoolSPUtil {

    /**
     * 没有存过时返回 ""。
     */
    public static String getDataFromLoacl(Context context, String key) {
        return PrefsHelper.getStringPref(context, key);
    }

    public static void insertDataToLoacl(Context context, String key, String value) {
        PrefsHelper.savePref(context, key, value);
    }
}
