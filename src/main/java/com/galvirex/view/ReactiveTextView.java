package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that dims while pressed, as touch feedback.
 */
public class ReactiveTextView extends AppCompatTextView {

    private static final float PRESSED_ALPHA = 0.6f;

    private float mAlphaBeforePress = -1f;

    public ReactiveTextView(Context context) {
        super(context);
    }

    public ReactiveTextView(Context context, AttributeSet attrs) {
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
