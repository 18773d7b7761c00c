/*
 * Wires ChatActivity's view fields and click handlers to the inflated layout. bind looks up each
 * required view in source by its id, casts it to the field's type and stores it on target. For six
 * of the views it also installs a debounced click listener that calls the matching activity
 * method. unbind later clears every field it set, so the activity drops its view references
 * without the listeners being removed.
 */
package com.galvirex.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.galvirex.view.ReactiveTextView;

/**
 * The bound type is a type parameter, so the same binder also serves any subclass of ChatActivity
 * that keeps these fields.
 */
public class ChatActivity$$ViewBinder<T extends com.galvirex.chat.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the description string in its message.
    // The layout must therefore contain every id listed here. castView then checks the view
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_page_title, "field 'tvPageTitle'");
    target.tvPageTitle = finder.castView(view, R.id.tv_page_title, "field 'tvPageTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses.
    view = finder.findRequiredView(source, R.id.msg_settings, "field 'msgSettings' and method 'toSeetings'");
    target.msgSettings = finder.castView(view, R.id.msg_settings, "field 'msgSettings'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // toSeetings is the only handler here that takes the clicked view; the others are called
        // with no arguments.
        target.toSeetings(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange_name_card, "field 'tvExchangeNameCard' and method 'exchangeBusinessCard'");
    target.tvExchangeNameCard = finder.castView(view, R.id.tv_exchange_name_card, "field 'tvExchangeNameCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exchangeBusinessCard();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_job, "field 'tvSendJob' and method 'sendJob'");
    target.tvSendJob = finder.castView(view, R.id.tv_send_job, "field 'tvSendJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendJob();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_require_resuem, "field 'tvRequireResuem' and method 'requireResuem'");
    target.tvRequireResuem = finder.castView(view, R.id.tv_require_resuem, "field 'tvRequireResuem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.requireResuem();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hire, "field 'tvHire' and method 'hire'");
    target.tvHire = finder.castView(view, R.id.tv_hire, "field 'tvHire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hire();
      }
    });
    // rlOperationBar, mTvTip, tvRelatedJob, llRelatedJob and emptyView are only stored and get no
    // listener.
    view = finder.findRequiredView(source, R.id.rl_operation_bar, "field 'rlOperationBar'");
    target.rlOperationBar = finder.castView(view, R.id.rl_operation_bar, "field 'rlOperationBar'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_related_job, "field 'tvRelatedJob'");
    target.tvRelatedJob = finder.castView(view, R.id.tv_related_job, "field 'tvRelatedJob'");
    view = finder.findRequiredView(source, R.id.develop_request_order, "field 'developRequestOrder' and method 'develop_request_order'");
    target.developRequestOrder = finder.castView(view, R.id.develop_request_order, "field 'developRequestOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.develop_request_order();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_related_job, "field 'llRelatedJob'");
    target.llRelatedJob = finder.castView(view, R.id.ll_related_job, "field 'llRelatedJob'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Clears all fourteen fields that bind set, in the same order. The click listeners stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvPageTitle = null;
    target.tvRight = null;
    target.msgSettings = null;
    target.tvExchangeNameCard = null;
    target.tvSendJob = null;
    target.tvRequireResuem = null;
    target.tvHire = null;
    target.rlOperationBar = null;
    target.mTvTip = null;
    target.tvRelatedJob = null;
    target.developRequestOrder = null;
    target.llRelatedJob = null;
    target.emptyView = null;
  }
}
