/*
 * Connects CloudActionFragment4Company's view fields to the inflated layout and routes clicks on
 * both buttons to its onViewClick. bind must run before the fragment touches statusTv, negativeBtn
 * or positiveBtn, and unbind sets the three fields back to null.
 */
package com.galvirex.cloud.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class CloudActionFragment4Company$$ViewBinder<T extends CloudActionFragment4Company> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain all three ids.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.btn_negative, "field 'negativeBtn' and method 'onViewClick'");
        target.negativeBtn = finder.castView(view, R.id.btn_negative, "field 'negativeBtn'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClick once; the clicked view is passed on so onViewClick can tell the
        // buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_positive, "field 'positiveBtn' and method 'onViewClick'");
        target.positiveBtn = finder.castView(view, R.id.btn_positive, "field 'positiveBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.statusTv = null;
        target.negativeBtn = null;
        target.positiveBtn = null;
    }
}
