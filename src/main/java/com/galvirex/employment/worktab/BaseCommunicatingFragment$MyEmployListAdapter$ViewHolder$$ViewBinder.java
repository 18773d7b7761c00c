/*
 * Fills each view field of a communicated-job row holder from the inflated row, and clears them
 * again on unbind. bind looks up every id in the row, and ButterKnife's findRequiredView throws if
 * an id is absent, so each id listed here must exist in the row layout the holder is built with.
 * The quoted field names only appear in that error text.
 */
package com.galvirex.employment.worktab;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class BaseCommunicatingFragment$MyEmployListAdapter$ViewHolder$$ViewBinder<T extends BaseCommunicatingFragment.MyEmployListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused: each lookup is cast straight into its holder field, so the
    // order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
    target.mTagFlowLayoutSkills = finder.castView(view, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_delivered, "field 'mTvDelivered'");
    target.mTvDelivered = finder.castView(view, R.id.tv_delivered, "field 'mTvDelivered'");
  }

  /**
   * Nulls every field set in bind so a released holder no longer references the row's views; a
   * field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.tvUserName = null;
    target.mTvSalary = null;
    target.mTagFlowLayoutSkills = null;
    target.mIvIcon = null;
    target.mTvCompanyName = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvDate = null;
    target.mTvDelivered = null;
  }
}
