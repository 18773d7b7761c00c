/*
 * Binds ProjectPagerFragment's tvProjectTotal TextView and projects RecyclerView to the
 * tvProjectTotal and projects views found in source, failing when either id is absent. unbind sets
 * both fields back to null.
 */
package com.galvirex.project.parentproject.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ProjectPagerFragment$$ViewBinder<T extends ProjectPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvProjectTotal, "field 'tvProjectTotal'");
    target.tvProjectTotal = (TextView) finder.castView(view, R.id.tvProjectTotal, "field 'tvProjectTotal'");
    view = finder.findRequiredView(source, R.id.projects, "field 'projects'");
    target.projects = (RecyclerView) finder.castView(view, R.id.projects, "field 'projects'");
  }

  @Override
  public void unbind(T target) {
    target.tvProjectTotal = null;
    target.projects = null;
  }
}
