/*
 * Turns the stock horizontal ViewPager into a vertical one. Each touch event is copied with its x
 * and y swapped and scaled to the view's size, so the parent's horizontal drag logic follows
 * vertical finger motion. DefaultTransformer then places pages so they slide vertically, and
 * interception is gated by a scrollable flag that is off until set.
 */
package com.galvirex.jsq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    private float mTouchDownY;
    private boolean mScrollable;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the transformer and turns off overscroll.
        setPageTransformer(true, new DefaultTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Swap the x and y coord of the motion event
     */
    private MotionEvent swapTouchEvent(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Example on a 1080 by 1920 view: a touch at (100, 480) becomes (270, about 177.8).
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        ev.setLocation(swappedX, swappedY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mScrollable) {
            return false;
        }

        // obtain makes a copy, so the swapped coordinates never reach the caller's event.
        boolean intercepted = super.onInterceptTouchEvent(swapTouchEvent(MotionEvent.obtain(event)));
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapTouchEvent(MotionEvent.obtain(ev)));
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public static class DefaultTransformer implements ViewPager.PageTransformer {

        public DefaultTransformer() {
        }

        @Override
        public void transformPage(View view, float position) {
            // At position 0.5 the page has alpha 0.5, a translationX of minus half its width that
            // cancels the horizontal offset, and a translationY of half its height; outside -1 to
            // 1 it is fully transparent.
            view.setAlpha((0 <= position && position <= 1) ? 1 - position : ((-1 < position && position < 0) ? position + 1 : 0));
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(position * view.getHeight());
        }

    }
}
