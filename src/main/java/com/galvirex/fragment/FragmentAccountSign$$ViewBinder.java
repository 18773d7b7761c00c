/*
 * Connects the views of a FragmentAccountSign to its fields and click handling once its layout has
 * been inflated. bind looks up each view by id in source through the ButterKnife Finder, casts it
 * to the field's declared type, and stores it on target. Eleven of the views also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, so one method handles every
 * click. unbind nulls the thirteen view fields again.
 */
package com.galvirex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltabex.view.EditItemView;
import com.galvirex.R;

public class FragmentAccountSign$$ViewBinder<T extends FragmentAccountSign> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout without one of these ids fails at bind
   * time instead of leaving a null field. The quoted text names the field or method that needed
   * the view and is used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object is reused for the field and the listener, so the lookup happens once
    // per id.
    view = finder.findRequiredView(source, R.id.iv_idcard_font, "field 'ivIdcardFont' and method 'onViewClicked'");
    target.ivIdcardFont = finder.castView(view, R.id.iv_idcard_font, "field 'ivIdcardFont'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onViewClicked once. The
    // handler gets the clicked view and branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onViewClicked'");
    target.ivIdcardBack = finder.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eiv_username, "field 'eivUserName' and method 'onViewClicked'");
    target.eivUserName = finder.castView(view, R.id.eiv_username, "field 'eivUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eiv_idcard, "field 'eivIdcard' and method 'onViewClicked'");
    target.eivIdcard = finder.castView(view, R.id.eiv_idcard, "field 'eivIdcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eiv_mobile, "field 'eivMobile' and method 'onViewClicked'");
    target.eivMobile = finder.castView(view, R.id.eiv_mobile, "field 'eivMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eiv_email, "field 'eivEmail' and method 'onViewClicked'");
    target.eivEmail = finder.castView(view, R.id.eiv_email, "field 'eivEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eiv_alipay, "field 'eivAlipay' and method 'onViewClicked'");
    target.eivAlipay = finder.castView(view, R.id.eiv_alipay, "field 'eivAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // linearWork gets no click handling, so lookup and cast are done in a single expression
    // without going through the shared view variable.
    target.linearWork = finder.castView(finder.findRequiredView(source, R.id.linear_work, "field 'linearWork'"), R.id.linear_work, "field 'linearWork'");
    view = finder.findRequiredView(source, R.id.eiv_weichat, "field 'eivWeichat' and method 'onViewClicked'");
    target.eivWeichat = finder.castView(view, R.id.eiv_weichat, "field 'eivWeichat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.eiv_qq, "field 'eivQq' and method 'onViewClicked'");
    target.eivQq = finder.castView(view, R.id.eiv_qq, "field 'eivQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    target.linearWq = finder.castView(finder.findRequiredView(source, R.id.linear_wq, "field 'linearWq'"), R.id.linear_wq, "field 'linearWq'");
    // The field is typed as a plain View, so findRequiredView's result is stored without a
    // castView step.
    target.mButtonContainer = finder.findRequiredView(source, R.id.ll_bottom, "field 'mButtonContainer'");
    // btn_next has no field on the target; it is looked up only so that its clicks reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivIdcardFont = null;
    target.ivIdcardBack = null;
    target.eivUserName = null;
    target.eivIdcard = null;
    target.eivMobile = null;
    target.eivEmail = null;
    target.eivAlipay = null;
    target.imgPic = null;
    target.linearWork = null;
    target.eivWeichat = null;
    target.eivQq = null;
    target.linearWq = null;
    target.mButtonContainer = null;
  }
}
