/*
 * Connects HireBuyHistoryActivity's two view fields to its layout: bind finds each required view
 * by id, casts it to the field's type and assigns it, and unbind sets both fields back to null.
 * The description strings name the field in lookup error messages.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RefreshLayout;

public class HireBuyHistoryActivity$$ViewBinder<T extends HireBuyHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_historys, "field 'lvHistorys'");
    target.lvHistorys = (LoadMoreListView) finder.castView(view, R.id.lv_historys, "field 'lvHistorys'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = (RefreshLayout) finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override
  public void unbind(T target) {
    target.lvHistorys = null;
    target.swp = null;
  }
}
