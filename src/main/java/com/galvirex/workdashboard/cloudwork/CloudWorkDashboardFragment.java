/*
 * Builds a dashboard of four list tabs shown in a pager. initView creates the tab fragments once,
 * in the same order as the TabsAdapter titles. It installs the adapter through the inherited
 * setAdapter and links the TabLayout to the inherited mViewPager. Tapping a tab switches pages
 * directly, without a scroll animation.
 */
package com.galvirex.workdashboard.cloudwork;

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

public class CloudWorkDashboardFragment extends WorkDashboardFragment {

    /**
     * The pages in index order; this order must match titles in TabsAdapter, since both are read
     * by the same position.
     */
    private List<Fragment> mFragmentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_project, container, false);

        initView(rootView);
        return rootView;
    }

    protected void initView(View rootView) {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new CloudAllListFragment());
        mFragmentList.add(new CloudInProgressListFragment());
        mFragmentList.add(new CloudReleaseListFragment());
        mFragmentList.add(new CloudDevListFragment());


        mViewPager = rootView.findViewById(R.id.vp);
        mViewPager.setNoScroll(true);

        setAdapter(new TabsAdapter(getChildFragmentManager()));

        //TabLayout
        final TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        // Selecting a tab calls setCurrentItem with smoothScroll false, so the page changes
        // without animating.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    /**
     * getCount follows titles.length, so mFragmentList must hold at least four fragments, or
     * getItem fails with an index error.
     */
    public class TabsAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"全部", "开发中", "我发布的", "雇佣我的"};

        public TabsAdapter(FragmentManager fm) {
            super(fm);
            // Commits an empty transaction on the given manager; commitAllowingStateLoss does not
            // throw if the state has already been saved.
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance. FragmentPagerAdapter asks for it only when the
            // manager holds no fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
