package com.galvirex.jsq;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager VerticalViewPager builds on; OnPageChangeListener and PageTransformer are inherited.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
