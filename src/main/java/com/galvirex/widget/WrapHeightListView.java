/*
 * A ListView that measures tall enough to hold every row, so it can sit inside a scrolling parent,
 * and that takes part in nested scrolling. Each constructor creates a NestedScrollingChildHelper
 * and then enables nested scrolling. Every nested-scroll method forwards to that helper.
 */
package com.galvirex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChildHelper;

/**
 * listView在ScrollView中不能显示全
 */
public class WrapHeightListView extends ListView {

    /**
     * Assigned in each constructor before setNestedScrollingEnabled runs, because that method
     * dereferences it.
     */
    private NestedScrollingChildHelper mScrollingChildHelper;
    public WrapHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public WrapHeightListView(Context context) {
        super(context);

        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public WrapHeightListView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height limit with AT_MOST Integer.MAX_VALUE >> 2, so ListView
        // sizes itself to the total height of all rows. The shift keeps the size within the 30
        // bits a MeasureSpec keeps for size, since its top two bits hold the mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * The enabled flag lives in the helper, and the helper checks it before starting a nested
     * scroll or dispatching to a parent.
     */
    public void setNestedScrollingEnabled(boolean enabled){
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    public boolean isNestedScrollingEnabled(){
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    /**
     * Returns true only when a nested-scrolling parent accepted the scroll on the given axes. The
     * dispatch methods below report to that parent and return false when there is none.
     */
    public boolean startNestedScroll(int axes){
        return mScrollingChildHelper.startNestedScroll(axes);
    }
    public void stopNestedScroll(){
        mScrollingChildHelper.stopNestedScroll();
    }

    public boolean hasNestedScrollingParent(){
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    public boolean dispatchNestedScroll(int dxConsumed,int dyConsumed,int dxUnconsumed,int dyUnconsumed,int[] offsetInWindow){
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow);
    }

    public boolean dispatchNestedPreScroll(int dx,int dy,int[] consumed,int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow);
    }

    public boolean dispatchNestedFling(float velocityX,float velocityY,boolean consumed){
        return mScrollingChildHelper.dispatchNestedFling(velocityX,velocityY,consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX,float velocityY){
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX,velocityY);
    }
}
