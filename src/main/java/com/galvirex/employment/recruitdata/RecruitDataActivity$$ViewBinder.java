/*
 * Binds the tab layout and view pager fields of RecruitDataActivity, and wires the recommendation
 * tip view to recommendTip. The tip's click goes through a DebouncingOnClickListener, which
 * ignores rapid repeat clicks. unbind nulls the two view fields; the tip listener is not held in
 * any field, so unbind leaves it in place.
 */
package com.galvirex.employment.recruitdata;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;

/**
 * 通过ButterKnife自动生成, 将视图映射生成到java文件
 */
public class RecruitDataActivity$$ViewBinder<T extends RecruitDataActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field \'mTabLayout\'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field \'mTabLayout\'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field \'mViewPager\'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field \'mViewPager\'");
        // The description names the method, not a field, because this view is only used for its
        // click handler.
        view = (View) finder.findRequiredView(source, R.id.tv_recommend_tip, "method \'recommendTip\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.recommendTip();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
