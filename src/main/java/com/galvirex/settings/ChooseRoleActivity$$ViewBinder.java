/*
 * Connects ChooseRoleActivity's two role images and confirm button to its package-private handlers
 * through DebouncingOnClickListener, which turns a burst of quick taps into one call.
 */
package com.galvirex.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ChooseRoleActivity$$ViewBinder<T extends ChooseRoleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_developer, "method 'chooseDeveloper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.chooseDeveloper();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_company, "method 'chooseCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.chooseCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.confirm();
      }
    });
  }

  /**
   * Nothing to clear, because bind set listeners only and assigned no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
