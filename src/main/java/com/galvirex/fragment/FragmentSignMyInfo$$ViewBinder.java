/*
 * Connects FragmentSignMyInfo's view fields and click handlers to the views in a source, looking
 * each up by resource id through ButterKnife's Finder. bind fills every field and attaches the
 * listeners, which forward clicks to the fragment's onClickView or onClickSetMainExperience.
 * unbind later sets the same fields back to null. bind must run before the fragment reads any of
 * these fields.
 */
package com.galvirex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class FragmentSignMyInfo$$ViewBinder<T extends FragmentSignMyInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from the source, and the quoted text
   * names the field or method in that error. castView converts the found view to the declared type
   * of the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.lv_work, "field 'listViewWork'");
    target.listViewWork = finder.castView(view, R.id.lv_work, "field 'listViewWork'");
    // tvAddWork and tvAddSchool are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.iv_add_work, "field 'tvAddWork' and method 'onClickView'");
    target.tvAddWork = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_main_experience, "field 'mTvSetMainExperience' and method 'onClickSetMainExperience'");
    target.mTvSetMainExperience = finder.castView(view, R.id.tv_set_main_experience, "field 'mTvSetMainExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSetMainExperience();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_school, "field 'tvAddSchool' and method 'onClickView'");
    target.tvAddSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lvSchool'");
    target.lvSchool = finder.castView(view, R.id.lv_school, "field 'lvSchool'");
    view = finder.findRequiredView(source, R.id.ll_school, "field 'llSchool'");
    target.llSchool = finder.castView(view, R.id.ll_school, "field 'llSchool'");
    view = finder.findRequiredView(source, R.id.worlkLl, "field 'worlkLl'");
    target.worlkLl = finder.castView(view, R.id.worlkLl, "field 'worlkLl'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickView'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty_work_experience_tip, "field 'mTvEmptyWorkExperienceTip'");
    target.mTvEmptyWorkExperienceTip = finder.castView(view, R.id.tv_empty_work_experience_tip, "field 'mTvEmptyWorkExperienceTip'");
    view = finder.findRequiredView(source, R.id.tv_empty_education_experience_tip, "field 'mTvEmptyEducationExperienceTip'");
    target.mTvEmptyEducationExperienceTip = finder.castView(view, R.id.tv_empty_education_experience_tip, "field 'mTvEmptyEducationExperienceTip'");
    // iv_edit_desc has a click handler but no field, so unbind has nothing of its own to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_edit_desc, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.listViewWork = null;
    target.tvAddWork = null;
    target.mTvSetMainExperience = null;
    target.tvAddSchool = null;
    target.lvSchool = null;
    target.llSchool = null;
    target.worlkLl = null;
    target.mBtnNext = null;
    target.mTvEmptyWorkExperienceTip = null;
    target.mTvEmptyEducationExperienceTip = null;
  }
}
