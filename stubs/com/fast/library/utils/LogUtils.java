// Stand-in for the in-house com.fast.library framework (not served): LogUtils, logs only when
// FastFrame.init was given debug = true.
package com.fast.library.utils;

import android.util.Log;

import com.fast.library.FastFrame;

public class LogUtils {

    public static void e(String tag, String message) {
        if (FastFrame.isDebug()) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
