/*
 * Binds the three views that SearchWorkFragment needs and releases them again. bind looks up each
 * id in the source, casts the view to the field's type and assigns it. unbind sets the same three
 * fields to null, so the fragment no longer holds the views after its layout is gone.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchWorkFragment$$ViewBinder<T extends SearchWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used as the description in the error the Finder reports when
    // the id is missing or the view has another type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'");
    target.mDataLl = (FrameLayout) finder.castView(view, R.id.dataLl, "field 'mDataLl'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mDataLl = null;
  }
}
