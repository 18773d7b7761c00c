/*
 * Connects MyResumeActivity's view fields and click handlers to views found in the source by
 * resource id, and clears those fields again. bind resolves each id with findRequiredView, casts
 * it to the field's type with castView, and for six ids attaches a DebouncingOnClickListener that
 * calls the matching activity method. unbind sets the seventeen fields back to null. The string
 * passed with each lookup names the field or method, so an error raised for a missing id says
 * which binding failed.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class MyResumeActivity$$ViewBinder<T extends com.galvirex.activity.MyResumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_sign_tip_container, "field 'mLlSignTipContainer'");
    target.mLlSignTipContainer = finder.castView(view, R.id.ll_sign_tip_container, "field 'mLlSignTipContainer'");
    // btn_confirm is both a field and a click target. The listener goes on the same view that was
    // cast into mBtnConfirm, so the button the user sees is the one that calls submit.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'submit'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so a double tap on
    // confirm does not start two sign requests. The click's view argument is ignored and the bound
    // target is called directly.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settings, "field 'mBtnSettings' and method 'btnSettings'");
    target.mBtnSettings = finder.castView(view, R.id.btn_settings, "field 'mBtnSettings'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.btnSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_real_name_auth_status, "field 'mTvRealNameAuthStatus'");
    target.mTvRealNameAuthStatus = finder.castView(view, R.id.tv_real_name_auth_status, "field 'mTvRealNameAuthStatus'");
    view = finder.findRequiredView(source, R.id.fl_person_history, "field 'flPersonHistory'");
    target.flPersonHistory = finder.castView(view, R.id.fl_person_history, "field 'flPersonHistory'");
    view = finder.findRequiredView(source, R.id.fl_skills, "field 'flSkills'");
    target.flSkills = finder.castView(view, R.id.fl_skills, "field 'flSkills'");
    view = finder.findRequiredView(source, R.id.fl_community, "field 'flCommunity'");
    target.flCommunity = finder.castView(view, R.id.fl_community, "field 'flCommunity'");
    view = finder.findRequiredView(source, R.id.infoScrollView, "field 'infoScrollView'");
    target.infoScrollView = finder.castView(view, R.id.infoScrollView, "field 'infoScrollView'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    // cl_state works the same way as btn_confirm: one view serves as the clState field and as the
    // source of contractStatus clicks.
    view = finder.findRequiredView(source, R.id.cl_state, "field 'clState' and method 'contractStatus'");
    target.clState = finder.castView(view, R.id.cl_state, "field 'clState'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.contractStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_user, "field 'icUser'");
    target.icUser = finder.castView(view, R.id.ic_user, "field 'icUser'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_states, "field 'tvStates'");
    target.tvStates = finder.castView(view, R.id.tv_states, "field 'tvStates'");
    view = finder.findRequiredView(source, R.id.tv_daily_wage, "field 'tvDailyWage'");
    target.tvDailyWage = finder.castView(view, R.id.tv_daily_wage, "field 'tvDailyWage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // iv_edit_info, tv_sign_help and ll_real_name_auth are looked up only to attach click
    // handlers. They have no fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_edit_info, "method 'onEditBasicInfo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEditBasicInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_help, "method 'gotoSignHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.gotoSignHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_real_name_auth, "method 'gotoRealNameAuth'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.gotoRealNameAuth();
      }
    });
  }

  /**
   * Nulls every view field set in bind so the activity no longer holds its views. The listeners
   * set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mLlSignTipContainer = null;
    target.mBtnConfirm = null;
    target.mBtnSettings = null;
    target.mTvRealNameAuthStatus = null;
    target.flPersonHistory = null;
    target.flSkills = null;
    target.flCommunity = null;
    target.infoScrollView = null;
    target.tvState = null;
    target.clState = null;
    target.icUser = null;
    target.tvNickname = null;
    target.tvDirection = null;
    target.tvCity = null;
    target.tvStates = null;
    target.tvDailyWage = null;
    target.tvTime = null;
  }
}
