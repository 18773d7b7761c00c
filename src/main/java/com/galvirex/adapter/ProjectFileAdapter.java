package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.base.PagingAdapter;
import com.galvirex.model.ProjectFile;

/**
 * Attached files of a project or timeline entry, one name per row. The host opens a file on tap.
 */
public class ProjectFileAdapter extends PagingAdapter<ProjectFile> {

    public ProjectFileAdapter(Context context) {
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
        ProjectFile file = list.get(position);
        textView.setText(TextUtils.isEmpty(file.getFile_name()) ? file.getFile_url() : file.getFile_name());
        return textView;
    }
}
