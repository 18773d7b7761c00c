/*
 * Passes each setPressed call to a PressDimmer, which lowers the alpha on press and restores the
 * saved alpha on release.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * FrameLayout that dims while pressed, as touch feedback.
 */
public class ReactiveFrameLayout extends FrameLayout {

    /**
     * One dimmer per view, since it stores this view's alpha from before the press.
     */
    private final PressDimmer mDimmer = new PressDimmer();

    public ReactiveFrameLayout(Context context) {
        super(context);
    }

    public ReactiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        mDimmer.setPressed(this, pressed);
    }
}
