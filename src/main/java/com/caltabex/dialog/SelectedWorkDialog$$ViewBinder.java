/*
 * On bind, finds the required works list view by id in the source and stores it in the dialog's
 * lvWorks field; unbind sets that field to null.
 */
package com.caltabex.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SelectedWorkDialog$$ViewBinder<T extends com.caltabex.dialog.SelectedWorkDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_works, "field 'lvWorks'");
    target.lvWorks = finder.castView(view, R.id.lv_works, "field 'lvWorks'");
  }

  @Override
  public void unbind(T target) {
    target.lvWorks = null;
  }
}
