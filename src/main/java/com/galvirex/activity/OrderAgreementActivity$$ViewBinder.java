/*
 * Wires the order agreement screen's tv_inn, tv_remote_service and tv_free_service views to the
 * activity's inn, remoteService and freeService methods through debounced click listeners. The
 * clicked view itself is ignored. No fields are bound, so unbind has nothing to clear.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

// Generated code from Butter Knife. Do not modify!
public class OrderAgreementActivity$$ViewBinder<T extends com.galvirex.activity.OrderAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three methods are package-private, so this class can call them from the same package.
    view = finder.findRequiredView(source, R.id.tv_inn, "method 'inn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.inn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remote_service, "method 'remoteService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.remoteService();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free_service, "method 'freeService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.freeService();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
