/*
 * Horizontal scroll view holding one LinearLayout of text tabs, kept in step with a ViewPager.
 * setViewPager registers a page-change listener and builds the tabs from the adapter. During drags
 * that listener records the page and scroll fraction and scrolls the strip so the current tab
 * stays near the left edge; when a page is selected it restyles the tabs. onDraw reads the
 * recorded position and fraction to draw the indicator between the current and next tab, along
 * with a full-width underline and dividers. Style values come from XML attributes, with dp
 * defaults set in the constructor.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles. A tap selects the page; the
 * indicator under the tabs follows the pager while it scrolls, and the selected tab is
 * highlighted.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view; its children are the tabs in page order, so a child's index
     * equals its page position.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mRectPaint;
    private final Paint mDividerPaint;

    private ViewPager mPager;
    private int mTabCount;
    private int mCurrentPosition;
    /**
     * Fraction, from 0 to 1, of the way from mCurrentPosition towards the next page during a drag;
     * it drives the indicator's slide.
     */
    private float mCurrentPositionOffset;
    /**
     * Tab given the selected colour; it changes on page selection or when tabs are rebuilt, not on
     * every drag frame.
     */
    private int mSelectedPosition;
    /**
     * Last scroll target, so scrollTo is skipped when the target has not moved.
     */
    private int mLastScrollX;

    private int mIndicatorColor = 0xFF0288CE;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mDividerPadding;
    private int mTabPadding;
    private int mScrollOffset;
    private int mTabBackgroundResId;
    private boolean mShouldExpand;
    private boolean mTextAllCaps = true;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF0288CE;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to at least the view's width, so weighted tabs
        // (mShouldExpand) can spread across it.
        setFillViewport(true);
        // View groups skip onDraw by default; the indicator, underline and dividers are drawn
        // there, so drawing is switched back on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        mIndicatorHeight = dp(2);
        mUnderlineHeight = dp(1);
        mDividerPadding = dp(12);
        mTabPadding = dp(16);
        mScrollOffset = dp(52);

        // attrs is null when built from code; the dp sizes and colours set above are the fallbacks
        // for any attribute not given.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        mIndicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, mIndicatorColor);
        mUnderlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, mUnderlineColor);
        mDividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, mDividerColor);
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, mIndicatorHeight);
        mUnderlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, mUnderlineHeight);
        mDividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, mDividerPadding);
        mTabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, mTabPadding);
        mScrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, mScrollOffset);
        mTabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
        mShouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, mShouldExpand);
        mTextAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, mTextAllCaps);
        a.recycle();
        // The selected tab's text takes the indicator colour, including one set from XML.
        mSelectedTextColor = mIndicatorColor;

        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStrokeWidth(dp(1));
    }

    /**
     * The pager needs its adapter before this call: tabs are built only here, so with no adapter
     * the strip stays empty.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentPositionOffset = positionOffset;
                if (position < mTabsContainer.getChildCount()) {
                    // The scroll target moves by the drag fraction of the current tab's width;
                    // e.g. a tab 200 px wide at offset 0.25 shifts 50 px. The bound check avoids
                    // reading a tab the container does not have.
                    scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
                }
                // Redraws so onDraw moves the indicator to the new offset.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mSelectedPosition = position;
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the pager settles, the strip snaps to the current tab with no offset,
                // dropping any leftover fractional scroll.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToChild(mPager.getCurrentItem(), 0);
                }
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // No adapter means zero tabs, which makes onDraw and scrollToChild return early.
        mTabCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab, so every page still gets one and indexes stay
            // aligned.
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentPosition = mPager.getCurrentItem();
        mSelectedPosition = mCurrentPosition;
        updateTabStyles();
        // Deferred until after layout: the new tabs have no positions yet, and getLeft would still
        // return 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(mCurrentPosition, 0);
            }
        });
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(mTextAllCaps ? title.toUpperCase() : title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        if (mTabBackgroundResId != 0) {
            tab.setBackgroundResource(mTabBackgroundResId);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(position);
            }
        });
        // With mShouldExpand, tabs split the width equally (zero width, weight 1); otherwise each
        // is as wide as its text plus padding.
        LinearLayout.LayoutParams params = mShouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
            // The selected state lets a state-list tab background mark the current tab.
            tab.setSelected(i == mSelectedPosition);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (mTabCount == 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        // The target is the tab's left edge plus the drag offset, pulled back by mScrollOffset so
        // part of the previous tab stays in view; the first tab at rest keeps 0. Example: left
        // 400, offset 50, scroll offset 104 px gives 346. HorizontalScrollView clamps targets
        // outside its range.
        int newScrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= mScrollOffset;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor, and whenever mCurrentPosition has no matching tab, e.g.
        // before setViewPager or with an empty adapter.
        if (isInEditMode() || mTabCount == 0 || mCurrentPosition >= mTabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();

        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While dragging towards the next page, both indicator edges are interpolated linearly
        // between the two tabs; the last tab has no next one, so it keeps its own bounds. Example:
        // current 0–100, next 100–250, offset 0.4: left 40, right 0.4*250 + 0.6*100 = 160.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
            lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
        }
        mRectPaint.setColor(mIndicatorColor);
        canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mRectPaint);

        mRectPaint.setColor(mUnderlineColor);
        // The underline spans the whole container, not just the visible part, because the canvas
        // scrolls with the view.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

        mDividerPaint.setColor(mDividerColor);
        // One divider at the right edge of each tab except the last, inset by mDividerPadding at
        // the top and bottom.
        for (int i = 0; i < mTabCount - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height - mDividerPadding, mDividerPaint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
