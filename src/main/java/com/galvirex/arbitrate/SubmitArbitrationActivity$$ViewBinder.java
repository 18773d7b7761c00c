/*
 * ButterKnife binder for SubmitArbitrationActivity: bind finds the required et_content view in
 * source and casts it into mEtContent, and unbind sets that field back to null so the activity
 * stops referencing the view.
 */
package com.galvirex.arbitrate;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SubmitArbitrationActivity$$ViewBinder<T extends SubmitArbitrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  @Override public void unbind(T target) {
    target.mEtContent = null;
  }
}
