/*
 * Binds the four views of the withdrawal-auth layout to fields of the target activity and routes
 * taps on the confirm and cancel buttons to its onClick. unbind clears those same fields. bind
 * must run before the activity reads the fields, and findRequiredView fails if an id is absent
 * from the source view tree.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fast.library.view.RoundButton;
import com.galvirex.R;

public class ActivityWithdrawalAuth$$ViewBinder<T extends ActivityWithdrawalAuth> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for each lookup, so each listener is attached to the widget that
    // was just found and cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_authcode, "field 'etAuthcode'");
    target.etAuthcode = finder.castView(view, R.id.et_authcode, "field 'etAuthcode'");
    view = finder.findRequiredView(source, R.id.rb_confirm, "field 'rbConfirm' and method 'onClick'");
    target.rbConfirm = finder.castView(view, R.id.rb_confirm, "field 'rbConfirm'");
    // ButterKnife's debouncing listener drops taps that arrive while an earlier tap is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_cancel, "field 'rbCancel' and method 'onClick'");
    target.rbCancel = finder.castView(view, R.id.rb_cancel, "field 'rbCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields leaves the activity holding no view references once it is unbound.
    target.tvPhoneNumber = null;
    target.etAuthcode = null;
    target.rbConfirm = null;
    target.rbCancel = null;
  }
}
