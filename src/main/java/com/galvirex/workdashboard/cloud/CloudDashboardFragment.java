/*
 * Builds the cloud dashboard: a view pager of four cloud list tabs tied to a TabLayout. initView
 * creates the four list fragments first and then finds the pager. It installs a TabsAdapter that
 * serves those fragments by position with titles from its own array, and links the tab bar to the
 * pager. Selecting a tab moves the pager straight to that page.
 */
package com.galvirex.workdashboard.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.fragment.WorkDashboardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端的固定部分都在这一层
 */
public class CloudDashboardFragment extends WorkDashboardFragment {

    /**
     * Pages in tab order. TabsAdapter.getItem returns these same instances, so the list must be
     * filled before the adapter is set, as initView does.
     */
    private List<Fragment> mFragmentList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_project, container, false);
        initView(root);
        return root;
    }

    protected void initView(View root) {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new CloudAllListFragment());
        mFragmentList.add(new CloudInProgressListFragment());
        mFragmentList.add(new CloudReleaseListFragment());
        mFragmentList.add(new CloudDevListFragment());

        mViewPager = root.findViewById(R.id.vp);
        mViewPager.setNoScroll(true);

        setAdapter(new TabsAdapter(getChildFragmentManager()));
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        // Selecting a tab jumps directly to its page; smoothScroll is false, so no sliding
        // animation plays.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    public class TabsAdapter extends FragmentPagerAdapter {
        /**
         * The title array also fixes the page count through getCount, so its length must equal
         * mFragmentList's size, 4 here, or getItem would index past the list.
         */
        private final String[] titles = new String[]{"全部","开发中","我发布的","雇佣我的"};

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
            // Returns the pre-built instance; FragmentPagerAdapter calls this only when no
            // fragment for that position is already attached.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
