/*
 * Shows hire entries from the list that PagingAdapter supplies, recycling rows through a
 * ViewHolder whose fields ButterKnife fills. bindData writes the poster's name and avatar and a
 * status badge whose outline and text color come from the entry. It also writes the end, start and
 * duration texts, a detail label and message, and the total price.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.modelv2.Hire;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.widget.UserAvatarView;

public class HireListAdapter extends PagingAdapter<Hire> {

    public HireListAdapter(Context context) {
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
        ViewHolder holder;
        Hire data = list.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hire_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindData(data);
        return convertView;
    }


    class ViewHolder {

        UserAvatarView mIvIcon;
        TextView mTvTitle;
        TextView mTvStatus;
        TextView mTvLabel1;
        TextView mTvDesc;
        TextView mTvWorkTime;
        TextView mTvStartTime;
        TextView mTvEndTime;
        TextView mTvMoney;
        TextView mTvDot;

        private View mItemView;

        public ViewHolder(View view) {
            mItemView = view;
            ButterKnife.bind(this, view);
        }

        public void bindData(Hire work) {
            // Without shownInfo, the title is cleared and the default avatar shown, so a recycled
            // row does not keep the previous entry's poster.
            if (work.shownInfo == null) {
                mTvTitle.setText(null);
                mIvIcon.setImageResource(R.drawable.ic_avatar_default);
            } else {
                mTvTitle.setText(work.shownInfo.getNickname());
                mIvIcon.setData(work.shownInfo);
            }

            // The badge background is cast to GradientDrawable and mutated, so changing its stroke
            // affects only this view and not others sharing the same drawable state.
            GradientDrawable gd = (GradientDrawable) mTvStatus.getBackground().mutate();
            int color = mItemView.getResources().getColor(R.color.app_color);

            // If Color.parseColor rejects statusColor, for example a misspelled color name, the
            // exception is caught and the badge keeps the app color.
            if (!TextUtils.isEmpty(work.statusColor)) {
                try {
                    color = Color.parseColor(work.statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mTvStatus.setText(work.getStatus_name());

            // The stroke is dp_1 wide, and both the stroke and the text use the color chosen
            // above.
            if (TextUtils.isEmpty(work.statusColor)) {
                gd.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), color);
                mTvStatus.setTextColor(color);
            } else {
                gd.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), color);
                mTvStatus.setTextColor(color);
            }

            mTvEndTime.setText(work.getEnd_date());

            mTvLabel1.setText(work.detailMsgName + "：");
            mTvDesc.setText(work.detailMsg);

            mTvWorkTime.setText(work.durationDisplay);
            mTvMoney.setText("￥" + MoneyUtil.getHumanReadable(mTvMoney.getContext(), work.getTotalPrice()));

            // The dot separator shows only when both neighbours have text. The money text always
            // starts with the yuan sign, so in practice the dot's visibility follows whether the
            // duration text is empty.
            mTvDot.setVisibility(mTvWorkTime.length() > 0 && mTvMoney.length() > 0 ? View.VISIBLE : View.GONE);

            mTvStartTime.setText(work.createDate);
        }

    }
}
