/*
 * A CoordinatorLayout behavior that first lays out a ViewPager in the normal way. Then, only for
 * WrapContentHeightViewPager, it shrinks the pager to the height of its tallest page plus vertical
 * padding, keeping its bottom edge where the normal layout put it. The pager can therefore be
 * declared as match_parent and still take only the space its content needs.
 */
package com.galvirex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.view.WrapContentHeightViewPager;

/**
 * 使 LayoutParam.height 可以为 fill_parent 或者 match_parent，
 * 但在内部显示时实际只占用 wrap_content 的大小。
 */
public class ViewPagerBehavior extends CoordinatorLayout.Behavior<ViewPager> {

    public ViewPagerBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final ViewPager child, int layoutDirection) {
        // The default layout runs first so that the child's bottom and right edges are valid to
        // read below.
        parent.onLayoutChild(child, layoutDirection);
        if (child instanceof WrapContentHeightViewPager) {
            int parentHeight = parent.getHeight();
            int parentWidth = parent.getWidth();
            int availableWidth = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST);
            int maxChildHeight = 0;
            for (int i = 0; i < child.getChildCount(); i++) {
                View view = child.getChildAt(i);
                // With UNSPECIFIED height, each page reports its natural height instead of being
                // limited by the parent.
                int availableHeight = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.UNSPECIFIED);

                view.measure(availableWidth, availableHeight);
                int childHeight = view.getMeasuredHeight();
                if (childHeight > maxChildHeight) {
                    maxChildHeight = childHeight;
                }
            }
            int pagerHeight = maxChildHeight + (child.getPaddingTop() + child.getPaddingBottom());
            // The top is moved up from the fixed bottom. For example, bottom 1200, tallest page
            // 300 and padding 20 give a top of 880.
            int pagerTop = child.getBottom() - pagerHeight;
            child.layout(parent.getLeft(), pagerTop, child.getRight(), child.getBottom());
        }

        // Returning true tells CoordinatorLayout that this behavior has handled the child's
        // layout.
        return true;
    }

}
