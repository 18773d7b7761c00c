/*
 * A Button that reports every setVisibility call to an optional ActionProvider.VisibilityListener.
 * It passes true only for VISIBLE, so INVISIBLE and GONE both report false.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionProvider;
import android.widget.Button;

public class ButtonEx extends Button {
    private ActionProvider.VisibilityListener mVisibilityListener;

    public ButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Without a listener, only the view's own visibility changes.
        if (mVisibilityListener == null) {
            return;
        }

        mVisibilityListener.onActionProviderVisibilityChanged(visibility == VISIBLE);
    }

    public void setVisibilityListener(ActionProvider.VisibilityListener listener) {
        mVisibilityListener = listener;
    }
}
