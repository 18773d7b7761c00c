/*
 * On bind, finds the required loading progress view by id in the source and assigns it to the
 * dialog's cpv field; unbind sets that field back to null.
 */
package com.caltabex.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class LoadingDialog$$ViewBinder<T extends com.caltabex.dialog.LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_loading_cpv, "field 'cpv'");
    target.cpv = finder.castView(view, R.id.dialog_loading_cpv, "field 'cpv'");
  }

  @Override
  public void unbind(T target) {
    target.cpv = null;
  }
}
