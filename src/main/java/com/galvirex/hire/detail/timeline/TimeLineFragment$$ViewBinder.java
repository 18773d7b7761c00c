/*
 * Looks up the fragment's list view by id when binding, failing if it is absent, and stores it in
 * mListView; unbinding clears that field again.
 */
package com.galvirex.hire.detail.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class TimeLineFragment$$ViewBinder<T extends com.galvirex.hire.detail.timeline.TimeLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_timeline, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_timeline, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the view hierarchy be released even though the fragment object
    // stays alive.
    target.mListView = null;
  }
}
