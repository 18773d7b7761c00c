/*
 * Binds HireInviteActivity's view fields and click handlers through Butter Knife's Finder. bind
 * looks up each required view by id in the source and casts it into the matching target field. It
 * also attaches debouncing click listeners that forward to choosePresentArea, chooseStartTime and
 * chooseEndTime. unbind nulls the same eight fields once the views are no longer needed.
 */
package com.galvirex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvirex.R;

public class HireInviteActivity$$ViewBinder<T extends HireInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so every id here must exist in activity_hire_invite.
    target.tvWorkResident = finder.castView(finder.findRequiredView(source, R.id.tv_work_resident, "field 'tvWorkResident'"), R.id.tv_work_resident, "field 'tvWorkResident'");
    target.mTvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_time_end, "field 'mTvEndTime'"), R.id.tv_time_end, "field 'mTvEndTime'");
    target.textKaipiao = finder.castView(finder.findRequiredView(source, R.id.text_kaipiao, "field 'textKaipiao'"), R.id.text_kaipiao, "field 'textKaipiao'");
    target.llDeveloperUser = finder.castView(finder.findRequiredView(source, R.id.ll_developer_user, "field 'llDeveloperUser'"), R.id.ll_developer_user, "field 'llDeveloperUser'");
    target.tvDevelopName = finder.castView(finder.findRequiredView(source, R.id.tv_develop_name, "field 'tvDevelopName'"), R.id.tv_develop_name, "field 'tvDevelopName'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tagFlowLayoutWorksNext = finder.castView(finder.findRequiredView(source, R.id.tagFlowLayoutWorksNext, "field 'tagFlowLayoutWorksNext'"), R.id.tagFlowLayoutWorksNext, "field 'tagFlowLayoutWorksNext'");
    // One lookup serves both the llWorkResident field and its click handler, so the same view is
    // stored and given the listener.
    view = finder.findRequiredView(source, R.id.ll_work_resident, "field 'llWorkResident' and method 'choosePresentArea'");
    target.llWorkResident = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choosePresentArea(clicked);
      }
    });
    // The start and end date rows are bound only for clicks and stored in no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_time_start, "method 'chooseStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseStartTime();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_time_end, "method 'chooseEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseEndTime();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field written in bind is reset here; any field added to bind needs a matching line.
    target.tvWorkResident = null;
    target.mTvEndTime = null;
    target.textKaipiao = null;
    target.llDeveloperUser = null;
    target.tvDevelopName = null;
    target.ivIcon = null;
    target.tagFlowLayoutWorksNext = null;
    target.llWorkResident = null;
  }
}
