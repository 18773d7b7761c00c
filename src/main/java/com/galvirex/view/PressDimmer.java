package com.galvirex.view;

import android.view.View;

/**
 * Touch feedback of the Reactive views: while pressed a view is dimmed to 60% of its alpha, and gets
 * its alpha back when released.
 */
class PressDimmer {

    private static final float PRESSED_ALPHA = 0.6f;

    private float mAlphaBeforePress = -1f;

    void setPressed(View view, boolean pressed) {
        if (pressed && mAlphaBeforePress < 0) {
            mAlphaBeforePress = view.getAlpha();
            view.setAlpha(mAlphaBeforePress * PRESSED_ALPHA);
        } else if (!pressed && mAlphaBeforePress >= 0) {
            view.setAlpha(mAlphaBeforePress);
            mAlphaBeforePress = -1f;
        }
    }
}
