package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.base.PagingAdapter;

/**
 * One line of text per row, in a TextView made in code; subclasses give each item's text and may
 * style new rows their own way in newRow.
 */
public abstract class TextRowAdapter<T> extends PagingAdapter<T> {

    protected TextRowAdapter(Context context) {
        super(context);
    }

    protected abstract CharSequence getText(T item);

    /**
     * A new row: 14dp padding, 14sp dark grey text at the start, centred vertically.
     */
    protected TextView newRow(Context context) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = newRow(parent.getContext());
        }
        textView.setText(getText(list.get(position)));
        return textView;
    }
}
