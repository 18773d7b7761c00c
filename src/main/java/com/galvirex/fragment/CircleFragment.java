/*
 * Shows a two-page ViewPager under a pair of header tabs, where the active tab gets a visible
 * underline and darker text. onCreateRealView binds the views and registers the click listeners,
 * but the page fragments and pager adapter are created only in lazyFetchData, so the pager has no
 * adapter before that call. Header clicks move the pager, and swipes restyle the headers through
 * the page-change listener. The pages are held in mList, which the inner adapter reads by index.
 */
package com.galvirex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.home.TabFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends TabFragment {
    private AppCompatTextView tv_dt;
    private AppCompatTextView tv_kfw;
    private AppCompatTextView lineDt;
    private AppCompatTextView lineKfw;
    private ViewPager viewpage;
    private View view;
    private SpaceFragment spaceFragment;
    private CircleRecommend2Fragment dynamicFragment;
    private SnsListFragment developFragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Backing list for the adapter, where the list index is the page index: 0 is the
     * recommendation page and 1 is the list page.
     */
    private List<Fragment> mList = new ArrayList<>();
    private LinearLayout ll_dts;
    private LinearLayout ll_kfws;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_circle, container, false);
        ll_dts = (LinearLayout) view.findViewById(R.id.ll_dts);
        ll_kfws = (LinearLayout) view.findViewById(R.id.ll_kfws);
        tv_dt = (AppCompatTextView) view.findViewById(R.id.tv_dt);
        tv_kfw = (AppCompatTextView) view.findViewById(R.id.tv_kfw);
        lineDt = (AppCompatTextView) view.findViewById(R.id.lineDt);
        lineKfw = (AppCompatTextView) view.findViewById(R.id.lineKfw);
        viewpage = (ViewPager) view.findViewById(R.id.viewpage);
        // Must run after the findViewById calls, because initView attaches listeners to ll_dts and
        // ll_kfws, which would still be null before them.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Passing this routes both header clicks into onClick below.
        ll_dts.setOnClickListener(this);
        ll_kfws.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch shows one underline and hides the other with INVISIBLE, which keeps its
        // layout space so the headers do not shift. It then selects the matching page, and when
        // the page actually changes, onPageSelected applies the same styling again.
        switch (v.getId()) {
            case R.id.ll_dts:
                lineDt.setVisibility(View.VISIBLE);
                lineKfw.setVisibility(View.INVISIBLE);
                tv_dt.setTextColor(getResources().getColor(R.color.color_222222));
                tv_kfw.setTextColor(getResources().getColor(R.color.color_666666));
                viewpage.setCurrentItem(0);
                break;
            case R.id.ll_kfws:
                lineDt.setVisibility(View.INVISIBLE);
                lineKfw.setVisibility(View.VISIBLE);
                tv_dt.setTextColor(getResources().getColor(R.color.color_666666));
                tv_kfw.setTextColor(getResources().getColor(R.color.color_222222));
                viewpage.setCurrentItem(1);
                break;

        }
    }

    @Override
    protected void onRealViewCreated() {
        super.onRealViewCreated();
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        spaceFragment = new SpaceFragment();
        dynamicFragment = new CircleRecommend2Fragment();
        developFragment = new SnsListFragment();
        developFragment.setUrl(Uris.SOLUTIONS);
        developFragment.setmBackButton(new SnsListFragment.ShowOrHidSearch() {
            @Override
            public void showSearchButton() {
            }

            @Override
            public void hideSearchButton() {
            }
        });
        // Insertion order fixes the page indexes, so dynamicFragment is page 0 (ll_dts tab) and
        // developFragment is page 1 (ll_kfws tab); swapping these lines would desynchronize tabs
        // and pages.
        mList.add(dynamicFragment);
        mList.add(developFragment);
        viewpage.setAdapter(new CircleAdatper(getChildFragmentManager()));
        // The limit equals the page count, 2, so the neighbour of the current page is always kept
        // loaded while swiping.
        viewpage.setOffscreenPageLimit(mList.size());
        viewpage.setCurrentItem(0);
        // Keeps the headers in sync when the user swipes instead of tapping a tab.
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every position other than 0 styles the second tab; with two pages, that can only
                // be position 1.
                if (position == 0) {
                    lineDt.setVisibility(View.VISIBLE);
                    lineKfw.setVisibility(View.INVISIBLE);
                    tv_dt.setTextColor(getResources().getColor(R.color.color_222222));
                    tv_kfw.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    lineDt.setVisibility(View.INVISIBLE);
                    lineKfw.setVisibility(View.VISIBLE);
                    tv_dt.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_kfw.setTextColor(getResources().getColor(R.color.color_222222));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt fragments from mList. Because destroyItem skips the superclass call,
     * fragments scrolled off-screen are not removed, unlike the usual FragmentStatePagerAdapter
     * behaviour.
     */
    public class CircleAdatper extends FragmentStatePagerAdapter {

        public CircleAdatper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances stored in mList instead of creating a new fragment per
            // call.
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive instead of being destroyed
        }
    }
}
