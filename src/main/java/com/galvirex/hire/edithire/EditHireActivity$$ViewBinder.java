/*
 * ButterKnife binder for EditHireActivity. bind looks up each view by id, casts eight of them into
 * the activity's fields, and wires five clickable views to the activity's single onClickView
 * handler. unbind clears those fields again.
 */
package com.galvirex.hire.edithire;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class EditHireActivity$$ViewBinder<T extends EditHireActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout. The quoted string is the
   * description used in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast into the matching field, so each field's type must match
    // the view in the layout.
    view = finder.findRequiredView(source, R.id.tv_hours, "field 'mTvHours'");
    target.mTvHours = finder.castView(view, R.id.tv_hours, "field 'mTvHours'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = finder.castView(view, R.id.tv_praise, "field 'mTvPraise'");
    view = finder.findRequiredView(source, R.id.tv_service_ratio, "field 'mTvServiceRatio'");
    target.mTvServiceRatio = finder.castView(view, R.id.tv_service_ratio, "field 'mTvServiceRatio'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_time_start, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_time_end, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_work_location, "field 'mTvWorkLocation'");
    target.mTvWorkLocation = finder.castView(view, R.id.tv_work_location, "field 'mTvWorkLocation'");
    view = finder.findRequiredView(source, R.id.et_work_explain, "field 'mEtWorkDesc'");
    target.mEtWorkDesc = finder.castView(view, R.id.et_work_explain, "field 'mEtWorkDesc'");
    // All five listeners call the same onClickView, which branches on the view id.
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled.
    view = finder.findRequiredView(source, R.id.ll_work_time, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_start, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_end, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_location, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvHours = null;
    target.mTvPraise = null;
    target.mTvServiceRatio = null;
    target.mTvWorkTime = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvWorkLocation = null;
    target.mEtWorkDesc = null;
  }
}
