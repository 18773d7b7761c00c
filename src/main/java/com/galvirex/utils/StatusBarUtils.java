/*
 * Toggles immersive full-screen mode on an Android window by editing the bit flags of its decor
 * view's system UI visibility. setFullScreen applies hideStatusBar and then hideNavigationBar to
 * the same window. Each of these reads the current flags, adds or clears only its own bits plus
 * LAYOUT_STABLE and IMMERSIVE_STICKY, and writes the result back, so the second call keeps what
 * the first one set. A null window makes the setters do nothing and the queries return false.
 */
package com.galvirex.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        setFullScreen(activity.getWindow(), fullScreen);
    }

    public static void setFullScreen(Window window, boolean fullScreen) {
        hideStatusBar(window, fullScreen);
        hideNavigationBar(window, fullScreen);
    }

    public static void hideStatusBar(Window window, boolean hide) {
        if (window == null) {
            return;
        }

        int flag = window.getDecorView().getSystemUiVisibility();
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hide) {
            // Only adds the bits when the status bar is not already hidden. LAYOUT_FULLSCREEN is
            // added too, so content draws under the status bar area.
            if (!isStatusBar(window)) {
                flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        } else {
            // XOR clears FULLSCREEN here only because the check above has just shown that the bit
            // is set. LAYOUT_FULLSCREEN is left as it was.
            if (isStatusBar(window)) {
                flag ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }
        // Added in both branches, so showing the bar again still keeps sticky immersive behaviour.
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flag);
    }

    public static boolean isStatusBar(Window window) {
        boolean isFullScreen = false;
        if (window == null) {
            return isFullScreen;
        }
        int flag = window.getDecorView().getSystemUiVisibility();
        int fullScreen = View.SYSTEM_UI_FLAG_FULLSCREEN;
        // True only when the FULLSCREEN bit is set in the current flags, whatever else is set.
        isFullScreen = ((flag & fullScreen) == fullScreen);
        return isFullScreen;
    }

    public static void hideNavigationBar(Window window, boolean hide) {
        if (window == null) {
            return;
        }

        int flag = window.getDecorView().getSystemUiVisibility();
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hide) {
            if (!isHideNavigationBar(window)) {
                flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        } else {
            if (isHideNavigationBar(window)) {
                flag ^= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flag);
    }

    public static boolean isHideNavigationBar(Window window) {
        boolean isHide = false;
        if (window == null) {
            return isHide;
        }
        int flag = window.getDecorView().getSystemUiVisibility();
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Tests only HIDE_NAVIGATION, not the layout flag that hideNavigationBar sets alongside
        // it.
        isHide = ((flag & hide) == hide);
        return isHide;
    }
}
