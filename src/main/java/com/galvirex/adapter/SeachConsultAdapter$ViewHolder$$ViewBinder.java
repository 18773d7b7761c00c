/*
 * Attaches the eleven views of SeachConsultAdapter.ViewHolder to their ids in a row layout and
 * detaches them again. bind finds each id in source through the finder, casts the view to the
 * field type, such as AppCompatTextView, RecyclerView or ConstraintLayout, and stores it on the
 * target. unbind clears those same fields. SeachConsultAdapter's ViewHolder constructor triggers
 * bind through ButterKnife.bind, so item_consult must define all of these ids.
 */
package com.galvirex.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SeachConsultAdapter$ViewHolder$$ViewBinder<T extends com.galvirex.adapter.SeachConsultAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: a missing one makes findRequiredView fail and name the quoted field. A
   * view whose type does not match its field cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // This nested list later receives its own adapter and layout manager in bindData.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.cl_layout, "field 'clLayout'");
    target.clLayout = finder.castView(view, R.id.cl_layout, "field 'clLayout'");
  }

  /**
   * Nulls all eleven fields that bind assigned, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvData = null;
    target.tvPrice = null;
    target.mRecyclerView = null;
    target.tvPeople = null;
    target.tvType = null;
    target.tvAddress = null;
    target.tvYear = null;
    target.ivLevel = null;
    target.clLayout = null;
  }
}
