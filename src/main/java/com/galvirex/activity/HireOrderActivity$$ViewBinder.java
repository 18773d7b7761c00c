/*
 * Binds thirteen views of a HireOrderActivity layout to the activity's package-visible fields, and
 * sets them back to null on unbind. bind looks up each id with findRequiredView and then casts it
 * to the field's widget type. The quoted field name goes into the error that ButterKnife raises
 * when an id is missing or has the wrong type. unbind clears exactly the fields that bind filled.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class HireOrderActivity$$ViewBinder<T extends HireOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view for every lookup, so each field must be assigned right after its own
   * findRequiredView call and before the next lookup overwrites view. All the views are required:
   * if any of the thirteen ids is missing from the layout, binding stops with an error and does
   * not skip the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_contact, "field 'mBtnContact'");
    target.mBtnContact = finder.<Button>castView(view, R.id.btn_contact, "field 'mBtnContact'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.<TextView>castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.<TextView>castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_service_fee, "field 'mTvServiceFee'");
    target.mTvServiceFee = finder.<TextView>castView(view, R.id.tv_service_fee, "field 'mTvServiceFee'");
    view = finder.findRequiredView(source, R.id.tv_tax, "field 'mTvTax'");
    target.mTvTax = finder.<TextView>castView(view, R.id.tv_tax, "field 'mTvTax'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.<TextView>castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.<TextView>castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.<TextView>castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDesc'");
    target.mTvDesc = finder.<TextView>castView(view, R.id.tv_description, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.ll_attachments, "field 'mLlAttachments'");
    target.mLlAttachments = finder.<LinearLayout>castView(view, R.id.ll_attachments, "field 'mLlAttachments'");
    view = finder.findRequiredView(source, R.id.tv_attachments, "field 'mTvAttachments'");
    target.mTvAttachments = finder.<TextView>castView(view, R.id.tv_attachments, "field 'mTvAttachments'");
    view = finder.findRequiredView(source, R.id.ll_tip_container, "field 'mLlTipContainer'");
    target.mLlTipContainer = finder.<LinearLayout>castView(view, R.id.ll_tip_container, "field 'mLlTipContainer'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.<TextView>castView(view, R.id.tv_tip, "field 'mTvTip'");
  }

  /**
   * Drops every reference that bind stored, so the activity no longer holds its views. If you add
   * a field to bind, clear it here as well, or it will keep pointing at the old view.
   */
  @Override public void unbind(T target) {
    target.mBtnContact = null;
    target.mTvMoney = null;
    target.mTvWorkTime = null;
    target.mTvServiceFee = null;
    target.mTvTax = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvLocation = null;
    target.mTvDesc = null;
    target.mLlAttachments = null;
    target.mTvAttachments = null;
    target.mLlTipContainer = null;
    target.mTvTip = null;
  }
}
