/*
 * Keeps an appended list of ratings and draws each as a row: avatar, reviewer name and time on one
 * line, then the score and the comment below. addContent only appends and redraws, so each page
 * lands at the end, and no method here clears the list. The page field is public, and nothing in
 * this class reads it; only setPage writes it.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.ZbRate;

import java.util.ArrayList;
import java.util.List;

/**
 * Ratings of a developer's projects: reviewer, score, time and comment. page is the page the host
 * requests next; pages are appended with addContent.
 */
public class ZBAdapter extends BaseAdapter {

    public int page = 1;

    private final Context mContext;
    /**
     * Prefix of the score line, followed by a full-width colon; a label "Label" with rating 4
     * reads "Label：4".
     */
    private final String mRatingLabel;
    private final List<ZbRate.Rating> mList = new ArrayList<>();

    public ZBAdapter(Context context, String ratingLabel) {
        mContext = context;
        mRatingLabel = ratingLabel;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addContent(List<ZbRate.Rating> ratings) {
        // A null page adds nothing but still triggers a redraw.
        if (ratings != null) {
            mList.addAll(ratings);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(mContext);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZbRate.Rating rating = mList.get(position);
        // A missing or failing avatar URL falls back to the default avatar drawable. The load runs
        // on every bind, so a recycled row shows its new reviewer.
        ImageLoader.with(mContext).load(rating.getIcon_url()).error(R.drawable.ic_avatar_default).into(holder.icon);
        holder.nickname.setText(rating.getNickname());
        holder.time.setText(rating.getCreate_time());
        holder.rating.setText(mRatingLabel + "：" + rating.getRating());
        holder.content.setText(rating.getContent());
        return convertView;
    }

    static class ViewHolder {
        final LinearLayout root;
        final ImageView icon;
        final TextView nickname;
        final TextView time;
        final TextView rating;
        final TextView content;

        ViewHolder(Context context) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            // The avatar is twice the 15dp padding; at density 2 the padding is 30 pixels and the
            // avatar 60 pixels square.
            int iconSize = padding * 2;
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setPadding(padding, padding, padding, padding);

            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            // Half the padding, in whole pixels, separates the text column from the avatar.
            texts.setPadding(padding / 2, 0, 0, 0);
            LinearLayout head = new LinearLayout(context);
            head.setOrientation(LinearLayout.HORIZONTAL);
            head.setGravity(Gravity.CENTER_VERTICAL);
            nickname = new TextView(context);
            nickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            nickname.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 lets the name fill the line, which keeps the time at its right
            // end.
            head.addView(nickname, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(Color.parseColor("#999999"));
            head.addView(time);
            texts.addView(head);
            rating = new TextView(context);
            rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            rating.setTextColor(Color.parseColor("#ff9800"));
            texts.addView(rating);
            content = new TextView(context);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.setTextColor(Color.parseColor("#666666"));
            texts.addView(content);
            // Weight 1 gives the text column all the row width left after the avatar.
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
