/*
 * Singleton wrapper over PrefsHelper that always passes the application context, so callers can
 * read and write string settings by key without a Context.
 */
package com.caltabex.helper;

import com.galvirex.MyApp;
import com.galvirex.helper.PrefsHelper;

/**
 * 字符串存储，存在应用配置（PrefsHelper 的 galvirex_prefs）中。
 */
public class GalvirexSp {

    private static final GalvirexSp INSTANCE = new GalvirexSp();

    public static GalvirexSp get() {
        return INSTANCE;
    }

    /**
     * 没有存过时返回 ""。
     */
    public String readString(String key) {
        return PrefsHelper.getStringPref(MyApp.getApplication(), key);
    }

    public void write(String key, String value) {
        PrefsHelper.savePref(MyApp.getApplication(), key, value);
    }
}
