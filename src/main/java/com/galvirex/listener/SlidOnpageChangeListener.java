/*
 * Fades and insets ViewPager pages while the user swipes. A touch listener on the pager records
 * the finger's horizontal drag distance in offset, and onPageScrolled combines it with the pager's
 * positionOffset to set the alpha and padding of the pages around the current one. The first, last
 * and middle positions each get their own branch because the first and last pages have only one
 * neighbour. onPageSelected and the idle scroll state reset every page to zero padding and alpha
 * 255. Each page is reached through getItem(i).getView(), so the fragment behind each page must
 * already have a view whenever these callbacks run.
 */
package com.galvirex.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidOnpageChangeListener implements ViewPager.OnPageChangeListener {

    private FragmentPagerAdapter fragmentPagerAdapter;
    private Context mContext;
    // 头一次滑动的起始x坐标
    int downX = 0;
    // 滑动偏移量
    int offset = 0;
    private ViewPager mViewPager;

    public SlidOnpageChangeListener(Context context, ViewPager mViewPager, FragmentPagerAdapter fragmentPagerAdapter) {
        this.mContext = context;
        this.fragmentPagerAdapter = fragmentPagerAdapter;
        this.mViewPager = mViewPager;
        // Returning false leaves every touch for the pager to handle; the listener only records
        // the drag, so offset is positive for a rightward drag, negative for a leftward one, and
        // goes back to 0 on ACTION_UP.
        this.mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The offset is measured from the down point: a finger that goes down at
                        // 300 and is now at 180 gives -120.
                        offset = (int) (event.getX() - downX);
                        break;
                    case MotionEvent.ACTION_UP:
                        offset = 0;
                        downX = 0;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @param position             左边页面的位置
     * @param positionOffset       当前页面的百分比
     * @param positionOffsetPixels 偏移量
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // spacing caps the padding, so each side gets at most spacing / 2 = 100 pixels.
        int spacing = 200;
        // While the pager sits between pages, the padding follows positionOffset: at 0.25,
        // leftScale is 200 * 0.75 / 2 = 75 and rightScale is 200 * 0.25 / 2 = 25.
        int leftScale = (int) ((float) spacing * (1 - positionOffset) / 2.0f);
        int rightScale = (int) ((float) spacing * (positionOffset) / 2.0f);
        // The width of the page at position turns the finger distance into a fraction of a page.
        float xScale = fragmentPagerAdapter.getItem(position).getView().getWidth();
        float p = Math.abs(offset);
        // With a 1000-pixel page and a 250-pixel drag, p / xScale is 0.25, scaleLeft is 0.75,
        // scaleRi is 25 and scaleLe is 75.
        float scaleLeft = 1 - p / xScale;
        int scaleRi = (int) (p / xScale * spacing / 2f);
        int scaleLe = (int) (scaleLeft * spacing / 2f);
        // positionOffset stays 0 when the pager has not moved off the page, for example when
        // dragging past the first or last page, so the finger distance drives the padding instead.
        if (positionOffset == 0) {
            rightScale = scaleRi;
            leftScale = scaleLe;
        }
        // The first page has no page to its left, so this branch touches only position and
        // position + 1.
        if (position == 0) {
            //从左向右滑动
            if (offset > 0) {
                //正在切换页面
                if (positionOffset != 0) {
                    fragmentPagerAdapter.getItem(position).getView().setAlpha(p / xScale);
                    fragmentPagerAdapter.getItem(position + 1).getView().setAlpha(positionOffset);
                } else {
                    fragmentPagerAdapter.getItem(position).getView().setAlpha(scaleLeft);
                }
                fragmentPagerAdapter.getItem(position).getView().setPadding(rightScale, rightScale, -(2 * rightScale), rightScale);
                fragmentPagerAdapter.getItem(position + 1).getView().setPadding(leftScale, leftScale, leftScale, leftScale);
                //从右向左滑动
            } else {
                fragmentPagerAdapter.getItem(position).getView().setAlpha(scaleLeft);
                if (offset != 0) {
                    fragmentPagerAdapter.getItem(position).getView().setAlpha(p / xScale);
                } else {
                    fragmentPagerAdapter.getItem(position).getView().setAlpha(255);
                }
                fragmentPagerAdapter.getItem(position).getView().setPadding(rightScale, rightScale, rightScale, rightScale);
                fragmentPagerAdapter.getItem(position + 1).getView().setPadding(leftScale, leftScale, leftScale, leftScale);
            }
        } else if (position == fragmentPagerAdapter.getCount() - 1) {
            //从右向左滑动
            if (offset < 0) {
                // The last page has no page to its right, so this branch touches position and, on
                // a rightward drag, position - 1.
                fragmentPagerAdapter.getItem(position).getView().setAlpha(scaleLeft);
                fragmentPagerAdapter.getItem(position).getView().setPadding(rightScale, rightScale, rightScale, rightScale);
                fragmentPagerAdapter.getItem(position).getView().setPadding(-(2 * rightScale), rightScale, rightScale, rightScale);
                //从左向右滑动
            } else {
                fragmentPagerAdapter.getItem(position - 1).getView().setPadding(leftScale, leftScale, leftScale, leftScale);
                fragmentPagerAdapter.getItem(position).getView().setPadding(rightScale, rightScale, rightScale, rightScale);
            }
        } else {
            // Both position - 1 and position + 1 exist here because position 0 and the last
            // position were handled above; with neither the finger nor the pager moved, all three
            // pages are reset.
            if (offset == 0 || positionOffset == 0) {
                fragmentPagerAdapter.getItem(position + 1).getView().setPadding(0, 0, 0, 0);
                fragmentPagerAdapter.getItem(position - 1).getView().setPadding(0, 0, 0, 0);
                fragmentPagerAdapter.getItem(position).getView().setPadding(0, 0, 0, 0);
                fragmentPagerAdapter.getItem(position + 1).getView().setAlpha(255);
                fragmentPagerAdapter.getItem(position - 1).getView().setAlpha(255);
                fragmentPagerAdapter.getItem(position).getView().setAlpha(255);
                //从右向左滑动
            } else if (offset < 0) {
                // The current page fades out as positionOffset rises, while both neighbours fade
                // in by the same amount: at 0.3, the current page gets alpha 0.7 and the
                // neighbours get 0.3.
                fragmentPagerAdapter.getItem(position).getView().setAlpha(1 - positionOffset);
                fragmentPagerAdapter.getItem(position + 1).getView().setAlpha(positionOffset);
                fragmentPagerAdapter.getItem(position - 1).getView().setAlpha(positionOffset);
                fragmentPagerAdapter.getItem(position + 1).getView().setPadding(leftScale, leftScale, leftScale, leftScale);
                fragmentPagerAdapter.getItem(position - 1).getView().setPadding(leftScale, leftScale, leftScale, leftScale);
                fragmentPagerAdapter.getItem(position).getView().setPadding(rightScale, rightScale, rightScale, rightScale);
                //从左向右滑动
            } else {
                // Sets the same alphas and paddings as the leftward branch; only the order of the
                // calls differs.
                fragmentPagerAdapter.getItem(position - 1).getView().setAlpha(positionOffset);
                fragmentPagerAdapter.getItem(position + 1).getView().setAlpha(positionOffset);
                fragmentPagerAdapter.getItem(position).getView().setAlpha(1 - positionOffset);
                fragmentPagerAdapter.getItem(position + 1).getView().setPadding(leftScale, leftScale, leftScale, leftScale);
                fragmentPagerAdapter.getItem(position - 1).getView().setPadding(leftScale, leftScale, leftScale, leftScale);
                fragmentPagerAdapter.getItem(position).getView().setPadding(rightScale, rightScale, rightScale, rightScale);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Resets the selected page first and then every page in the adapter, so pages that have
        // scrolled out of view also lose their fade and inset.
        fragmentPagerAdapter.getItem(position).getView().setAlpha(255);
        fragmentPagerAdapter.getItem(position).getView().setPadding(0, 0, 0, 0);
        View view;
        for (int i = 0; i < fragmentPagerAdapter.getCount(); i++) {
            view = fragmentPagerAdapter.getItem(i).getView();
            view.setPadding(0, 0, 0, 0);
            view.setAlpha(255);
        }
    }

    /**
     * Once scrolling settles, every page is restored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // The dragging and settling states are ignored; only the idle state resets the pages.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                View view;
                for (int i = 0; i < fragmentPagerAdapter.getCount(); i++) {
                    view = fragmentPagerAdapter.getItem(i).getView();
                    view.setAlpha(255);
                    view.setPadding(0, 0, 0, 0);
                }
                break;
        }
    }
}
