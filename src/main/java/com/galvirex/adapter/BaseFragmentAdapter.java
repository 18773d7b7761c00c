/*
 * Serves a fixed list of fragments and titles to a ViewPager. The list is kept by reference, not
 * copied.
 */
package com.galvirex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvirex.base.BaseFragment;

import java.util.List;

/**
 * ViewPager 的页面列表，第 i 页的标题为 titles[i]。每个页面以它自己的 id 挂在 FragmentManager 上，
 * 所以同一 FragmentManager 上换成另一组页面的新 adapter 显示的是新的页面。
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends BaseFragment> mFragments;
    private final String[] mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<? extends BaseFragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment object rather than its position.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null when titles is null or too short; for example, three pages with two titles leave
        // page 2 untitled.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
