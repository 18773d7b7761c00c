/*
 * Reads the status bar height once, in the constructor, through StatusBarUtil, and keeps it in an
 * immutable SystemBarConfig that getConfig returns.
 */
package com.galvirex.helper;

import android.app.Activity;

/**
 * Gives the sizes of the system bars of a screen.
 */
public class SystemBarTintManager {

    private final SystemBarConfig mConfig;

    public SystemBarTintManager(Activity activity) {
        mConfig = new SystemBarConfig(StatusBarUtil.getStatusBarHeight(activity));
    }

    public SystemBarConfig getConfig() {
        return mConfig;
    }

    public static class SystemBarConfig {
        private final int mStatusBarHeight;

        /**
         * Package-private so only the manager creates it; a height of 0 means the system
         * status_bar_height resource was not found.
         */
        SystemBarConfig(int statusBarHeight) {
            mStatusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return mStatusBarHeight;
        }
    }
}
