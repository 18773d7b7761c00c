/*
 * Connects the contact dialog's layout views to its fields and click handlers. bind looks up each
 * view by id in the source, casts and stores the ones the dialog keeps as fields, and attaches
 * debouncing click listeners that call the dialog's methods. unbind clears the stored view fields.
 * Because findRequiredView fails when an id is absent, the dialog's layout must already contain
 * every id listed here when bind runs.
 */
package com.galvirex.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class DialogCenterContactWays$$ViewBinder<T extends com.galvirex.view.DialogCenterContactWays> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view, so the btn_homepage and btn_evaluate listeners
    // attach to the same views that were just cast into fields.
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat'");
    target.mTvWechat = finder.castView(view, R.id.tv_wechat, "field 'mTvWechat'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.tv_qq, "field 'mTvQQ'");
    // The description names both the field and the method, so an error for a missing view reports
    // every binding that depends on it.
    view = finder.findRequiredView(source, R.id.btn_homepage, "field 'mBtnHomepage' and method 'gotoHomepage'");
    target.mBtnHomepage = finder.castView(view, R.id.btn_homepage, "field 'mBtnHomepage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoHomepage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'btn_evaluate'");
    target.btnEvaluate = finder.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_evaluate();
      }
    });
    // The four paste views share one handler, onClickView, which tells them apart by view id. None
    // of them is stored as a field.
    view = finder.findRequiredView(source, R.id.tv_paste_email, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paste_phone, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paste_wechat, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paste_qq, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_change, "method 'gotoChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoChange();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  /**
   * Only the eight view fields are set to null here; the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mTvWechat = null;
    target.mTvQQ = null;
    target.mBtnHomepage = null;
    target.btnEvaluate = null;
  }
}
