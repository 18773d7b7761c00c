/*
 * Binds AuthServiceSecondActivity's role grid and button by id and sends button clicks to
 * onViewClicked, which takes no view argument. bind throws, naming the field, if an id is missing
 * or its view has the wrong type; unbind clears both fields.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.AutoHeightGridView;

public class AuthServiceSecondActivity$$ViewBinder<T extends AuthServiceSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gv = null;
    target.btn = null;
  }
}
