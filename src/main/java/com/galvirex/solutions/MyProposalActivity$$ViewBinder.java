/*
 * ButterKnife binder that finds tab_layout and view_pager in the source and assigns them to
 * MyProposalActivity's fields. findRequiredView fails if either view is missing from the layout.
 * unbind nulls both fields so the activity stops holding the views.
 */
package com.galvirex.solutions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;

public class MyProposalActivity$$ViewBinder<T extends com.galvirex.solutions.MyProposalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife puts in its error message, so a missing view
    // names the field that needed it.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
