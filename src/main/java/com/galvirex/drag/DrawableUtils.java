package com.galvirex.drag;

import android.graphics.drawable.Drawable;

public class DrawableUtils {

    private static final int[] EMPTY_STATE = new int[]{};

    /**
     * Drops the drawable's pressed/focused state, so a ripple left from the drag start is reset.
     */
    public static void clearState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(EMPTY_STATE);
        }
    }
}
