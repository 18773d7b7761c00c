package com.galvirex.cloud.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.base.PagingAdapter;
import com.galvirex.cloud.entity.CloudCommitEntity;

/**
 * Files of a cloud job progress entry, one file name per row. The host opens a file on tap.
 */
public class CloudCommitFileAdapter extends PagingAdapter<CloudCommitEntity.CommitFile> {

    public CloudCommitFileAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#0288ce"));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
        String path = list.get(position).getPath();
        textView.setText(path == null ? "" : path.substring(path.lastIndexOf('/') + 1));
        return textView;
    }
}
