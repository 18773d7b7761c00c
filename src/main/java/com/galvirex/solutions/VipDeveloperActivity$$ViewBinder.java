/*
 * Copies the two text views from the activity's inflated layout into its fields on bind, and nulls
 * them on unbind. Each description string names the field in the error raised when that id is
 * missing.
 */
package com.galvirex.solutions;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class VipDeveloperActivity$$ViewBinder<T extends VipDeveloperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_info, "field 'vipInfo'");
    target.vipInfo = finder.castView(view, R.id.vip_info, "field 'vipInfo'");
    view = finder.findRequiredView(source, R.id.vip_user_bt, "field 'vipUserBt'");
    target.vipUserBt = finder.castView(view, R.id.vip_user_bt, "field 'vipUserBt'");
  }

  @Override public void unbind(T target) {
    target.vipInfo = null;
    target.vipUserBt = null;
  }
}
