/*
 * Binds the modification-confirmation screen's views to the activity's fields by id, failing when
 * any required view is missing. It routes clicks on the submit, agree and disagree buttons to the
 * single onClickView handler, which tells them apart by view id. Unbinding nulls every field
 * assigned here but leaves the click listeners attached to the views.
 */
package com.galvirex.hire.edithire;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ConfirmHireModificationActivity$$ViewBinder<T extends com.galvirex.hire.edithire.ConfirmHireModificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears in the error that findRequiredView raises when the id is not
    // in the layout.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_service_fee, "field 'mTvServiceFee'");
    target.mTvServiceFee = finder.castView(view, R.id.tv_service_fee, "field 'mTvServiceFee'");
    view = finder.findRequiredView(source, R.id.tv_tax, "field 'mTvTax'");
    target.mTvTax = finder.castView(view, R.id.tv_tax, "field 'mTvTax'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_description, "field 'mTvDesc'");
    // The operation bar field is typed as plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.ll_confirm_operation_bar, "field 'mConfirmOperationBar'");
    target.mConfirmOperationBar = view;
    view = finder.findRequiredView(source, R.id.tv_price_changed_tip, "field 'mTvPriceChangedTip'");
    target.mTvPriceChangedTip = finder.castView(view, R.id.tv_price_changed_tip, "field 'mTvPriceChangedTip'");
    // The submit button is needed both as a field and as a click source, so one lookup serves both
    // and the description names both uses.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickView'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // ButterKnife's debouncing listener drops further clicks on any debouncing listener until the
    // main loop has run again, which prevents double submissions from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_attachments, "field 'mLlAttachments'");
    target.mLlAttachments = finder.castView(view, R.id.ll_attachments, "field 'mLlAttachments'");
    view = finder.findRequiredView(source, R.id.tv_attachments, "field 'mTvAttachments'");
    target.mTvAttachments = finder.castView(view, R.id.tv_attachments, "field 'mTvAttachments'");
    // Agree and disagree have no fields; they are looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_disagree, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields bound above are cleared; agree and disagree have no field to clear.
    target.mTvTip = null;
    target.mTvMoney = null;
    target.mTvWorkTime = null;
    target.mTvServiceFee = null;
    target.mTvTax = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvLocation = null;
    target.mTvDesc = null;
    target.mConfirmOperationBar = null;
    target.mTvPriceChangedTip = null;
    target.mBtnSubmit = null;
    target.mLlAttachments = null;
    target.mTvAttachments = null;
  }
}
