/*
 * Base fragment holding a ScrollViewPager; setAdapter passes the adapter straight to it, so
 * mViewPager must be assigned first.
 */
package com.galvirex.fragment;

import androidx.viewpager.widget.PagerAdapter;

import com.galvirex.base.BaseFragment;
import com.galvirex.view.ScrollViewPager;

public class WorkDashboardFragment extends BaseFragment {


    protected ScrollViewPager mViewPager;

    /**
     * 设置适配器
     */
    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }
}
