/*
 * Keeps one app-wide handler for URL clicks in a static field. getHandler returns null until
 * setHandler is called, so callers must check for null.
 */
package com.tencent.qcloud.tim.uikit.utils;

import androidx.annotation.Nullable;

public class UrlClickHandler {

    private static IUrlClickHandler sHandler;

    public static IUrlClickHandler getHandler() {
        return sHandler;
    }

    public static void setHandler(IUrlClickHandler handler) {
        sHandler = handler;
    }

    public interface IUrlClickHandler {

        void onClick(@Nullable String url);
    }
}
