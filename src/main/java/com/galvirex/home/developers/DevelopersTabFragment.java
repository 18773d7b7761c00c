/*
 * Hosts a home tab with two panels chosen by two title views. One is a developer panel whose
 * ViewPager pages depend on the category checked in the top RadioGroup. The other is a works panel
 * with a searchable, filterable, paged list. Checking a category, the lazy first fetch and two bus
 * events all call setupView, which asks the server through ApiV2 and then rebuilds the pages in
 * finalSetupView. City and filter popups report back through listener callbacks, and their choices
 * are posted with EventUtils. Refresh, load-more, search and filter changes set worksPage and call
 * requestWorks, whose callback fills worksList.
 */
package com.galvirex.home.developers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.activity.WorksDetailActivity;
import com.galvirex.activity.WorksFilterActivity;
import com.galvirex.adapter.BaseFragmentAdapter;
import com.galvirex.adapter.HomeWorksAdapter;
import com.galvirex.adapter.WorksFiltersAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.base.BaseLazyFragment;
import com.galvirex.bean.HomeWroksListBean;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.bean.WorksRequest;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.fragment.GalvirexFragment;
import com.galvirex.helper.CityDataHelper;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.home.development.ServiceOverviewActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.DeveloperCertType;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.AllFilterPupWindow;
import com.galvirex.pupwindow.NewCityPupWindow;
import com.galvirex.pupwindow.ProgrammerSelectorPopupWindow;
import com.galvirex.pupwindow.ProgrammerSortSelectorPopupWindow;
import com.galvirex.pupwindow.RecruitsFilterPopWindow;
import com.galvirex.solutions.NewGalvirexSearchActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogDev;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Implements the city popup, multi-filter popup and DevelopersFragment.ShoManyTipLs callbacks, so
 * those components call back into this fragment; its own ViewPager.OnPageChangeListener methods
 * are empty.
 */
public class DevelopersTabFragment extends BaseLazyFragment implements NewCityPupWindow.OnSelecterListener, DevelopersFragment.ShoManyTipLs, ViewPager.OnPageChangeListener, AllFilterPupWindow.OnMultiSelecterListener {

    RadioGroup topGb;//开发者导航
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Pages of the current category; finalSetupView clears and refills it, hands it to each new
     * BaseFragmentAdapter and reads page 1 from it in its page-change listener.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    View llJobTip;
    View releaseNeed;
    TextView selectCityTv;
    /**
     * Last chosen city, handed to each new NewCityPupWindow; null until a choice is made, and a
     * City named 全国 after the nationwide choice.
     */
    City selectCity;
    TextView filtersTv;
    View all_choose_container;
    View deveFiltersLl;
    TextView tvTitlePerson;// 找开发者
    TextView tvTitleWorks; // 找作品
    FrameLayout flPerwonContent;
    LinearLayout llWorksContent;
    EditText etSearch;// 作品搜索框
    TextView tvFilter; // 作品筛选
    TextView tvSearch; // 作品搜索按钮
    SmartRefreshLayout swipeRefreshLayout; //刷新布局
    LinearLayout llEmpty;//作品空布局
    RecyclerView recyclerViewWorks;
    TextView tvFilterNumber;// 筛选个数
    LinearLayout llFilter; // 已经选择的筛选器布局
    RecyclerView recyclerViewFilter; // 已选择的筛选器列表
    TextView tvClearFilter; // 清除筛选
    TextView tvEmptyTitle; // 空布局标题
    TextView tvEmptySubTitle;


