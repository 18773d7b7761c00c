/*
 * Binds the ten child views of one job-posting list row onto a `RecruitsOldTabFragment.ViewHolder`
 * by resource id. `unbind` sets the same ten fields back to null. The holder's constructor calls
 * this through `ButterKnife.bind`, passing the row view as `source`.
 */
package com.galvirex.home;

import android.view.View;

import butterknife.ButterKnife;

import com.galvirex.R;

public class RecruitsOldTabFragment$ViewHolder$$ViewBinder<T extends RecruitsOldTabFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup must succeed inside the row layout, otherwise binding fails with the quoted
     * field description. There are no click bindings here: row clicks are handled by the list's
     * item-click listener in the fragment.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'");
        target.mTvSalary = finder.castView(view, R.id.tv_salary, "field 'mTvSalary'");
        view = finder.findRequiredView(source, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
        target.mTagFlowLayoutSkills = finder.castView(view, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
        target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
        view = finder.findRequiredView(source, R.id.applicationCountFormat, "field 'applicationCountFormat'");
        target.applicationCountFormat = finder.castView(view, R.id.applicationCountFormat, "field 'applicationCountFormat'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.aliveFormat, "field 'aliveFormat'");
        target.aliveFormat = finder.castView(view, R.id.aliveFormat, "field 'aliveFormat'");
        view = finder.findRequiredView(source, R.id.replyStateFormat, "field 'replyStateFormat'");
        target.replyStateFormat = finder.castView(view, R.id.replyStateFormat, "field 'replyStateFormat'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    }

    /**
     * Only nulls the holder's references. The row view and its tag are left unchanged.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvSalary = null;
        target.mTagFlowLayoutSkills = null;
        target.mIvIcon = null;
        target.mTvCompanyName = null;
        target.applicationCountFormat = null;
        target.nickname = null;
        target.aliveFormat = null;
        target.replyStateFormat = null;
        target.tvStartTime = null;
    }
}
