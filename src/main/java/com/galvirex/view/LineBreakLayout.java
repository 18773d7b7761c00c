/*
 * Flow layout of tappable names. setDataList turns each item into a text view made by
 * ScrollTextView.createItemView. onMeasure walks the children to find where lines wrap and the
 * total height, and onLayout repeats the same walk to place them. Selection exists only as text
 * colour: a tap repaints every child in the normal colour, then the tapped one in the selected
 * colour, and passes the item on.
 */
package com.galvirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Names (industries or directions) laid out left to right, wrapping to a new line when a row is
 * full. Tapping a name highlights it and hands its item to the OnItemClickListener.
 */
public class LineBreakLayout extends ViewGroup {

    private final int mSpacing;
    private ScrollTextView.OnItemClickListener mOnItemClickListener;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap of 6 dp, used both between neighbours on a line and between lines.
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(ScrollTextView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDataList(List<?> dataList) {
        // Old names are removed first, so a null list leaves the layout empty, repeated calls do
        // not pile up views, and any highlight goes with them.
        removeAllViews();
        if (dataList == null) {
            return;
        }
        for (final Object item : dataList) {
            final TextView textView = ScrollTextView.createItemView(getContext(), item);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every child first keeps at most one name highlighted; the cast
                    // relies on all children being TextViews, as setDataList adds them.
                    for (int i = 0; i < getChildCount(); i++) {
                        ((TextView) getChildAt(i)).setTextColor(ScrollTextView.COLOR_NORMAL);
                    }
                    textView.setTextColor(ScrollTextView.COLOR_SELECTED);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // A child wraps only when its line already holds something, so a child wider than the
            // row still gets a line of its own. Example: maxWidth 300 and spacing 12 with three
            // children 120 wide: after two, lineWidth is 264, and 264 + 120 > 300 starts a new
            // line.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added after every child, including the last on a line, so the wrap test
            // already counts the gap before the next child.
            lineWidth += childWidth + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line never triggered a wrap, so its height is added here; with no children only
        // the padding remains. resolveSize then fits the total to the height constraint.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same wrap rule as onMeasure (left past the padding mirrors lineWidth > 0), so
            // children land on the lines that were measured.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + mSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
