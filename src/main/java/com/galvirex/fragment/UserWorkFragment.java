/*
 * Hosts two UserPraiseWorksFragment pages in a ViewPager with a tab strip. The first page uses the
 * filter "" and the second uses "plus", and TabsAdatper supplies their titles. The floating button
 * checks login and then opens ReturnWorkActivity. When that screen returns RESULT_OK, the fragment
 * starts a fresh UserWorkActivity and finishes the current host activity instead of reloading the
 * pages.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.activity.ReturnWorkActivity;
import com.galvirex.activity.UserWorkActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.module.sample.FloatingActionButton;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

//个人作品集
public class UserWorkFragment extends BaseFragment {
    /**
     * Same value as the child fragment's code; each fragment checks the code only in its own
     * onActivityResult.
     */
    public static final int REQUEST_CREATE_WORKS = 1;
    private ViewPager mViewPager;

    private PagerSlidingTabStrip tabs;

    /**
     * The order must match TabsAdatper.titles: index 0 is the "" filter page and index 1 is the
     * "plus" page. getCount reads the titles length, so both arrays need the same size.
     */
    private List<Fragment> mFragmentList; // ViewPager的数据源

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_masterwork, null);
        setHasOptionsMenu(true);
        initView(view);
        return view;
    }

    private void initView(View view) {

        mFragmentList = new ArrayList<>();
        UserPraiseWorksFragment userOtherWorksFragment = new UserPraiseWorksFragment();
        // The filter has to be set before the pager creates the page's view, because the child
        // loads in onCreateView.
        userOtherWorksFragment.setW("");
        mFragmentList.add(userOtherWorksFragment);
        UserPraiseWorksFragment userPlusWorksFragment = new UserPraiseWorksFragment();
        userPlusWorksFragment.setW("plus");
        mFragmentList.add(userPlusWorksFragment);

        mViewPager = (ViewPager) view.findViewById(R.id.vp);
        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new TabsAdatper(getChildFragmentManager()));
        tabs = view.findViewById(R.id.psts_tab);
        tabs.setViewPager(mViewPager);

        FloatingActionButton buttonCreateWoek = ((FloatingActionButton) view.findViewById(R.id.fabButton));
        buttonCreateWoek.setBackgroundColor(getResources().getColor(R.color.app_color));
        buttonCreateWoek.setDrawableIcon(getResources().getDrawable(R.drawable.plus));
        // Clicks are routed to onClick below, which starts ReturnWorkActivity with
        // REQUEST_CREATE_WORKS.
        buttonCreateWoek.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fabButton) {
            if (!GalvirexUtil.hintLogin(getActivity()))
                return;
            startActivityForResult(new Intent(getActivity(), ReturnWorkActivity.class), REQUEST_CREATE_WORKS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_WORKS && resultCode == Activity.RESULT_OK) {
            // On success the host screen is replaced by a new UserWorkActivity, so both pages are
            // rebuilt and reload from scratch.
            startActivity(new Intent(getActivity(), UserWorkActivity.class));
            getActivity().finish();
        }
    }

    private boolean isHint;

    public void setIsHint(boolean isHint) {
        this.isHint = isHint;
    }

    public class TabsAdatper extends FragmentPagerAdapter {

        private final String[] titles = {"最新", "最赞"};

        public TabsAdatper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 are valid; any other index throws
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView. FragmentPagerAdapter calls getItem only
            // when the manager holds no fragment for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }
}
