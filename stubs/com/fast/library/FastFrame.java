// Stand-in for the in-house com.fast.library framework (not served): FastFrame, the entry point that
// keeps the application for the framework's helpers (UIUtils, IntentUtils, ...) and its debug flag.
package com.fast.library;

import android.app.Application;

public class FastFrame {

    private static Application sApplication;
    private static boolean sDebug;

    public static void init(Application application, boolean debug) {
        sApplication = application;
        sDebug = debug;
    }

    public static Application getApplication() {
        if (sApplication == null) {
            throw new IllegalStateException("FastFrame.init(application, debug) has not been called");
        }
        return sApplication;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
