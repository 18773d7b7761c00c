/*
 * Binds the release sub-project activity's views and click handlers using Butter Knife's Finder.
 * bind looks up each required view by id in the source, casts it into one of the activity's
 * package-visible fields, and gives the clickable rows and buttons listeners that call the
 * activity's handler methods. unbind sets the same fields back to null. Each description string
 * names the field or method that needs the view, and Butter Knife puts it in the error raised when
 * that id is missing from the layout.
 */
package com.galvirex.project.subproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

/**
 * The bound type is T, not the activity class itself, so a subclass of the activity can use this
 * binder too.
 */
public class ReleaseSubProjectActivity$$ViewBinder<T extends com.galvirex.project.subproject.ReleaseSubProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup, so each setOnClickListener call acts on the
    // view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
    target.mTvService = finder.castView(view, R.id.tv_service, "field 'mTvService'");
    view = finder.findRequiredView(source, R.id.av, "field 'mAgreementView'");
    target.mAgreementView = finder.castView(view, R.id.av, "field 'mAgreementView'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.tv_skill, "field 'mTvSkill'");
    target.mTvSkill = finder.castView(view, R.id.tv_skill, "field 'mTvSkill'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'mTvWork'");
    target.mTvWork = finder.castView(view, R.id.tv_work, "field 'mTvWork'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry'");
    target.mTvIndustry = finder.castView(view, R.id.tv_industry, "field 'mTvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'mTvFeature'");
    target.mTvFeature = finder.castView(view, R.id.tv_feature, "field 'mTvFeature'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.tv_end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'mEtNote'");
    target.mEtNote = finder.castView(view, R.id.et_note, "field 'mEtNote'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    view = finder.findRequiredView(source, R.id.cb_need_manager, "field 'mCbNeedManager'");
    target.mCbNeedManager = finder.castView(view, R.id.cb_need_manager, "field 'mCbNeedManager'");
    // The submit button is kept in a field and also gets a click handler, so its lookup
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not call onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The rows from here on are only click targets and no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_service, "method 'onChooseService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseService();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_workll, "method 'onChooseWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseWork();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_skill, "method 'onChooseSkill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseSkill();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_industry, "method 'onChooseIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseIndustry();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feature, "method 'onChooseFeature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseFeature();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseTime();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_draft, "method 'onSaveDraft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveDraft();
      }
    });
  }

  /**
   * Only the field references are cleared, and the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.mTvService = null;
    target.mAgreementView = null;
    target.mEtMoney = null;
    target.mTvSkill = null;
    target.mTvWork = null;
    target.mTvIndustry = null;
    target.mTvFeature = null;
    target.mEndTime = null;
    target.mEtNote = null;
    target.mEtDesc = null;
    target.mCbNeedManager = null;
    target.mBtnSubmit = null;
  }
}
