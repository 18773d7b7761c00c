/*
 * Two-tab pager for the work dashboard. TabsAdapter takes its titles from its own array and its
 * pages from mFragmentList, in the same order, and the TabLayout shows those titles.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.employment.worktab.CommunicatedListFragment;
import com.galvirex.employment.worktab.DeliveredFragment;
import com.galvirex.view.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台"我的沟通"（开发者）：沟通中和已投递的招聘需求。
 */
public class MyInterestedFragment extends WorkDashboardFragment {

    /**
     * Built in initView in tab order; TabsAdapter.getItem reads it by position, so it must line up
     * with titles.
     */
    private List<Fragment> mFragmentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project, container, false);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new CommunicatedListFragment());
        mFragmentList.add(new DeliveredFragment());

        mViewPager = (ScrollViewPager) view.findViewById(R.id.vp);
        mViewPager.setNoScroll(true);
        setAdapter(new TabsAdapter(getChildFragmentManager()));
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // The TabLayout takes its tab labels from getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }

    public class TabsAdapter extends FragmentPagerAdapter {

        /**
         * Position 0 is CommunicatedListFragment and 1 is DeliveredFragment. getCount uses this
         * array's length, so a new tab needs both a title here and a fragment in mFragmentList.
         */
        private final String[] titles = {"沟通中", "已投递"};

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter calls getItem only when it has no
            // fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
