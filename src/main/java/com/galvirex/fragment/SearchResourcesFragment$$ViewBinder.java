/*
 * Binds the result list, the refresh layout and the empty-state view of SearchResourcesFragment's
 * layout to its fields by id. ButterKnife.bind(this, layout) in the fragment passes the layout as
 * source.
 */
package com.galvirex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SearchResourcesFragment$$ViewBinder<T extends com.galvirex.fragment.SearchResourcesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws for an absent id and castView for a wrong view type, so layout
        // mismatches fail at bind time.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'");
        target.mDataLl = finder.castView(view, R.id.dataLl, "field 'mDataLl'");
    }

    /**
     * Nulls each bound reference so the fragment stops holding its views.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mDataLl = null;
    }
}
