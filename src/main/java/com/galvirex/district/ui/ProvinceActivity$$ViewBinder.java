/*
 * Connects ProvinceActivity's two view fields to the inflated layout. bind looks up layout_refresh
 * and list in source through the Finder, casts them to SwipeRefreshLayout and RecyclerView and
 * assigns them to the target. unbind sets both fields back to null. Both lookups are required, so
 * a layout lacking either id fails at bind time.
 */
package com.galvirex.district.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galvirex.R;

// Generated code from Butter Knife. Do not modify!
public class ProvinceActivity$$ViewBinder<T extends com.galvirex.district.ui.ProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string identifies the field in the Finder's error when the view is missing
    // or of the wrong type.
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Views are unusable through these fields once this has run.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.list = null;
  }
}
