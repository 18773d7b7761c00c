/*
 * Holds one process-wide Context, set through setContext; getContext returns null until it is set.
 */
package com.galvirex.utils;

import android.content.Context;

public final class AppContext {

    private static Context sContext;

    private AppContext() {

    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

}
