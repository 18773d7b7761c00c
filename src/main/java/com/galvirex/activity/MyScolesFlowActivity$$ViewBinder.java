/*
 * Binds the history list and its pull-to-refresh layout into MyScolesFlowActivity's fields, and
 * nulls them on unbind.
 */
package com.galvirex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.CoolSwipeRefreshLayout;

public class MyScolesFlowActivity$$ViewBinder<T extends MyScolesFlowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing from the layout, and
   * castView converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rcv_scoles, "field 'rcvScoles'");
    target.rcvScoles = (RecyclerView) finder.castView(view, R.id.rcv_scoles, "field 'rcvScoles'");
    view = (View) finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = (CoolSwipeRefreshLayout) finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override public void unbind(T target) {
    target.rcvScoles = null;
    target.swp = null;
  }
}
