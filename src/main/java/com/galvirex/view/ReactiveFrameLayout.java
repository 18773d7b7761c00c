package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * FrameLayout that dims while pressed, as touch feedback.
 */
public class ReactiveFrameLayout extends FrameLayout {

    private static final float PRESSED_ALPHA = 0.6f;

    private float mAlphaBeforePress = -1f;

    public ReactiveFrameLayout(Context context) {
        super(context);
    }

    public ReactiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed && mAlphaBeforePress < 0) {
            mAlphaBeforePress = getAlpha();
            setAlpha(mAlphaBeforePress * PRESSED_ALPHA);
        } else if (!pressed && mAlphaBeforePress >= 0) {
            setAlpha(mAlphaBeforePress);
            mAlphaBeforePress = -1f;
        }
    }
}
