/*
 * Connects a BindPhoneActivity's layout to its fields and its click handling. bind looks up each
 * view by id in source, casts it into the matching target field, and gives seven views a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Those seven are the confirm
 * button, tvDeal, the area selector, and four views with no field: the code popup trigger,
 * tv_auto_other, and the WeChat and email icons. unbind clears the nine fields that bind assigned
 * and leaves the listeners on the views.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class BindPhoneActivity$$ViewBinder<T extends com.galvirex.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up with findRequiredView, so a layout that lacks one fails here with the
   * quoted description instead of leaving a null field. bind therefore has to run after the
   * activity's content view is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // One lookup serves both the field and the click binding, so the same view object is cast into
    // btnConfirm and also receives the listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          // Every listener in bind calls the same onViewClicked, which dispatches on view.getId().
          // A newly bound clickable id needs its own case there, because that switch has no
          // default.
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = finder.castView(view, R.id.tv_deal, "field 'tvDeal'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.normalLoginll, "field 'normalLoginll'");
    target.normalLoginll = finder.castView(view, R.id.normalLoginll, "field 'normalLoginll'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.xieyi_check, "field 'xieyiCheck'");
    target.xieyiCheck = finder.castView(view, R.id.xieyi_check, "field 'xieyiCheck'");
    // From here on only a click handler is bound. These ids have no field on the target, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_code_pop, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_auto_other, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_email, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  /**
   * Nulls exactly the nine fields set in bind. The click listeners stay registered and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.btnConfirm = null;
    target.tvDeal = null;
    target.llContainer = null;
    target.normalLoginll = null;
    target.tvArea = null;
    target.xieyiCheck = null;
  }
}
