/*
 * Looks up the praise list's recycler view and refresh layout in the inflated view by id and casts
 * them into the fragment's fields. A missing view fails with the field name in the message.
 */
package com.galvirex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class LastePriseFragement$$ViewBinder<T extends LastePriseFragement> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_cases, "field 'rcvCases'");
    target.rcvCases = finder.castView(view, R.id.rcv_cases, "field 'rcvCases'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = finder.castView(view, R.id.swp, "field 'swp'");
  }

  /**
   * Clears both references so the fragment no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rcvCases = null;
    target.swp = null;
  }
}
