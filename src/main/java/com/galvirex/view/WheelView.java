/*
 * Stacks one TextView per item inside a ScrollView that is fixed at five rows tall. Two blank rows
 * pad each end of the list. Scrolling recolours the row nearest the middle. After a finger lifts,
 * a runnable polls the scroll position until it stops, then snaps to the nearest row and reports
 * it. The height of the first row built sets the view height, the snapping and the colouring, so
 * setSeletion only gives a nonzero target after setItems.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel showing five rows, the middle one selected. Two empty rows pad each end,
 * so the index reported to OnWheelViewListener is the list index plus 2. setSeletion takes a plain
 * list index.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int OFFSET = 2;
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    private static final int SCROLL_CHECK_DELAY = 50;

    private final LinearLayout mItemsLayout;
    private final List<String> mItems = new ArrayList<>();
    private int mItemHeight;
    /**
     * Index into mItems with the padding rows included, so OFFSET means the first real item.
     */
    private int mSelectedIndex = OFFSET;
    private int mLastScrollY;
    /**
     * Scroll offset waiting for the first layout; -1 means none.
     */
    private int mPendingScrollY = -1;
    private OnWheelViewListener mOnWheelViewListener;

    private final Runnable mScrollCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            // A changed offset means the scroll is still moving, so the value is recorded and
            // checked again 50 ms later; only two equal readings in a row lead to a snap.
            if (scrollY != mLastScrollY) {
                mLastScrollY = scrollY;
                postDelayed(this, SCROLL_CHECK_DELAY);
                return;
            }
            if (mItemHeight == 0) {
                return;
            }
            // Rounds to the nearest row: with rows 100 px tall, scrollY 151 snaps to 200 and
            // selects mItems index 4, while 149 snaps to 100 and selects index 3.
            int remainder = scrollY % mItemHeight;
            int divided = scrollY / mItemHeight;
            if (remainder == 0) {
                mSelectedIndex = divided + OFFSET;
                notifySelected();
            } else if (remainder > mItemHeight / 2) {
                mSelectedIndex = divided + OFFSET + 1;
                // The listener hears the new row at once, before the smooth scroll ends.
                smoothScrollTo(0, scrollY - remainder + mItemHeight);
                notifySelected();
            } else {
                mSelectedIndex = divided + OFFSET;
                smoothScrollTo(0, scrollY - remainder);
                notifySelected();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsLayout);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        if (items != null) {
            mItems.addAll(items);
        }
        for (int i = 0; i < OFFSET; i++) {
            mItems.add("");
        }
        mItemsLayout.removeAllViews();
        for (String item : mItems) {
            mItemsLayout.addView(createItemView(item));
        }
        // Rebuilding returns the view to the top, where the first real item sits in the middle
        // row.
        mSelectedIndex = OFFSET;
        mPendingScrollY = -1;
        scrollTo(0, 0);
        refreshItemColors(0);
        // onMeasure sizes the view from the row height, which may have just been measured.
        requestLayout();
    }

    /**
     * @param position index in the list given to setItems
     */
    public void setSeletion(int position) {
        mSelectedIndex = position + OFFSET;
        // Row p sits in the middle when the view is scrolled p row heights down, because the two
        // padding rows fill the space above it.
        int target = position * mItemHeight;
        // Before the first layout the offset is kept and applied in onLayout.
        if (isLaidOut()) {
            smoothScrollTo(0, target);
        } else {
            mPendingScrollY = target;
        }
        refreshItemColors(target);
    }

    private TextView createItemView(String item) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // Only the first row built is measured, with no size limits. All rows share text size and
        // padding, and the height is kept across later setItems calls.
        if (mItemHeight == 0) {
            textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = textView.getMeasuredHeight();
        }
        return textView;
    }

    private void refreshItemColors(int scrollY) {
        if (mItemHeight == 0) {
            return;
        }
        // Uses the same rounding as the snap: with 100 px rows, scrollY 260 gives 2 + 2 = 4, and
        // the remainder of 60 passes half a row, so child 5 is coloured as selected.
        int position = scrollY / mItemHeight + OFFSET;
        int remainder = scrollY % mItemHeight;
        if (remainder > mItemHeight / 2) {
            position++;
        }
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            TextView textView = (TextView) mItemsLayout.getChildAt(i);
            textView.setTextColor(i == position ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    private void notifySelected() {
        // The bounds check keeps an index outside mItems from reaching get.
        if (mOnWheelViewListener != null && mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
            mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight > 0) {
            // Exactly five rows tall, e.g. 500 px for 100 px rows, whatever height the parent
            // offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingScrollY >= 0) {
            scrollTo(0, mPendingScrollY);
            mPendingScrollY = -1;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    @Override
    public void fling(int velocityY) {
        // Passing a third of the velocity makes flings travel a shorter distance.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift starts the snap check; a fling that follows is caught by the
        // polling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            postDelayed(mScrollCheck, SCROLL_CHECK_DELAY);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending check so it does not run on a detached view.
        removeCallbacks(mScrollCheck);
        super.onDetachedFromWindow();
    }
}
