/*
 * Binds thirteen views from the fragment's layout into the matching fields of
 * RebateOperatingMainFragment, and clears them again. bind looks up each id through the
 * ButterKnife Finder, which raises an error when a required view is absent. For fields typed
 * narrower than View, it also converts the result through castView. unbind sets the same thirteen
 * fields to null, so both methods must change together whenever a field is added or removed.
 */
package com.galvirex.home.developers.operate;

import butterknife.ButterKnife;

import com.galvirex.R;

public class RebateOperatingMainFragment$$ViewBinder<T extends RebateOperatingMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Plain View fields take the lookup result directly. The description string names the
        // field in the error raised when the id cannot be found.
        target.empty_view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.dataLl = finder.findRequiredView(source, R.id.dataLl, "field 'dataLl'");
        target.output_ll = finder.findRequiredView(source, R.id.output_ll, "field 'output_ll'");
        target.rebate_operatell = finder.findRequiredView(source, R.id.rebate_operatell, "field 'rebate_operatell'");
        // castView converts the found view to the field's declared type, LinearLayout here. The id
        // and description are passed again so a type mismatch is reported against this field.
        target.task_container = finder.castView(finder.findRequiredView(source, R.id.task_container, "field 'task_container'"), R.id.task_container, "field 'task_container'");
        target.enter_task_center = finder.castView(finder.findRequiredView(source, R.id.enter_task_center, "field 'enter_task_center'"), R.id.enter_task_center, "field 'enter_task_center'");
        target.except_amount = finder.castView(finder.findRequiredView(source, R.id.except_amount, "field 'except_amount'"), R.id.except_amount, "field 'except_amount'");
        target.amount = finder.castView(finder.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'");
        target.rebate_open_state = finder.castView(finder.findRequiredView(source, R.id.rebate_open_state, "field 'rebate_open_state'"), R.id.rebate_open_state, "field 'rebate_open_state'");
        target.rebate_update_service = finder.findRequiredView(source, R.id.rebate_update_service, "field 'rebate_update_service'");
        target.rebate_update_service_tx = finder.castView(finder.findRequiredView(source, R.id.rebate_update_service_tx, "field 'rebate_update_service_tx'"), R.id.rebate_update_service_tx, "field 'rebate_update_service_tx'");
        target.rebate_phone_title = finder.castView(finder.findRequiredView(source, R.id.rebate_phone_title, "field 'rebate_phone_title'"), R.id.rebate_phone_title, "field 'rebate_phone_title'");
        target.rebate_phone_state = finder.castView(finder.findRequiredView(source, R.id.rebate_phone_state, "field 'rebate_phone_state'"), R.id.rebate_phone_state, "field 'rebate_phone_state'");
    }

    /**
     * Runs when the fragment releases its views. Nulling each field drops the references to the
     * old view tree, so any access before the next bind sees null.
     */
    @Override
    public void unbind(T target) {
        target.empty_view = null;
        target.dataLl = null;
        target.output_ll = null;
        target.rebate_operatell = null;
        target.task_container = null;
        target.enter_task_center = null;
        target.except_amount = null;
        target.amount = null;
        target.rebate_open_state = null;
        target.rebate_update_service = null;
        target.rebate_update_service_tx = null;
        target.rebate_phone_title = null;
        target.rebate_phone_state = null;
    }
}
