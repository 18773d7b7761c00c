/*
 * Shows projects as dashboard cards, one recycled row per Project in the list kept by
 * PagingAdapter. getView inflates item_project_dashboard only when no view is recycled and keeps a
 * ViewHolder in the view's tag. It calls setDate on every call, so a reused view is fully
 * rewritten with the new project. setDate fills the title, a colored status badge, a type or
 * delivery line, the status message, an optional milestone ring, the member, the price and the
 * start date. The isDev flag is only stored through setDev.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.Project;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.MoneyUtil;

import java.util.Locale;

public class ProjectListAdapter extends PagingAdapter<Project> {

    private boolean isDev;

    public ProjectListAdapter(Context context) {
        super(context);
    }

    /**
     * The count comes straight from the inherited list, so the adapter reflects whatever
     * PagingAdapter currently holds.
     */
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
        // Row ids are positions, so an item's id changes when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. Otherwise the holder stored in
        // the view's tag is reused with its views already looked up.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_project_dashboard, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every part of the row is set on each call, including the empty cases, so no text or
        // visibility from a previous project survives recycling.
        holder.setDate(list.get(position), position);
        return convertView;
    }

    class ViewHolder {

        /**
         * Kept for its Context and Resources, which setDate needs for image loading, colors and
         * dimensions.
         */
        private View mItemView;
        private Project mData;

        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_label_1)
        TextView mTvLabel1;
        @Bind(R.id.tv_label_2)
        TextView mTvLabel2;
        @Bind(R.id.tv_desc)
        TextView mTvDesc;
        @Bind(R.id.tv_work_time)
        TextView mTvWorkTime;
        @Bind(R.id.tv_start_time)
        TextView mTvStartTime;
        @Bind(R.id.tv_member_name)
        TextView mTvMemberName;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_dot)
        TextView mTvDot;

        @Bind(R.id.fl_progress)
        FrameLayout mFlProgress;
        @Bind(R.id.tv_done_steps)
        TextView mTvDoneSteps;
        @Bind(R.id.tv_total_steps)
        TextView mTvTotalSteps;
        @Bind(R.id.donut_progress)
        DonutProgress mDonutProgress;
        @Bind(R.id.tv_msg)
        TextView mTvMsg;

        public ViewHolder(View itemView) {
            mItemView = itemView;
            // Fills the @Bind fields from the row view; they are null until this call returns.
            ButterKnife.bind(this, itemView);
        }

        public void setDate(final Project data, int position) {
            this.mData = data;

            mTvTitle.setText(data.getPro_name());
            mTvStatus.setText(data.getStatus_name());

            ImageLoader.with(mItemView.getContext()).load(data.getIcon_url()).into(mIvIcon);

            // mutate gives this row its own drawable state, so setting the stroke here does not
            // recolor other badges that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) mTvStatus.getBackground().mutate();
            // Fallback color, used when statusColor is empty or cannot be parsed.
            int color = mItemView.getResources().getColor(R.color.app_color);

            // 设置 status 边框和文字颜色
            if (!TextUtils.isEmpty(data.statusColor)) {
                // Color.parseColor throws for text it does not understand, such as an unknown name
                // or hex of the wrong length. The exception is only printed, and color keeps the
                // app_color fallback.
                try {
                    color = Color.parseColor(data.statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(data.statusColor)) {
                // The stroke width is the dp_1 dimension in pixels; the border and the text share
                // the resolved color.
                drawable.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), color);
                mTvStatus.setTextColor(color);
            } else {
                drawable.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), color);
                mTvStatus.setTextColor(color);
            }

            // Package projects show the product and service type names joined by a space; other
            // projects show the delivery time text.
            if (data.getIs_package() == 1) {
                mTvLabel1.setText("类型：");
                mTvWorkTime.setText(data.getProduct_type_name() + " " + data.getService_type_name());
            } else {
                mTvLabel1.setText("交付：");
                mTvWorkTime.setText(data.getPro_finishtime());
            }
            mTvLabel2.setText(data.appProjectStatusName + "：");
            if (TextUtils.isEmpty(data.appProjectStatusMsg)) {
                mTvDesc.setText(null);
            } else {
                // The message is parsed as HTML so that markup from the server is rendered. An
                // empty message clears any old text.
                mTvDesc.setText(Html.fromHtml(data.appProjectStatusMsg));
            }

            // Milestone
            if (data.shownState != null && data.shownState.total > 0) {
                // total > 0 guards the division below. Example: finished 3 of total 4 gives 75;
                // finished 5 of total 4 gives 125, which Math.min caps at 100.
                mFlProgress.setVisibility(View.VISIBLE);
                // The ring's own label is blanked because the counts are shown in separate text
                // views.
                mDonutProgress.setText("");
                mTvDoneSteps.setText(String.valueOf(data.shownState.finished));
                mTvTotalSteps.setText(String.valueOf(data.shownState.total));
                float percent = data.shownState.finished * 100f / data.shownState.total;
                mDonutProgress.setProgress(Math.min(100f, percent));
                mTvMsg.setText(data.shownState.msg);
            } else {
                mFlProgress.setVisibility(View.GONE);
            }

            // A missing user info leaves the member name empty.
            mTvMemberName.setText(data.shownUserInfo == null ? null : data.shownUserInfo.nickname);
            // A price that MoneyUtil reads as zero is hidden rather than shown as a zero amount.
            if (MoneyUtil.valueOf(data.shownPrice) == 0) {
                mTvMoney.setText(null);
            } else {
                // Locale.ENGLISH keeps the formatting independent of the device locale; the price
                // text is inserted exactly as it came.
                mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s", data.shownPrice));
            }

            // The separator dot appears only when both the member name and the price have text.
            // This relies on both being set just above.
            mTvDot.setVisibility(mTvMemberName.length() > 0 && mTvMoney.length() > 0 ? View.VISIBLE : View.GONE);
            // pro_time is a count of seconds held as a string and is scaled to milliseconds; for
            // example "1500" becomes 1500000. Long.parseLong throws NumberFormatException for a
            // null or non-numeric value, which stops the row from binding.
            mTvStartTime.setText(DateTimeUtil.format(Long.parseLong(data.getPro_time()) * 1000, "yyyy-MM-dd"));
        }
    }

    public void setDev(boolean isDev) {
        this.isDev = isDev;
    }
}
