/*
 * Lists draft cloud jobs in an adapter whose rows are built in code instead of inflated from a
 * layout. Each row shows the title with the status name beside it and then up to two lines of the
 * description. PagingAdapter holds the data: setItems and addItems forward to its setContent and
 * addContent, and getView reads rows from its list field.
 */
package com.galvirex.cloud.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.base.PagingAdapter;
import com.galvirex.cloud.entity.CloudJobEntity;

import java.util.List;

/**
 * Draft cloud jobs: title, status and the start of the description. getPage is the next page to
 * load; setItems replaces the list with the first page, addItems appends the next one.
 */
public class CloudDraftAdapter extends PagingAdapter<CloudJobEntity> {

    public CloudDraftAdapter(Context context) {
        super(context);
    }

    public void setItems(List<CloudJobEntity> items) {
        setContent(items);
    }

    public void addItems(List<CloudJobEntity> items) {
        addContent(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row builds its views once and stores the holder as the view's tag, so a recycled
        // row skips construction and only rebinds its text.
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudJobEntity job = list.get(position);
        holder.title.setText(job.getTitle());
        holder.status.setText(job.getStatusName());
        String description = job.getDescription();
        // Line breaks become spaces so the two-line preview fills with text. "\r\n" is replaced
        // first because the other order would turn it into two spaces. A null description shows as
        // empty text.
        holder.description.setText(description == null ? "" : description.replace("\r\n", " ").replace("\n", " "));
        return convertView;
    }

    static class ViewHolder {
        final LinearLayout root;
        final TextView title;
        final TextView status;
        final TextView description;

        ViewHolder(Context context) {
            // Converts 15dp to pixels for the current screen density, e.g. 45 px at density 3.0.
            // The value pads the whole row and, halved, also pads the space above the description.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout head = new LinearLayout(context);
            head.setOrientation(LinearLayout.HORIZONTAL);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#333333"));
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            // A width of 0 with weight 1 gives the title all the space the status leaves. The
            // single-line ellipsis shortens a long title instead of pushing the status out of the
            // row.
            head.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            status = new TextView(context);
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            status.setTextColor(Color.parseColor("#0288ce"));
            head.addView(status);
            root.addView(head);

            description = new TextView(context);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            description.setTextColor(Color.parseColor("#999999"));
            description.setMaxLines(2);
            description.setEllipsize(TextUtils.TruncateAt.END);
            description.setPadding(0, padding / 2, 0, 0);
            root.addView(description);
        }
    }
}
