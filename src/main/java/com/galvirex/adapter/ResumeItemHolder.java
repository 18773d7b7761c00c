/*
 * Builds and binds the row shared by the school and work resume lists: a weighted column of title
 * and period, with a status label at its right. The holder creates its own views and stores itself
 * as the root's tag. of() returns that tag from a recycled view, and bind then fills all three
 * texts and sets the row's opacity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of a resume entry list (WorkEditAdapter, SchoolEditAdapter): title and period on the left, a
 * status label on the right.
 */
class ResumeItemHolder {

    final LinearLayout root;
    private final TextView mTitle;
    private final TextView mTime;
    private final TextView mStatus;

    private ResumeItemHolder(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(0, padding, 0, padding);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setTextColor(Color.parseColor("#333333"));
        texts.addView(mTitle);
        mTime = new TextView(context);
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTime.setTextColor(Color.parseColor("#999999"));
        texts.addView(mTime);
        // Width 0 with weight 1 gives the text column all the space left after the status label,
        // which pushes the status to the right edge.
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mStatus = new TextView(context);
        mStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mStatus.setTextColor(Color.parseColor("#666666"));
        root.addView(mStatus);
        root.setTag(this);
    }

    static ResumeItemHolder of(View convertView, ViewGroup parent) {
        // The instanceof check gives a fresh row to any view without this holder as its tag, null
        // included, instead of failing on a cast.
        if (convertView != null && convertView.getTag() instanceof ResumeItemHolder) {
            return (ResumeItemHolder) convertView.getTag();
        }
        return new ResumeItemHolder(parent.getContext());
    }

    void bind(String title, String time, String status, boolean shown) {
        mTitle.setText(title);
        mTime.setText(time);
        mStatus.setText(status);
        // Opacity is set on every bind, so a recycled row never keeps the dimming of another list
        // state.
        root.setAlpha(shown ? 1f : 0.5f);
    }
}
