/*
 * Wires ModifyPhoneActivity's views and clicks to its layout: bind finds each view by id through
 * the Finder, stores three of them in the target's fields, and attaches debounced click listeners
 * that call sendCode and confirm. unbind clears only the three view fields.
 */
package com.galvirex.modifyphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method that needs this view, so a missing id can
    // be reported against it.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // One lookup serves both the mTvSendCode field and its sendCode listener.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'sendCode'");
    target.mTvSendCode = finder.castView(view, R.id.tv_send_code, "field 'mTvSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // The confirm button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
  }
}
