/*
 * Hosts the five project list tabs in a pager with a tab strip. initView builds the child
 * fragments once, in the order of the adapter's titles, and TabsAdatper returns those instances by
 * position. The two lists must keep the same length and order. Picking a tab jumps the pager
 * without animation, and locationProjectRelease lets callers open the release tab.
 */
package com.galvirex.workdashboard.project;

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
 * 首页项目列表界面
 */
public class ProjectDashboardFragment extends WorkDashboardFragment {

    private List<Fragment> mFragmentList;

    public class TabsAdatper extends FragmentPagerAdapter {

        /**
         * getPageTitle and getCount read this array, so its five entries set the tab count. Each
         * entry labels the fragment at the same index in mFragmentList.
         */
        private final String[] titles = new String[]{"全部", "开发中", "我发布的", "雇佣我的", "草稿箱"};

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

    @Override
    public void onClick(View v) {
        // Only delegates, so clicks get the base dashboard handling.
        super.onClick(v);
    }

    protected void initView(View view) {
        //设置view
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new ProjectAllFragment());
        mFragmentList.add(new ProjectInProgressFragment());
        mFragmentList.add(new ProjectReleaseFragment());
        mFragmentList.add(new ProjectDevFragment());
        mFragmentList.add(new ProjectDraftFragment());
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

    public void locationProjectRelease() {
        // Index 2 is ProjectReleaseFragment in initView's order, the tab titled 我发布的. Reordering
        // the list means changing this number too.
        mViewPager.setCurrentItem(2, false);
    }

}
