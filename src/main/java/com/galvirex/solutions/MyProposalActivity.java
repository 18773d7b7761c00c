/*
 * Two-tab screen. Once ButterKnife has filled mTabLayout and mViewPager, setupView gives the pager
 * a FragmentPagerAdapter holding a communicated-list fragment and a delivered fragment. It then
 * links the tab strip to the pager, so each tab label comes from getPageTitle.
 */
package com.galvirex.solutions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.employment.worktab.CommunicatedListFragment;
import com.galvirex.employment.worktab.DeliveredFragment;

import java.util.ArrayList;
import java.util.List;

public class MyProposalActivity extends BaseSwipeActivity {

    /**
     * Package-private so MyProposalActivity$$ViewBinder can assign it; it stays null until
     * ButterKnife.bind runs in onCreate.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout; setupView then depends on the filled fields.
        ButterKnife.bind(this);

        setupView();
    }

    private void setupView() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CommunicatedListFragment());
        fragments.add(new DeliveredFragment());

        // The fragments are created once and kept in the list, so getItem returns the same
        // instance for a given position, and getCount limits the pages to the list's size.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab labels are fixed strings with their counts written in, picked by page index.
                String[] titles = {
                        "通过(6)",
                        "失败(2)",
                        "审核中(1)"
                };
                return titles[position];
            }
        });

        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }





}
