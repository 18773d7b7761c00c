// Stand-in for LabelsView (com.donkingliang:LabelsView, not served): shows one text label per item in
// wrapping rows (the served FlexboxLayout does the layout); a tap selects or unselects a label and is
// reported with the label's item. The labels are built in code.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class LabelsView extends FlexboxLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#FF3A7BFF");
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#FF333333");
    private static final int NORMAL_BACKGROUND_COLOR = Color.parseColor("#FFF4F5F9");
    private static final int SELECTED_BACKGROUND_COLOR = Color.parseColor("#FFEAF1FF");

    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only flex-wrap is set here, and every label's look is fixed in createLabel. The
        // LabelsView library, by contrast, also reads label colours, text size, margins and the
        // select type from XML attributes.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mLabelSelectChangeListener = listener;
    }

    /**
     * Replaces all labels, none of them selected. Each label keeps its item as its tag.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = createLabel();
            label.setTag(data);
            label.setText(provider.getLabelText(label, i, data));
            final int position = i;
            label.setOnClickListener(v -> {
                // A tap here always toggles the label and reports the change. In the LabelsView
                // library, whose select type defaults to none, a tap selects nothing until a
                // select type is set.
                label.setSelected(!label.isSelected());
                if (mLabelSelectChangeListener != null) {
                    mLabelSelectChangeListener.onLabelSelectChange(label, label.getTag(), label.isSelected(), position);
                }
            });
            addView(label);
        }
    }

    /**
     * Shows exactly the given positions selected. The listener is not called.
     */
    public void setSelects(int... positions) {
        clearAllSelect();
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).setSelected(true);
            }
        }
    }

    /**
     * Unselects every label. The listener is not called.
     */
    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private TextView createLabel() {
        TextView label = new TextView(getContext());
        int paddingHorizontal = dp(12);
        int paddingVertical = dp(6);
        label.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{SELECTED_COLOR, NORMAL_TEXT_COLOR}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(SELECTED_BACKGROUND_COLOR, SELECTED_COLOR));
        background.addState(new int[]{}, roundRect(NORMAL_BACKGROUND_COLOR, NORMAL_BACKGROUND_COLOR));
        label.setBackground(background);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, dp(10), dp(10));
        label.setLayoutParams(params);
        return label;
    }

    private GradientDrawable roundRect(int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(dp(1), strokeColor);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
