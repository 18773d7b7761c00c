/*
 * Wires the document-type dialog's cancel and confirm views to its onClick through debouncing
 * listeners. Both views share that one handler, which tells them apart by id. No view fields are
 * stored, so unbind has nothing to clear.
 */
package com.galvirex.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class DialogChooseState$$ViewBinder<T extends com.galvirex.view.DialogChooseState> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cencer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
