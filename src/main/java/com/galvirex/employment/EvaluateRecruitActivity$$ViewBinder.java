/*
 * ButterKnife view binder for EvaluateRecruitActivity. bind looks up each required view by id in
 * the source, casts it and stores it in the activity's matching field, then attaches debouncing
 * click listeners that call chooseFound, chooseNotFound and confirm. unbind only clears the five
 * view fields; the click listeners stay on their views. Because fields are assigned and methods
 * called directly from this class, the activity's bound fields and methods cannot be private.
 */
package com.galvirex.employment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class EvaluateRecruitActivity$$ViewBinder<T extends com.galvirex.employment.EvaluateRecruitActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; each string names the target field or method for the error
        // reported when a required view is missing.
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.ll_problems, "field 'mLlProblems'");
        target.mLlProblems = finder.castView(view, R.id.ll_problems, "field 'mLlProblems'");
        view = finder.findRequiredView(source, R.id.tv_found, "field 'mTvFound'");
        target.mTvFound = finder.castView(view, R.id.tv_found, "field 'mTvFound'");
        view = finder.findRequiredView(source, R.id.tv_not_found, "field 'mTvNotFound'");
        target.mTvNotFound = finder.castView(view, R.id.tv_not_found, "field 'mTvNotFound'");
        view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
        target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
        view = finder.findRequiredView(source, R.id.fl_found, "method 'chooseFound'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseFound();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_not_found, "method 'chooseNotFound'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseNotFound();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the activity's other state is untouched.
        target.mTvName = null;
        target.mLlProblems = null;
        target.mTvFound = null;
        target.mTvNotFound = null;
        target.mEtDesc = null;
    }
}
