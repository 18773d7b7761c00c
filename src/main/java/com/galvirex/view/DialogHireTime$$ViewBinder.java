/*
 * Binds DialogHireTime's three hire-duration rows and its close icon. Every click goes to the
 * single onViewClicked(View), which tells the views apart by id. The rows are stored as fields,
 * but the close icon only gets a listener. unbind clears the three row fields.
 */
package com.galvirex.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class DialogHireTime$$ViewBinder<T extends DialogHireTime> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each row is looked up once, and that one view is used both for the field and for its
        // listener.
        View view = (View) finder.findRequiredView(source, R.id.hire_time_one, "field 'hire_time_one' and method 'onViewClicked'");
        target.hire_time_one = (LinearLayout) finder.castView(view, R.id.hire_time_one, "field 'hire_time_one'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewTwo = (View) finder.findRequiredView(source, R.id.hire_time_two, "field 'hire_time_two' and method 'onViewClicked'");
        target.hire_time_two = (LinearLayout) finder.castView(viewTwo, R.id.hire_time_two, "field 'hire_time_two'");
        viewTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewThree = (View) finder.findRequiredView(source, R.id.hire_time_three, "field 'hire_time_three' and method 'onViewClicked'");
        target.hire_time_three = (LinearLayout) finder.castView(viewThree, R.id.hire_time_three, "field 'hire_time_three'");
        viewThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The close icon has no field, so only the three rows need clearing.
        target.hire_time_one = null;
        target.hire_time_two = null;
        target.hire_time_three = null;
    }
}
