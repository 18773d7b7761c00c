/*
 * Binds the fragment's view fields to views looked up by id in its inflated layout, wires one
 * click handler, and clears those fields again on unbind. bind finds each required id through the
 * Finder, casts the view to the field's type and assigns it. The ll_show view gets a listener that
 * calls showChoose, which opens the category panel. bind must run before the fragment touches any
 * of these fields.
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

public class OpenSourceFragment$$ViewBinder<T extends OpenSourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the field, when the id is missing from the layout, and
    // castView checks the view against the field's type. A layout change that drops or retypes one
    // of these ids therefore fails here at bind time, not later at first use.
    target.recyclerviewBigTitle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_big_title, "field 'recyclerviewBigTitle'"), R.id.recyclerview_big_title, "field 'recyclerviewBigTitle'");
    target.recyclerviewSmallTitle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_small_title, "field 'recyclerviewSmallTitle'"), R.id.recyclerview_small_title, "field 'recyclerviewSmallTitle'");
    target.flLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_layout, "field 'flLayout'"), R.id.fl_layout, "field 'flLayout'");
    target.rlChooseView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rl_choose_view, "field 'rlChooseView'"), R.id.rl_choose_view, "field 'rlChooseView'");
    target.recyclerviewChoose = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_choose, "field 'recyclerviewChoose'"), R.id.recyclerview_choose, "field 'recyclerviewChoose'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.mDataLl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.dataLl, "field 'mDataLl'"), R.id.dataLl, "field 'mDataLl'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    // ll_show is looked up only to attach a listener, so no field keeps it. The debouncing
    // listener drops rapid repeated clicks, so a double tap does not run showChoose twice.
    view = (View) finder.findRequiredView(source, R.id.ll_show, "method 'showChoose'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each bound field is set back to null so the fragment stops referencing views of a layout it
    // no longer shows; this list must match the assignments in bind.
    target.recyclerviewBigTitle = null;
    target.recyclerviewSmallTitle = null;
    target.flLayout = null;
    target.rlChooseView = null;
    target.recyclerviewChoose = null;
    target.recyclerView = null;
    target.mDataLl = null;
    target.refreshLayout = null;
  }
}
