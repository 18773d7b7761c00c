/*
 * Connects the cash coupon usage records screen to its layout: bind looks up the recycler view and
 * the swipe-refresh view by id in the given source and stores them in the target's fields, and
 * unbind clears both.
 */
package com.galvirex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.CoolSwipeRefreshLayout;

public class MyCashCardUsingRecordsActivity$$ViewBinder<T extends com.galvirex.activity.MyCashCardUsingRecordsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_records, "field 'rcvRecords'");
    target.rcvRecords = finder.castView(view, R.id.rcv_records, "field 'rcvRecords'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references lets the views be released together with the screen.
    target.rcvRecords = null;
    target.swp = null;
  }
}
