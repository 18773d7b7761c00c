/*
 * Puts NewResourseActivity's three text views into its fields and routes taps on the copy and
 * acknowledge views to copy and ikonw.
 */
package com.galvirex.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class NewResourseActivity$$ViewBinder<T extends NewResourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_url, "field 'tvUrl'");
    target.tvUrl = (AppCompatTextView) finder.castView(view, R.id.tv_url, "field 'tvUrl'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (AppCompatTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'copy'");
    target.tvCopy = (AppCompatTextView) finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, so a quick double tap runs copy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.copy();
      }
    });
    // tv_know gets only a click handler and no field, so unbind below has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_know, "method 'ikonw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.ikonw();
      }
    });
  }

  /**
   * Only the three views held in fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvUrl = null;
    target.tvTitle = null;
    target.tvCopy = null;
  }
}
