/*
 * Shows a cloud job's pay details as a list: an optional header with the monthly terms, then one
 * row per pay period. The job arrives through setCloud and the list is built in onCreateRealView;
 * both end in refreshData, which hands the job to the adapter only once the list exists, so either
 * call order works. The adapter puts a header at position 0 when hasPassedInterview is true and
 * shifts period rows down by one. Tapping a period row opens a web bill page.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.ui.CloudCommentActivity;
import com.galvirex.constants.Uris;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.MoneyUtil;

import java.util.Locale;

public class SalaryDetailFragment extends CloudTabFragment{

    RecyclerView mRecyclerView;

    private Adapter mAdapter;

    @Override
    public String getName() {
        return "工资";
    }

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cloud_tab_salary_detail, container, false);
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);

        // Covers the case where setCloud ran before the view existed, when the earlier refreshData
        // call returned early.
        refreshData();
        return view;
    }

    private void refreshData() {
        // mRecyclerView is null until onCreateRealView binds it, and mAdapter is created in that
        // same method before it calls here, so this guard also protects the mAdapter call.
        if (mRecyclerView == null) return;
        // A job without a positive startTime is not pushed; the adapter keeps whatever job it
        // already had, initially none, which means zero items.
        if (mCloudJobEntity != null && mCloudJobEntity.startTime > 0) {
            mAdapter.setCloudSalaryDetail(mCloudJobEntity);
        }
    }

    @Override
    public void setCloud(CloudJobEntity cloud) {
        super.setCloud(cloud);
        refreshData();
    }

    /**
     * Derives every row from one job; getItemCount returns 0 while the job is null, so
     * getItemViewType and onBindViewHolder are only reached after setCloudSalaryDetail.
     */
    static class Adapter extends RecyclerView.Adapter {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_DATA = 1;
        private CloudJobEntity mCloudJobEntity;

        public void setCloudSalaryDetail(CloudJobEntity entity) {
            mCloudJobEntity = entity;
            // The whole list is redrawn because both the header's presence and the row count can
            // change with a new job.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 can be the header, and only for a job whose interview has passed.
            if (mCloudJobEntity.hasPassedInterview() && position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_DATA;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new HeaderHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cloud_tab_salary_detail_header, parent, false));
            } else {
                return new SalaryHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_cloud_tab_salary, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (getItemViewType(position) == TYPE_HEADER) {
                ((HeaderHolder) holder).bindData(mCloudJobEntity);
            } else {
                // the header takes position 0 once the interview has been passed
                int dataPosition = mCloudJobEntity.hasPassedInterview() ? (position - 1 ) : position;
                // Example: with three periods and the interview passed, getItemCount is 4 and
                // position 2 maps to periodSalaries index 1.
                CloudJobEntity.PeriodSalary data = mCloudJobEntity.periodSalaries.get(dataPosition);
                ((SalaryHolder) holder).bindData(mCloudJobEntity, data);
            }
        }

        @Override
        public int getItemCount() {
            return mCloudJobEntity == null ? 0 :
                    mCloudJobEntity.periodSalaries.size() + (mCloudJobEntity.hasPassedInterview() ? 1 : 0);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        TextView mTvLine1;
        TextView mTvLine2;
        TextView mTvLine3;
        TextView mTvLine4;
        TextView mTvLine5;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(CloudJobEntity cloudJobEntity) {
            mTvLine1.setText(String.format(Locale.ENGLISH, "每月薪资：￥%s/月",
                    MoneyUtil.getHumanReadable(itemView.getContext(), cloudJobEntity.personTotalPrice)));

            mTvLine2.setText(String.format(Locale.ENGLISH, "托管押金：￥%s",
                    MoneyUtil.getHumanReadable(itemView.getContext(), cloudJobEntity.companyDeposit)));

            mTvLine3.setText(String.format(Locale.ENGLISH, "结薪时间：每月%d日", cloudJobEntity.endTime));

            mTvLine4.setText(String.format(Locale.ENGLISH, "发薪时间：每月%d日", cloudJobEntity.sendSalaryTime));

            // needProbation is compared with 1 only; any other value shows the no-probation text.
            if (cloudJobEntity.needProbation == 1) {
                // probationEndTime is multiplied by 1000 to get the milliseconds passed to
                // DateTimeUtil.format, and %% prints a literal percent sign after the rate, which
                // is cast to int to match %d.
                mTvLine5.setText(String.format(Locale.ENGLISH,
                        "试用期：%d天（%s结束），期间按月工资%d%%结算",
                        cloudJobEntity.probationDays, DateTimeUtil.format(cloudJobEntity.probationEndTime * 1000L, "yyyy-MM-dd"), (int) cloudJobEntity.probationSalaryRate));
            } else {
                mTvLine5.setText("试用期：无");
            }
        }
    }

    static class SalaryHolder extends RecyclerView.ViewHolder {

        TextView mTvTime;
        TextView mTvMoneyType;
        TextView mTvMoney;
        TextView mTvDesc;
        TextView mTvStatus;
        TextView mTvWorkTime;

        LinearLayout mLlOperationBar;

        /**
         * Set by bindData and read by gotoComment, so the comment button acts on the period this
         * holder last showed.
         */
        private CloudJobEntity mCloudJobEntity;
        private CloudJobEntity.PeriodSalary mPeriodSalary;

        public SalaryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void gotoComment() {
            CloudCommentActivity.startActivity(itemView.getContext(), mCloudJobEntity, mPeriodSalary.id);
        }

        public void bindData(final CloudJobEntity cloudJobEntity, final CloudJobEntity.PeriodSalary data) {
            this.mCloudJobEntity = cloudJobEntity;
            this.mPeriodSalary = data;

            // The listener is replaced on each bind, so a recycled holder opens the bill page for
            // its current period rather than an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = Uris.HOME_PAGE.getUri() + String.format(
                            Locale.ENGLISH,"cloud/wage?job_id=%s&period_id=%s",
                            data.jobId, data.id);
                    WebActivity.startActivity(itemView.getContext(), url, "工资账单明细", false);
                }
            });

            mTvTime.setText(DateTimeUtil.format(data.time.startTime * 1000L, "MM"));
            // isDev selects which amount is shown: developerSalary under the actual-pay label,
            // otherwise companySalary under the actual-cost label.
            if (data.isDev) {
                mTvMoneyType.setText("实际工资");
                String money = MoneyUtil.getHumanReadable(itemView.getContext(), data.developerSalary.price);
                mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s", money));
            } else {
                mTvMoneyType.setText("实际费用");
                String money = MoneyUtil.getHumanReadable(itemView.getContext(), data.companySalary.price);
                mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s", money));
            }

            mTvDesc.setText(String.format(Locale.ENGLISH,
                    "周期：%s 至 %s (%d天)",
                    DateTimeUtil.format(data.time.startTime * 1000L, "yyyy-MM-dd"),
                    DateTimeUtil.format(data.time.endTime * 1000L, "yyyy-MM-dd"),
                    data.days));

            // The percentage is computed in float and rounded: 45 worked of 60 due gives 4500 / 60
            // = 75.0, shown as 75%.
            mTvWorkTime.setText(String.format(Locale.ENGLISH,
                    "工时：%d/%d (%d%%)",
                    data.workHour.workedHours,
                    data.workHour.shouldWorkHours,
                    Math.round(data.workHour.workedHours * 100.0F / data.workHour.shouldWorkHours)
            ));

            mTvStatus.setText(data.statusName);

            // GONE hides the operation bar and frees its space unless the period needs a rating.
            mLlOperationBar.setVisibility(data.needRating ? View.VISIBLE : View.GONE);
        }
    }
}
