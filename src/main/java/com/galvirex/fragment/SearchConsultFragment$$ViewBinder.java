/*
 * Binds the refresh layout, the result list and the empty-state view of SearchConsultFragment's
 * layout to its fields by id. ButterKnife.bind(this, layout) in the fragment supplies the layout
 * as source.
 */
package com.galvirex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SearchConsultFragment$$ViewBinder<T extends com.galvirex.fragment.SearchConsultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and castView throws when the view has the
        // wrong type, so a layout change shows up at bind time.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'");
        target.mDataLl = finder.castView(view, R.id.dataLl, "field 'mDataLl'");
    }

    /**
     * Clears the three references so the fragment holds no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.mDataLl = null;
    }
}
