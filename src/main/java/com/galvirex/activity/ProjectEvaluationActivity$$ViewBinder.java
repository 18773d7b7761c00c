/*
 * Binds ProjectEvaluationActivity's views from its layout. bind looks up three required views by
 * id and stores them in the target's fields, then wires the complete button to the target's
 * onViewClick through a debouncing listener. unbind clears the three fields, but the click
 * listener stays on the button.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class ProjectEvaluationActivity$$ViewBinder<T extends ProjectEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_tips, "field 'evaluationTipsTv'");
    target.evaluationTipsTv = finder.castView(view, R.id.tv_evaluation_tips, "field 'evaluationTipsTv'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.cb_anonymous, "field 'anonymousCb'");
    target.anonymousCb = finder.castView(view, R.id.cb_anonymous, "field 'anonymousCb'");
    // The button is not stored in a field; only its click handler is attached to it.
    view = finder.findRequiredView(source, R.id.btn_complete, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.evaluationTipsTv = null;
    target.list = null;
    target.anonymousCb = null;
  }
}
