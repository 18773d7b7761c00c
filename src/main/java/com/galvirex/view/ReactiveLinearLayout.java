/*
 * Passes each setPressed call to a PressDimmer, which lowers the alpha on press and restores it on
 * release.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * LinearLayout that dims while pressed, as touch feedback.
 */
public class ReactiveLinearLayout extends LinearLayout {

    private final PressDimmer mDimmer = new PressDimmer();

    public ReactiveLinearLayout(Context context) {
        super(context);
    }

    public ReactiveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A second press before the release is ignored by the dimmer, so the alpha is never dimmed
        // twice.
        mDimmer.setPressed(this, pressed);
    }
}
