/*
 * Connects the activity's fields to views in its layout and sends clicks back to it. bind looks up
 * each view by resource id, casts it to the field's type and stores it on the target. Four of the
 * views also get a debouncing click listener that forwards to target.onViewClicked, which tells
 * them apart by id. unbind clears the same nineteen fields so the activity no longer holds the
 * views.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

/**
 * Works with ProjectDetailsActivity or any subclass, since it only writes the fields and calls the
 * click method that type declares.
 */
public class ProjectDetailsActivity$$ViewBinder<T extends com.galvirex.activity.ProjectDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. finder.findRequiredView fails, with the given
   * description in its message, when an id is absent. Each listed id must therefore exist in the
   * layout the target set before binding.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are only looked up, cast and assigned.
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'mLlTip'");
    target.mLlTip = finder.castView(view, R.id.ll_tip, "field 'mLlTip'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_praise_hint, "field 'tvPraiseHint'");
    target.tvPraiseHint = finder.castView(view, R.id.tv_praise_hint, "field 'tvPraiseHint'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_invoice_mark, "field 'mTvInvoiceMark'");
    target.mTvInvoiceMark = finder.castView(view, R.id.tv_invoice_mark, "field 'mTvInvoiceMark'");
    view = finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'");
    target.tvLable = finder.castView(view, R.id.tv_lable, "field 'tvLable'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.img_company, "field 'imgCompany'");
    target.imgCompany = finder.castView(view, R.id.img_company, "field 'imgCompany'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // The company row is clickable as a whole; onViewClicked opens the hirer's homepage from it.
    view = finder.findRequiredView(source, R.id.linear_company, "field 'linearCompany' and method 'onViewClicked'");
    target.linearCompany = finder.castView(view, R.id.linear_company, "field 'linearCompany'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.lv_file, "field 'lvFile'");
    target.lvFile = finder.castView(view, R.id.lv_file, "field 'lvFile'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The reject and accept buttons use the same forwarding; the activity's switch on view id
    // decides which action runs.
    view = finder.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = finder.castView(view, R.id.btn_no, "field 'btnNo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_action_container, "field 'llActionContainer'");
    target.llActionContainer = finder.castView(view, R.id.ll_action_container, "field 'llActionContainer'");
    view = finder.findRequiredView(source, R.id.tv_skills, "field 'tvSkills'");
    target.tvSkills = finder.castView(view, R.id.tv_skills, "field 'tvSkills'");
    // activityDetails is the root layout, later used as the anchor view when the popup is shown.
    view = finder.findRequiredView(source, R.id.activity_details, "field 'activityDetails'");
    target.activityDetails = finder.castView(view, R.id.activity_details, "field 'activityDetails'");
  }

  /**
   * Nulls every field that bind assigned. Click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvHint = null;
    target.mLlTip = null;
    target.mTvTip = null;
    target.tvPraiseHint = null;
    target.tvMoney = null;
    target.mTvInvoiceMark = null;
    target.tvLable = null;
    target.tvTime = null;
    target.imgCompany = null;
    target.tvCompany = null;
    target.linearCompany = null;
    target.tvInfo = null;
    target.lvFile = null;
    target.tvStatus = null;
    target.btnNo = null;
    target.btnYes = null;
    target.llActionContainer = null;
    target.tvSkills = null;
    target.activityDetails = null;
  }
}
