/*
 * Looks up the required rv_work_list view in the given source, casts it and stores it in the
 * fragment's rvWorkList field on bind, and unbind sets that field back to null.
 */
package com.galvirex.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class FragmentSignWork$$ViewBinder<T extends FragmentSignWork> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_work_list, "field 'rvWorkList'");
    target.rvWorkList = finder.castView(view, R.id.rv_work_list, "field 'rvWorkList'");
  }

  @Override
  public void unbind(T target) {
    target.rvWorkList = null;
  }
}
