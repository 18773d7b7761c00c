package com.galvirex.utils;

import android.app.Activity;

import com.galvirex.helper.ToastHelper;

import java.math.BigDecimal;

public class CoolPublicMethod {

    public static void hintKbTwo(Activity activity) {
        KeyBoardUtils.hide(activity);
    }

    public static void Toast(Activity activity, String text) {
        ToastHelper.showToash(activity, text);
    }

    /**
     * True when the first amount is more than the second, to the cent.
     */
    public static boolean compare(double money1, double money2) {
        return MoneyUtil.compare(money1, money2) > 0;
    }

    /**
     * money1 - money2 without binary rounding errors, e.g. 0.3 - 0.1 gives 0.2.
     */
    public static double sub(double money1, double money2) {
        return BigDecimal.valueOf(money1).subtract(BigDecimal.valueOf(money2)).doubleValue();
    }

    /**
     * Downloads the new app package through the system download manager.
     */
    public static void downLoadApp(Activity activity, String url) {
        GalvirexUtil.systemDownloadFile(activity, url);
    }
}