    private HomeWorksAdapter mWorksAdapter;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        // ButterKnife.bind fills the view fields from this root before the view is returned, so
        // onRealViewCreated can use them.
        View rootView = inflater.inflate(R.layout.fragment_developers_tab, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onRealViewCreated() {
        super.onRealViewCreated();

        // The listener is registered before the first button is checked below, so that
        // programmatic check also runs it and builds the first category's pages. Leaving the
        // programmer category drops recruitsFilterPopWindow, so a new one is built the next time
        // recuritsFilter opens it.
        topGb.setOnCheckedChangeListener((group, checkedId) -> {
            // finalSetupView and recuritsFilter both read checkedId to decide the category.
            this.checkedId = checkedId;
            if (checkedId == R.id.choose_id_programmer) {
                releaseNeed.setVisibility(View.GONE);
                deveFiltersLl.setVisibility(View.VISIBLE);
            } else {
                recruitsFilterPopWindow = null;
                releaseNeed.setVisibility(View.GONE);
                deveFiltersLl.setVisibility(View.GONE);
            }
            setupView();
        });

        // Assumes the first child of topGb is a RadioButton.
        RadioButton rb = (RadioButton) topGb.getChildAt(0);
        rb.setChecked(true);

        // Pull-to-refresh restarts at page 1; requestWorks then replaces worksList instead of
        // appending to it.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                worksPage = 1;
                requestWorks();
            }
        });
        // Load-more advances the page before requesting; the failure callback steps it back.
        // Example: at page 2, load-more asks for page 3, and on failure worksPage returns to 2, so
        // the next attempt asks for page 3 again.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                worksPage++;
                requestWorks();
            }
        });

        //作品列表
        recyclerViewWorks.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is given worksList itself; requestWorks changes that list in place and then
        // calls notifyDataSetChanged.
        mWorksAdapter = new HomeWorksAdapter(requireContext(), worksList);
        recyclerViewWorks.setAdapter(mWorksAdapter);
        mWorksAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                Intent detailIntent = new Intent(requireContext(), WorksDetailActivity.class);
                // The tapped position indexes worksList directly, and the detail screen receives
                // that work's id under the extra key wid.
                detailIntent.putExtra("wid", worksList.get(position).id);
                startActivity(detailIntent);
            }
        });

        // 筛选列表
        recyclerViewFilter.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // The chip bar is backed by mFilterDatas, the same list that onActivityResult refills and
        // requestWorks reads for tags.
        mFilterAdapter = new WorksFiltersAdapter(requireContext(), mFilterDatas);
        recyclerViewFilter.setAdapter(mFilterAdapter);
        mFilterAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Tapping a chip removes that filter, then shows the remaining count or hides the
                // bar and badge when none remain. autoRefresh then runs the refresh listener
                // above, which requests page 1 with the reduced tags. Example: with three filters,
                // tapping the second leaves two and the badge shows 2.
                mFilterDatas.remove(position);
                if (mFilterDatas.isEmpty()){
                    llFilter.setVisibility(View.GONE);
                    tvFilterNumber.setVisibility(View.GONE);
                }else {
                    llFilter.setVisibility(View.VISIBLE);
                    tvFilterNumber.setVisibility(View.VISIBLE);
                    tvFilterNumber.setText(String.valueOf(mFilterDatas.size()));
                    mFilterAdapter.notifyDataSetChanged();
                }
                worksPage = 1;
                swipeRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Builds the pages for checkedId through setupView on the first lazy fetch.
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        setupView();
    }

    private void setupView() {
        // Both outcomes reach finalSetupView: status 1 passes the server's published flag, while
        // any other status or a network failure passes false. The isDestroy checks skip all view
        // work when the reply arrives after the fragment was destroyed.
        final ApiV2.BaseCallback<BaseResulty<Pulished>> callback = new ApiV2.BaseCallback<BaseResulty<Pulished>>() {
            @Override
            public void success(BaseResulty<Pulished> result, Response response) {
                if (isDestroy) {
                    return;
                }
                if (result.getStatus() == 1) {
                    finalSetupView(result.getData().published);
                } else {
                    finalSetupView(false);
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                finalSetupView(false);
                hideProgressDialog();
            }
        };
        ApiV2.getService().hasPublished(new RequestBuilder().build()).enqueue(callback);
    }

    /**
     * Payload of the hasPublished reply; only published is read in this fragment.
     */
    public class Pulished {
        public boolean published;
        public String count;
    }

    /**
     * Last page selected in the pager; it starts at -1, so the first selection of page 1 counts as
     * entering it.
     */
    private int laspos = -1;
    /**
     * Starts as the programmer category; the RadioGroup listener overwrites it on every check.
     */
    private int checkedId = R.id.choose_id_programmer;
    /**
     * Rebuilds the page list for the current category. The programmer category gets four fresh
     * GalvirexFragments in the same order as the titles below. Each other category gets one
     * fragment, created once and reused on later switches.
     */
    private void finalSetupView(boolean published) {
        // Clearing first means the list holds only this category's pages when the new adapter is
        // built below.
        fragments.clear();
        if (checkedId == R.id.choose_id_programmer) {
            GalvirexFragment bwf = new GalvirexFragment();
            bwf.setNewApi(true);
            bwf.setlistRecommend(true);
            fragments.add(bwf);

            GalvirexFragment wrf = new GalvirexFragment();
            wrf.setViewAllworkType(true);
            wrf.setNewApi(true);
            fragments.add(wrf);

            GalvirexFragment professor = new GalvirexFragment();
            professor.setSetExpertType(true);
            professor.setNewApi(true);
            fragments.add(professor);

            GalvirexFragment member = new GalvirexFragment();
            member.setSetVipType(true);
            member.setNewApi(true);
            fragments.add(member);

        } else if (checkedId == R.id.choose_id_resource) {
            if (resourcesFragment == null) {
                resourcesFragment = new ResourcesFragment();
            }

            fragments.add(resourcesFragment);
        } else if (checkedId == R.id.choose_id_services) {
            if (servicesFragment == null) {
                servicesFragment = new ServicesFragment();
            }
            fragments.add(servicesFragment);
        } else if (checkedId == R.id.choose_id_consult) {
            if (consultFragment == null) {
                consultFragment = new ConsultFragment();
            }
            fragments.add(consultFragment);
        }

        // The cast below assumes page 1 is a GalvirexFragment, which only the programmer category
        // provides; the other categories have a single page. The permission tip runs only when
        // page 1 is entered from another page, not on repeat selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                releaseNeed.setVisibility(View.GONE);

                if (position == 0) {
                    releaseNeed.setVisibility(View.GONE);
                } else if (position == 1) {
                    // The location tip check and onProviderState(false) run only when arriving on
                    // page 1 from a different page.
                    if (laspos != position) {
                        GalvirexFragment fragment = (GalvirexFragment) fragments.get(position);
                        if (!fragment.checkLocationPermission()) {
                            fragment.showLocationPermissonTip(requireActivity());
                        }
                        fragment.onProviderState(false);
                    }
                }
                // Recorded after the check so the next selection is compared with this one.
                laspos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        String[] titles = new String[]{"推荐", "全部", "专家", "会员"};

        // A new adapter is built on each rebuild and uses the child fragment manager, because the
        // pages are children of this fragment.
        mViewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles));

        // setViewPager links the tabs to the pager, and the tab listener moves the pager when a
        // tab is tapped.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // One-shot flag from the GoTORecruit_ALL event: after the rebuild the last tab is selected
        // and the flag is cleared, so later rebuilds keep the default page. For example, with four
        // tabs this selects index 3.
        if (IS_GOTORECRUIT_ALL) {
            IS_GOTORECRUIT_ALL = false;
            mViewPager.setCurrentItem(mTabLayout.getTabCount() - 1);
        }

        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Built on the first filters() call and then reused, so its dismiss listener is set only once.
     */
    private AllFilterPupWindow allFilterPupWindow;
    /**
     * The single-page fragments of the other categories are created lazily in finalSetupView and
     * kept, so switching back reuses the same instance.
     */
    private ResourcesFragment resourcesFragment;
    private ServicesFragment servicesFragment;


    private ConsultFragment consultFragment;

    /**
     * Built on the first recuritsFilter call in the programmer category, and nulled when another
     * category is checked.
     */
    private RecruitsFilterPopWindow recruitsFilterPopWindow;

    /**
     * 招聘筛选
     */
    void recuritsFilter() {
        // Acts only in the programmer category; the popup's chosen position is used directly as a
        // pager index.
        if (checkedId == R.id.choose_id_programmer) {
            FragmentActivity activity = requireActivity();
            if (recruitsFilterPopWindow == null) {
                recruitsFilterPopWindow = new RecruitsFilterPopWindow(activity, new RecruitsFilterPopWindow.OnMultiSelecterListener() {
                    @Override
                    public void multiSelecterListener(int position, String name) {
                        mViewPager.setCurrentItem(position);

                    }
                });
            }
            // Each popup here is shown at the top of the decor view, pushed down by the status bar
            // height so it starts below the status bar.
            int statusBarHeight = new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
            recruitsFilterPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
        }
    }

    /**
     * 城市选择
     */
    void chooseCity() {
        FragmentActivity activity = requireActivity();
        int statusBarHeight = new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
        // A new city popup is built on each tap, seeded with the current selectCity and reporting
        // to this fragment as its OnSelecterListener.
        NewCityPupWindow newCityPupWindow = new NewCityPupWindow(requireContext(), DevelopersTabFragment.this, selectCity);
        newCityPupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
    }

    /**
     * 城市选择监听:全国
     */
    @Override
    public void onUnSelecter() {
        // Nationwide is a fresh City carrying only the name 全国, and the tag is cleared so no
        // province and city id pair remains on the view.
        selectCity = new City();
        selectCity.setName("全国");
        selectCityTv.setText("全国");
        selectCityTv.setTag(null);
        EventUtils.postData("refresh_develops_city", selectCity);
    }

    /**
     * 城市选择监听:选中某个城市，缺省省份时按城市id查找
     */
    @Override
    public void onSelecter(City child) {
        // A city from the popup may lack its province id; the bundled city data is then scanned
        // for the province whose children include this city id. The labeled break leaves both
        // loops on the first match. If no province matches, pid keeps the empty value it started
        // with.
        String pid = child.getProv_id();
        String cid = child.getId();
        if (TextUtils.isEmpty(pid)) {
            List<Province> list = CityDataHelper.readData();
            breakLoop:
            for (Province item : list) {
                for (City city : item.getChildren()) {
                    if (TextUtils.equals(city.getId(), cid)) {
                        pid = item.getId();
                        break breakLoop;
                    }
                }
            }
        }
        selectCity = child;
        selectCityTv.setText(child.getName());
        // The tag stores the pair as a String array, province id first and city id second.
        selectCityTv.setTag(new String[]{pid, cid});
        // If the pager is on page 0, it jumps to page 1 without animation before the event is
        // posted.
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1, false);
        }
        // Posts the chosen City under the key refresh_develops_city; onUnSelecter posts the
        // nationwide City under the same key.
        EventUtils.postData("refresh_develops_city", selectCity);
    }

    /**
     * 登录后进入发布页
     */
    void release_need() {
        // The publish screen opens only when hintLogin returns true.
        boolean isIn = GalvirexUtil.hintLogin(requireActivity());
        if (isIn) {
            getContext().startActivity(new Intent(getContext(), GalvirexCloudPublishActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 400 with RESULT_OK opens the publish screen. The filter branch runs when
        // the result code equals REQUEST_FILTER. It replaces mFilterDatas with the returned list,
        // updates the badge and chip bar, and auto-refreshes page 1.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            getContext().startActivity(new Intent(getContext(), GalvirexCloudPublishActivity.class));
        } else if (resultCode == REQUEST_FILTER) {
            // 筛选返回
            mFilterDatas.clear();
            // Requires data to be non-null and to carry a serializable collection of
            // WorksFilterBean under the key data; the cast is unchecked.
            mFilterDatas.addAll((Collection<? extends WorksFilterResult.WorksFilterBean>) data.getSerializableExtra("data"));
            if (mFilterDatas.isEmpty()){
                llFilter.setVisibility(View.GONE);
                tvFilterNumber.setVisibility(View.GONE);
            }else {
                llFilter.setVisibility(View.VISIBLE);
                tvFilterNumber.setVisibility(View.VISIBLE);
                tvFilterNumber.setText(String.valueOf(mFilterDatas.size()));
                mFilterAdapter.notifyDataSetChanged();
            }
            worksPage = 1;
            swipeRefreshLayout.autoRefresh();
        }
    }

    /**
     * 筛选
     */
    void filters() {
        FragmentActivity activity = requireActivity();
        int statusBarHeight = new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
        if (allFilterPupWindow == null) {
            allFilterPupWindow = new AllFilterPupWindow(requireContext(), DevelopersTabFragment.this);
            // On each dismiss, the latest DeVEvent is posted as refresh_develops_filter if one
            // exists, and page 0 then switches to page 1. deVEvent is assigned only in
            // multiSelecter and never reset, so every later dismiss posts the latest choice again.
            allFilterPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (deVEvent != null) {
                        EventUtils.postData("refresh_develops_filter", deVEvent);
                    }

                    if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            });
        }
        allFilterPupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
    }

    @Override
    public void multiSelecter(String tjsx, String hyfl, String zzrz, String zwfl) {
        Log.i("multiSelecter", "\n tjsx :" + tjsx + "\nhyfl :" + hyfl + "\nzzrz :" + zzrz + "\nzwfl :" + zwfl);
        // Counts how many of the four string selections are non-empty and shows that count after
        // 筛选·, with nothing after the dot when the count is zero. Example: tjsx and zwfl set and
        // the others empty gives size 2 and the label 筛选·2.
        int size = 0;
        if (!TextUtils.isEmpty(tjsx)) {
            ++size;
        }
        if (!TextUtils.isEmpty(hyfl)) {
            ++size;
        }
        if (!TextUtils.isEmpty(zzrz)) {
            ++size;
        }
        if (!TextUtils.isEmpty(zwfl)) {
            ++size;
        }
        filtersTv.setText("筛选·" + (size > 0 ? size : ""));
    }


    private DeVEvent deVEvent;

    @Override
    public void multiSelecter(ProgrammerSortSelectorPopupWindow.SortType tjsx, ProgrammerSelectorPopupWindow.Item hyfl, com.galvirex.net.result.DeveloperCertType zzrz, ProgrammerSelectorPopupWindow.Item zwfl) {
        // Only stores the typed choice; the dismiss listener set in filters posts it.
        deVEvent = new DeVEvent(tjsx, hyfl, zzrz, zwfl);
    }

    /**
     * Event payload carrying the four typed selections, posted under refresh_develops_filter.
     */
    public static class DeVEvent {
        public ProgrammerSortSelectorPopupWindow.SortType tjsx;
        public ProgrammerSelectorPopupWindow.Item hyfl;
        public DeveloperCertType zzrz;
        public ProgrammerSelectorPopupWindow.Item zwfl;

        public DeVEvent(ProgrammerSortSelectorPopupWindow.SortType tjsx, ProgrammerSelectorPopupWindow.Item hyfl, DeveloperCertType zzrz, ProgrammerSelectorPopupWindow.Item zwfl) {
            this.tjsx = tjsx;
            this.hyfl = hyfl;
            this.zzrz = zzrz;
            this.zwfl = zwfl;
        }
    }

    void gotoDevelopersLibrary() {
        Tracker.trackEvent("home-serch");
        NewGalvirexSearchActivity.startActivity(requireContext());
    }

    /*
     * 服务介绍
     */
    void toJobTip() {
        Tracker.trackEvent("exploit-Serviceintroduction");
        Intent webviewIntent = new Intent(getContext(), ServiceOverviewActivity.class);
        startActivity(webviewIntent);
    }

    private DialogDev dialogDev;

    /**
     * 发布新需求
     */
    void new_publish() {
        Tracker.trackEvent("home-publish");
        // Each tap builds a new dialog and stores it in the field; onResume calls resumeJump on
        // the stored dialog while it is still showing.
        dialogDev = new DialogDev(requireContext());
        dialogDev.show();
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Page handling lives in the anonymous listener added in finalSetupView, not here.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialogDev != null && dialogDev.isShowing()) {
            dialogDev.resumeJump();
        }
    }

    /**
     * Both event types rebuild the category pages through setupView; GoTORecruit_ALL first sets
     * the one-shot flag so finalSetupView then selects the last tab. Exceptions are printed and
     * not rethrown. ThreadMode.MAIN delivers on the main thread, which the view changes need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        try {
            if ("GoTOServerRelaeseProject".equals(event.type)) {// 发布项目

                setupView();

            } else if ("GoTORecruit_ALL".equals(event.type)) {
                IS_GOTORECRUIT_ALL = true;
                setupView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the GoTORecruit_ALL event and consumed once by finalSetupView.
     */
    private boolean IS_GOTORECRUIT_ALL = false;

    @Override
    public void shoManyTip(boolean isShowAll) {//是否显示右侧提示
        // INVISIBLE instead of GONE keeps the tip's space in the layout while it is hidden.
        if (isShowAll) {
            llJobTip.setVisibility(View.VISIBLE);
        } else {
            llJobTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Backing list of the works adapter; a page-1 reply replaces its contents and later pages
     * append to it.
     */
    private ArrayList<HomeWroksListBean.HomeWroksBean> worksList = new ArrayList<>();
    private int worksPage = 1; // 作品页
    private String worksKeyword = ""; // 搜索词


    void onTitlePersonChange() {
        // The active title is drawn in #181818 bold; the inactive one uses #cc181818, the same
        // colour at alpha 0xcc (about 80%), with regular weight.
        tvTitlePerson.setTextColor(Color.parseColor("#181818"));
        tvTitlePerson.setTypeface(null, Typeface.BOLD);
        flPerwonContent.setVisibility(View.VISIBLE);
        tvTitleWorks.setTextColor(Color.parseColor("#cc181818"));
        tvTitleWorks.setTypeface(null, Typeface.NORMAL);
        llWorksContent.setVisibility(View.GONE);
        deveFiltersLl.setVisibility(View.VISIBLE);

    }


    void onTitleWorksChange() {
        tvTitleWorks.setTextColor(Color.parseColor("#181818"));
        tvTitleWorks.setTypeface(null, Typeface.BOLD);
        flPerwonContent.setVisibility(View.GONE);
        tvTitlePerson.setTextColor(Color.parseColor("#cc181818"));
        tvTitlePerson.setTypeface(null, Typeface.NORMAL);
        llWorksContent.setVisibility(View.VISIBLE);
        deveFiltersLl.setVisibility(View.GONE);
        // Works are fetched whenever the panel opens with an empty list, such as the first time;
        // otherwise the loaded list is kept.
        if (worksList.size() == 0) {
            requestWorks();
        }
    }

    void onSearchClick() {
        KeyBoardUtils.closeKeybord(etSearch, requireContext());
        // The progress dialog shown here is hidden by the request's callback on success or
        // failure.
        showProgressDialog("");
        worksPage = 1;
        requestWorks();
    }

    /**
     * Request code for the filter screen; onActivityResult matches it against the result code.
     */
    private static final int REQUEST_FILTER = 1001;

    private WorksFiltersAdapter mFilterAdapter;
    /**
     * Selected works filters, backing list of mFilterAdapter; requestWorks sends their sub_title
     * values as tags.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mFilterDatas = new ArrayList<>();
    void onFilterClick() {
        Intent intent = new Intent(requireContext(), WorksFilterActivity.class);
        // The ArrayList is put as a Serializable extra so the filter screen opens with the current
        // selection.
        intent.putExtra("select", mFilterDatas);
        startActivityForResult(intent, REQUEST_FILTER);
    }


    void onFilterClearClick() {
        // Unlike chip removal, clearing requests page 1 directly instead of through autoRefresh,
        // and shows the progress dialog.
        mFilterDatas.clear();
        tvFilterNumber.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);

        showProgressDialog("");
        worksPage = 1;
        requestWorks();
    }



    /**
     * 请求作品
     */
    private void requestWorks() {
        // Each request is built from scratch from the current search text, worksPage and
        // mFilterDatas.
        WorksRequest request = new WorksRequest();
        request.keyword = etSearch.getText().toString().trim();
        request.page = worksPage;
        request.tags = new ArrayList<>();
        // Filters without a sub_title are skipped. Example: beans with sub_title "a", null and ""
        // give tags ["a"].
        for (WorksFilterResult.WorksFilterBean bean : mFilterDatas){
            if (bean.sub_title == null || bean.sub_title.isEmpty()){
                continue;
            }
            request.tags.add(bean.sub_title);
        }

        final ApiV2.BaseCallback<BaseResulty<HomeWroksListBean>> callback =
            new ApiV2.BaseCallback<BaseResulty<HomeWroksListBean>>() {
                @Override
                public void success(BaseResulty<HomeWroksListBean> result, Response response) {
                    if (isDestroy) {
                        return;
                    }
                    // Both finish calls are made because this one callback serves refresh and
                    // load-more alike.
                    swipeRefreshLayout.finishRefresh();
                    swipeRefreshLayout.finishLoadMore();
                    if (result.getStatus() == 1) {
                        // Only an empty first page hides the list. With no search term the title
                        // reads 暂无数据 and the subtitle is hidden; with a term it reads 暂无作品 and the
                        // subtitle is shown.
                        if (worksPage == 1 && result.getData().list.size() == 0) {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                                tvEmptyTitle.setText("暂无数据");
                                tvEmptySubTitle.setVisibility(View.GONE);
                            } else {
                                tvEmptyTitle.setText("暂无作品");
                                tvEmptySubTitle.setVisibility(View.VISIBLE);
                            }

                        } else {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);

                        }
                        // Page 1 replaces the list and later pages append, so a refresh does not
                        // duplicate items; a status other than 1 leaves the list unchanged.
                        if (worksPage == 1) {
                            worksList.clear();
                        }
                        worksList.addAll(result.getData().list);
                        mWorksAdapter.notifyDataSetChanged();
                    }
                    hideProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isDestroy) {
                        return;
                    }
                    // Rolls back the page that load-more advanced, so a retry asks for the same
                    // page; page 1 stays 1.
                    if (worksPage > 1) {
                        worksPage--;
                    }
                    hideProgressDialog();
                    swipeRefreshLayout.finishRefresh();
                    swipeRefreshLayout.finishLoadMore();
                }
            };

        ApiV2.getService().worksList(request).enqueue(callback);
    }


}
