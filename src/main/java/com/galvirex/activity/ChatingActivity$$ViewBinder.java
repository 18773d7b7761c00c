/*
 * bind finds each view in source by its id, casts it to the field's type and stores it on target.
 * unbind sets the same thirteen fields back to null, so the fields can be used only between the
 * two calls.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

/**
 * Butter Knife binder of ChatingActivity: its bound views, and taps on the partner row and the hire,
 * verify and invite buttons routed to target.onViewClicked.
 */
public class ChatingActivity$$ViewBinder<T extends com.galvirex.activity.ChatingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener receives the clicked view as its
    // argument rather than reading this variable.
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.input_menu, "field 'inputMenu'");
    target.inputMenu = finder.castView(view, R.id.input_menu, "field 'inputMenu'");
    view = finder.findRequiredView(source, R.id.linear_cover, "field 'linearCover'");
    target.linearCover = finder.castView(view, R.id.linear_cover, "field 'linearCover'");
    view = finder.findRequiredView(source, R.id.linear_personal, "field 'linearPersonal' and method 'onViewClicked'");
    target.linearPersonal = finder.castView(view, R.id.linear_personal, "field 'linearPersonal'");
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after a tap
    // on any of these views further taps are ignored until the main thread runs the posted
    // re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All four listeners call the same method, so onViewClicked must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_top, "field 'linearTop'");
    target.linearTop = finder.castView(view, R.id.linear_top, "field 'linearTop'");
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.rel_chat, "field 'relChat'");
    target.relChat = finder.castView(view, R.id.rel_chat, "field 'relChat'");
    view = finder.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
    target.tvBook = finder.castView(view, R.id.tv_book, "field 'tvBook'");
    // Same forwarding to onViewClicked as the partner row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_vertify, "field 'tvVertify' and method 'onViewClicked'");
    target.tvVertify = finder.castView(view, R.id.tv_vertify, "field 'tvVertify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; a layout without voice_recorder fails here rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorderView'");
    target.voiceRecorderView = finder.castView(view, R.id.voice_recorder, "field 'voiceRecorderView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.inputMenu = null;
    target.linearCover = null;
    target.linearPersonal = null;
    target.linearTop = null;
    target.messageList = null;
    target.relChat = null;
    target.tvBook = null;
    target.tvCompany = null;
    target.tvInvite = null;
    target.tvName = null;
    target.tvVertify = null;
    target.voiceRecorderView = null;
  }
}
