/*
 * Static tracking entry points. The shorter trackEvent overloads pass null for the missing label
 * and params, and the page start and end calls log the page name at debug level.
 */
package com.galvirex.track;

import android.text.TextUtils;

import com.galvirex.helper.L;
import com.galvirex.utils.StringUtil;

import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    public Tracker() {
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public static void trackEvent(String eventId, String label) {
        trackEvent(eventId, label, null);
    }

    public static void trackEvent(String eventId, String label, Map<String, Object> params) {
        StringUtil.isEmpty(label);
    }

    public static void onPageStart(String pageName) {
        // Null or empty page names are ignored and not logged.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        L.d(TAG, "[onPageStart] " + pageName);
    }

    public static void onPageEnd(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        L.d(TAG, "[onPageEnd] " + pageName);
    }

}
