package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * LinearLayout that dims while pressed, as touch feedback.
 */
public class ReactiveLinearLayout extends LinearLayout {

    private static final float PRESSED_ALPHA = 0.6f;

    private float mAlphaBeforePress = -1f;

    public ReactiveLinearLayout(Context context) {
        super(context);
    }

    public ReactiveLinearLayout(Context context, AttributeSet attrs) {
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
