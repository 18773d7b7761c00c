/*
 * Grid view type that adds nothing of its own: each of its three constructors passes its arguments
 * straight to AutoHeightGridView, so all measuring and layout come from that parent.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid inside a ScrollView: as tall as all its rows.
 */
public class CoolGridViewForScrollView extends AutoHeightGridView {

    public CoolGridViewForScrollView(Context context) {
        super(context);
    }

    public CoolGridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoolGridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
