/*
 * Fills the view fields of the list row holder from a row view by resource id, and clears them
 * again. bind looks up each required view with the finder and casts it to the field's declared
 * type. The quoted field name in each call is the label the finder uses when it reports a lookup
 * problem. unbind sets the same twelve fields back to null, so the holder stops referring to the
 * row's views.
 */
package com.galvirex.employment.worktab;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class EmployListAdapter$ViewHolder$$ViewBinder<T extends EmployListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so the row layout must contain every id listed here.
        // ButterKnife's findRequiredView throws when a view is missing, rather than leaving the
        // field null.
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.mTvSalary = finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'"), R.id.tv_salary, "field 'mTvSalary'");
        target.mTagFlowLayoutSkills = finder.castView((View) finder.findRequiredView(source, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'"), R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
        target.mIvIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
        target.mTvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'"), R.id.tv_company_name, "field 'mTvCompanyName'");
        target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mTvCountCommunicating = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_communicating, "field 'mTvCountCommunicating'"), R.id.tv_count_communicating, "field 'mTvCountCommunicating'");
        target.mTvCountRequested = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_requested, "field 'mTvCountRequested'"), R.id.tv_count_requested, "field 'mTvCountRequested'");
        target.mTvCountView = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_view, "field 'mTvCountView'"), R.id.tv_count_view, "field 'mTvCountView'");
        // gotoPagge is declared as a plain View, so it is assigned directly and not passed through
        // castView.
        target.gotoPagge = (View) finder.findRequiredView(source, R.id.gotoPagge, "field 'gotoPagge'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so a holder that is kept around stops pointing at its
        // row's views.
        target.mTvTitle = null;
        target.tvUserName = null;
        target.mTvSalary = null;
        target.mTagFlowLayoutSkills = null;
        target.mIvIcon = null;
        target.mTvCompanyName = null;
        target.mTvTime = null;
        target.mTvStatus = null;
        target.mTvCountCommunicating = null;
        target.mTvCountRequested = null;
        target.mTvCountView = null;
        target.gotoPagge = null;
    }
}
