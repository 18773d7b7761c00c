/*
 * Binds the six header views of MilestoneFragment's two milestone sections, uncompleted and
 * completed, onto its package-visible fields, and clears them again. bind looks up each id in the
 * source through the finder as a required view, then casts it to the field's type. The quoted
 * field name goes along with both calls, so a missing or wrong-typed view can be reported by field
 * name. unbind nulls the same six fields, so the fragment keeps no reference to these views
 * afterwards.
 */
package com.galvirex.project.subproject.detail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

public class MilestoneFragment$$ViewBinder<T extends MilestoneFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two calls in the same order: findRequiredView first, then castView on its
     * result. The single local view variable is reused for all six lookups.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_un_completed_title, "field 'mLlUnCompletedTitleBar'");
        target.mLlUnCompletedTitleBar = (LinearLayout) finder.castView(view, R.id.ll_un_completed_title, "field " +
                "'mLlUnCompletedTitleBar'");

        view = (View) finder.findRequiredView(source, R.id.tv_un_completed_count, "field 'mTvUnCompletedCount'");
        target.mTvUnCompletedCount = (TextView) finder.castView(view, R.id.tv_un_completed_count, "field 'mTvUnCompletedCount'");

        view = (View) finder.findRequiredView(source, R.id.iv_un_completed_toggle, "field 'mIvUnCompletedToggle'");
        target.mIvUnCompletedToggle = (ImageView) finder.castView(view, R.id.iv_un_completed_toggle, "field " +
                "'mIvUnCompletedToggle'");

        view = (View) finder.findRequiredView(source, R.id.ll_completed_title, "field 'mLlCompletedTitleBar'");
        target.mLlCompletedTitleBar = (LinearLayout) finder.castView(view, R.id.ll_completed_title, "field 'mLlCompletedTitleBar'");

        view = (View) finder.findRequiredView(source, R.id.tv_completed_count, "field 'mTvCompletedCount'");
        target.mTvCompletedCount = (TextView) finder.castView(view, R.id.tv_completed_count, "field 'mTvCompletedCount'");

        view = (View) finder.findRequiredView(source, R.id.iv_completed_toggle, "field 'mIvCompletedToggle'");
        target.mIvCompletedToggle = (ImageView) finder.castView(view, R.id.iv_completed_toggle, "field 'mIvCompletedToggle'");
    }

    /**
     * Sets back to null exactly the fields that bind assigned; a field added to bind needs a
     * matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mLlUnCompletedTitleBar = null;
        target.mTvUnCompletedCount = null;
        target.mIvUnCompletedToggle = null;
        target.mLlCompletedTitleBar = null;
        target.mTvCompletedCount = null;
        target.mIvCompletedToggle = null;
    }
}
