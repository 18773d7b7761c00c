/*
 * Connects CheckPhoneCodeActivity to its layout: bind finds the phone label, the code input and
 * the two buttons by id and casts each into the target's field. It routes clicks on both buttons
 * through a debouncing listener to onViewClicked, and unbind sets the four fields back to null.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fast.library.view.RoundButton;
import com.galvirex.R;

public class CheckPhoneCodeActivity$$ViewBinder<T extends CheckPhoneCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.et_authcode, "field 'etAuthcode'");
        target.etAuthcode = finder.castView(view, R.id.et_authcode, "field 'etAuthcode'");
        // Confirm and cancel share one handler that switches on the view id, so both buttons must
        // keep the ids that handler checks.
        view = finder.findRequiredView(source, R.id.rb_confirm, "field 'rbConfirm' and method 'onViewClicked'");
        target.rbConfirm = finder.castView(view, R.id.rb_confirm, "field 'rbConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_cancel, "field 'rbCancel' and method 'onViewClicked'");
        target.rbCancel = finder.castView(view, R.id.rb_cancel, "field 'rbCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clearing the fields drops the activity's references to the bound views.
     */
    @Override public void unbind(T target) {
        target.tvPhoneNumber = null;
        target.etAuthcode = null;
        target.rbConfirm = null;
        target.rbCancel = null;
    }
}
