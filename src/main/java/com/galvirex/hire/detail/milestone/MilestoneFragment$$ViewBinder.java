/*
 * Looks up six required header views in the milestone fragment's layout by id, casts each to its
 * field's type and assigns it onto the fragment. unbind clears the same six fields. bind must run
 * before the fragment uses any of these fields. Each quoted description names the field that the
 * finder reports when a view is missing or has the wrong type.
 */
package com.galvirex.hire.detail.milestone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class MilestoneFragment$$ViewBinder<T extends MilestoneFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed to ButterKnife.bind. Each pair of calls finds one
   * view, casts it and stores it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_un_completed_title, "field 'mLlUnCompletedTitleBar'");
    target.mLlUnCompletedTitleBar = finder.castView(view, R.id.ll_un_completed_title, "field 'mLlUnCompletedTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_un_completed_count, "field 'mTvUnCompletedCount'");
    target.mTvUnCompletedCount = finder.castView(view, R.id.tv_un_completed_count, "field 'mTvUnCompletedCount'");
    view = finder.findRequiredView(source, R.id.iv_un_completed_toggle, "field 'mIvUnCompletedToggle'");
    target.mIvUnCompletedToggle = finder.castView(view, R.id.iv_un_completed_toggle, "field 'mIvUnCompletedToggle'");
    view = finder.findRequiredView(source, R.id.ll_completed_title, "field 'mLlCompletedTitleBar'");
    target.mLlCompletedTitleBar = finder.castView(view, R.id.ll_completed_title, "field 'mLlCompletedTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_completed_count, "field 'mTvCompletedCount'");
    target.mTvCompletedCount = finder.castView(view, R.id.tv_completed_count, "field 'mTvCompletedCount'");
    view = finder.findRequiredView(source, R.id.iv_completed_toggle, "field 'mIvCompletedToggle'");
    target.mIvCompletedToggle = finder.castView(view, R.id.iv_completed_toggle, "field 'mIvCompletedToggle'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment stops holding views from a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.mLlUnCompletedTitleBar = null;
    target.mTvUnCompletedCount = null;
    target.mIvUnCompletedToggle = null;
    target.mLlCompletedTitleBar = null;
    target.mTvCompletedCount = null;
    target.mIvCompletedToggle = null;
  }
}
