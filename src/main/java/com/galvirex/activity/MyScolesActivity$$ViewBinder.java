/*
 * Copies the three views MyScolesActivity needs from its layout into its fields on bind, and
 * clears them on unbind.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class MyScolesActivity$$ViewBinder<T extends MyScolesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView, which fails with the quoted field name if
   * the id is absent, and castView then converts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_scoles, "field 'tvScoles'");
    target.tvScoles = (TextView) finder.castView(view, R.id.tv_scoles, "field 'tvScoles'");
    view = (View) finder.findRequiredView(source, R.id.rcv_scoles, "field 'rcvScoles'");
    target.rcvScoles = (RecyclerView) finder.castView(view, R.id.rcv_scoles, "field 'rcvScoles'");
    view = (View) finder.findRequiredView(source, R.id.tv_scole_tips, "field 'tvScoleTips'");
    target.tvScoleTips = (TextView) finder.castView(view, R.id.tv_scole_tips, "field 'tvScoleTips'");
  }

  /**
   * Nulls the fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.tvScoles = null;
    target.rcvScoles = null;
    target.tvScoleTips = null;
  }
}
