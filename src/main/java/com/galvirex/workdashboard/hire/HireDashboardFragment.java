/*
 * Hosts the four hire list tabs in a pager with a tab strip. initView builds the child fragments
 * once, in the same order as titles, and TabsAdatper returns those instances by position. titles
 * and mFragmentList must therefore keep the same length and order. Picking a tab jumps the pager
 * to that position without animation.
 */
package com.galvirex.workdashboard.hire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.fragment.WorkDashboardFragment;
import com.galvirex.view.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页雇佣列表界面
 */
public class HireDashboardFragment extends WorkDashboardFragment {

    private List<Fragment> mFragmentList;
    /**
     * getPageTitle and getCount read this array, so its length sets the tab count. Each entry
     * labels the fragment at the same index in mFragmentList.
     */
    private String[] titles = new String[]{"全部", "开发中", "我雇佣的", "雇佣我的"};

    public class TabsAdatper extends FragmentPagerAdapter {

        public TabsAdatper(FragmentManager fm) {
            super(fm);
            fm.beginTransaction().commitAllowingStateLoss();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView instead of creating a new fragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project, container, false);
        initView(v);
        return v;
    }


    protected void initView(View view) {
        //设置view
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HireAllFragment());
        mFragmentList.add(new HireInProgressFragment());
        mFragmentList.add(new MeHireFragment());
        mFragmentList.add(new MeHireDevFragment());
        mViewPager = (ScrollViewPager) view.findViewById(R.id.vp);
        mViewPager.setNoScroll(true);
        // Uses the child fragment manager, so the tab fragments belong to this fragment.
        // mViewPager and setAdapter are inherited from the dashboard base class.
        setAdapter(new TabsAdatper(getChildFragmentManager()));
        TabLayout tab = (TabLayout) view.findViewById(R.id.tab_layout);
        tab.setupWithViewPager(mViewPager);
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false turns off the smooth scroll, so the pager jumps straight to the
                // chosen page.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
