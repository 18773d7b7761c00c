/*
 * Wires the views of a CompanyVerifyActivity once its layout is set. bind looks up each view by id
 * and stores the logo image and the four text fields into the activity's package-visible fields.
 * It also attaches debouncing click listeners to the logo and the confirm button, and both forward
 * to onViewClicked, which then switches on the view id. findRequiredView fails when an id is
 * absent and names the quoted description. unbind only nulls the five stored fields and leaves the
 * listeners attached.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class CompanyVerifyActivity$$ViewBinder<T extends CompanyVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo' and method 'onViewClicked'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    // The logo is both a field and a click source, so one lookup serves the cast and the listener;
    // passing p0 on lets onViewClicked tell the logo apart from the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtRegisterNumber'");
    target.mEtRegisterNumber = finder.castView(view, R.id.et_code, "field 'mEtRegisterNumber'");
    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'mEtContactName'");
    target.mEtContactName = finder.castView(view, R.id.et_contact_name, "field 'mEtContactName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // The confirm button is looked up only to attach its listener, and no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvLogo = null;
    target.mEtName = null;
    target.mEtRegisterNumber = null;
    target.mEtContactName = null;
    target.mEtPhone = null;
  }
}
