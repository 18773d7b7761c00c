/*
 * Binds the topic search screen's text field, web view and clear icon, and attaches debounced
 * handlers for clearing the field and going back. unbind nulls the three fields.
 */
package com.galvirex.solutions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class NewTopicSearchActivity$$ViewBinder<T extends com.galvirex.solutions.NewTopicSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Unlike the other search screens, this binder binds no flow layouts. The only fields are the
   * text field, the web view and the clear icon.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // castView requires the view at webview to be a GalvirexWebViewV2; any other type fails the
    // bind.
    view = finder.findRequiredView(source, R.id.webview, "field 'mGalvirexWebViewV2'");
    target.mGalvirexWebViewV2 = finder.castView(view, R.id.webview, "field 'mGalvirexWebViewV2'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'closeSearch'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.closeSearch();
      }
    });
    // tv_cancle is looked up only to attach back() and gets no field.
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
   * Nulls exactly the three fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mEtSearch = null;
    target.mGalvirexWebViewV2 = null;
    target.mIvClose = null;
  }
}
