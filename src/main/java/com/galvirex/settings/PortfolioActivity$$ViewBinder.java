/*
 * Binds the portfolio list: bind finds the view with id lv, casts it to LoadMoreListView and
 * stores it in mListView, and unbind sets that field back to null.
 */
package com.galvirex.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.LoadMoreListView;

public class PortfolioActivity$$ViewBinder<T extends PortfolioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = (LoadMoreListView) finder.castView(view, R.id.lv, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
