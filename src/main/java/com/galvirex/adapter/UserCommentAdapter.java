/*
 * Shows a paged list of user comments, with each row giving the author's name and avatar, a star
 * rating, the rating as text, the comment body and its time. getView inflates item_user_comment
 * for new rows and reuses the holder stored in the view tag, and the holder's setDate fills the
 * views from one UserComment.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.modelv2.UserComment;
import com.galvirex.utils.CoolGlideUtil;

public class UserCommentAdapter extends PagingAdapter<UserComment> {

    public UserCommentAdapter(Context cx) {
        super(cx);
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
        UserComment entity = list.get(position);
        ViewHolder vh;

        if (convertView == null) {
            // New rows get a holder stored as the tag, and recycled rows read it back so the view
            // lookups run once per row.
            convertView = mInflater.inflate(R.layout.item_user_comment, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        //设置数据
        vh.setDate(entity);

        return convertView;
    }

    class ViewHolder {
        ImageView imageViewIc;
        TextView textViewNickName, textViewComment, textViewTime, tvRank;
        RatingBar ratingBar;
        public ViewHolder(View convertView) {
            imageViewIc = (ImageView) convertView.findViewById(R.id.ic_user);
            textViewNickName = (TextView) convertView.findViewById(R.id.tv_nickname);
            textViewComment = (TextView) convertView.findViewById(R.id.tv_comment);
            textViewTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
            ratingBar = (RatingBar) convertView.findViewById(R.id.rb_rank);
        }
        public void setDate(UserComment d) {
            // A null comment returns at once, which leaves a recycled row showing the previous
            // item's values.
            if (d == null) return;
            // Uses the nickname when it is non-empty and falls back to user_nickname otherwise.
            // The avatar below follows the same rule with icon_url and user_icon.
            if (!TextUtils.isEmpty(d.getNickname())) {
            textViewNickName.setText(d.getNickname());
            } else {
                textViewNickName.setText(d.getUser_nickname());
            }

            if (!TextUtils.isEmpty(d.getIcon_url())) {
                CoolGlideUtil.urlInto(mContext, d.getIcon_url(), imageViewIc);
            } else {
                CoolGlideUtil.urlInto(mContext, d.getUser_icon(), imageViewIc);
            }

            // The same rating drives the stars and the text; the text is the rating's string form
            // followed by 分.
            ratingBar.setRating(d.getRating());
            tvRank.setText(d.getRating() + "分");
            textViewComment.setText(d.getContent());
            textViewTime.setText(d.getCreate_time());
        }
    }
}
