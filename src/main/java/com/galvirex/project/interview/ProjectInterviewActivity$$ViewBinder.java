/*
 * Binds ProjectInterviewActivity's views. The impression tag layout, the star row, the rating
 * label and the comment field go into the activity's fields, and the no and yes buttons call
 * reject and approve through debouncing listeners. unbind clears the four fields but leaves the
 * button listeners set.
 */
package com.galvirex.project.interview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ProjectInterviewActivity$$ViewBinder<T extends ProjectInterviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.impressions, "field 'mImpressionsLayout'");
    target.mImpressionsLayout = finder.castView(view, R.id.impressions, "field 'mImpressionsLayout'");
    view = finder.findRequiredView(source, R.id.ll_stars, "field 'mLlStars'");
    target.mLlStars = finder.castView(view, R.id.ll_stars, "field 'mLlStars'");
    view = finder.findRequiredView(source, R.id.tv_star_level, "field 'mTvStartLevel'");
    target.mTvStartLevel = finder.castView(view, R.id.tv_star_level, "field 'mTvStartLevel'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    // The same local view variable is reused for every lookup, so each listener is attached right
    // after its own findRequiredView and before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.btn_no, "method 'reject'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reject();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'approve'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.approve();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mImpressionsLayout = null;
    target.mLlStars = null;
    target.mTvStartLevel = null;
    target.mEtContent = null;
  }
}
