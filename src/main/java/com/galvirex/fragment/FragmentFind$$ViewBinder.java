/*
 * Binds the find fragment's view pager from the inflated layout by id, failing with the field name
 * if the view is missing, and clears the reference on unbind.
 */
package com.galvirex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class FragmentFind$$ViewBinder<T extends FragmentFind> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_find, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_find, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
