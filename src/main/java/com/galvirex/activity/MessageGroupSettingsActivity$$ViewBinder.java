/*
 * Binds the group settings screen's two switches, its container and its delete view to the
 * activity's fields, and clears those fields again on unbind.
 */
package com.galvirex.activity;

import butterknife.ButterKnife;

import com.galvirex.R;

public class MessageGroupSettingsActivity$$ViewBinder<T extends MessageGroupSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws an exception naming the field if the id is missing from the layout.
    // castView then casts the found view to the field's declared type.
    target.messageSettingsTop = finder.castView(finder.findRequiredView(source, R.id.message_settings_top, "field 'messageSettingsTop'"), R.id.message_settings_top, "field 'messageSettingsTop'");
    target.messageSettingsSleep = finder.castView(finder.findRequiredView(source, R.id.message_settings_sleep, "field 'messageSettingsSleep'"), R.id.message_settings_sleep, "field 'messageSettingsSleep'");
    target.delmsg = finder.findRequiredView(source, R.id.delmsg, "field 'delmsg'");
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.messageSettingsTop = null;
    target.messageSettingsSleep = null;
    target.delmsg = null;
    target.container = null;
  }
}
