/*
 * Binds the login screen's views into LoginActivity fields and sends their clicks to its
 * onViewClick. bind looks up each view in source through the finder, casts it to the field's type
 * and stores it on target. For clickable views it also installs a debouncing listener that
 * forwards the click. unbind nulls the same fields again. bind must run after the layout is
 * inflated, because every lookup here is a required one.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

/**
 * T is bounded by LoginActivity, so this same-package class can write the activity's
 * package-private view fields and call its public onViewClick directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the given description when the id is absent
   * from source, so a layout missing any of these ids stops binding at that point. The local view
   * is reused: it holds one looked-up view only long enough to attach a listener, and the next
   * lookup replaces it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When a view is both a field and a click target, the same instance is cast into the field and
    // then gets the listener.
    view = finder.findRequiredView(source, R.id.auto_btn_login, "field 'autoBtnLogin' and method 'onViewClick'");
    target.autoBtnLogin = finder.castView(view, R.id.auto_btn_login, "field 'autoBtnLogin'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. target is final so
    // the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // No listener is attached here; LoginActivity.initView gives this button its own onClick
    // handler.
    target.autoBtnOtherLogin = finder.castView(finder.findRequiredView(source, R.id.auto_btn_other_login, "field 'autoBtnOtherLogin'"), R.id.auto_btn_other_login, "field 'autoBtnOtherLogin'");
    view = finder.findRequiredView(source, R.id.tv_auto_other, "field 'tvAutoOther' and method 'onViewClick'");
    target.tvAutoOther = finder.castView(view, R.id.tv_auto_other, "field 'tvAutoOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.autoXieyi = finder.castView(finder.findRequiredView(source, R.id.auto_xieyi, "field 'autoXieyi'"), R.id.auto_xieyi, "field 'autoXieyi'");
    view = finder.findRequiredView(source, R.id.iv_auto_email, "field 'ivAutoEmail' and method 'onViewClick'");
    target.ivAutoEmail = finder.castView(view, R.id.iv_auto_email, "field 'ivAutoEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_auto_sina, "field 'ivAutoSina' and method 'onViewClick'");
    target.ivAutoSina = finder.castView(view, R.id.iv_auto_sina, "field 'ivAutoSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_auto_wechat, "field 'ivAutoWechat' and method 'onViewClick'");
    target.ivAutoWechat = finder.castView(view, R.id.iv_auto_wechat, "field 'ivAutoWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewAutoLogin = finder.castView(finder.findRequiredView(source, R.id.view_auto_login, "field 'viewAutoLogin'"), R.id.view_auto_login, "field 'viewAutoLogin'");
    target.viewLogin = finder.castView(finder.findRequiredView(source, R.id.view_login, "field 'viewLogin'"), R.id.view_login, "field 'viewLogin'");
    // container is typed View, so it is stored without a cast.
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.xieyiCheck = finder.castView(finder.findRequiredView(source, R.id.xieyi_check, "field 'xieyiCheck'"), R.id.xieyi_check, "field 'xieyiCheck'");
    target.verifyCodeLayout = finder.castView(finder.findRequiredView(source, R.id.ll_verify_code, "field 'verifyCodeLayout'"), R.id.ll_verify_code, "field 'verifyCodeLayout'");
    view = finder.findRequiredView(source, R.id.iv_verify_code, "field 'verifyCodeIv' and method 'onViewClick'");
    target.verifyCodeIv = finder.castView(view, R.id.iv_verify_code, "field 'verifyCodeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.verifyCodeEt = finder.castView(finder.findRequiredView(source, R.id.et_verify_code, "field 'verifyCodeEt'"), R.id.et_verify_code, "field 'verifyCodeEt'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'areaTv' and method 'onViewClick'");
    target.areaTv = finder.castView(view, R.id.tv_area, "field 'areaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These four ids have no field. They are looked up only to attach the click forwarder, and
    // onViewClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.iv_email, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sina, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.to_autologin, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Nulls all 15 fields that bind filled, so the activity no longer holds references to them; the
   * click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.autoBtnLogin = null;
    target.autoBtnOtherLogin = null;
    target.tvAutoOther = null;
    target.autoXieyi = null;
    target.ivAutoEmail = null;
    target.ivAutoSina = null;
    target.ivAutoWechat = null;
    target.viewAutoLogin = null;
    target.viewLogin = null;
    target.container = null;
    target.xieyiCheck = null;
    target.verifyCodeLayout = null;
    target.verifyCodeIv = null;
    target.verifyCodeEt = null;
    target.areaTv = null;
  }
}
