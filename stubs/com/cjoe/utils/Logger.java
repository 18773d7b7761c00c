// Stand-in for the in-house com.cjoe library (not served): Logger writes to the Android log.
package com.cjoe.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
