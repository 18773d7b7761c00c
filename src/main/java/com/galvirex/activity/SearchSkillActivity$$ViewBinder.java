/*
 * Connects SearchSkillActivity to its layout: bind finds each required view by ID and casts it
 * into the matching activity field, with skillsll kept as a plain View. The back button, the
 * confirm text and the add text also get debouncing click listeners, all calling onViewClicked,
 * which switches on the clicked view's ID. unbind sets all eight fields back to null.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class SearchSkillActivity$$ViewBinder<T extends SearchSkillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view that is both a field and a click target is looked up once: the same view is cast
        // into the field and then gets the listener.
        view = finder.findRequiredView(source, R.id.top_left_btn, "field 'topLeftBtn' and method 'onViewClicked'");
        target.topLeftBtn = finder.castView(view, R.id.top_left_btn, "field 'topLeftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search box, the two skill flow layouts and the result list are fields only; the
        // activity's own setup adds their listeners.
        target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSelectedSkillsView = finder.castView(finder.findRequiredView(source, R.id.selected_skills, "field 'mSelectedSkillsView'"), R.id.selected_skills, "field 'mSelectedSkillsView'");
        target.selectedAlwaysSkills = finder.castView(finder.findRequiredView(source, R.id.selected_always_skills, "field 'selectedAlwaysSkills'"), R.id.selected_always_skills, "field 'selectedAlwaysSkills'");
        target.lv = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
        target.skillsll = finder.findRequiredView(source, R.id.skillsll, "field 'skillsll'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners stay on the views.
        target.topLeftBtn = null;
        target.etSearch = null;
        target.tvConfirm = null;
        target.mSelectedSkillsView = null;
        target.selectedAlwaysSkills = null;
        target.lv = null;
        target.skillsll = null;
        target.tvAdd = null;
    }
}
