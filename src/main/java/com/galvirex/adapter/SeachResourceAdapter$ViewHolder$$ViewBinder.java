/*
 * Binds the row views of SeachResourceAdapter's ViewHolder by resource ID. The holder's
 * constructor calls ButterKnife.bind, which reaches bind here; bind looks up six required views in
 * the inflated row and casts each into the holder field of the same name. unbind sets those fields
 * back to null. The quoted field names serve only as the text of the errors raised when a view is
 * missing or has the wrong type.
 */
package com.galvirex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SeachResourceAdapter$ViewHolder$$ViewBinder<T extends SeachResourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout that lacks one of these IDs fails during binding
    // instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.iv_picss, "field 'ivPicss'");
    target.ivPicss = finder.castView(view, R.id.iv_picss, "field 'ivPicss'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tv_down, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.cl_layout, "field 'clLayout'");
    target.clLayout = finder.castView(view, R.id.cl_layout, "field 'clLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivPicss = null;
    target.tvTitle = null;
    target.tvData = null;
    target.tvMoney = null;
    target.tvDown = null;
    target.clLayout = null;
  }
}
