/*
 * Binds BillFlowsActivity's RecyclerView and refresh layout from their layout ids, failing if
 * either is missing, and clears both fields on unbind.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class BillFlowsActivity$$ViewBinder<T extends BillFlowsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_flows, "field 'rcvFlows'");
    target.rcvFlows = finder.castView(view, R.id.rcv_flows, "field 'rcvFlows'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override public void unbind(T target) {
    target.rcvFlows = null;
    target.swp = null;
  }
}
