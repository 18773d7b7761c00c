/*
 * Binds a paged list of hire records to rows that each hold two alternative layouts, one for
 * records with hire_type 1 and one for hire_type 2. getView inflates or reuses a row and its
 * ViewHolder, then calls bindData. bindData first points the view fields at whichever layout
 * matches the record, then hides both layouts, shows the matching one and fills it. Taps on a row
 * pass from the holder to the adapter's abstract onClickItem, which a subclass implements. Records
 * of any other hire_type leave both layouts hidden.
 */
package com.galvirex.workdashboard.cloudwork;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.entity.CloudOrHireBaeEntity;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.widget.UserAvatarView;

import java.util.Locale;

public abstract class CloudHireListAdapter extends PagingAdapter<CloudOrHireBaeEntity> {

    public CloudHireListAdapter(Context context) {
        super(context);
    }

    /**
     * Counts every loaded record; getView indexes the same list, so positions run from 0 to
     * getCount()-1.
     */
    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public abstract void onClickItem(CloudOrHireBaeEntity hireEntity);

    /**
     * The row position doubles as the id, so an id follows the slot in the list, not the record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CloudOrHireBaeEntity cloudOrHireBaeEntity = list.get(position);
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // attached with setTag; otherwise the holder stored on the recycled row is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cloud_hire_list, parent,false);
            // The anonymous holder forwards taps to the adapter's onClickItem, since ViewHolder's
            // own onClickItem is abstract.
            holder = new ViewHolder(convertView) {
                @Override
                public void onClickItem(CloudOrHireBaeEntity hireEntity) {
                    CloudHireListAdapter.this.onClickItem(hireEntity);
                }
            };
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike and overwrites whatever the previous record
        // left in the row.
        holder.bindData(cloudOrHireBaeEntity, position);
        return convertView;
    }

    /**
     * Holds the row root and references into the currently shown child layout. findViews reassigns
     * the view fields on every bind, because a recycled row may switch between the two layouts.
     */
    abstract class ViewHolder {

        private LinearLayout mItemView;

        UserAvatarView mIvIcon;
        TextView mTvTitle;
        TextView mTvStatus;
        TextView mTv6;
        TextView mTvDesc;
        TextView mTvWorkTime;
        TextView mTvMemberName;
        TextView mTvMoney;
        TextView mTvDot;

        TextView mTvLabel1;
        TextView mTvDoneSteps;
        TextView mTvTotalSteps;
        TextView mTvStartTime;
        FrameLayout mFlProgress;
        DonutProgress mDonutProgress;

        TextView mTvEndTime;
        /**
         * The record bound last; the click listener reads it at tap time, so a recycled row
         * reports its current record.
         */
        private CloudOrHireBaeEntity cloudOrHireBaeEntity;

        private View showView;

