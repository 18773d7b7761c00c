/*
 * Shows the recruitments the user is interested in as two swipeable tabs, one for recruits in
 * communication and one for delivered applications. onCreate binds the views, then setupView
 * builds a pager over the two fragments and links the tab strip to it, so binding must run first.
 */
package com.galvirex.employment;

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

/**
 * 我对招聘需求感兴趣
 */
public class MyInterestedRecruitsActivity extends BaseSwipeActivity {

    /**
     * Filled by the view binder during ButterKnife.bind.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interested_recruits);
        ButterKnife.bind(this);

        setupView();
    }

    private void setupView() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CommunicatedListFragment());
        fragments.add(new DeliveredFragment());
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
                // Titles are matched by index to the fragments list, so adding a fragment needs a
                // title here or this lookup goes out of range.
                String[] titles = new String[]{"沟通中", "已投递"};
                return titles[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
