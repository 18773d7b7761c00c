/*
 * Binds the edit-employment screen's views to EditEmploymentActivity with ButterKnife. bind looks
 * up each view by its resource id, stores the ones the activity keeps as fields, and gives the
 * clickable rows debounced listeners that call the activity's handlers. findRequiredView throws
 * when an id is missing from the inflated layout, and the quoted field or method text is used in
 * that error message. unbind only nulls the fields that bind assigned.
 */
package com.galvirex.employment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by EditEmploymentActivity so this class, in the same package, can assign the
 * activity's package-private fields and call its package-private handler methods directly.
 */
public class EditEmploymentActivity$$ViewBinder<T extends EditEmploymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup whose raw View is still needed after the lookup, to attach a click
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_job_type, "field 'llJobType' and method 'chooseJobType'");
    // llJobType is declared as a plain View, so no castView check is needed; the same view then
    // gets the chooseJobType listener.
    target.llJobType = (View) view;
    // The debouncing listener ignores further clicks on any debounced view until it re-enables
    // itself through a post to the main thread, so a quick double tap calls chooseJobType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseJobType();
      }
    });
    // castView checks the found view against the field's declared type, TextView here, and fails
    // with the quoted description if the layout uses an incompatible widget.
    target.mTvJobType = finder.castView((View) finder.findRequiredView(source, R.id.tv_job_type, "field 'mTvJobType'"), R.id.tv_job_type, "field 'mTvJobType'");
    target.mTvSalary = finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'"), R.id.tv_salary, "field 'mTvSalary'");
    target.mTvWorkTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'"), R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvSkill = finder.castView((View) finder.findRequiredView(source, R.id.tv_skill, "field 'mTvSkill'"), R.id.tv_skill, "field 'mTvSkill'");
    target.mTvExperienceTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_experience_time, "field 'mTvExperienceTime'"), R.id.tv_experience_time, "field 'mTvExperienceTime'");
    target.mTvWorkWay = finder.castView((View) finder.findRequiredView(source, R.id.tv_work_way, "field 'mTvWorkWay'"), R.id.tv_work_way, "field 'mTvWorkWay'");
    target.mTvPresentArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_present_area, "field 'mTvPresentArea'"), R.id.tv_present_area, "field 'mTvPresentArea'");
    target.mTvWorkContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_work_content, "field 'mTvWorkContent'"), R.id.tv_work_content, "field 'mTvWorkContent'");
    target.wortypeTitle = finder.castView((View) finder.findRequiredView(source, R.id.wortype_title, "field 'wortypeTitle'"), R.id.wortype_title, "field 'wortypeTitle'");
    // Stored as a LinearLayout; the activity's updatePresentAreaStatus also looks this container
    // up again by id.
    target.ll_work_resident_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_work_resident_container, "field 'll_work_resident_container'"), R.id.ll_work_resident_container, "field 'll_work_resident_container'");
    target.tvWorkResident = finder.castView((View) finder.findRequiredView(source, R.id.tv_work_resident, "field 'tvWorkResident'"), R.id.tv_work_resident, "field 'tvWorkResident'");
    // btn_delete is both stored and clickable, so the raw view is kept to attach the delete
    // listener after the cast to Button.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'delete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // These three TagFlowLayouts are only stored here; the activity installs their adapters itself
    // in chooseWayTime and chooseExperienceTime, which onCreate calls after bind.
    target.tagFlowLayoutWorks = finder.castView((View) finder.findRequiredView(source, R.id.tagFlowLayoutWorks, "field 'tagFlowLayoutWorks'"), R.id.tagFlowLayoutWorks, "field 'tagFlowLayoutWorks'");
    target.tagFlowLayoutWorksNext = finder.castView((View) finder.findRequiredView(source, R.id.tagFlowLayoutWorksNext, "field 'tagFlowLayoutWorksNext'"), R.id.tagFlowLayoutWorksNext, "field 'tagFlowLayoutWorksNext'");
    target.tagFlowLayoutWorkLenghts = finder.castView((View) finder.findRequiredView(source, R.id.tagFlowLayoutWorkLenghts, "field 'tagFlowLayoutWorkLenghts'"), R.id.tagFlowLayoutWorkLenghts, "field 'tagFlowLayoutWorkLenghts'");
    // From here on the views are click targets only: no field is assigned, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tv_job_tip, "method 'tvJobTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvJobTip();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_salary, "method 'chooseSalary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSalary();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_time, "method 'chooseWorkTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWorkTime();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_experience_time, "method 'chooseExperienceTimeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseExperienceTimeLl();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_skill, "method 'chooseSkill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSkill();
      }
    });
    // Both area rows call choosePresentArea with the clicked view, because the activity chooses
    // the request code from that view's id.
    view = finder.findRequiredView(source, R.id.ll_present_area, "method 'choosePresentArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePresentArea(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_resident, "method 'choosePresentArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePresentArea(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_content, "method 'chooseWorkContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWorkContent();
      }
    });
    // The submit button goes to checkPublish, which fetches the user's remaining counts before
    // submit validates the form.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'checkPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPublish();
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields bind assigned; any later access through them sees null.
   */
  @Override
  public void unbind(T target) {
    target.llJobType = null;
    target.mTvJobType = null;
    target.mTvSalary = null;
    target.mTvWorkTime = null;
    target.mTvSkill = null;
    target.mTvExperienceTime = null;
    target.mTvWorkWay = null;
    target.mTvPresentArea = null;
    target.mTvWorkContent = null;
    target.wortypeTitle = null;
    target.ll_work_resident_container = null;
    target.tvWorkResident = null;
    target.mBtnDelete = null;
    target.tagFlowLayoutWorks = null;
    target.tagFlowLayoutWorksNext = null;
    target.tagFlowLayoutWorkLenghts = null;
  }
}