        public ViewHolder(final View view) {
            // The row root must be a LinearLayout, because bindData and findViews address its
            // children by index.
            mItemView = (LinearLayout) view;

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(cloudOrHireBaeEntity);
                }
            });

        }

        public void bindData(CloudOrHireBaeEntity cloudOrHireBaeEntity, int position) {
            this.cloudOrHireBaeEntity = cloudOrHireBaeEntity;

            // The view fields are repointed before anything is written: hire_type 2 selects child
            // 1, and every other value selects child 0.
            findViews(cloudOrHireBaeEntity.hire_type == 2);

            // Both children are hidden first, so a recycled row never keeps its previous record's
            // layout visible.
            mItemView.getChildAt(0).setVisibility(View.GONE);
            mItemView.getChildAt(1).setVisibility(View.GONE);

            if (cloudOrHireBaeEntity.hire_type == 2) {
                mItemView.getChildAt(1).setVisibility(View.VISIBLE);
                // replaceFirst swaps only the first match, so a title without that word is shown
                // unchanged.
                mTvTitle.setText(cloudOrHireBaeEntity.getTitle().replaceFirst("云端", "远程"));
                mTvStatus.setText(cloudOrHireBaeEntity.getStatusName());

                // mutate() gives this row its own copy of the background, so changing its stroke
                // does not recolor other views that share the same drawable.
                GradientDrawable gd = (GradientDrawable) mTvStatus.getBackground().mutate();
                // The app color is the fallback. An empty statusColor keeps it, and a string that
                // Color.parseColor rejects is logged and also keeps it.
                int tagColor = mItemView.getResources().getColor(R.color.app_color);
                if (!TextUtils.isEmpty(cloudOrHireBaeEntity.statusColor)) {
                    try {
                        tagColor = Color.parseColor(cloudOrHireBaeEntity.statusColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(cloudOrHireBaeEntity.statusColor)) {
                    gd.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), tagColor);
                    mTvStatus.setTextColor(tagColor);
                } else {
                    gd.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), tagColor);
                    mTvStatus.setTextColor(tagColor);
                }

                // A positive start time takes the first branch: weekly hours, plus the latest
                // progress message rendered as HTML or a fixed placeholder when it is empty.
                // Otherwise the description is shown with CRLF and LF breaks turned into spaces,
                // followed by the name of the weekly hours option.
                if (cloudOrHireBaeEntity.getStartTime() > 0) {


                    mTvWorkTime.setText(String.format(Locale.ENGLISH, "每周%s小时", cloudOrHireBaeEntity.hours));
                    mTv6.setText("进展：");
                    String desc = TextUtils.isEmpty(cloudOrHireBaeEntity.lastCommitMsg)? "暂无进展" :cloudOrHireBaeEntity.lastCommitMsg;
                    mTvDesc.setText(Html.fromHtml(desc));
                }else{

                    mTv6.setText("介绍：");
                    mTvDesc.setText(cloudOrHireBaeEntity.getDescription().replace("\r\n", " ").replace("\n", " "));
                    mTvWorkTime.setText(String.format(Locale.ENGLISH, "每周%s", cloudOrHireBaeEntity.workHours.name));
                }

                // create_time is a string of seconds. Casting to long before multiplying by 1000
                // keeps any value above about 2.1 million seconds from overflowing int. A
                // non-numeric string makes parseInt throw.
                mTvStartTime.setText(DateTimeUtil.format((long) Integer.parseInt(cloudOrHireBaeEntity.getCreate_time()) * 1000, "yyyy-MM-dd"));



                CloudJobEntity.JobPeriod jobPeriod = cloudOrHireBaeEntity.getJobPeriod();


                // The progress ring shows only when work-hour data exists. For example, 30 of 40
                // hours gives 30*100/40 = 75, while 50 of 40 gives 125, which Math.min caps at
                // 100.
                if (jobPeriod != null && jobPeriod.workHour != null) {

                    mFlProgress.setVisibility(View.VISIBLE);
                    mDonutProgress.setText("");
                    mTvDoneSteps.setText(String.valueOf(jobPeriod.workHour.workedHours));
                    mTvTotalSteps.setText(String.valueOf(jobPeriod.workHour.shouldWorkHours));
                    float progress = jobPeriod.workHour.workedHours * 100.0F / jobPeriod.workHour.shouldWorkHours;
                    mDonutProgress.setProgress(Math.min(100, progress));
                } else {
                    mFlProgress.setVisibility(View.GONE);
                }
                // Developers see the company user unless status is 5 or no company user exists;
                // everyone else sees the developer user. Without a user, the name is cleared and
                // the default project icon is shown. CoolGlideUtil receives that same icon as its
                // placeholder.
                if (cloudOrHireBaeEntity.isDeveloper()) {
                    if (cloudOrHireBaeEntity.getCompanyUser() != null && cloudOrHireBaeEntity.getStatus() != 5) {
                        mTvMemberName.setText(cloudOrHireBaeEntity.getCompanyUser().getNickname());
                        CoolGlideUtil.urlInto(mItemView.getContext(), cloudOrHireBaeEntity.getCompanyUser().getIcon_url(), mIvIcon, R.drawable.ic_default_cloud_project);
                    } else {
                        mTvMemberName.setText(null);
                        mIvIcon.setImageResource(R.drawable.ic_default_cloud_project);
                    }

                } else {
                    if (cloudOrHireBaeEntity.getDeveloperUser() == null) {
                        mTvMemberName.setText(null);
                        mIvIcon.setImageResource(R.drawable.ic_default_cloud_project);
                    } else {
                        mTvMemberName.setText(cloudOrHireBaeEntity.getDeveloperUser().getNickname());
                        CoolGlideUtil.urlInto(mItemView.getContext(), cloudOrHireBaeEntity.getDeveloperUser().getIcon_url(), mIvIcon, R.drawable.ic_default_cloud_project);
                    }
                }
                // Work that has begun shows one monthly amount from getSalaryByRole; otherwise the
                // matched salary range from min to max is shown.
                if(cloudOrHireBaeEntity.getStartTime()> 0){
                    mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s/月",
                            MoneyUtil.getHumanReadable(mItemView.getContext(), cloudOrHireBaeEntity.getSalaryByRole())));
                }else {
                    mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s-￥%s/月",
                            MoneyUtil.getHumanReadable(mItemView.getContext(), cloudOrHireBaeEntity.getMatch_salary_min()),
                            MoneyUtil.getHumanReadable(mItemView.getContext(), cloudOrHireBaeEntity.getMatch_salary_max())));
                }

                // The separator dot shows only when both the member name and the money text are
                // non-empty.
                mTvDot.setVisibility(mTvMemberName.length() > 0 && mTvMoney.length() > 0 ? View.VISIBLE : View.GONE);
            } else if (cloudOrHireBaeEntity.hire_type == 1) {
                // For hire_type 1, a missing shownInfo clears the title and shows the default
                // avatar. Otherwise the title gets the nickname and the avatar view binds
                // shownInfo itself.
                mItemView.getChildAt(0).setVisibility(View.VISIBLE);

                if (cloudOrHireBaeEntity.shownInfo == null) {
                    mTvTitle.setText(null);
                    mIvIcon.setImageResource(R.drawable.ic_avatar_default);
                } else {
                    mTvTitle.setText(cloudOrHireBaeEntity.shownInfo.getNickname());
                    mIvIcon.setData(cloudOrHireBaeEntity.shownInfo);
                }
                // Uses the same per-row background copy and color fallback as the hire_type 2
                // branch.
                GradientDrawable gd = (GradientDrawable) mTvStatus.getBackground().mutate();
                int tagColor = mItemView.getResources().getColor(R.color.app_color);
                if (!TextUtils.isEmpty(cloudOrHireBaeEntity.statusColor)) {
                    try {
                        tagColor = Color.parseColor(cloudOrHireBaeEntity.statusColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mTvStatus.setText(cloudOrHireBaeEntity.getStatus_name());
                if (TextUtils.isEmpty(cloudOrHireBaeEntity.statusColor)) {
                    gd.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), tagColor);
                    mTvStatus.setTextColor(tagColor);
                }else {
                    gd.setStroke(mItemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), tagColor);
                    mTvStatus.setTextColor(tagColor);
                }

                mTvEndTime.setText(cloudOrHireBaeEntity.getEnd_date());
                // The label is detailMsgName followed by a full-width colon; a null name is
                // concatenated as the text "null".
                mTvLabel1.setText(cloudOrHireBaeEntity.detailMsgName + "：");
                mTvDesc.setText(cloudOrHireBaeEntity.detailMsg);
                mTvWorkTime.setText(cloudOrHireBaeEntity.durationDisplay);
                mTvMoney.setText("￥" + MoneyUtil.getHumanReadable(mTvMoney.getContext(), cloudOrHireBaeEntity.getTotalPrice()));
                // In this branch the dot depends on the duration text rather than a member name.
                mTvDot.setVisibility(mTvWorkTime.length() > 0 && mTvMoney.length() > 0 ? View.VISIBLE : View.GONE);
                mTvStartTime.setText(cloudOrHireBaeEntity.createDate);
            }


        }

        // The item layout holds the hire layout at child 0 and the cloud layout at child 1
        private void findViews(boolean isCloud) {
            // isCloud is true only for hire_type 2.
            if (isCloud) {
                showView = mItemView.getChildAt(1);
            } else {
                showView = mItemView.getChildAt(0);
            }


            // findViewById returns null for an id that is absent from the chosen child, so each
            // branch of bindData relies on its child holding every view that branch writes.
            mIvIcon = showView.findViewById(R.id.iv_icon);
            mTvTitle = showView.findViewById(R.id.tv_title);
            mTvStatus = showView.findViewById(R.id.tv_status);
            mTv6 = showView.findViewById(R.id.textView6);
            mTvDesc = showView.findViewById(R.id.tv_desc);
            mTvWorkTime = showView.findViewById(R.id.tv_work_time);
            mTvMemberName = showView.findViewById(R.id.tv_member_name);
            mTvMoney = showView.findViewById(R.id.tv_money);
            mFlProgress = showView.findViewById(R.id.fl_progress);
            mTvDot = showView.findViewById(R.id.tv_dot);
            mTvDoneSteps = showView.findViewById(R.id.tv_done_steps);
            mTvTotalSteps = showView.findViewById(R.id.tv_total_steps);
            mDonutProgress = showView.findViewById(R.id.donut_progress);

            mTvLabel1 = showView.findViewById(R.id.tv_label1);
            mTvStartTime = showView.findViewById(R.id.tv_start_time);
            mTvEndTime = showView.findViewById(R.id.tv_end_time);
        }

        /**
         * Implemented by the anonymous subclass in getView and called with the record bound at tap
         * time.
         */
        public abstract void onClickItem(CloudOrHireBaeEntity cloudOrHireBaeEntity);
    }

}
