/*
 * Binds a TimelineFragment's swipe-refresh container and its load-more list view from the layout
 * into mSwipeRefreshLayout and mLoadMoreListView when bind runs, and nulls both fields in unbind.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.LoadMoreListView;

public class TimelineFragment$$ViewBinder<T extends TimelineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // Both lookups are required, so a layout lacking either id fails at bind time with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.lv_timeline, "field 'mLoadMoreListView'");
    target.mLoadMoreListView = finder.castView(view, R.id.lv_timeline, "field 'mLoadMoreListView'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mLoadMoreListView = null;
  }
}
