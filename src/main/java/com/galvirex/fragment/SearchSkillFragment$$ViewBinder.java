/*
 * Binds the result list, the refresh layout and the empty-state view of SearchSkillFragment's
 * layout to its fields by id. ButterKnife.bind(this, layout) in the fragment supplies the layout
 * as source.
 */
package com.galvirex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SearchSkillFragment$$ViewBinder<T extends com.galvirex.fragment.SearchSkillFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws for an absent id and castView for a wrong type, so layout
        // mismatches surface during binding.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'");
        target.mDataLl = finder.castView(view, R.id.dataLl, "field 'mDataLl'");
    }

    /**
     * Releases the three view references held by the fragment.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mDataLl = null;
    }
}
