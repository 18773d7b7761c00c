/*
 * Shows each pending task of the inherited list as a single TextView row with its title, built in
 * code with 14dp padding and dark grey 14sp text.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.base.PagingAdapter;
import com.galvirex.netv2.result.GetPendingList;

/**
 * Pending tasks of the to-do page, one title per row. The host opens a task's URI on tap.
 */
public class TodoTaskAdapter extends PagingAdapter<GetPendingList.Task> {

    public TodoTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Padding, size and colour are set only when a row is created. A recycled row already has
        // them and just gets its new title.
        if (textView == null) {
            textView = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // No click listener is set on the row, so taps are left to the list's own item click
        // handling.
        textView.setText(list.get(position).getTitle());
        return textView;
    }
}
