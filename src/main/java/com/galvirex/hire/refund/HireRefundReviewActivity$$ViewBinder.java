/*
 * Binds the refund review screen's four read-only labels to the activity's fields. Debounced click
 * handlers send the yes button to confirm and the no button to reject. Unbind clears those four
 * fields and leaves the button listeners in place.
 */
package com.galvirex.hire.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class HireRefundReviewActivity$$ViewBinder<T extends HireRefundReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_company_money, "field 'mTvCompanyMoney'");
    target.mTvCompanyMoney = finder.castView(view, R.id.tv_company_money, "field 'mTvCompanyMoney'");
    view = finder.findRequiredView(source, R.id.tv_developer_money, "field 'mTvDeveloperMoney'");
    target.mTvDeveloperMoney = finder.castView(view, R.id.tv_developer_money, "field 'mTvDeveloperMoney'");
    // Both buttons are required views, so a layout missing either one fails at bind time instead
    // of on a tap.
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_no, "method 'reject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reject();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvType = null;
    target.mTvReason = null;
    target.mTvCompanyMoney = null;
    target.mTvDeveloperMoney = null;
  }
}
