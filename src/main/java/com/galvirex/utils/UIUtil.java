/*
 * Runs work on the Android main thread through a single Handler bound to the main Looper. The
 * Handler and the main thread's id are both captured once, when the class loads.
 */
package com.galvirex.utils;

import android.os.Handler;
import android.os.Looper;

public final class UIUtil {
    private static final Handler MAIN_HANDLER;
    private static final long MAIN_THREAD_ID;

    static {
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
        MAIN_THREAD_ID = MAIN_HANDLER.getLooper().getThread().getId();
    }

    private UIUtil() {
        throw new AssertionError("Don't instance! ");
    }

    public static void runOnUiThread(Runnable r) {
        if (isUiThread()) {
            r.run();
        } else {
            // Called from any other thread, the work is queued and runs later on the main thread
            // rather than right away.
            postToUiThread(r);
        }
    }

    public static boolean isUiThread() {
        return Thread.currentThread().getId() == MAIN_THREAD_ID;
    }

    public static void postToUiThread(Runnable r) {
        // Always queues, even when called on the main thread, unlike runOnUiThread.
        MAIN_HANDLER.post(r);
    }

    public static void postToUiThreadDelayed(Runnable r,
                                             long delay) {
        MAIN_HANDLER.postDelayed(r, delay);
    }
}
