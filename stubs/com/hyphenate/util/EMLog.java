// Stand-in for the Hyphenate chat SDK's EMLog (not served): writes to the Android log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
