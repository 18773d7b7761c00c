/*
 * Wires the views of a ProjectProgressFragment's inflated layout into its package-visible fields,
 * and clears them again afterwards. bind looks up each required view by id in source. It casts the
 * swipe layout and the recycler to their field types and assigns the empty view as a plain View.
 * unbind nulls the same three fields so the fragment drops its view references.
 */
package com.galvirex.project.parentproject.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ProjectProgressFragment$$ViewBinder<T extends ProjectProgressFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field in the error ButterKnife raises when this
        // id is missing from source.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
