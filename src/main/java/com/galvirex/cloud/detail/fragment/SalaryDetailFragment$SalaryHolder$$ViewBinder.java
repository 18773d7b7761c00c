/*
 * Wires a SalaryHolder to the views of one salary item: six text views and the operation bar are
 * assigned to fields, and the comment button gets a click listener that calls the holder's
 * gotoComment. The holder's constructor runs this binding, so the fields exist before bindData
 * fills them, and unbind nulls the seven fields.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class SalaryDetailFragment$SalaryHolder$$ViewBinder<T extends SalaryDetailFragment.SalaryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_money_type, "field 'mTvMoneyType'");
    target.mTvMoneyType = finder.castView(view, R.id.tv_money_type, "field 'mTvMoneyType'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.ll_operation_bar, "field 'mLlOperationBar'");
    target.mLlOperationBar = finder.castView(view, R.id.ll_operation_bar, "field 'mLlOperationBar'");
    view = finder.findRequiredView(source, R.id.btn_comment, "method 'gotoComment'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap opens the
    // comment screen once; the button itself is not kept in a field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // gotoComment reads the PeriodSalary stored by the last bindData call, so the holder must
        // have been bound to data before a click.
        target.gotoComment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvMoneyType = null;
    target.mTvMoney = null;
    target.mTvDesc = null;
    target.mTvStatus = null;
    target.mTvWorkTime = null;
    target.mLlOperationBar = null;
  }
}
