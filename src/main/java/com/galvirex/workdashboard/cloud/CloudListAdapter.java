/*
 * Shows CloudJobEntity jobs as list rows and reuses row views through a holder stored as the
 * view's tag. getView inflates a row only when no recycled view is offered. It builds an anonymous
 * holder that forwards clicks to the adapter's own abstract onClickItem, and then rebinds the data
 * for every row. bindData sets every view from the entity on each call, so no value from a
 * recycled row survives. Subclasses supply the click handling, and list and mInflater come from
 * PagingAdapter.
 */
package com.galvirex.workdashboard.cloud;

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

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.MoneyUtil;

import java.util.Locale;

public abstract class CloudListAdapter extends PagingAdapter<CloudJobEntity> {

    public CloudListAdapter(Context context) {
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
        // The position doubles as the id, so an entry's id changes when rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row and holder are made
        // and the holder is stored as the tag; a recycled view already carries its holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cloud_dashboard_project, parent, false);
            holder = new ViewHolder(convertView) {
                @Override
                public void onClickItem(CloudJobEntity data) {
                    CloudListAdapter.this.onClickItem(data);
                }
            };
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudJobEntity data = list.get(position);
        // Binding runs for new and recycled rows alike and replaces whatever the row showed for
        // its previous position.
        holder.bindData(data,position);
        return convertView;
    }


    /**
     * Holds the bound views of one row and the entity bound to it last; the generated binder fills
     * the views when ButterKnife.bind runs.
     */
    abstract  class ViewHolder {
        ImageView mIvIcon;

        TextView mTvTitle;

        TextView mTvStatus;

        TextView mTv6;

        TextView mTvDesc;

        TextView mTvWorkTime;

        TextView mTvStartTime;

        TextView mTvMemberName;

        TextView mTvMoney;

        TextView mTvDot;

        FrameLayout mFlProgress;

        TextView mTvDoneSteps;

        TextView mTvTotalSteps;

        DonutProgress mDonutProgress;

        private CloudJobEntity mData;

        public abstract void onClickItem(CloudJobEntity data);


        /**
         * mItemView is set before bind, and the click listener is attached once. Because the
         * listener reads mData at click time, a recycled row reports the entity bound most
         * recently, not the one it was built for.
         */
        public ViewHolder(final View itemView) {
            mItemView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(mData);
                }
            });
        }

        private View mItemView;

        public void bindData(CloudJobEntity data, int position) {
            mData = data;
            // Only the first occurrence of the word in the title is replaced, and getTitle must
            // not return null.
            mTvTitle.setText(data.getTitle().replaceFirst("云端","远程"));
            mTvStatus.setText(data.getStatusName());
            // The status background is cast to GradientDrawable so its border can be recoloured,
            // which requires the layout to give that view a shape background.
            GradientDrawable gradientDrawable = (GradientDrawable) mTvStatus.getBackground();
            // The app colour is the fallback. A statusColor that Color.parseColor rejects throws,
            // the exception is caught, and the fallback stays in place.
            int color = mItemView.getResources().getColor(R.color.app_color);
            if (!TextUtils.isEmpty(data.statusColor)) {
                try {
                    color = Color.parseColor(data.statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(data.statusColor)) {
                gradientDrawable.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), color);
                mTvStatus.setTextColor(color);
            } else {
                gradientDrawable.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), color);
                mTvStatus.setTextColor(color);
            }
            // A positive startTime marks a started job, which shows weekly hours and the last
            // progress message rendered as HTML, or a fixed text when that message is empty.
            // Otherwise the description and the name of the weekly work hours are shown.
            if (data.startTime > 0){
                mTvWorkTime.setText(String.format(Locale.ENGLISH, "每周%s小时",data.hours));
                mTv6.setText("进展：");
                String lastCommitMsg = TextUtils.isEmpty(data.lastCommitMsg) ? "暂无进展" : data.lastCommitMsg;
                mTvDesc.setText(Html.fromHtml(lastCommitMsg));
            }else {
                mTv6.setText("介绍：");
                // CRLF pairs are replaced before lone newlines so that each becomes one space. For
                // "a\r\nb" the result is "a b", while the reverse order would leave "a\r b".
                mTvDesc.setText(data.getDescription().replace("\r\n", " ").replace("\n", " "));
                mTvWorkTime.setText(String.format(Locale.ENGLISH, "每周%s", data.workHours.name));
            }
            // create_time is parsed as seconds and multiplied by the long 1000l, so the product is
            // computed as a long; as an int product, any value above 2,147,483 would overflow.
            // parseInt throws on a non-numeric value.
            mTvStartTime.setText(DateTimeUtil.format(Integer.parseInt(data.getCreate_time()) * 1000l, "yyyy-MM-dd"));

            CloudJobEntity.JobPeriod jobPeriod = data.getJobPeriod();

            // Without a period or its workHour data the progress block is hidden, so a recycled
            // row does not keep the progress of an earlier row.
            if (jobPeriod != null && jobPeriod.workHour != null) {
                mFlProgress.setVisibility(View.VISIBLE);
                mDonutProgress.setText("");
                mTvDoneSteps.setText(String.valueOf(jobPeriod.workHour.workedHours));
                mTvTotalSteps.setText(String.valueOf(jobPeriod.workHour.shouldWorkHours));
                // The percentage is capped at 100: 30 of 40 hours gives 75, while 50 of 40 gives
                // 125 and is shown as 100.
                float percent = jobPeriod.workHour.workedHours * 100f / jobPeriod.workHour.shouldWorkHours;
                mDonutProgress.setProgress(Math.min(100, percent));

            } else {
                mFlProgress.setVisibility(View.GONE);
            }


            // A developer sees the company user and a company sees the developer user. When that
            // user is absent, or for a developer when status is 5, the name is cleared and the
            // default icon set, so a recycled row shows no stale person.
            if (data.isDeveloper()) {
                if (data.getCompanyUser() != null &&  data.getStatus() != 5) {
                    mTvMemberName.setText((data.getCompanyUser()).getNickname());
                    CoolGlideUtil.urlInto(mItemView.getContext(), (data.getCompanyUser()).getIcon_url(), mIvIcon, R.drawable.ic_default_cloud_project);
                } else {
                    mTvMemberName.setText(null);
                    mIvIcon.setImageResource(R.drawable.ic_default_cloud_project);
                }
            } else {
                if (data.getDeveloperUser() == null) {
                    mTvMemberName.setText(null);
                    mIvIcon.setImageResource(R.drawable.ic_default_cloud_project);
                } else {
                    mTvMemberName.setText((data.getDeveloperUser()).getNickname());
                    CoolGlideUtil.urlInto(mItemView.getContext(), (data.getDeveloperUser()).getIcon_url(), mIvIcon, R.drawable.ic_default_cloud_project);
                }
            }

            // A started job shows the single monthly amount from getSalaryByRole, and any other
            // job shows the matching salary range from minimum to maximum.
            if (data.startTime>0){
                mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s/月", MoneyUtil.getHumanReadable(mItemView.getContext(), data.getSalaryByRole())));
            }else {
                mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s-￥%s/月", MoneyUtil.getHumanReadable(mItemView.getContext(), data.getMatch_salary_min()),
                        MoneyUtil.getHumanReadable(mItemView.getContext(), data.getMatch_salary_max())));
            }


            // The separator appears only when both texts are non-empty. The money text always
            // contains the format's fixed characters, so in practice the member name decides.
            mTvDot.setVisibility(mTvMemberName.length() > 0 && mTvMoney.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives the entity of the clicked row from each holder this adapter creates.
     */
    public abstract void onClickItem(CloudJobEntity data);
}
