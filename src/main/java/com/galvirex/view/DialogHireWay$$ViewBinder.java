/*
 * Binds DialogHireWay's close icon and its three hire-type rows, storing all four as fields. Every
 * click goes to the single onViewClicked(View), which branches on the view id. bind must run
 * before the dialog uses the fields, and a missing id makes findRequiredView fail. unbind clears
 * all four references.
 */
package com.galvirex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class DialogHireWay$$ViewBinder<T extends DialogHireWay> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up once, and that one view is used both for the field cast and for
        // the listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        // The debouncing listener ignores repeat clicks until the main thread re-enables them, so
        // a double tap reports one choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewFull = (View) finder.findRequiredView(source, R.id.hire_full, "field 'hireFull' and method 'onViewClicked'");
        target.hireFull = (LinearLayout) finder.castView(viewFull, R.id.hire_full, "field 'hireFull'");
        viewFull.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewHalfFull = (View) finder.findRequiredView(source, R.id.hire_half_full, "field 'hireHalfFull' and method 'onViewClicked'");
        target.hireHalfFull = (LinearLayout) finder.castView(viewHalfFull, R.id.hire_half_full, "field 'hireHalfFull'");
        viewHalfFull.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewAllFull = (View) finder.findRequiredView(source, R.id.hire_all_full, "field 'hireAllFull' and method 'onViewClicked'");
        target.hireAllFull = (LinearLayout) finder.castView(viewAllFull, R.id.hire_all_full, "field 'hireAllFull'");
        viewAllFull.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay attached to the views; only the dialog's references are dropped.
        target.ivClose = null;
        target.hireFull = null;
        target.hireHalfFull = null;
        target.hireAllFull = null;
    }
}
