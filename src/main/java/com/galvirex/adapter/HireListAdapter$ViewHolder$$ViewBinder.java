/*
 * Binds the ten view fields of HireListAdapter's row holder to the views of an inflated item
 * layout, and clears them again on unbind. ButterKnife.bind in that holder's constructor finds
 * this class by its name.
 */
package com.galvirex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.widget.UserAvatarView;

/**
 * The type bound T lets the same binder fill any subclass of the holder.
 */
@SuppressWarnings("unchecked")
public class HireListAdapter$ViewHolder$$ViewBinder<T extends HireListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_label1, "field 'mTvLabel1'");
    target.mTvLabel1 = finder.castView(view, R.id.tv_label1, "field 'mTvLabel1'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_dot, "field 'mTvDot'");
    target.mTvDot = finder.castView(view, R.id.tv_dot, "field 'mTvDot'");
  }

  @Override
  public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mTvLabel1 = null;
    target.mTvDesc = null;
    target.mTvWorkTime = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvMoney = null;
    target.mTvDot = null;
  }
}
