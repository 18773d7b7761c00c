/*
 * Generated ButterKnife binder that copies seven views from a layout into fields of a
 * LookHireDegreeActivity and clears them again. bind looks up each id in source through the Finder
 * and casts it to the field's type; unbind sets the same seven fields back to null.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.view.AutoHeightListView;

/**
 * T is bounded to LookHireDegreeActivity so the binder can assign that activity's package-private
 * view fields directly.
 */
public class LookHireDegreeActivity$$ViewBinder<T extends com.galvirex.activity.LookHireDegreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing and castView fails on a type mismatch; the
    // quoted field name is the text those errors report.
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = (ImageView) finder.castView(view, R.id.img_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_info, "field 'tvStatusInfo'");
    target.tvStatusInfo = (TextView) finder.castView(view, R.id.tv_status_info, "field 'tvStatusInfo'");
    view = finder.findRequiredView(source, R.id.rcv_persons, "field 'rcvPersons'");
    target.rcvPersons = (RecyclerView) finder.castView(view, R.id.rcv_persons, "field 'rcvPersons'");
    view = finder.findRequiredView(source, R.id.lv_degree, "field 'lvDegree'");
    target.lvDegree = (AutoHeightListView) finder.castView(view, R.id.lv_degree, "field 'lvDegree'");
    view = finder.findRequiredView(source, R.id.linear_status, "field 'linearStatus'");
    target.linearStatus = (LinearLayout) finder.castView(view, R.id.linear_status, "field 'linearStatus'");
    view = finder.findRequiredView(source, R.id.sv_degree, "field 'svDegree'");
    target.svDegree = (NestedScrollView) finder.castView(view, R.id.sv_degree, "field 'svDegree'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity stops holding those views after unbinding.
    target.imgStatus = null;
    target.tvStatus = null;
    target.tvStatusInfo = null;
    target.rcvPersons = null;
    target.lvDegree = null;
    target.linearStatus = null;
    target.svDegree = null;
  }
}
