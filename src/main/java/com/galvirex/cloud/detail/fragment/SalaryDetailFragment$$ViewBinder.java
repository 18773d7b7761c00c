/*
 * Binds the recycler view in a SalaryDetailFragment's layout to its mRecyclerView field when bind
 * runs, and clears that field again in unbind so the fragment stops referencing the view.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SalaryDetailFragment$$ViewBinder<T extends SalaryDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
