/*
 * Attaches the fourteen widgets of one sub-project list row to a row holder. bind resolves each id
 * with findRequiredView, which fails with the quoted field name when the view is absent, then
 * casts it to the field's declared type; unbind nulls every field in the same set. The holder's
 * constructor calls bind once per inflated row, so every id listed here has to exist in the row
 * layout.
 */
package com.galvirex.project.parentproject.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galvirex.R;

public class SubProjectFragment$ViewHolder$$ViewBinder<T extends com.galvirex.project.parentproject.fragment.SubProjectFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The label widget uses the id textView6 while its field is mTv6, so a rename of either has to
    // be made in both places.
    view = finder.findRequiredView(source, R.id.textView6, "field 'mTv6'");
    target.mTv6 = finder.castView(view, R.id.textView6, "field 'mTv6'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'mTvMemberName'");
    target.mTvMemberName = finder.castView(view, R.id.tv_member_name, "field 'mTvMemberName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_dot, "field 'mTvDot'");
    target.mTvDot = finder.castView(view, R.id.tv_dot, "field 'mTvDot'");
    // The progress block is bound as a FrameLayout so the holder can hide the ring and both step
    // counts with one visibility change.
    view = finder.findRequiredView(source, R.id.fl_progress, "field 'mFlProgress'");
    target.mFlProgress = finder.castView(view, R.id.fl_progress, "field 'mFlProgress'");
    view = finder.findRequiredView(source, R.id.tv_done_steps, "field 'mTvDoneSteps'");
    target.mTvDoneSteps = finder.castView(view, R.id.tv_done_steps, "field 'mTvDoneSteps'");
    view = finder.findRequiredView(source, R.id.tv_total_steps, "field 'mTvTotalSteps'");
    target.mTvTotalSteps = finder.castView(view, R.id.tv_total_steps, "field 'mTvTotalSteps'");
    // The ring is cast to the third-party DonutProgress type, so the layout must declare that
    // widget class at this id.
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonutProgress'");
    target.mDonutProgress = finder.castView(view, R.id.donut_progress, "field 'mDonutProgress'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the holder drop its references to the row's views; any use of
    // these fields afterwards sees null.
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mTvDesc = null;
    target.mTvEndTime = null;
    target.mTvTime = null;
    target.mTv6 = null;
    target.mTvMemberName = null;
    target.mTvMoney = null;
    target.mTvDot = null;
    target.mFlProgress = null;
    target.mTvDoneSteps = null;
    target.mTvTotalSteps = null;
    target.mDonutProgress = null;
  }
}
