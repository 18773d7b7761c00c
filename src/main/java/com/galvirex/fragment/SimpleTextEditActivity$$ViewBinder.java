/*
 * Binds the editor, the counter label and the container shown in employment mode to the fields of
 * SimpleTextEditActivity, and nulls all three in unbind. Each lookup uses findRequiredView, and
 * the quoted field name appears in the error when an id is missing or has the wrong type.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class SimpleTextEditActivity$$ViewBinder<T extends SimpleTextEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.textCount, "field 'textCount'");
    target.textCount = (TextView) finder.castView(view, R.id.textCount, "field 'textCount'");
    view = finder.findRequiredView(source, R.id.addEmployment, "field 'addEmployment'");
    target.addEmployment = (LinearLayout) finder.castView(view, R.id.addEmployment, "field 'addEmployment'");
  }

  @Override
  public void unbind(T target) {
    target.mEtContent = null;
    target.textCount = null;
    target.addEmployment = null;
  }
}
