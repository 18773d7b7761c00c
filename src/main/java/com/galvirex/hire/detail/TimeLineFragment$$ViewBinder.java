/*
 * On bind, finds the required lv_timeline view in the source, casts it and assigns it to the
 * fragment's mListView; unbind clears that field to null.
 */
package com.galvirex.hire.detail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class TimeLineFragment$$ViewBinder<T extends TimeLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_timeline, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_timeline, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
