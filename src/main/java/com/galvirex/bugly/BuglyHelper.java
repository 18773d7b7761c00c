// Stands in for the crash-report host SDK (Bugly), which is not available here: caught exceptions
// are written to the log instead of being uploaded.
package com.galvirex.bugly;

import android.util.Log;

public class BuglyHelper {

    private static final String TAG = "BuglyHelper";

    public static void postCaughtException(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }
}
