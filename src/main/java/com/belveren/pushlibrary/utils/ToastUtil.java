package com.belveren.pushlibrary.utils;

import com.galvirex.helper.ToastHelper;

/**
 * The IM module's toasts, shown through the app's toast helper.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        ToastHelper.show(message);
    }

    public static void toastLongMessage(String message) {
        ToastHelper.showLong(message);
    }
}
