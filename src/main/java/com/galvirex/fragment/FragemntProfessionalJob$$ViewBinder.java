/*
 * ButterKnife binder for FragemntProfessionalJob: bind finds and casts the two required WheelViews
 * into wvOne and wvTwo and sends clicks on btn_next to onViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the two fields but
 * leaves the click listener on the button.
 */
package com.galvirex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.WheelView;

public class FragemntProfessionalJob$$ViewBinder<T extends FragemntProfessionalJob> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_one, "field 'wvOne'");
    target.wvOne = finder.castView(view, R.id.wv_one, "field 'wvOne'");
    view = finder.findRequiredView(source, R.id.wv_two, "field 'wvTwo'");
    target.wvTwo = finder.castView(view, R.id.wv_two, "field 'wvTwo'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.wvOne = null;
    target.wvTwo = null;
  }
}
