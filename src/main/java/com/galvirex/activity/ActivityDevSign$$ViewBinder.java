/*
 * Wires ActivityDevSign's views to its fields and click handler. bind looks up each required view
 * by id and casts it into the matching field. Clicks on the go button and the two text links all
 * pass through a debouncing listener to onViewClicked. unbind clears the four view fields but
 * leaves the click listeners on the views.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ActivityDevSign$$ViewBinder<T extends ActivityDevSign> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every listed id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.cbox_accept, "field 'cboxAccept'");
    target.cboxAccept = finder.castView(view, R.id.cbox_accept, "field 'cboxAccept'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_success, "field 'tvSignSuccess'");
    target.tvSignSuccess = finder.castView(view, R.id.tv_sign_success, "field 'tvSignSuccess'");
    view = finder.findRequiredView(source, R.id.ll_sign_auth_hint, "field 'llSignAuthHint'");
    target.llSignAuthHint = finder.castView(view, R.id.ll_sign_auth_hint, "field 'llSignAuthHint'");
    // tv_xieyi and tv_guize get no field, only the shared click handler.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guize, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cboxAccept = null;
    target.btnGo = null;
    target.tvSignSuccess = null;
    target.llSignAuthHint = null;
  }
}
