/*
 * Connects a ReceiptFragment to its inflated layout. bind looks up four required views by id,
 * casts them into the fragment's fields and sends clicks on the reject and accept buttons to
 * onViewClicked. unbind nulls the same four fields.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ReceiptFragment$$ViewBinder<T extends ReceiptFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_action_container, "field 'actionContainerLl'");
    target.actionContainerLl = finder.castView(view, R.id.ll_action_container, "field 'actionContainerLl'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    // The reject button gets both a field and a click listener, so the lookup description names
    // both; if the id is missing from the layout, findRequiredView throws with that text.
    view = finder.findRequiredView(source, R.id.btn_no, "field 'rejectBtn' and method 'onViewClicked'");
    target.rejectBtn = finder.castView(view, R.id.btn_no, "field 'rejectBtn'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'acceptBtn' and method 'onViewClicked'");
    target.acceptBtn = finder.castView(view, R.id.btn_yes, "field 'acceptBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.actionContainerLl = null;
    target.statusTv = null;
    target.rejectBtn = null;
    target.acceptBtn = null;
  }
}
