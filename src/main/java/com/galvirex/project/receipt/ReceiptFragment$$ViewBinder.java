/*
 * Binds the receipt fragment's four views from its inflated layout into the fragment's fields and
 * sends clicks on the yes and no buttons to its onViewClicked; unbind clears the same four fields.
 */
package com.galvirex.project.receipt;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ReceiptFragment$$ViewBinder<T extends ReceiptFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when an id is absent from the layout, so
    // each id must exist there.
    view = finder.findRequiredView(source, R.id.ll_action_container, "field 'llActionContainer'");
    target.llActionContainer = finder.castView(view, R.id.ll_action_container, "field 'llActionContainer'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = finder.castView(view, R.id.btn_no, "field 'btnNo'");
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // ignores a click arriving right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the fragment's layout goes away.
    target.llActionContainer = null;
    target.tvStatus = null;
    target.btnNo = null;
    target.btnYes = null;
  }
}
