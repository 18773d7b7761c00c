/*
 * Shows two tabbed hire lists in a ViewPager, with a tab strip above it and a fixed action-bar
 * title. onCreateView inflates the layout, turns on the options menu and calls initView. initView
 * builds both child pages, gives them to the inner adapter, and only then links the tab strip to
 * the pager. The adapter reads this fragment's titles array and page list, so both must keep the
 * same order and length.
 */
package com.galvirex.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.fragment.MeHireFragment;
import com.galvirex.view.PagerSlidingMsgTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HireFragment extends BaseFragment {

    private ViewPager mViewPager;
    /**
     * Pages shown by the pager, filled in initView; index i is paired with titles[i].
     */
    private List<Fragment> mFragmentList;

    /**
     * The length of this array (2) sets the page count, so it must never exceed the size of
     * mFragmentList.
     */
    private String[] titles = new String[]{"我雇佣的", "雇佣我的"};
    PagerSlidingMsgTabStrip tabs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hire, container, false);
        setHasOptionsMenu(true);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    protected void initView(View view) {
        mFragmentList = new ArrayList<>();

        // Both pages use the same fragment class and differ only in the key passed to setUrl: the
        // first lists by hirer, the second by developer.
        MeHireFragment meHireFragment1 = new MeHireFragment();
        meHireFragment1.setUrl("list_by_hirer");
        MeHireFragment meHireFragment2 = new MeHireFragment();
        meHireFragment2.setUrl("list_by_developer");
        mFragmentList.add(meHireFragment1);
        mFragmentList.add(meHireFragment2);

        mViewPager = (ViewPager) view.findViewById(R.id.vp);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // host activity.
        mViewPager.setAdapter(new TabsAdatper(getChildFragmentManager()));

        tabs = (PagerSlidingMsgTabStrip) view.findViewById(R.id.psts_tab);
        tabs.setViewPager(mViewPager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing removes items added by the activity or earlier fragments, and none are added
        // back, so this screen shows only the new title.
        menu.clear();
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setTitle(getActivity().getResources().getString(R.string.project));
    }


    public class TabsAdatper extends FragmentPagerAdapter {

        public TabsAdatper(FragmentManager fm) {
            super(fm);
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
