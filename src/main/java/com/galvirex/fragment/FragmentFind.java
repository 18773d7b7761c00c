/*
 * Hosts a two-page find screen whose pages are switched by a sliding tab strip placed in the
 * support action bar as a custom view. setupPager fills the pager with the two page fragments, and
 * onPrepareOptionsMenu inflates the tab strip, links it to the pager and selects the tab stored in
 * pageIndex. Both swiping and tab taps end in onTabSelect, which after a short delay bolds the
 * chosen tab's title and resets the other. pageIndex is the state shared between the pager
 * listener and the tab strip.
 */
package com.galvirex.fragment;

import android.app.ActionBar;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.fast.library.Adapter.pager.TabPageInfo;
import com.fast.library.Adapter.pager.TabPagerAdapter;
import com.galvirex.home.Find2Fragment;
import com.galvirex.home.FindFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvirex.R;
import com.galvirex.base.BaseContentFragment;

import java.util.ArrayList;

/**
 * function: 发现页面
 */
public class FragmentFind extends BaseContentFragment implements OnTabSelectListener {

	SlidingTabLayout tabLayout;

	/** fragment index.*/
	private int pageIndex = 0;
	/**
	 * The delayed font updates are posted to this handler, which uses the looper of the thread
	 * that constructs the fragment.
	 */
	private Handler handler = new Handler();
	@Bind(R.id.vp_find)
	ViewPager mViewPager;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Asks for onPrepareOptionsMenu to be called, which is where the tab strip is built and
		// tied to the pager.
		setHasOptionsMenu(true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View inflateContent(@NonNull LayoutInflater paramLayoutInflater,
			@NonNull ViewGroup paramViewGroup) {
		return paramLayoutInflater
				.inflate(R.layout.fragment_root_find, paramViewGroup, false);
	}

	@Override
	protected void setupPager() {
		super.setupPager();
		// Uses the child fragment manager, so the two page fragments belong to this fragment
		// rather than to the activity.
		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(),
				getActivity(), buildFragmentList());
		mViewPager.setAdapter(adapter);
	}

	/**
	 * Order matters: index 0 is FindFragment and index 1 is Find2Fragment, matching the two title
	 * views that updateTabFonts styles.
	 */
	private ArrayList<TabPageInfo> buildFragmentList() {
		ArrayList<TabPageInfo> arrayOfFragmentInfo
				= new ArrayList<TabPageInfo>(2);
		arrayOfFragmentInfo.add(
				new TabPageInfo("",
						FindFragment.class, null));
		arrayOfFragmentInfo.add(
				new TabPageInfo("",
						Find2Fragment.class, null));
		return arrayOfFragmentInfo;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Clears any menu items so the action bar shows only the custom tab strip.
		menu.clear();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.meau_find_tag,
				null);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layout);
		androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view);
		((AppCompatActivity) getActivity()).getSupportActionBar().dispatchMenuVisibilityChanged(false);
		tabLayout = (SlidingTabLayout) view.findViewById(R.id.st_tab);
		tabLayout.setOnTabSelectListener(this);
		// Links the strip to the pager before setting the current tab, so the strip knows the
		// pager's pages when pageIndex is selected.
		tabLayout.setViewPager(mViewPager);
		tabLayout.setCurrentTab(pageIndex);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Stores the swiped-to page so a later menu rebuild selects the same tab again.
				pageIndex = position;
				onTabSelect(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Applies the bold title for the current index right after the strip is built.
		onTabSelect(pageIndex);
	}

	/**
	 * 切换Tab刷新
	 * @param position position
	 */
	@Override
	public void onTabSelect(final int position) {
		// Defers the restyle by 100 ms on the handler. Position is captured as final, so several
		// quick selections run in order and the last one decides which title is bold.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateTabFonts(position);
			}
		}, 100);
	}

	@Override
	public void onTabReselect(int position) {

	}

	/**
	 * Only two tabs exist: position 0 bolds title 0, and any other position bolds title 1, with
	 * the other title reset to the default face.
	 */
	private void updateTabFonts(int position) {
		if (position == 0) {
			tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
			tabLayout.getTitleView(1).setTypeface(Typeface.DEFAULT);
		} else {
			tabLayout.getTitleView(1).setTypeface(Typeface.DEFAULT_BOLD);
			tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
		}
	}
}
