/*
 * Binds the filter screen's views onto its WorksFilterActivity: each required view is looked up by
 * id in the source, cast to the field's type and stored on the target, and unbinding clears those
 * same six fields.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.galvirex.R;

public class WorksFilterActivity$$ViewBinder<T extends WorksFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two steps in turn: findRequiredView fails with the quoted field
   * description if the id is missing from the source, and castView fails if the view is not the
   * field's type, so the layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.labels_type, "field 'labelsType'");
    target.labelsType = (LabelsView) finder.castView(view, R.id.labels_type, "field 'labelsType'");
    view = finder.findRequiredView(source, R.id.labels_platform, "field 'labelsPlatform'");
    target.labelsPlatform = (LabelsView) finder.castView(view, R.id.labels_platform, "field 'labelsPlatform'");
    view = finder.findRequiredView(source, R.id.labels_technology, "field 'labelsTechnology'");
    target.labelsTechnology = (LabelsView) finder.castView(view, R.id.labels_technology, "field 'labelsTechnology'");
    view = finder.findRequiredView(source, R.id.labels_industry, "field 'labelsIndustry'");
    target.labelsIndustry = (LabelsView) finder.castView(view, R.id.labels_industry, "field 'labelsIndustry'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'");
    target.tvReset = (TextView) finder.castView(view, R.id.tv_reset, "field 'tvReset'");
  }

  /**
   * Sets each field bound above back to null, so the target holds no view references once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.labelsType = null;
    target.labelsPlatform = null;
    target.labelsTechnology = null;
    target.labelsIndustry = null;
    target.tvSubmit = null;
    target.tvReset = null;
  }
}
