/*
 * ButterKnife binder for MySettleInActivity. It assigns four required views and sends clicks on
 * copy and confirm to one shared onViewClicked method, which tells the two apart by view id.
 * unbind clears the fields.
 */
package com.galvirex.solutions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class MySettleInActivity$$ViewBinder<T extends com.galvirex.solutions.MySettleInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.advisory_center, "field 'advisoryCenter'");
    target.advisoryCenter = (ImageView) finder.castView(view, R.id.advisory_center, "field 'advisoryCenter'");
    view = finder.findRequiredView(source, R.id.url, "field 'url'");
    target.url = (TextView) finder.castView(view, R.id.url, "field 'url'");
    // The description names both the field and the method, so an error for a missing view says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = (TextView) finder.castView(view, R.id.copy, "field 'copy'");
    // The listener goes on the view that was just found. DebouncingOnClickListener filters out
    // rapid repeat clicks before the call reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = (Button) finder.castView(view, R.id.confirm, "field 'confirm'");
    // Same shared handler as the copy view; onViewClicked branches on R.id.confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.advisoryCenter = null;
    target.url = null;
    target.copy = null;
    target.confirm = null;
  }
}
