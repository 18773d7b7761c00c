/*
 * Binds the three views of ServicesProvidersAdapter's ViewHolder: ButterKnife.bind in the holder's
 * constructor reaches bind, which finds each required view in the item_solution row and casts it
 * into the matching field, and unbind nulls all three.
 */
package com.galvirex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ServicesProvidersAdapter$ViewHolder$$ViewBinder<T extends ServicesProvidersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder field is mTvTitle while the ID is tv_title. The quoted string names the field,
    // and it only shows up in the error when the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_description, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mIvIcon = null;
  }
}
