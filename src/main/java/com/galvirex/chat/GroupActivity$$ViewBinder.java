/*
 * Connects GroupActivity's layout to its click handlers. bind looks up the required iv_back and
 * msg_settings views and wraps back and toSeetings in debouncing click listeners, each passing the
 * tapped view on. unbind has nothing to clear because no fields are assigned.
 */
package com.galvirex.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class GroupActivity$$ViewBinder<T extends GroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.back(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.msg_settings, "method 'toSeetings'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            target.toSeetings(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
  }
}
