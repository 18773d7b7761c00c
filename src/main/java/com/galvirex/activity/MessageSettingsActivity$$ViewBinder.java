/*
 * Binds the views of a MessageSettingsActivity to its fields and clears them again. bind looks up
 * each required view in the source by resource id and assigns it to the matching field, casting
 * where the field has a narrower type. unbind nulls the same seven fields. bind has to run after
 * the layout is set, which is why MessageSettingsActivity calls ButterKnife.bind right after
 * setContentView.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class MessageSettingsActivity$$ViewBinder<T extends com.galvirex.activity.MessageSettingsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the source,
    // so a layout missing any of these ids breaks bind.
    view = finder.findRequiredView(source, R.id.message_settings_iv, "field 'messageSettingsIv'");
    target.messageSettingsIv = finder.castView(view, R.id.message_settings_iv, "field 'messageSettingsIv'");
    view = finder.findRequiredView(source, R.id.message_settings_title, "field 'messageSettingsTitle'");
    target.messageSettingsTitle = finder.castView(view, R.id.message_settings_title, "field 'messageSettingsTitle'");
    view = finder.findRequiredView(source, R.id.message_settings_top, "field 'messageSettingsTop'");
    target.messageSettingsTop = finder.castView(view, R.id.message_settings_top, "field 'messageSettingsTop'");
    view = finder.findRequiredView(source, R.id.message_settings_sleep, "field 'messageSettingsSleep'");
    target.messageSettingsSleep = finder.castView(view, R.id.message_settings_sleep, "field 'messageSettingsSleep'");
    // jubaoLl and delmsg are declared as plain View, so the found view is stored directly without
    // castView.
    view = finder.findRequiredView(source, R.id.jubaoLl, "field 'jubaoLl'");
    target.jubaoLl = view;
    view = finder.findRequiredView(source, R.id.delmsg, "field 'delmsg'");
    target.delmsg = view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Clearing every bound field lets the target drop its references to the view tree.
   */
  @Override public void unbind(T target) {
    target.messageSettingsIv = null;
    target.messageSettingsTitle = null;
    target.messageSettingsTop = null;
    target.messageSettingsSleep = null;
    target.jubaoLl = null;
    target.delmsg = null;
    target.container = null;
  }
}
