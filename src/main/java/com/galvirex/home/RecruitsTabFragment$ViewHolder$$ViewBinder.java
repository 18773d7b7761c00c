/*
 * Binds the ten views of one row in the recruits list to the fields of
 * RecruitsTabFragment.ViewHolder and clears them again, with no click listeners. bind runs once
 * per row view, and unbind nulls the same ten fields.
 */
package com.galvirex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RecruitsTabFragment$ViewHolder$$ViewBinder<T extends RecruitsTabFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Here source is the row's view, so the row layout must contain all ten ids. Any missing id or
     * wrong view type makes findRequiredView or castView fail with the quoted field description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvSalary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'"), R.id.tv_salary, "field 'mTvSalary'");
        // The skills view is a TagFlowLayout from the com.zhy flowlayout library rather than a
        // platform widget, so the row layout must declare that class under this id.
        target.mTagFlowLayoutSkills = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'"), R.id.tagFlowLayoutSkills, "field 'mTagFlowLayoutSkills'");
        target.mIvIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
        target.mTvCompanyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'"), R.id.tv_company_name, "field 'mTvCompanyName'");
        target.applicationCountFormat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.applicationCountFormat, "field 'applicationCountFormat'"), R.id.applicationCountFormat, "field 'applicationCountFormat'");
        target.nickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
        target.aliveFormat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.aliveFormat, "field 'aliveFormat'"), R.id.aliveFormat, "field 'aliveFormat'");
        target.replyStateFormat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.replyStateFormat, "field 'replyStateFormat'"), R.id.replyStateFormat, "field 'replyStateFormat'");
        target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    }

    /**
     * Nulls exactly the fields set in bind, so the holder drops its references to the row's views.
     */
    @Override
    public void unbind(T target) {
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
