/*
 * Binds the progress input view to the activity's mEtContent field by id, and clears that field on
 * unbind so the activity stops referencing the view.
 */
package com.galvirex.hire.progress;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galvirex.R;

public class AddProgressActivity$$ViewBinder<T extends AddProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no et_content, so the activity cannot
    // start with an unbound input.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  @Override
  public void unbind(T target) {
    target.mEtContent = null;
  }
}
