/*
 * Connects a DevelopeOperatingMainFragment's widget fields to the views in its inflated layout,
 * and clears those fields again. bind looks up each id under the source root through the
 * ButterKnife finder, casts the view to the field's widget type, and assigns it to the target. The
 * certification status text view also gets a click listener that forwards to the fragment's
 * onViewClicked. unbind nulls the same eleven fields that bind fills.
 */
package com.galvirex.home.developers.operate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class DevelopeOperatingMainFragment$$ViewBinder<T extends com.galvirex.home.developers.operate.DevelopeOperatingMainFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One scratch variable is reused for every lookup. findRequiredView fails with the quoted
        // description when the id is missing from the layout, so a renamed or removed id shows up
        // as a bind-time error and not as a later null field.
        View view;
        view = finder.findRequiredView(source, R.id.task_progress, "field 'task_progress'");
        target.task_progress = (TextView) finder.castView(view, R.id.task_progress, "field 'task_progress'");
        view = finder.findRequiredView(source, R.id.develope_rg_f1, "field 'developeRgF1'");
        target.developeRgF1 = (RadioButton) finder.castView(view, R.id.develope_rg_f1, "field 'developeRgF1'");
        view = finder.findRequiredView(source, R.id.develope_rg_f2_high, "field 'developeRgF2High'");
        target.developeRgF2High = (RadioButton) finder.castView(view, R.id.develope_rg_f2_high, "field 'developeRgF2High'");
        view = finder.findRequiredView(source, R.id.develope_rg_f3_expert, "field 'developeRgF3Expert'");
        target.developeRgF3Expert = (RadioButton) finder.castView(view, R.id.develope_rg_f3_expert, "field 'developeRgF3Expert'");
        view = finder.findRequiredView(source, R.id.develope_rg, "field 'developeRg'");
        target.developeRg = (RadioGroup) finder.castView(view, R.id.develope_rg, "field 'developeRg'");
        // The description names both the field and the click method because this one view serves
        // both.
        view = finder.findRequiredView(source, R.id.certification_status_tv, "field 'certificationStatusTv' and method 'onViewClicked'");
        target.certificationStatusTv = (TextView) finder.castView(view, R.id.certification_status_tv, "field 'certificationStatusTv'");
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // let through, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.certification_status_fl, "field 'certificationStatusFl'");
        target.certificationStatusFl = (FrameLayout) finder.castView(view, R.id.certification_status_fl, "field 'certificationStatusFl'");
        view = finder.findRequiredView(source, R.id.taskContainer, "field 'taskContainer'");
        target.taskContainer = (LinearLayout) finder.castView(view, R.id.taskContainer, "field 'taskContainer'");
        view = finder.findRequiredView(source, R.id.task_page, "field 'taskPage'");
        target.taskPage = (LinearLayout) finder.castView(view, R.id.task_page, "field 'taskPage'");
        view = finder.findRequiredView(source, R.id.developeContainer, "field 'developeContainer'");
        target.developeContainer = (FrameLayout) finder.castView(view, R.id.developeContainer, "field 'developeContainer'");
        view = finder.findRequiredView(source, R.id.taskTopContainer, "field 'taskTopContainer'");
        target.taskTopContainer = (FrameLayout) finder.castView(view, R.id.taskTopContainer, "field 'taskTopContainer'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listener set in bind stays on the view
        // itself.
        target.task_progress = null;
        target.developeRgF1 = null;
        target.developeRgF2High = null;
        target.developeRgF3Expert = null;
        target.developeRg = null;
        target.certificationStatusTv = null;
        target.certificationStatusFl = null;
        target.taskContainer = null;
        target.taskPage = null;
        target.developeContainer = null;
        target.taskTopContainer = null;
    }
}
