/*
 * Attaches a debouncing click listener to the confirm button that calls reVerify on the status
 * activity; no view is stored in a field, so unbind has nothing to clear.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class CompanyVerifyStatusActivity$$ViewBinder<T extends CompanyVerifyStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'reVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reVerify();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
