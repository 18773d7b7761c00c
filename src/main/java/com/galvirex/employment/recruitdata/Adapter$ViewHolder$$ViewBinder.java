/*
 * Binds the six views of one recruit-data list row into an Adapter.ViewHolder, and unbind releases
 * them. bind finds each required view by resource id in the source, and casts it to the type of
 * its field before storing it. The description string passed with each lookup names the target
 * field, so a missing view or a wrong type can be reported against that field.
 */
package com.galvirex.employment.recruitdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;

/**
 * 通过ButterKnife自动生成, 将视图映射生成到java文件
 */
public class Adapter$ViewHolder$$ViewBinder<T extends Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field \'mIvIcon\'");
        target.mIvIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field \'mIvIcon\'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field \'mTvTitle\'");
        view = (View) finder.findRequiredView(source, R.id.tv_salary, "field \'mTvSalary\'");
        target.mTvSalary = (TextView) finder.castView(view, R.id.tv_salary, "field \'mTvSalary\'");
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field \'mTvDate\'");
        target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field \'mTvDate\'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field \'mTvDesc\'");
        target.mTvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field \'mTvDesc\'");
        // hire_now is declared as a plain View, so it is stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.hire_now, "field \'hire_now\'");
        target.hire_now = view;
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the fields that bind set, so the holder keeps no references to the
        // row's views afterwards.
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvSalary = null;
        target.mTvDate = null;
        target.mTvDesc = null;
        target.hire_now = null;
    }
}
