/*
 * Copies the views of an inflated layout into fields of ConsultOperatingMainFragment, and clears
 * those fields again. bind looks up each id in the source through the Finder's findRequiredView,
 * passing the quoted field name as a description. It runs castView on the TextView and ListView
 * fields and assigns plain View fields directly. unbind nulls the same fifteen fields, so the
 * fragment keeps no view references once its view is gone.
 */
package com.galvirex.home.developers.operate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

/**
 * The type parameter lets one binder serve any subclass of the fragment. The fragment's fields are
 * package-private so that this class, in the same package, can assign them directly.
 */
public class ConsultOperatingMainFragment$$ViewBinder<T extends ConsultOperatingMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the ids are looked up under. Each target field is overwritten on every
   * call, so binding a newly inflated view replaces all earlier references.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.except_amount, "field 'except_amount'");
    target.except_amount = finder.castView(view, R.id.except_amount, "field 'except_amount'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // empty_view, dataLl, conditionContainer and consult_update_service are declared as plain
    // View, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = view;
    view = finder.findRequiredView(source, R.id.dataLl, "field 'dataLl'");
    target.dataLl = view;
    view = finder.findRequiredView(source, R.id.conditionContainer, "field 'conditionContainer'");
    target.conditionContainer = view;
    view = finder.findRequiredView(source, R.id.consult_open_state, "field 'consult_open_state'");
    target.consult_open_state = finder.castView(view, R.id.consult_open_state, "field 'consult_open_state'");
    view = finder.findRequiredView(source, R.id.consult_update_service, "field 'consult_update_service'");
    target.consult_update_service = view;
    view = finder.findRequiredView(source, R.id.consult_update_service_tx, "field 'consult_update_service_tx'");
    target.consult_update_service_tx = finder.castView(view, R.id.consult_update_service_tx, "field 'consult_update_service_tx'");
    view = finder.findRequiredView(source, R.id.consult_phone_state, "field 'consult_phone_state'");
    target.consult_phone_state = finder.castView(view, R.id.consult_phone_state, "field 'consult_phone_state'");
    view = finder.findRequiredView(source, R.id.consult_phone_title, "field 'consult_phone_title'");
    target.consult_phone_title = finder.castView(view, R.id.consult_phone_title, "field 'consult_phone_title'");
    view = finder.findRequiredView(source, R.id.consult_zhuye_state, "field 'consult_zhuye_state'");
    target.consult_zhuye_state = finder.castView(view, R.id.consult_zhuye_state, "field 'consult_zhuye_state'");
    view = finder.findRequiredView(source, R.id.consult_zhuye_title, "field 'consult_zhuye_title'");
    target.consult_zhuye_title = finder.castView(view, R.id.consult_zhuye_title, "field 'consult_zhuye_title'");
    view = finder.findRequiredView(source, R.id.consult_renzhen_title, "field 'consult_renzhen_title'");
    target.consult_renzhen_title = finder.castView(view, R.id.consult_renzhen_title, "field 'consult_renzhen_title'");
    view = finder.findRequiredView(source, R.id.consult_renzhen_state, "field 'consult_renzhen_state'");
    target.consult_renzhen_state = finder.castView(view, R.id.consult_renzhen_state, "field 'consult_renzhen_state'");
  }

  /**
   * Nulls exactly the set of fields that bind fills. A field added to bind needs a matching line
   * here, or the old view stays referenced.
   */
  @Override public void unbind(T target) {
    target.except_amount = null;
    target.amount = null;
    target.listview = null;
    target.empty_view = null;
    target.dataLl = null;
    target.conditionContainer = null;
    target.consult_open_state = null;
    target.consult_update_service = null;
    target.consult_update_service_tx = null;
    target.consult_phone_state = null;
    target.consult_phone_title = null;
    target.consult_zhuye_state = null;
    target.consult_zhuye_title = null;
    target.consult_renzhen_title = null;
    target.consult_renzhen_state = null;
  }
}
