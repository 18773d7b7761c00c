/*
 * Nested scroll view that forwards each scroll change to a single listener, but without the
 * positions: onScroll() takes no arguments, so the listener must read the scroll position itself.
 * Nothing is called until setOnScrollListener has supplied a listener.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports every scroll change to its OnScrollListener.
 */
public class MyScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScroll();
    }

    private OnScrollListener mOnScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll();
        }
    }
}
