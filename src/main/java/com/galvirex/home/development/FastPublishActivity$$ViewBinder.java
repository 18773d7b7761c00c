/*
 * Connects FastPublishActivity's name field, phone field, submit button and radio group to their
 * layout views by resource id, and routes submit-button clicks to target.submit(). The quoted
 * strings name the field or method that ButterKnife reports when a required view cannot be bound.
 * unbind nulls the same four fields.
 */
package com.galvirex.home.development;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class FastPublishActivity$$ViewBinder<T extends FastPublishActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled on the main thread, so a quick double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.findRg, "field 'findRg'");
    target.findRg = finder.castView(view, R.id.findRg, "field 'findRg'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the button
    // view.
    target.mEtName = null;
    target.mEtPhone = null;
    target.mBtnSubmit = null;
    target.findRg = null;
  }
}
