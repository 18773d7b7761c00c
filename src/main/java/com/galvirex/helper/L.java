/*
 * Static wrappers over android.util.Log that drop every message while logging is turned off. The
 * one-argument forms log under a fixed tag, and the two-argument forms take their tag from the
 * caller. setLoggable toggles output for all callers at once, because the flag is a single static
 * field.
 */
package com.galvirex.helper;

import android.util.Log;

public class L {

    /**
     * Starts as true; only setLoggable changes it.
     */
    private static boolean isLoggable = true;

    private static final String TAG = "IGouTuan";

    /**
     * Blocks instantiation, since every member is static.
     */
    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isLoggable) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isLoggable) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isLoggable) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isLoggable) {
            Log.v(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isLoggable) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isLoggable) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLoggable) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isLoggable) {
            Log.v(tag, msg);
        }
    }

    public static boolean isLoggable() {
        return isLoggable;
    }

    /**
     * Affects every later call in the process, including those made from other classes.
     */
    public static void setLoggable(boolean isLoggable) {
        L.isLoggable = isLoggable;
    }

}
