/*
 * Binds the developer search screen's views onto the activity's fields and attaches click
 * handlers, following the ButterKnife ViewBinder contract. bind runs once against the inflated
 * layout, and unbind nulls the same field references afterwards.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class NewGalvirexSearchActivity_$$ViewBinder<T extends com.galvirex.solutions.NewGalvirexSearchActivity_> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call makes the bind throw if the layout lacks that id, and castView
   * makes it throw if the view is not of the field's declared type. The activity's listeners read
   * these fields, so ButterKnife.bind must run before any of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'closeSearch'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // Debounced, so a rapid double tap on the clear icon calls closeSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.closeSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.tagFlowLayoutItemHot, "field 'tagFlowLayoutItemHot'");
    target.tagFlowLayoutItemHot = finder.castView(view, R.id.tagFlowLayoutItemHot, "field 'tagFlowLayoutItemHot'");
    view = finder.findRequiredView(source, R.id.tagFlowLayoutItemHistory, "field 'tagFlowLayoutItemHistory'");
    target.tagFlowLayoutItemHistory = finder.castView(view, R.id.tagFlowLayoutItemHistory, "field 'tagFlowLayoutItemHistory'");
    // The cancel view only gets the back() handler and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtSearch = null;
    target.mIvClose = null;
    target.tagFlowLayoutItemHot = null;
    target.tagFlowLayoutItemHistory = null;
  }
}
