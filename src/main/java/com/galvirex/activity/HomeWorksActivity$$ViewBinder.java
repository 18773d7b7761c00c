/*
 * Binds the views of the works list screen to the fields of a HomeWorksActivity and wires three of
 * them to its click handlers. bind must run after the layout is set, because every lookup is
 * required and reads from source. unbind clears the same twelve fields so the activity no longer
 * holds the views.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeWorksActivity$$ViewBinder<T extends HomeWorksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the ID is absent. castView
    // then casts the view to the field's type, so a layout whose er_search view is not an EditText
    // also fails here.
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.er_search, "field 'etSearch'"), R.id.er_search, "field 'etSearch'");
    View view;
    // For views that also get a handler, the found view is kept in view so that the same instance
    // receives both the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onFilterClick'");
    target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onFilterClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_works_empty, "field 'llEmpty'"), R.id.ll_works_empty, "field 'llEmpty'");
    target.recyclerViewWorks = finder.castView(finder.findRequiredView(source, R.id.recycler_works, "field 'recyclerViewWorks'"), R.id.recycler_works, "field 'recyclerViewWorks'");
    target.tvFilterNumber = finder.castView(finder.findRequiredView(source, R.id.tv_filter_number, "field 'tvFilterNumber'"), R.id.tv_filter_number, "field 'tvFilterNumber'");
    target.llFilter = finder.castView(finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'"), R.id.ll_filter, "field 'llFilter'");
    target.recyclerViewFilter = finder.castView(finder.findRequiredView(source, R.id.recycler_filter, "field 'recyclerViewFilter'"), R.id.recycler_filter, "field 'recyclerViewFilter'");
    view = finder.findRequiredView(source, R.id.tv_clear_filter, "field 'tvClearFilter' and method 'onFilterClearClick'");
    target.tvClearFilter = finder.castView(view, R.id.tv_clear_filter, "field 'tvClearFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClearClick();
      }
    });
    target.tvEmptyTitle = finder.castView(finder.findRequiredView(source, R.id.tv_empty_title, "field 'tvEmptyTitle'"), R.id.tv_empty_title, "field 'tvEmptyTitle'");
    target.tvEmptySubTitle = finder.castView(finder.findRequiredView(source, R.id.tv_empty_subtitle, "field 'tvEmptySubTitle'"), R.id.tv_empty_subtitle, "field 'tvEmptySubTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.etSearch = null;
    target.tvFilter = null;
    target.tvSearch = null;
    target.swipeRefreshLayout = null;
    target.llEmpty = null;
    target.recyclerViewWorks = null;
    target.tvFilterNumber = null;
    target.llFilter = null;
    target.recyclerViewFilter = null;
    target.tvClearFilter = null;
    target.tvEmptyTitle = null;
    target.tvEmptySubTitle = null;
  }
}
