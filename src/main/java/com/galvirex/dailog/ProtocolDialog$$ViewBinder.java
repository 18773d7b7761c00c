/*
 * Connects ProtocolDialog's bound fields to the views in its content. bind finds each id in source
 * and assigns the cast view; unbind sets all seven fields back to null. ProtocolDialog's setters
 * check these fields for null, so binding decides whether a setter updates views or only records
 * values.
 */
package com.galvirex.dailog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ProtocolDialog$$ViewBinder<T extends ProtocolDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the dialog_protocol layout must provide
    // every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.fl_content_container, "field 'mFlContentContainer'");
    target.mFlContentContainer = finder.castView(view, R.id.fl_content_container, "field 'mFlContentContainer'");
    view = finder.findRequiredView(source, R.id.ll_btn_container, "field 'mLlBtnContainer'");
    target.mLlBtnContainer = finder.castView(view, R.id.ll_btn_container, "field 'mLlBtnContainer'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft'");
    target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight'");
    target.mBtnRight = finder.castView(view, R.id.btn_right, "field 'mBtnRight'");
    view = finder.findRequiredView(source, R.id.v_btn_divider, "field 'mVBtnDivider'");
    // Kept as a plain View because the divider is used only for visibility, so no cast is applied.
    target.mVBtnDivider = view;
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mFlContentContainer = null;
    target.mLlBtnContainer = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mVBtnDivider = null;
  }
}
