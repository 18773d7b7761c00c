/*
 * FrameLayout that, by default, takes every touch gesture for itself so its children receive none.
 * setCanTouch(false) lets events pass through to the children again.
 */
package com.galvirex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NoFrameLayout extends FrameLayout {
    private boolean canTouch = true;

    public NoFrameLayout(Context context) {
        super(context);
    }

    public NoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts the gesture: children receive ACTION_CANCEL and this layout's
        // own onTouchEvent handles the rest. Returning false dispatches normally.
        return canTouch;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }
}
