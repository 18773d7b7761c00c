package com.galvirex.utils;

import android.text.TextUtils;

public class WebViewUtil {

    /**
     * Adds page=false to the query, before any "#" part, unless the URL has a page parameter
     * already, so the web page does not draw its own header inside the app.
     */
    public static String setPageFalse(String url) {
        if (TextUtils.isEmpty(url) || url.matches(".*[?&]page=.*")) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        return base + (base.contains("?") ? "&" : "?") + "page=false" + fragment;
    }
}
