/*
 * Wires the refund form's views to the activity's fields. Taps on the type label, the reason label
 * and the confirm button are routed to chooseType, chooseReason and confirm. Unbind clears only
 * the six fields.
 */
package com.galvirex.hire.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class HireRefundActivity$$ViewBinder<T extends HireRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_type is both a field and a tap target, so the same view is cast into the field and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'chooseType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens one chooser, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseType();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'chooseReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseReason();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_type, "field 'mTvMoneyType'");
    target.mTvMoneyType = finder.castView(view, R.id.tv_money_type, "field 'mTvMoneyType'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    // The confirm button is only tapped and never stored, so it has no field and nothing to clear
    // in unbind.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvType = null;
    target.mTvReason = null;
    target.mTvMoneyType = null;
    target.mEtMoney = null;
    target.mEtDesc = null;
    target.mTvTip = null;
  }
}
