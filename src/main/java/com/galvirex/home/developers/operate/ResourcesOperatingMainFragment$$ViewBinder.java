/*
 * Connects the fragment's fifteen widget fields to views in its inflated layout, and clears them
 * again. ButterKnife calls bind with a finder and a source view. Each lookup is resolved by
 * resource id and stored directly into a package-private field of the target, which is why this
 * class must stay in the fragment's package. unbind reverses exactly the fields bind sets, so a
 * field added to one method must be added to the other.
 */
package com.galvirex.home.developers.operate;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class ResourcesOperatingMainFragment$$ViewBinder<T extends ResourcesOperatingMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups are independent of each other, so their order does not matter. findRequiredView
   * throws an exception carrying the quoted description when an id is absent from the layout, so a
   * renamed or removed id fails here at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView casts to the declared type of the field, here a ListView, and reports the same
    // description if the view in the layout has a different type.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // Fields declared as plain View need no cast, so the view found is assigned as it is.
    target.empty_view = view;
    view = finder.findRequiredView(source, R.id.dataLl, "field 'dataLl'");
    target.dataLl = view;
    view = finder.findRequiredView(source, R.id.conditionContainer, "field 'conditionContainer'");
    target.conditionContainer = view;
    view = finder.findRequiredView(source, R.id.except_amount, "field 'except_amount'");
    target.except_amount = finder.castView(view, R.id.except_amount, "field 'except_amount'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.mail_open_state, "field 'mail_open_state'");
    target.mail_open_state = finder.castView(view, R.id.mail_open_state, "field 'mail_open_state'");
    view = finder.findRequiredView(source, R.id.mail_update_service, "field 'mail_update_service'");
    target.mail_update_service = view;
    view = finder.findRequiredView(source, R.id.mail_update_service_tx, "field 'mail_update_service_tx'");
    target.mail_update_service_tx = finder.castView(view, R.id.mail_update_service_tx, "field 'mail_update_service_tx'");
    view = finder.findRequiredView(source, R.id.mail_zhuye_title, "field 'mail_zhuye_title'");
    target.mail_zhuye_title = finder.castView(view, R.id.mail_zhuye_title, "field 'mail_zhuye_title'");
    view = finder.findRequiredView(source, R.id.mail_zhuye_state, "field 'mail_zhuye_state'");
    target.mail_zhuye_state = finder.castView(view, R.id.mail_zhuye_state, "field 'mail_zhuye_state'");
    view = finder.findRequiredView(source, R.id.mail_phone_title, "field 'mail_phone_title'");
    target.mail_phone_title = finder.castView(view, R.id.mail_phone_title, "field 'mail_phone_title'");
    view = finder.findRequiredView(source, R.id.mail_phone_state, "field 'mail_phone_state'");
    target.mail_phone_state = finder.castView(view, R.id.mail_phone_state, "field 'mail_phone_state'");
    view = finder.findRequiredView(source, R.id.mail_renzhen_title, "field 'mail_renzhen_title'");
    target.mail_renzhen_title = finder.castView(view, R.id.mail_renzhen_title, "field 'mail_renzhen_title'");
    view = finder.findRequiredView(source, R.id.mail_renzhen_state, "field 'mail_renzhen_state'");
    target.mail_renzhen_state = finder.castView(view, R.id.mail_renzhen_state, "field 'mail_renzhen_state'");
  }

  /**
   * Nulling every bound field lets the views be released while the fragment object lives on, and
   * any later use of these fields before the next bind will see null.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.empty_view = null;
    target.dataLl = null;
    target.conditionContainer = null;
    target.except_amount = null;
    target.amount = null;
    target.mail_open_state = null;
    target.mail_update_service = null;
    target.mail_update_service_tx = null;
    target.mail_zhuye_title = null;
    target.mail_zhuye_state = null;
    target.mail_phone_title = null;
    target.mail_phone_state = null;
    target.mail_renzhen_title = null;
    target.mail_renzhen_state = null;
  }
}
