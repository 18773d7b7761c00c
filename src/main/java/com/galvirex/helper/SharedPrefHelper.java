/*
 * Single static call that forwards the same context and key to PrefsHelper.getStringPref.
 */
package com.galvirex.helper;

import android.content.Context;

/**
 * 读应用配置（PrefsHelper 的 galvirex_prefs）中的字符串。
 */
public class SharedPrefHelper {

    public static String getString(Context context, String key) {
        return PrefsHelper.getStringPref(context, key);
    }
}
