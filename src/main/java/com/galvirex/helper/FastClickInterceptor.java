/*
 * Returns true for a click within 1000 ms of the last accepted one. Intercepted clicks don't reset
 * the timer.
 */
package com.galvirex.helper;

import android.os.SystemClock;

public class FastClickInterceptor {
    private long mLastClickTime;
    private static final long MIN_INTERVAL = 1000;

    public boolean shouldIntercept() {
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < MIN_INTERVAL)
            return true;

        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
