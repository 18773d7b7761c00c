/*
 * Looks up the activity's search field, result list, web view, result panel and three controls by
 * resource id, and casts each into the matching field of the target. It also wires debounced click
 * listeners that call closeSearch, showMore, tvMy and back. bind must run after the layout is set.
 * unbind clears only the fields and leaves the listeners on the views.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SolutionsActivity$$ViewBinder<T extends SolutionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mGalvirexWebViewV2'");
    target.mGalvirexWebViewV2 = finder.castView(view, R.id.webview, "field 'mGalvirexWebViewV2'");
    view = finder.findRequiredView(source, R.id.ll_search_result, "field 'mLlSearchResult'");
    target.mLlSearchResult = finder.castView(view, R.id.ll_search_result, "field 'mLlSearchResult'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'closeSearch'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_more, "field 'TvShow_more' and method 'showMore'");
    target.TvShow_more = finder.castView(view, R.id.tv_show_more, "field 'TvShow_more'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvMy' and method 'tvMy'");
    target.tvMy = finder.castView(view, R.id.tv_cancle, "field 'tvMy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvMy();
      }
    });
    // The back container gets only a click listener and no field, which is why unbind has no
    // matching line for it.
    view = finder.findRequiredView(source, R.id.fl_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls the seven view fields so the target stops holding views; the click listeners set in bind
   * stay attached.
   */
  @Override public void unbind(T target) {
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mGalvirexWebViewV2 = null;
    target.mLlSearchResult = null;
    target.mIvClose = null;
    target.TvShow_more = null;
    target.tvMy = null;
  }
}
