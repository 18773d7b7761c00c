/*
 * Wires the two ButterKnife-managed buttons of HireActionFragment. bind looks each one up by id in
 * the source, stores it in the fragment's field and routes its clicks to the fragment's onClick.
 * unbind clears both fields again.
 */
package com.galvirex.hire.detail;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class HireActionFragment$$ViewBinder<T extends HireActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm_edition, "field 'mBtnConfirmEdition' and method 'onClick'");
    target.mBtnConfirmEdition = finder.castView(view, R.id.btn_confirm_edition, "field 'mBtnConfirmEdition'");
    // Both buttons share the fragment's single onClick, which tells them apart by id. The
    // debouncing wrapper suppresses rapid repeat taps before they reach it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_milestone, "field 'mBtnAddMilestone' and method 'onClick'");
    target.mBtnAddMilestone = finder.castView(view, R.id.btn_add_milestone, "field 'mBtnAddMilestone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mBtnConfirmEdition = null;
    target.mBtnAddMilestone = null;
  }
}
