/*
 * Builds one TextView per list item inside a single horizontal LinearLayout, the only child this
 * scroll view holds. Labels come from labelOf. A tap recolors every label to the normal color,
 * marks the tapped one, then passes the raw item to the listener. The selection lives only in the
 * text colors and is lost when setDataList rebuilds the row.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.Industry;

import java.util.List;

/**
 * One horizontally scrolling row of names (industries or directions). Tapping a name highlights it
 * and hands its item to OnItemClickListener.
 */
public class ScrollTextView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(Object model);
    }

    /**
     * Normal and selected label colors, shared by createItemView and the click handler.
     */
    static final int COLOR_NORMAL = Color.parseColor("#666666");
    static final int COLOR_SELECTED = Color.parseColor("#0288ce");

    private final LinearLayout mContainer;
    private OnItemClickListener mOnItemClickListener;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDataList(List<?> dataList) {
        // Old labels are removed first, so a null or empty list leaves an empty row.
        mContainer.removeAllViews();
        if (dataList == null) {
            return;
        }
        for (final Object item : dataList) {
            final TextView textView = createItemView(getContext(), item);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because the container only receives views from
                    // createItemView.
                    for (int i = 0; i < mContainer.getChildCount(); i++) {
                        ((TextView) mContainer.getChildAt(i)).setTextColor(COLOR_NORMAL);
                    }
                    textView.setTextColor(COLOR_SELECTED);
                    if (mOnItemClickListener != null) {
                        // The captured item is passed as it is, not its label.
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
            mContainer.addView(textView);
        }
    }

    static TextView createItemView(Context context, Object item) {
        TextView textView = new TextView(context);
        // 10dp of padding in pixels, on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(COLOR_NORMAL);
        textView.setSingleLine();
        textView.setText(labelOf(item));
        return textView;
    }

    /**
     * Industry and WorkInfo.Direction use their name fields; any other item falls back to
     * String.valueOf, which gives "null" for a null item.
     */
    static String labelOf(Object item) {
        if (item instanceof Industry) {
            return ((Industry) item).getName();
        }
        if (item instanceof WorkInfo.Direction) {
            return ((WorkInfo.Direction) item).getDirection_name();
        }
        return String.valueOf(item);
    }
}
