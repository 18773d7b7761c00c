/*
 * Looks up the five text views of the salary header layout and stores them in a HeaderHolder's
 * mTvLine1 to mTvLine5 fields, and unbind sets all five back to null. HeaderHolder's constructor
 * triggers this through ButterKnife.bind, so the fields are filled before bindData writes into
 * them.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SalaryDetailFragment$HeaderHolder$$ViewBinder<T extends SalaryDetailFragment.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout, and castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_line1, "field 'mTvLine1'");
    target.mTvLine1 = finder.castView(view, R.id.tv_line1, "field 'mTvLine1'");
    view = finder.findRequiredView(source, R.id.tv_line2, "field 'mTvLine2'");
    target.mTvLine2 = finder.castView(view, R.id.tv_line2, "field 'mTvLine2'");
    view = finder.findRequiredView(source, R.id.tv_line3, "field 'mTvLine3'");
    target.mTvLine3 = finder.castView(view, R.id.tv_line3, "field 'mTvLine3'");
    view = finder.findRequiredView(source, R.id.tv_line4, "field 'mTvLine4'");
    target.mTvLine4 = finder.castView(view, R.id.tv_line4, "field 'mTvLine4'");
    view = finder.findRequiredView(source, R.id.tv_line5, "field 'mTvLine5'");
    target.mTvLine5 = finder.castView(view, R.id.tv_line5, "field 'mTvLine5'");
  }

  @Override
  public void unbind(T target) {
    target.mTvLine1 = null;
    target.mTvLine2 = null;
    target.mTvLine3 = null;
    target.mTvLine4 = null;
    target.mTvLine5 = null;
  }
}
