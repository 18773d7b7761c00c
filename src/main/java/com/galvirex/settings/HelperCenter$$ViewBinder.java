/*
 * Wires the help center's four entries, help docs, feedback, online service and tutorial, to
 * HelperCenter's handlers through debounced listeners, so a burst of taps starts a single
 * navigation.
 */
package com.galvirex.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class HelperCenter$$ViewBinder<T extends HelperCenter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_doc, "method 'gotoHelpDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoHelpDoc();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'gotoFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_online_service, "method 'gotoOnlineService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoOnlineService();
      }
    });
    // The tutorial entry is found by cl_tutorial and calls gotoTutorial in the same way as the
    // other three entries.
    view = finder.findRequiredView(source, R.id.cl_tutorial, "method 'gotoTutorial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.gotoTutorial();
      }
    });
  }

  /**
   * Empty, because bind assigned no fields on the target that would need releasing.
   */
  @Override public void unbind(T target) {
  }
}
