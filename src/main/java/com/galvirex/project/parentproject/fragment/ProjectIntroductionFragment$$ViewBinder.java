/*
 * Binds ProjectIntroductionFragment's mTvDesc and mTvContent to the tv_desc and tv_content views
 * found in source. ButterKnife's findRequiredView fails when either id is absent. unbind sets both
 * fields back to null.
 */
package com.galvirex.project.parentproject.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ProjectIntroductionFragment$$ViewBinder<T extends ProjectIntroductionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvDesc = null;
    target.mTvContent = null;
  }
}
