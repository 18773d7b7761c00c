/*
 * Tab strip type with no behaviour of its own: each of its three constructors forwards to
 * PagerSlidingTabStrip, so tabs, indicator and scrolling all come from there.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip of the message pages; behaves as PagerSlidingTabStrip.
 */
public class PagerSlidingMsgTabStrip extends PagerSlidingTabStrip {

    public PagerSlidingMsgTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingMsgTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingMsgTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
