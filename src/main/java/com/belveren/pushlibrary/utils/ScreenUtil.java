/*
 * Screen size helper that reads the width from the context's resources and their display metrics.
 */
package com.belveren.pushlibrary.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
