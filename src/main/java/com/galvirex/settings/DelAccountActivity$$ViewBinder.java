/*
 * Fills DelAccountActivity's three EditText fields and confirm button from the layout, and sends
 * debounced taps on confirm to onViewClicked. unbind clears the same four references.
 */
package com.galvirex.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class DelAccountActivity$$ViewBinder<T extends DelAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.del_uid, "field 'delUid'");
    target.delUid = (EditText) finder.castView(view, R.id.del_uid, "field 'delUid'");
    view = finder.findRequiredView(source, R.id.del_account, "field 'delAccount'");
    target.delAccount = (EditText) finder.castView(view, R.id.del_account, "field 'delAccount'");
    view = finder.findRequiredView(source, R.id.del_reason, "field 'delReason'");
    target.delReason = (EditText) finder.castView(view, R.id.del_reason, "field 'delReason'");
    // The confirm view is both a field and a click source, so it is looked up once and used for
    // both roles.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulling each reference set in bind means the target no longer holds the views of the layout it
   * was bound to.
   */
  @Override public void unbind(T target) {
    target.delUid = null;
    target.delAccount = null;
    target.delReason = null;
    target.btnConfirm = null;
  }
}
