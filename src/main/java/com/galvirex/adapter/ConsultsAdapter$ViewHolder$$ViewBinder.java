/*
 * Binds the consultant row's eleven views onto a ConsultsAdapter.ViewHolder. bind looks up each id
 * in the given row view and casts it to the field's declared type, several of them AppCompat
 * types. unbind nulls the same fields. ConsultsAdapter calls bind from the holder's constructor,
 * so every row layout must hold all these ids.
 */
package com.galvirex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.galvirex.R;

/**
 * The type bound T extends ConsultsAdapter.ViewHolder, so these field assignments compile against
 * that holder's package-private fields.
 */
public class ConsultsAdapter$ViewHolder$$ViewBinder<T extends ConsultsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is absent, and castView
   * throws when the found view is not the field's type. A layout change that drops an id or swaps
   * a view class therefore fails when a row is first inflated rather than later. tvPeople, tvType,
   * tvYear and tvAddress must be AppCompatTextView, and ivLevel an AppCompatImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.sale_list, "field 'sale_list'");
    target.sale_list = (LinearLayout) finder.castView(view, R.id.sale_list, "field 'sale_list'");
    view = finder.findRequiredView(source, R.id.tv_operat_consult_name, "field 'tvOperatConsultName'");
    target.tvOperatConsultName = (TextView) finder.castView(view, R.id.tv_operat_consult_name, "field 'tvOperatConsultName'");
    view = finder.findRequiredView(source, R.id.tv_operat_consult_desc, "field 'tvOperatConsultDesc'");
    target.tvOperatConsultDesc = (TextView) finder.castView(view, R.id.tv_operat_consult_desc, "field 'tvOperatConsultDesc'");
    view = finder.findRequiredView(source, R.id.tv_operat_consult_price, "field 'tvOperatConsultPrice'");
    target.tvOperatConsultPrice = (TextView) finder.castView(view, R.id.tv_operat_consult_price, "field 'tvOperatConsultPrice'");
    view = finder.findRequiredView(source, R.id.fl_operat_consult_container, "field 'flOperatConsultContainer'");
    target.flOperatConsultContainer = (RelativeLayout) finder.castView(view, R.id.fl_operat_consult_container, "field 'flOperatConsultContainer'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = (AppCompatTextView) finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (AppCompatTextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = (AppCompatTextView) finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (AppCompatTextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = (AppCompatImageView) finder.castView(view, R.id.iv_level, "field 'ivLevel'");
  }

  /**
   * Clears all eleven references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.sale_list = null;
    target.tvOperatConsultName = null;
    target.tvOperatConsultDesc = null;
    target.tvOperatConsultPrice = null;
    target.flOperatConsultContainer = null;
    target.tvPeople = null;
    target.tvType = null;
    target.tvYear = null;
    target.tvAddress = null;
    target.ivLevel = null;
  }
}
