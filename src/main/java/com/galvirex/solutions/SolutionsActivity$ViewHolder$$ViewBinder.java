/*
 * Binds the title text, description text and icon image of one list row to the holder's fields by
 * id, and fails if any id is missing from the row view. unbind nulls all three fields so the
 * holder drops its view references.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SolutionsActivity$ViewHolder$$ViewBinder<T extends SolutionsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_description, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mIvIcon = null;
  }
}
