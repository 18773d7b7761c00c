/*
 * Binds AgreementView's checkbox and agreement text fields to R.id.cb_agree and R.id.btn_agreement
 * through ButterKnife, and unbind sets both fields back to null.
 */
package com.galvirex.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class AgreementView$$ViewBinder<T extends AgreementView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife reports when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
    target.mCbAgree = (CheckBox) finder.castView(view, R.id.cb_agree, "field 'mCbAgree'");
    view = finder.findRequiredView(source, R.id.btn_agreement, "field 'mBtnAgree'");
    target.mBtnAgree = (TextView) finder.castView(view, R.id.btn_agreement, "field 'mBtnAgree'");
  }

  @Override
  public void unbind(T target) {
    target.mCbAgree = null;
    target.mBtnAgree = null;
  }
}
