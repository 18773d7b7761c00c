/*
 * Connects CompanyContactActivity's view fields to its layout and its click handlers to two of
 * those views. bind looks up each id in source, casts the view to the field's type and assigns it.
 * The contact-way label and the confirm button also get DebouncingOnClickListener instances that
 * call chooseContactWay and submit. unbind clears the same five fields, so the target no longer
 * holds those views.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class CompanyContactActivity$$ViewBinder<T extends CompanyContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_wechat, "field 'mEtWechat'");
    target.mEtWechat = (EditText) finder.castView(view, R.id.et_wechat, "field 'mEtWechat'");
    view = finder.findRequiredView(source, R.id.et_url, "field 'mEtUrl'");
    target.mEtUrl = (EditText) finder.castView(view, R.id.et_url, "field 'mEtUrl'");
    view = finder.findRequiredView(source, R.id.tv_contact_way, "field 'mTvContactWay' and method 'chooseContactWay'");
    target.mTvContactWay = (TextView) finder.castView(view, R.id.tv_contact_way, "field 'mTvContactWay'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseContactWay(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'submit'");
    target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtWechat = null;
    target.mEtUrl = null;
    target.mTvContactWay = null;
    target.mBtnConfirm = null;
  }
}
