/*
 * Connects SkillFragment's views and click handler to the fragment. bind looks up each required
 * view by resource id in source, casts it to the field's type and assigns it. It then attaches a
 * debounced click listener to ll_show that calls showChoose. unbind nulls the same eight fields so
 * the fragment keeps no view references once its view is gone. It leaves the ll_show listener in
 * place.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SkillFragment$$ViewBinder<T extends SkillFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, using the quoted field description, when the id is missing from
        // the layout. Every id listed here must therefore exist in the inflated layout.
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.recyclerviewBigTitle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_big_title, "field 'recyclerviewBigTitle'"), R.id.recyclerview_big_title, "field 'recyclerviewBigTitle'");
        target.recyclerviewSmallTitle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_small_title, "field 'recyclerviewSmallTitle'"), R.id.recyclerview_small_title, "field 'recyclerviewSmallTitle'");
        target.flLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'"), R.id.fl_layout, "field 'flLayout'");
        target.rlChooseView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rl_choose_view, "field 'rlChooseView'"), R.id.rl_choose_view, "field 'rlChooseView'");
        target.recyclerviewChoose = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_choose, "field 'recyclerviewChoose'"), R.id.recyclerview_choose, "field 'recyclerviewChoose'");
        target.mDataLl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'"), R.id.dataLl, "field 'mDataLl'");
        View view;
        view = finder.findRequiredView(source, R.id.ll_show, "method 'showChoose'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap calls showChoose only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.showChoose();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These are the same fields bind assigned, in the same order. The ll_show listener is not
        // part of this list.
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
