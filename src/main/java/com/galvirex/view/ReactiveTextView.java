/*
 * Routes this text view's setPressed calls through a PressDimmer, so the alpha drops on press and
 * returns on release.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that dims while pressed, as touch feedback.
 */
public class ReactiveTextView extends AppCompatTextView {

    /**
     * Holds the alpha from before the press, so each view needs its own instance.
     */
    private final PressDimmer mDimmer = new PressDimmer();

    public ReactiveTextView(Context context) {
        super(context);
    }

    public ReactiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        mDimmer.setPressed(this, pressed);
    }
}
