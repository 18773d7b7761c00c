/*
 * Binds BillFlowDetailsActivity's four text views and close image from their layout ids, and sends
 * the close image's clicks to onViewClicked through ButterKnife's debouncing listener. unbind
 * clears each bound field.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class BillFlowDetailsActivity$$ViewBinder<T extends BillFlowDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; castView then assigns the view
    // to the target field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_rel_get, "field 'tvRelGet'");
    target.tvRelGet = finder.castView(view, R.id.tv_rel_get, "field 'tvRelGet'");
    view = finder.findRequiredView(source, R.id.tv_cash_pay, "field 'tvCashPay'");
    target.tvCashPay = finder.castView(view, R.id.tv_cash_pay, "field 'tvCashPay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clearing the fields keeps the target from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvRelGet = null;
    target.tvCashPay = null;
    target.tvTime = null;
    target.imgClose = null;
  }
}
