/*
 * Returns false from both touch hooks, so the pager neither takes touches from its pages nor
 * handles any itself. setCurrentItem still changes pages.
 */
package com.welvaria.show.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe; only code changes its page.
 */
public class NoDragViewPager extends ViewPager {

    public NoDragViewPager(Context context) {
        super(context);
    }

    public NoDragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Views inside a page still receive their own touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
