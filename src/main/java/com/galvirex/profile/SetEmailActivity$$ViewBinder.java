/*
 * Wires SetEmailActivity to its layout. bind stores the email field and makes the confirm button
 * call confirm through a debouncing listener that ignores rapid repeat clicks; unbind clears only
 * the field and leaves the listener in place.
 */
package com.galvirex.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class SetEmailActivity$$ViewBinder<T extends SetEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.confirm();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mEtEmail = null;
  }
}
