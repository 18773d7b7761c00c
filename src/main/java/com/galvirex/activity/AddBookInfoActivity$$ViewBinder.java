/*
 * Wires the views of the booking-form layout into an AddBookInfoActivity's fields and routes
 * clicks on six of them to the activity's single onViewClicked handler. bind looks up each id in
 * source through the finder, casts it to the field's type and, for the clickable rows and buttons,
 * attaches a listener. The description strings name the field and method for the error raised when
 * a required view is absent. bind must run before the activity touches any bound field, and unbind
 * clears every field again.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class AddBookInfoActivity$$ViewBinder<T extends com.galvirex.activity.AddBookInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup so the listener is attached to the same instance
        // that was just cast into the field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
        target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
        view = finder.findRequiredView(source, R.id.linear_role, "field 'linearRole' and method 'onViewClicked'");
        target.linearRole = finder.castView(view, R.id.linear_role, "field 'linearRole'");
        // A debouncing listener drops rapid repeated clicks, so a double tap does not open two
        // dialogs or start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this one handler; onViewClicked tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.linear_time, "field 'linearTime' and method 'onViewClicked'");
        target.linearTime = finder.castView(view, R.id.linear_time, "field 'linearTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.linear_start_time, "field 'linearStartTime' and method 'onViewClicked'");
        target.linearStartTime = finder.castView(view, R.id.linear_start_time, "field 'linearStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.linear_address, "field 'linearAddress' and method 'onViewClicked'");
        target.linearAddress = finder.castView(view, R.id.linear_address, "field 'linearAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description field gets no listener; its text is only read when the form is saved or
        // submitted.
        view = finder.findRequiredView(source, R.id.et_work_explain, "field 'etWorkExplain'");
        target.etWorkExplain = finder.castView(view, R.id.et_work_explain, "field 'etWorkExplain'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_guize, "field 'llGuize' and method 'onViewClicked'");
        target.llGuize = finder.castView(view, R.id.ll_guize, "field 'llGuize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view hierarchy; any later use
        // of them in the activity would throw NullPointerException.
        target.tvRole = null;
        target.linearRole = null;
        target.tvTime = null;
        target.linearTime = null;
        target.tvStartTime = null;
        target.linearStartTime = null;
        target.tvAddress = null;
        target.linearAddress = null;
        target.etWorkExplain = null;
        target.tvNext = null;
        target.llGuize = null;
    }
}
