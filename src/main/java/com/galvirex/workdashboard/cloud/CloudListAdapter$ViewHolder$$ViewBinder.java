/*
 * Copies the views of one list row into the fields of a CloudListAdapter row holder, and clears
 * those fields again. ButterKnife.bind(this, itemView) in the holder's constructor leads to bind,
 * which must fill every field before bindData reads any of them. The holder fields have package
 * access, so this class has to stay in the same package to assign them. Each field here must match
 * both a holder field and an id in the row layout.
 */
package com.galvirex.workdashboard.cloud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galvirex.R;

// ButterKnife finds this binder by its class name
public class CloudListAdapter$ViewHolder$$ViewBinder<T extends CloudListAdapter.ViewHolder > implements ButterKnife.ViewBinder<T> {

    /**
     * Each line looks up a required view by id in source and casts it to the field's type. The
     * quoted text names the field in the error ButterKnife reports when the view is missing or has
     * another type, so a layout without one of these ids fails here and not later on a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target. mIvIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        // textView6 is the caption in front of the description, and bindData switches its text
        // between two labels.
        target.mTv6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView6, "field 'mTv6'"), R.id.textView6, "field 'mTv6'");
        target.mTvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
        target.mTvWorkTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'"), R.id.tv_work_time, "field 'mTvWorkTime'");
        target.mTvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'"), R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvMemberName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_member_name, "field 'mTvMemberName'"), R.id.tv_member_name, "field 'mTvMemberName'");
        target.mTvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mTvDot = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dot, "field 'mTvDot'"), R.id.tv_dot, "field 'mTvDot'");
        target.mFlProgress = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_progress, "field 'mFlProgress'"), R.id.fl_progress, "field 'mFlProgress'");
        target.mTvDoneSteps = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_done_steps, "field 'mTvDoneSteps'"), R.id.tv_done_steps, "field 'mTvDoneSteps'");
        target.mTvTotalSteps = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_steps, "field 'mTvTotalSteps'"), R.id.tv_total_steps, "field 'mTvTotalSteps'");
        target.mDonutProgress = (DonutProgress) finder.castView((View) finder.findRequiredView(source, R.id.donut_progress, "field 'mDonutProgress'"), R.id.donut_progress, "field 'mDonutProgress'");
    }

    /**
     * Drops every view reference that bind gave the holder, in the same field order, so a holder
     * kept after its row is gone no longer holds those views; any field added to bind needs a
     * matching line here.
     */
    @Override
    public void unbind(T target) {
        target. mIvIcon = null;
        target.mTvTitle = null;
        target.mTvStatus = null;
        target.mTv6 = null;
        target.mTvDesc = null;
        target.mTvWorkTime = null;
        target.mTvStartTime = null;
        target.mTvMemberName = null;
        target.mTvMoney = null;
        target.mTvDot = null;
        target.mFlProgress = null;
        target.mTvDoneSteps = null;
        target.mTvTotalSteps = null;
        target.mDonutProgress = null;
    }
}
