/*
 * Shows each skill of the inherited list as a row: its name takes the free width, and a small
 * read-only five-star bar sits at the right. Rows are built in code by ViewHolder and kept as the
 * root's tag, so a recycled row only gets its name and rating reset.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvirex.base.PagingAdapter;
import com.galvirex.module.Skill;

/**
 * A user's skills: the name on the left, the level (out of five) as stars on the right.
 */
public class SkillAdapter extends PagingAdapter<Skill> {

    public SkillAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Skill skill = list.get(position);
        holder.textViewName.setText(skill.getSkill_name());
        // With a step of 1 the bar shows whole stars, so a level of 3 fills three of the five.
        holder.ratingBar.setRating(skill.getSkill_level());
        return convertView;
    }

    static class ViewHolder {
        final LinearLayout root;
        final TextView textViewName;
        final RatingBar ratingBar;

        ViewHolder(Context context) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(0, padding, 0, padding);
            textViewName = new TextView(context);
            textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textViewName.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 lets the name take the width left over after the stars.
            root.addView(textViewName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // The small style together with setIsIndicator(true) makes the bar display-only, so a
            // tap cannot change a level.
            ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1f);
            ratingBar.setIsIndicator(true);
            root.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
