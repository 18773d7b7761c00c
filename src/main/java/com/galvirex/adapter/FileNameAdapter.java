package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Attached files, one name per row in link blue on a single line (cut in the middle when too long).
 * The host opens a file on tap.
 */
public abstract class FileNameAdapter<T> extends TextRowAdapter<T> {

    protected FileNameAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newRow(Context context) {
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#0288ce"));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        return textView;
    }
}
