/*
 * Wires FragmentSignWorkInfo's widget fields to views in an inflated layout by resource id, and
 * sends clicks on five rows to the fragment's single onClick handler. bind looks up each id under
 * the given source and casts it to the field's declared type; unbind clears the same fields. Click
 * listeners are attached to the views themselves, so unbind leaves them in place.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class FragmentSignWorkInfo$$ViewBinder<T extends FragmentSignWorkInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes binding fail at
   * once. The quoted description only goes into that error message. Every click route uses
   * ButterKnife's DebouncingOnClickListener, which drops a click that arrives too soon after the
   * previous one. This blocks a double tap from opening two dialogs or pickers.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = (TextView) finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    view = finder.findRequiredView(source, R.id.switch_onsite_work, "field 'switchOnsiteWork'");
    target.switchOnsiteWork = (SwitchCompat) finder.castView(view, R.id.switch_onsite_work, "field 'switchOnsiteWork'");
    view = finder.findRequiredView(source, R.id.switch_all_work, "field 'switchAllWork'");
    target.switchAllWork = (SwitchCompat) finder.castView(view, R.id.switch_all_work, "field 'switchAllWork'");
    view = finder.findRequiredView(source, R.id.tv_work_hour, "field 'mTvWorkHour'");
    target.mTvWorkHour = (TextView) finder.castView(view, R.id.tv_work_hour, "field 'mTvWorkHour'");
    view = finder.findRequiredView(source, R.id.ll_onsite_work, "field 'llOnsiteWork'");
    target.llOnsiteWork = (LinearLayout) finder.castView(view, R.id.ll_onsite_work, "field 'llOnsiteWork'");
    view = finder.findRequiredView(source, R.id.tv_onsite_work_location, "field 'tvOnsiteWorkLocation'");
    target.tvOnsiteWorkLocation = (TextView) finder.castView(view, R.id.tv_onsite_work_location, "field 'tvOnsiteWorkLocation'");
    // This row is both stored in a field and given a click listener. enableOnSiteWorkLocation
    // needs the field to show, hide and enable it.
    view = finder.findRequiredView(source, R.id.ll_onsite_work_location, "field 'llOnsiteWorkLocation' and method 'onClick'");
    target.llOnsiteWorkLocation = (LinearLayout) finder.castView(view, R.id.ll_onsite_work_location, "field 'llOnsiteWorkLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wage, "field 'tvWage'");
    target.tvWage = (TextView) finder.castView(view, R.id.tv_wage, "field 'tvWage'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = (TextView) finder.castView(view, R.id.tv_area, "field 'tvArea'");
    // The four rows from here on only forward clicks and are not kept in fields, so the fragment
    // can tell them apart only by view id inside onClick.
    view = finder.findRequiredView(source, R.id.ll_work_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_hour, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the nine stored fields are nulled. After this, any fragment code that touches them, such
   * as a late network callback or a switch listener, would hit a null reference.
   */
  @Override public void unbind(T target) {
    target.tvWorkTime = null;
    target.switchOnsiteWork = null;
    target.switchAllWork = null;
    target.mTvWorkHour = null;
    target.llOnsiteWork = null;
    target.tvOnsiteWorkLocation = null;
    target.llOnsiteWorkLocation = null;
    target.tvWage = null;
    target.tvArea = null;
  }
}
