package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down refresh layout of the coin, score and cash card lists.
 */
public class CoolSwipeRefreshLayout extends SwipeRefreshLayout {

    public CoolSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CoolSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
