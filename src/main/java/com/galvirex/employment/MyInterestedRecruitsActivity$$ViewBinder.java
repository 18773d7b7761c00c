/*
 * ButterKnife binder that finds tab_layout and view_pager in the source and stores them in the
 * activity's mTabLayout and mViewPager fields; unbind sets both back to null.
 */
package com.galvirex.employment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;

public class MyInterestedRecruitsActivity$$ViewBinder<T extends com.galvirex.employment.MyInterestedRecruitsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
