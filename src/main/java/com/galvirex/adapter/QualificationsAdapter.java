/*
 * Shows a list of strings as pill-shaped labels in a RecyclerView, one TextView per item built in
 * code. setData returns the adapter so it can be filled in the same chain that sets it up.
 */
package com.galvirex.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's qualification tags as a row of rounded labels.
 */
public class QualificationsAdapter extends RecyclerView.Adapter<QualificationsAdapter.ViewHolder> {

    private final List<String> mList = new ArrayList<>();

    public QualificationsAdapter setData(List<String> list) {
        // The items are copied into mList, so later changes to the caller's list don't show until
        // setData runs again. A null list just empties the labels.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // 16dp and 4dp of padding scaled by density; at density 2 these are 32 and 8 pixels.
        int horizontal = (int) (16 * density);
        int vertical = (int) (4 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#0288ce"));
        GradientDrawable background = new GradientDrawable();
        // The same blue as the text with alpha 0x1a (26 of 255, about 10%), giving a faint tint
        // behind it.
        background.setColor(Color.parseColor("#1a0288ce"));
        // The radius is also scaled by density; 12dp is 24 pixels at density 2.
        background.setCornerRadius(12 * density);
        textView.setBackground(background);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
