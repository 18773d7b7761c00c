/*
 * Fills the fragment's view fields from the inflated layout and clears them again.
 * ButterKnife.bind in the fragment's onCreateView drives bind, which looks up each id in the
 * source view through the finder. ListView and TextView fields go through castView, and plain View
 * fields take the found view as is. unbind sets the same fifteen fields back to null, so it must
 * list every field that bind assigns.
 */
package com.galvirex.home.developers.operate;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

/**
 * The type parameter lets this binder serve TrainOperatingMainFragment or any subclass of it,
 * since it only touches fields declared on that class.
 */
public class TrainOperatingMainFragment$$ViewBinder<T extends TrainOperatingMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the given field description, when the id is missing from
   * source, so every id listed here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // castView converts the found view to the field's declared type, ListView here, and fails with
    // the same description if the layout holds a different widget type.
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // empty_view, dataLl, conditionContainer and skill_update_service are declared as plain View,
    // so they are assigned without a cast.
    target.empty_view = view;
    view = finder.findRequiredView(source, R.id.dataLl, "field 'dataLl'");
    target.dataLl = view;
    view = finder.findRequiredView(source, R.id.conditionContainer, "field 'conditionContainer'");
    target.conditionContainer = view;
    view = finder.findRequiredView(source, R.id.except_amount, "field 'except_amount'");
    target.except_amount = finder.castView(view, R.id.except_amount, "field 'except_amount'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.skill_zhuye_title, "field 'skill_zhuye_title'");
    target.skill_zhuye_title = finder.castView(view, R.id.skill_zhuye_title, "field 'skill_zhuye_title'");
    view = finder.findRequiredView(source, R.id.skill_zhuye_state, "field 'skill_zhuye_state'");
    target.skill_zhuye_state = finder.castView(view, R.id.skill_zhuye_state, "field 'skill_zhuye_state'");
    view = finder.findRequiredView(source, R.id.skill_phone_title, "field 'skill_phone_title'");
    target.skill_phone_title = finder.castView(view, R.id.skill_phone_title, "field 'skill_phone_title'");
    view = finder.findRequiredView(source, R.id.skill_phone_state, "field 'skill_phone_state'");
    target.skill_phone_state = finder.castView(view, R.id.skill_phone_state, "field 'skill_phone_state'");
    view = finder.findRequiredView(source, R.id.skill_open_state, "field 'skill_open_state'");
    target.skill_open_state = finder.castView(view, R.id.skill_open_state, "field 'skill_open_state'");
    view = finder.findRequiredView(source, R.id.skill_update_service, "field 'skill_update_service'");
    target.skill_update_service = view;
    view = finder.findRequiredView(source, R.id.skill_update_service_tx, "field 'skill_update_service_tx'");
    target.skill_update_service_tx = finder.castView(view, R.id.skill_update_service_tx, "field 'skill_update_service_tx'");
    view = finder.findRequiredView(source, R.id.peixun_renzhen_title, "field 'peixun_renzhen_title'");
    target.peixun_renzhen_title = finder.castView(view, R.id.peixun_renzhen_title, "field 'peixun_renzhen_title'");
    view = finder.findRequiredView(source, R.id.peixun_renzhen_state, "field 'peixun_renzhen_state'");
    target.peixun_renzhen_state = finder.castView(view, R.id.peixun_renzhen_state, "field 'peixun_renzhen_state'");
  }

  /**
   * Nulling each field drops the fragment's references to the old view hierarchy; code that reads
   * these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.empty_view = null;
    target.dataLl = null;
    target.conditionContainer = null;
    target.except_amount = null;
    target.amount = null;
    target.skill_zhuye_title = null;
    target.skill_zhuye_state = null;
    target.skill_phone_title = null;
    target.skill_phone_state = null;
    target.skill_open_state = null;
    target.skill_update_service = null;
    target.skill_update_service_tx = null;
    target.peixun_renzhen_title = null;
    target.peixun_renzhen_state = null;
  }
}
