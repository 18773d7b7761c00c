/*
 * Assigns the two RecyclerView fields of ProgrammerSelectorPopupWindow from the rv_left and
 * rv_right views when ButterKnife.bind runs in its constructor, and nulls them on unbind;
 * findRequiredView throws if either id is missing from the inflated layout.
 */
package com.galvirex.pupwindow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ProgrammerSelectorPopupWindow$$ViewBinder<T extends com.galvirex.pupwindow.ProgrammerSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_left, "field 'mRvLeft'");
    target.mRvLeft = finder.castView(view, R.id.rv_left, "field 'mRvLeft'");
    view = finder.findRequiredView(source, R.id.rv_right, "field 'mRvRight'");
    target.mRvRight = finder.castView(view, R.id.rv_right, "field 'mRvRight'");
  }

  @Override
  public void unbind(T target) {
    target.mRvLeft = null;
    target.mRvRight = null;
  }
}
