/*
 * Hosts two employment list pages, open and stopped, in a pager driven by a tab bar. initView
 * creates both fragment instances before the adapter is set, because TabsAdapter.getItem serves
 * pages from that list. mViewPager and setAdapter come from WorkDashboardFragment. A tab selection
 * moves the pager straight to the matching page.
 */
package com.galvirex.employment.worktab;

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

public class EmploymentWorkFragment extends WorkDashboardFragment {

    /**
     * Built once per initView and read by TabsAdapter. Its order must match the titles array.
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
        mFragmentList.add(new OpenListFragment());
        mFragmentList.add(new StopOfferFragment());

        mViewPager = (ScrollViewPager) view.findViewById(R.id.vp);
        mViewPager.setNoScroll(true);
        setAdapter(new TabsAdapter(getChildFragmentManager()));
        final TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the smooth scroll animation.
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

    /**
     * 标签Adapter
     */
    public class TabsAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets the page count, so each title needs a matching fragment in
         * mFragmentList.
         */
        private final String[] titles = {"开放中", "停止招聘"};

        public TabsAdapter(FragmentManager fm) {
            super(fm);
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initView, not fresh fragments.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
