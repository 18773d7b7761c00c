/*
 * Fills the view fields of a ProjectListAdapter.ViewHolder from a row view, and clears them again.
 * ButterKnife.bind in the holder's constructor leads to bind here. bind looks up each id in the
 * source view, requires it to be present and casts it to the field's type. unbind sets all sixteen
 * of those fields back to null. The ids, types and field names must stay in step with the @Bind
 * annotations on the holder and with the row layout the adapter inflates.
 */
package com.galvirex.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galvirex.R;

/**
 * The bound T is the holder or a subclass of it, so the package-private fields written here are
 * reachable from this same package.
 */
public class ProjectListAdapter$ViewHolder$$ViewBinder<T extends ProjectListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when an id is absent, so a row lacking
        // any of these ids stops binding at the first missing one. castView fails in the same way
        // when the found view is not of the field's type.
        target.mIvIcon = (ImageView) finder.castView(finder.<View>findRequiredView(
                source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
        target.mTvTitle = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvStatus = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mTvLabel1 = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_label_1, "field 'mTvLabel1'"), R.id.tv_label_1, "field 'mTvLabel1'");
        target.mTvLabel2 = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_label_2, "field 'mTvLabel2'"), R.id.tv_label_2, "field 'mTvLabel2'");
        target.mTvDesc = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
        target.mTvWorkTime = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_work_time, "field 'mTvWorkTime'"), R.id.tv_work_time, "field 'mTvWorkTime'");
        target.mTvStartTime = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_start_time, "field 'mTvStartTime'"), R.id.tv_start_time, "field 'mTvStartTime'");
        target.mTvMemberName = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_member_name, "field 'mTvMemberName'"), R.id.tv_member_name, "field 'mTvMemberName'");
        target.mTvMoney = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mTvDot = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_dot, "field 'mTvDot'"), R.id.tv_dot, "field 'mTvDot'");
        target.mFlProgress = (FrameLayout) finder.castView(finder.<View>findRequiredView(
                source, R.id.fl_progress, "field 'mFlProgress'"), R.id.fl_progress, "field 'mFlProgress'");
        target.mTvDoneSteps = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_done_steps, "field 'mTvDoneSteps'"), R.id.tv_done_steps, "field 'mTvDoneSteps'");
        target.mTvTotalSteps = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_total_steps, "field 'mTvTotalSteps'"), R.id.tv_total_steps, "field 'mTvTotalSteps'");
        // DonutProgress comes from the circleprogress library; the cast fails if the layout puts a
        // different view under donut_progress.
        target.mDonutProgress = (DonutProgress) finder.castView(finder.<View>findRequiredView(
                source, R.id.donut_progress, "field 'mDonutProgress'"), R.id.donut_progress, "field 'mDonutProgress'");
        target.mTvMsg = (TextView) finder.castView(finder.<View>findRequiredView(
                source, R.id.tv_msg, "field 'mTvMsg'"), R.id.tv_msg, "field 'mTvMsg'");
    }

    @Override
    public void unbind(T target) {
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvStatus = null;
        target.mTvLabel1 = null;
        target.mTvLabel2 = null;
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
        target.mTvMsg = null;
    }
}
