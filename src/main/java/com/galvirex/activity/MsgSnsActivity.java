/*
 * Shows community messages as three tabs of MsgAtFragment, each told which list endpoint to fetch
 * through setUrl. TabsAdatper hands those pre-built fragments to the ViewPager and takes the tab
 * titles from its own array. The tab strip is attached after the adapter and starting page are
 * set.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.fragment.MsgAtFragment;
import com.galvirex.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MsgSnsActivity extends BaseSwipeActivity {
    private ViewPager mViewPager;

    private PagerSlidingTabStrip tabs;
    private int position;
    private List<Fragment> mFragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_at);
        // The starting tab comes from the "position" extra and defaults to 0. It is read before
        // initView because setCurrentItem uses it.
        position = getIntent().getIntExtra("position", 0);
        initView();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initView() {

        // The order of this list has to match the titles array: index 0 is mentions, 1 is replies,
        // 2 is likes and others.
        mFragmentList = new ArrayList<>();

        MsgAtFragment fragment = new MsgAtFragment();
        fragment.setUrl("get_community_at_list");

        MsgAtFragment fragment1 = new MsgAtFragment();
        fragment1.setUrl("get_community_reply_list");

        MsgAtFragment fragment2 = new MsgAtFragment();
        fragment2.setUrl("get_community_other_list");

        mFragmentList.add(fragment);
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);

        mViewPager = (ViewPager) findViewById(R.id.vp);
        mViewPager.setAdapter(new TabsAdatper(getSupportFragmentManager()));
        mViewPager.setCurrentItem(position);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.psts_tab);
        // setViewPager is called after the adapter is set, so the strip can read the page titles
        // and count.
        tabs.setViewPager(mViewPager);


    }

    /**
     * getCount is taken from the three titles, so mFragmentList must hold exactly as many
     * fragments, or getItem will index past its end.
     */
    public class TabsAdatper extends FragmentPagerAdapter {
        private final String[] titles = {"@我的", "评论回复", "赞及其他"};

        public TabsAdatper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the instances built in initView instead of creating new ones;
            // FragmentPagerAdapter asks for an item only when that page is not already in the
            // fragment manager.
            return mFragmentList.get(position);

        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
