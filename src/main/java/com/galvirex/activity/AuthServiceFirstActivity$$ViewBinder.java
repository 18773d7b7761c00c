/*
 * Connects AuthServiceFirstActivity's fields to the views in its layout and routes clicks to it.
 * bind looks up each view by id in source and stores it on target. For the three text fields and
 * the button, it also attaches a listener that passes the clicked view to target.onViewClicked.
 * unbind clears the same eight fields.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class AuthServiceFirstActivity$$ViewBinder<T extends AuthServiceFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.v_process_1, "field 'vProcess1'");
    target.vProcess1 = view;
    view = finder.findRequiredView(source, R.id.v_process_2, "field 'vProcess2'");
    target.vProcess2 = view;
    view = finder.findRequiredView(source, R.id.v_process_3, "field 'vProcess3'");
    target.vProcess3 = view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, here TextView, and reports
    // the field name if they do not match.
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  /**
   * Nulling the fields drops the activity's references to the views; any use of them after unbind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.vProcess1 = null;
    target.vProcess2 = null;
    target.vProcess3 = null;
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.btn = null;
    target.llContainer = null;
  }
}
