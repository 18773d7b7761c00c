// Stand-in for the in-house com.fast.library framework (not served): TabPagerAdapter makes the
// fragment of each TabPageInfo for a ViewPager and gives the pages their titles.
package com.fast.library.Adapter.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final ArrayList<TabPageInfo> mPages;

    public TabPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<TabPageInfo> pages) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        mFragmentManager = fragmentManager;
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        TabPageInfo page = mPages.get(position);
        Fragment fragment = mFragmentManager.getFragmentFactory()
                .instantiate(mContext.getClassLoader(), page.fragmentClass.getName());
        fragment.setArguments(page.args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPages.get(position).title;
    }
}
