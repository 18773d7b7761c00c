/*
 * Binds the seven row views of RecruitsAdapter.ViewHolder to their ids and clears them again. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on the target. unbind nulls the same fields. RecruitsAdapter's ViewHolder constructor reaches
 * bind by calling ButterKnife.bind, so every id here must exist in the row layout it inflates.
 */
package com.galvirex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RecruitsAdapter$ViewHolder$$ViewBinder<T extends com.galvirex.adapter.RecruitsAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description when an id
   * is absent, so a layout missing any of these ids cannot be bound. Each pair of lines touches
   * only its own field, so their order carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_job_content, "field 'mTvJobContent'");
    target.mTvJobContent = finder.castView(view, R.id.tv_job_content, "field 'mTvJobContent'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
    target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
    view = finder.findRequiredView(source, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
    target.mTagFlowLayoutSkills = finder.castView(view, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  /**
   * Resets exactly the fields that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvJobContent = null;
    target.mTvSalary = null;
    target.mTagFlowLayoutSkills = null;
    target.mIvIcon = null;
    target.mTvCompanyName = null;
    target.mTvTime = null;
  }
}
