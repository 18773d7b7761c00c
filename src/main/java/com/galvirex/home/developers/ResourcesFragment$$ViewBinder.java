/*
 * Connects the fragment's view fields to views in its layout and sends one tap to a fragment
 * method. bind finds each required view by id in the source, casts it to the field's type and
 * stores it on the target, then attaches a click handler. unbind later nulls the same fields.
 */
package com.galvirex.home.developers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ResourcesFragment$$ViewBinder<T extends com.galvirex.home.developers.ResourcesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.recyclerview_big_title, "field 'recyclerviewBigTitle'");
        target.recyclerviewBigTitle = finder.castView(view, R.id.recyclerview_big_title, "field 'recyclerviewBigTitle'");
        view = finder.findRequiredView(source, R.id.recyclerview_small_title, "field 'recyclerviewSmallTitle'");
        target.recyclerviewSmallTitle = finder.castView(view, R.id.recyclerview_small_title, "field 'recyclerviewSmallTitle'");
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'");
        target.flLayout = finder.castView(view, R.id.fl_layout, "field 'flLayout'");
        view = finder.findRequiredView(source, R.id.rl_choose_view, "field 'rlChooseView'");
        target.rlChooseView = finder.castView(view, R.id.rl_choose_view, "field 'rlChooseView'");
        view = finder.findRequiredView(source, R.id.recyclerview_choose, "field 'recyclerviewChoose'");
        target.recyclerviewChoose = finder.castView(view, R.id.recyclerview_choose, "field 'recyclerviewChoose'");
        view = finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'");
        target.mDataLl = finder.castView(view, R.id.dataLl, "field 'mDataLl'");
        // The ll_show view is looked up only to receive the click handler. No field keeps it, and
        // the description string names the bound method in ButterKnife's lookup error message.
        view = finder.findRequiredView(source, R.id.ll_show, "method 'showChoose'");
        // DebouncingOnClickListener drops taps that repeat too quickly, so a rapid double tap
        // calls showChoose once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChoose();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.recyclerviewBigTitle = null;
        target.recyclerviewSmallTitle = null;
        target.flLayout = null;
        target.rlChooseView = null;
        target.recyclerviewChoose = null;
        target.mDataLl = null;
    }
}
