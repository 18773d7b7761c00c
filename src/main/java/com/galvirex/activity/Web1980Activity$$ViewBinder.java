/*
 * Wires Web1980Activity to its layout with ButterKnife. bind finds the webview and btn_release
 * views, assigns the webview to target.webview and calls target.release on clicks. unbind only
 * clears the field.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class Web1980Activity$$ViewBinder<T extends Web1980Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.btn_release, "method 'release'");
    // DebouncingOnClickListener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.release();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
