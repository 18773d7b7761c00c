/*
 * Shows a paged list of job postings loaded from the recruits API, with ads mixed into the rows.
 * Filter state lives partly in fields (selected occupations and directions, newest flag, keyword,
 * VIP flag) and partly in view tags on the work-type, location and industry labels. `search` reads
 * all of that state and turns it into request parameters. `onCreateRealView` binds the views and
 * picks either a keyword-search layout or a tabbed layout, and in the tabbed layout the initial
 * tab click fires the first search. It then restores saved occupation selections from preferences
 * and builds a top radio group that swaps child fragments. Popups and EventBus events update the
 * same filter state and call `search` again. The search callback either replaces or appends
 * adapter rows, and it advances the page counter.
 */
package com.galvirex.home;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fast.library.tools.EventCenter;
import com.fast.library.tools.ViewTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.RecruitsSearchActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.ads.Ad;
import com.galvirex.ads.AdManager;
import com.galvirex.ads.BannerAd;
import com.galvirex.ads.BaseAdListAdapter;
import com.galvirex.ads.ListAdView;
import com.galvirex.ads.ZYAd;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.employment.EmploymentsActivity;
import com.galvirex.employment.MyInterestedRecruitsActivity;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.helper.DataHelper;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.UserPref;
import com.galvirex.home.developers.ConsultFragment;
import com.galvirex.home.developers.ResourcesFragment;
import com.galvirex.home.developers.ServicesFragment;
import com.galvirex.home.developers.SkillFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.model.WorkInfo;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.NewWorkTypePupWindow;
import com.galvirex.pupwindow.ProgrammerFilterPopWindow;
import com.galvirex.pupwindow.ProgrammerSelectorPopupWindow;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.solutions.VipDeveloperActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.IoUtil;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.SPUtil;
import com.galvirex.utils.UIUtil;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class RecruitsOldTabFragment extends TabFragment implements NewWorkTypePupWindow.OnSelecterListener {
    /**
     * Sent as `pageSize` on every request. The page number sent alongside it is derived from
     * `mPageIndex`.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The work-type, location and industry labels keep filter state in view tags. `tag_3` holds
     * the pending choice, `tag_1` holds the committed choice that `search` or the popups read
     * back, and `tag_2` holds the chosen second-level item.
     */
    TextView mTvWorkWay;
    TextView mTvLocation;
    TextView mTvIndustry;
    View mVDivider;
    RefreshLayout mRefreshLayout;
    LoadMoreListView mLoadMoreListView;
    TextView mTvEmpty;
    View new_head_two;
    View searchll;
    View tvCancle;
    EditText mEtSearch;
    ImageView mIvClose;
    TextView tuijian;
    TextView zuixing;
    TextView quanzhi;
    TextView service;
    LinearLayout choosell;
    FrameLayout recurits_filter;
    View recurits_filter_iv;
    RadioGroup topGb;
    View vipArea;
    View recruit_container;
    View recruit_view;
    /**
     * 状态栏占位高度
     */
    View statusBarHeightView;

    private ViewAdapter mViewAdapter;
    /**
     * Number of pages loaded so far. A refresh resets it to 0, each request asks for page
     * `mPageIndex + 1`, and it only advances when a response contains postings.
     */
    private int mPageIndex;
    /**
     * Index 3 supplies the name of the full-time item, whose origin is also 3. In that case the
     * array index and the work-type code match.
     */
    private String[] worktypes =
            {"全部方式",
                    "远程",
                    "驻场",
                    "全职"
            };
    /**
     * Set when the fragment's arguments carry a non-empty "KeyWord". Together with `showSearch`,
     * this is the only way `keyword` reaches the request.
     */
    private boolean needSearch;
    private String keyword = "";
    /**
     * Sent as `is_vip` (1 or 0) on every search. `noFilter` resets it to false.
     */
    boolean showVipInfo;
    NormalDialog normalDialog;
    /**
     * When true, `search` adds `newest=1`. The "latest" tab sets it, the recommended and full-time
     * tabs clear it, and the multi-filter popup overwrites it.
     */
    private boolean isNewest;
    /**
     * These layout flags are read only while the view is built (`onCreateRealView` and
     * `onViewCreated`). Their setters must therefore be called before the fragment's view is
     * created.
     */
    private boolean mShowTitleBar = false;
    private boolean mShowNewHeadNext = false;
    private boolean mShowNewHead = true;
    private boolean showSearch = false;
    /**
     * 是否显示会员专属按钮
     */
    private boolean showVipSearchBt = true;

    /**
     * Builds the screen in a fixed order. It binds the views first, then applies the layout flags
     * and wires the adapter and refresh callbacks. Next it applies arguments and intent extras,
     * sets up either search mode or tabs (both may start a search), restores saved industry
     * selections (which triggers another search), and finally builds the top radio tabs.
     */
    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_old_recruits, container, false);
        // Every bound field used below is null until this call fills it.
        ButterKnife.bind(this, view);
        View titleBar = view.findViewById(R.id.fl_title_bar);
        View newHead = view.findViewById(R.id.new_head);
        // 显示标题栏
        titleBar.setVisibility(mShowTitleBar ? View.VISIBLE : View.GONE);
        // The status-bar spacer is shown only when the host is MainActivity.
        statusBarHeightView.setVisibility(requireActivity() instanceof MainActivity ? View.VISIBLE : View.GONE);
        // 显示会员专属按钮
        vipArea.setVisibility(showVipSearchBt ? View.VISIBLE : View.GONE);
        newHead.setVisibility(mShowNewHead ? View.VISIBLE : View.GONE);
        // These two callbacks remove the ad row at `position` and refresh the list.
        // `onRequestCloseAd` also tells AdManager to stop showing the banner ad in the recruit
        // list.
        mViewAdapter = new ViewAdapter() {
            @Override
            public void onRequestCloseAd(int position) {
                AdManager.getInstance().setShowBannerAdInRecruitListIfVip(false);
                mViewAdapter.getDatas().remove(position);
                mViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNormalRequestCloseAd(int position) {
                mViewAdapter.getDatas().remove(position);
                mViewAdapter.notifyDataSetChanged();

            }
        };
        mLoadMoreListView.setAdapter(mViewAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ad rows are not Employment objects, so taps on them are ignored here.
                if (!(mViewAdapter.getItem(position) instanceof Employment)) {
                    return;
                }
                Tracker.trackEvent("parttime-list");
                Employment jobInfo = (Employment) mViewAdapter.getItem(position);
                RecruitDetailActivity.startActivity(getContext(), jobInfo);
            }
        });
        // Pull-to-refresh calls `search(true, false)`, which resets to page 1 but keeps the
        // current rows until the response replaces them. Load-more calls `search(false, false)`,
        // which appends the next page.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(true, false);
            }
        });
        mRefreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                search(false, false);
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyWord = arguments.getString("KeyWord");
            if (!TextUtils.isEmpty(keyWord)) {
                needSearch = true;
                keyword = keyWord;
            }
        }
        // A non-zero search type from the host intent becomes both the pending and the committed
        // work type, and a search starts immediately. The same value is later passed to the
        // multi-filter popup.
        searchtype = requireActivity().getIntent().getIntExtra(RecruitsSearchActivity.SEARCHTYPE, 0);
        if (searchtype != 0) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item(searchtype, "");
            mTvWorkWay.setTag(R.id.tag_3, item);
            mTvWorkWay.setTag(R.id.tag_1, item);
            search(true, true);
        }
        // Search mode: the keyword box replaces the title bar and the tab listener below is not
        // installed.
        if (showSearch) {
            // The action is always consumed (returns true). A blank, trimmed entry changes nothing
            // and starts no request.
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String searchStr = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchStr)) {
                        keyword = searchStr;
                        search(true, true);
                    }
                    return true;
                }
            });
            mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        mIvClose.setVisibility(View.VISIBLE);
                    } else {
                        mIvClose.setVisibility(View.GONE);
                    }
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().finish();
                }
            });
            // Clearing empties the keyword, hides the keyboard and empties the list without
            // sending a request.
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyword = "";
                    mEtSearch.setText(null);
                    mIvClose.setVisibility(View.GONE);
                    KeyBoardUtils.closeKeybord(mEtSearch, requireContext());
                    mViewAdapter.setData(null);
                    new_head_two.setVisibility(View.GONE);
                }
            });
            titleBar.setVisibility(View.GONE);
            searchll.setVisibility(View.VISIBLE);

            // A "KEYWORD" extra fills in the box and places the cursor at its end. It searches
            // right away unless the IMMEDIATELY extra is false; that extra defaults to true.
            Intent intent = requireActivity().getIntent();
            String KEYWORD = intent.getStringExtra("KEYWORD");
            Boolean tryInstantSearch = intent.getBooleanExtra(RecruitsSearchActivity.IMMEDIATELY, true);

            if (!TextUtils.isEmpty(KEYWORD)) {
                keyword = KEYWORD;
                mEtSearch.setText(KEYWORD);
                mEtSearch.setSelection(KEYWORD.length());
                if (tryInstantSearch)
                    search(true, true);
            }
        } else {
            // Shared handler for the four tabs: recommended, latest, full-time and service.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the tab that is already selected does nothing.
                    if (v.isSelected()) return;
                    // Removes the service fragment left by the service tab, if present, so the
                    // list shows again under the new tab.
                    FragmentManager fragmentManager = getChildFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag("service");
                    if (fragment != null) {
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }
                    // All four tabs are deselected first, and then exactly one branch selects its
                    // own tab.
                    quanzhi.setSelected(false);
                    zuixing.setSelected(false);
                    tuijian.setSelected(false);
                    service.setSelected(false);
                    switch (v.getId()) {
                        case R.id.tuijian:
                            //  精选
                            if (!UserPref.isLogin()) {
                                // When logged out, the latest tab is highlighted instead and the
                                // login screen opens, with no search. The LOGGED_IN event later
                                // clicks the recommended tab.
                                zuixing.setSelected(true);
                                LoginActivity.startActivityAndReturnToSourcePage(requireContext());
                            } else {
                                tuijian.setSelected(true);
                                // A null committed work type means `search` sends no `workType`.
                                mTvWorkWay.setTag(R.id.tag_1, null);
                                recurits_filter_iv.setVisibility(View.VISIBLE);
                                recurits_filter.setVisibility(View.VISIBLE);
                                isNewest = false;
                                search(true, true);
                            }
                            break;
                        case R.id.zuixing:
                            //  最新发布
                            zuixing.setSelected(true);
                            mTvWorkWay.setTag(R.id.tag_1, null);
                            recurits_filter_iv.setVisibility(View.GONE);
                            recurits_filter.setVisibility(View.GONE);
                            isNewest = true;
                            search(true, true);
                            break;
                        case R.id.quanzhi:
                            //  全职招聘
                            quanzhi.setSelected(true);
                            // The full-time item carries code 3, which `search` sends as
                            // `workType=3`.
                            ProgrammerSelectorPopupWindow.Item quanzhiItem = new ProgrammerSelectorPopupWindow.Item();
                            quanzhiItem.origin = 3;
                            quanzhiItem.name = worktypes[3];
                            mTvWorkWay.setTag(R.id.tag_3, quanzhiItem);
                            mTvWorkWay.setTag(R.id.tag_1, quanzhiItem);
                            recurits_filter_iv.setVisibility(View.VISIBLE);
                            recurits_filter.setVisibility(View.VISIBLE);
                            isNewest = false;
                            search(true, true);
                            break;
                        case R.id.service:
                            //  服务招工
                            service.setSelected(true);

                            recurits_filter_iv.setVisibility(View.GONE);
                            recurits_filter.setVisibility(View.GONE);

                            // The "service" tag lets the next tab click find this fragment and
                            // remove it.
                            ServicesFragment freeServiceFragment = new ServicesFragment();
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.recruitFl, freeServiceFragment, "service")
                                    .commit();
                            break;
                    }
                }
            };
            tuijian.setOnClickListener(listener);
            quanzhi.setOnClickListener(listener);
            zuixing.setOnClickListener(listener);
            service.setOnClickListener(listener);

            // This click runs the tab listener above, which performs the first search: recommended
            // when logged in, latest otherwise.
            if (UserPref.isLogin()) {
                tuijian.performClick();
            } else {
                zuixing.performClick();
            }
        }

        // Restores saved occupation and direction choices. Gson returns null when the stored
        // string is null or empty, which becomes an empty list. `onSelecterSave` then saves the
        // list again and starts another search.
        String selectInfosStr = PrefsHelper.getStringPref(requireContext(), "key_selsectInfos");
        ArrayList<NewWorkTypePupWindow.SaveItem> saveItems = new Gson().fromJson(selectInfosStr, new TypeToken<List<NewWorkTypePupWindow.SaveItem>>() {
        }.getType());
        if (saveItems == null) {
            saveItems = new ArrayList<>();
        }
        onSelecterSave(saveItems);

        String[] tabs = {"工作", "资源", "技能", "咨询"};
        for (int i = 0; i < 4; i++) {
            RadioButton myRadioButton = (RadioButton) View.inflate(requireContext(), R.layout.view_rb_work_type, null);
            myRadioButton.setText(tabs[i]);
            topGb.addView(myRadioButton);
        }
        ((RadioButton) topGb.getChildAt(0)).setChecked(true);
        // Child 0 is checked before this listener is attached, so creating the view does not run
        // it. The position is taken with `indexOfChild` because the inflated buttons have no ids
        // of their own in the layout.
        topGb.setOnCheckedChangeListener((radioGroup, i) -> {
            int index = radioGroup.indexOfChild(radioGroup.findViewById(i));
            // Every section is hidden first, and then the case for the chosen tab shows one.
            recruit_view.setVisibility(View.GONE);
            new_head_two.setVisibility(View.GONE);     //下面的行业、工种、更多

            recruit_container.setVisibility(View.GONE);
            switch (index) {
                case 0:
                    //工作
                    recruit_view.setVisibility(View.VISIBLE);
                    new_head_two.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //资源
                    recruit_container.setVisibility(View.VISIBLE);
                    ResourcesFragment resourcesFragment = new ResourcesFragment();
                    // Each switch creates a new fragment. `commitAllowingStateLoss` lets the swap
                    // happen even after state has been saved.
                    getChildFragmentManager().beginTransaction().replace(R.id.recruit_container, resourcesFragment).commitAllowingStateLoss();
                    break;
                case 2:
                    //技能
                    recruit_container.setVisibility(View.VISIBLE);
                    SkillFragment skillFragment = new SkillFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.recruit_container, skillFragment).commitAllowingStateLoss();
                    break;
                case 3:
                    //咨询
                    recruit_container.setVisibility(View.VISIBLE);
                    ConsultFragment consultFragment = new ConsultFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.recruit_container, consultFragment).commitAllowingStateLoss();
                    break;
            }
        });
        return view;
    }

    /**
     * When `mShowNewHeadNext` is set, the header is reduced to the tab row and the filter frame.
     * Some views are made INVISIBLE rather than GONE, so they still take up space.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mShowNewHeadNext) {
            View toptab = findViewById(R.id.new_head);
            View topall = findViewById(R.id.new_head_one);
            View choosetype = findViewById(R.id.recruits_top_choose_type);
            View goutong = findViewById(R.id.goutongll);
            toptab.setVisibility(View.VISIBLE);
            topall.setVisibility(View.GONE);
            choosetype.setVisibility(View.INVISIBLE);
            goutong.setVisibility(View.INVISIBLE);
            new_head_two.setVisibility(View.GONE);
            // This runs only inside the `mShowNewHeadNext` branch, so the filter frame always ends
            // up VISIBLE.
            recurits_filter.setVisibility(mShowNewHeadNext ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 点击“我发出的请求”
     */
    void gotoMyRecruitRequest() {
        Tracker.trackEvent("parttime-Mydelivery");
        //招聘申请（我发出的请求）
        startActivity(new Intent(getContext(), MyInterestedRecruitsActivity.class));
    }


    private ProgrammerFilterPopWindow programmerFilterPopWindow;

    /**
     * Child 1 of the filter frame is hidden while the popup is open and shown again by the dismiss
     * listener.
     */
    void recuritsFilter() {
        recurits_filter.getChildAt(1).setVisibility(View.GONE);
        FragmentActivity activity = requireActivity();
        boolean isQuanZhi = quanzhi.isSelected();
        // The popup is built once and reused. Its listeners and the `selsectInfos` list it was
        // given are fixed at that first call.
        if (programmerFilterPopWindow == null) {
            programmerFilterPopWindow = new ProgrammerFilterPopWindow(activity,
                    new ProgrammerFilterPopWindow.OnMultiSelecterListener() {
                        @Override
                        public void multiSelecterListener(City selectPrivice, ProgrammerSelectorPopupWindow.Item workWay, boolean selectType) {
                            ProgrammerSelectorPopupWindow.Item city = new ProgrammerSelectorPopupWindow.Item();
                            city.origin = selectPrivice;
                            city.name = selectPrivice.getName();
                            mTvLocation.setTag(R.id.tag_1, city);
                            if (workWay != null) {
                                mTvWorkWay.setTag(R.id.tag_3, workWay);
                                mTvWorkWay.setTag(R.id.tag_1, workWay);
                            }
                            isNewest = selectType;
                            search(true, true);
                        }
                    }, new ProgrammerFilterPopWindow.OnSelecterListener() {
                @Override
                public void onSelecter(ArrayList<NewWorkTypePupWindow.Item> items) {
                    RecruitsOldTabFragment.this.onSelecter(items);
                }
            }, selsectInfos);
        }
        // The full-time state is passed again on every open, because the reused popup does not
        // track tab changes itself.
        programmerFilterPopWindow.setFullClick(isQuanZhi);
        // Shown at the top of the window, moved down by the status-bar height so it does not cover
        // the status bar.
        int statusBarHeight1 = new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
        programmerFilterPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight1);
        programmerFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recurits_filter.getChildAt(1).setVisibility(View.VISIBLE);
            }
        });
        programmerFilterPopWindow.seSearchType(searchtype);
    }

    void ivSearch() {
        GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);
    }

    /**
     * Resets every filter: work type, saved industry choices (also written to preferences as an
     * empty list), location, VIP flag and newest flag. It then reloads page 1 and resets the
     * reused popup if one exists.
     */
    void noFilter() {
        //重置筛选数据
        mTvWorkWay.setTag(R.id.tag_1, null);
        selsectInfos.clear();
        PrefsHelper.savePref(requireContext(), "key_selsectInfos", new Gson().toJson(selsectInfos));
        mTvLocation.setTag(R.id.tag_1, null);
        showVipInfo = false;
        isNewest = false;
        search(true, true);
        if (programmerFilterPopWindow != null) {
            programmerFilterPopWindow.toReset();
        }
    }

    /**
     * Returns without opening the VIP page when `hintLogin` reports false.
     */
    void vipArea() {
        if (!GalvirexUtil.hintLogin(requireContext())) {
            return;
        }
        VipDeveloperActivity.startActivity(requireActivity());
    }

    void toWorkbench() {
        Tracker.trackEvent("exploit-workbench");
        WorkbenchActivity.startActivity(getContext(), 1);
    }

    private int searchtype;

    /**
     * Opens a single-level location picker under the divider. The label is shown in the active
     * colour and disabled until the popup is dismissed.
     */
    void chooseLocation() {
        mTvLocation.setTextColor(0xFF0093FD);
        mTvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_active, 0);
        // On first use, the pending location is a Province named "全部地区", the all-regions item.
        if (mTvLocation.getTag(R.id.tag_3) == null) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = new Province();
            item.name = "全部地区";
            ((Province) item.origin).setName(item.name);
            mTvLocation.setTag(R.id.tag_3, item);
        }
        final ProgrammerSelectorPopupWindow.DataProvider dataProvider = new ProgrammerSelectorPopupWindow.DataProvider() {

            @Override
            public List<ProgrammerSelectorPopupWindow.Item> getLeftData() {
                // The list is built as: an all-regions City with no id, then every city from
                // DataHelper, then "其它" with id "-1". `search` sends `cityId` only when the id is
                // non-empty, so picking "其它" sends `cityId=-1`.
                List<City> cityList = DataHelper.readCityList();
                List<ProgrammerSelectorPopupWindow.Item> source = new ArrayList<>(cityList.size());
                ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
                City cityItem = new City();
                cityItem.setName("全部地区");
                item.origin = cityItem;
                item.name = cityItem.getName();
                source.add(item);
                for (City city : cityList) {
                    ProgrammerSelectorPopupWindow.Item temp = new ProgrammerSelectorPopupWindow.Item();
                    temp.origin = city;
                    temp.name = city.getName();
                    source.add(temp);
                }
                ProgrammerSelectorPopupWindow.Item item1 = new ProgrammerSelectorPopupWindow.Item();
                City cityItem1 = new City();
                cityItem1.setId("-1");
                cityItem1.setName("其它");
                item1.origin = cityItem1;
                item1.name = cityItem1.getName();
                source.add(item1);
                return source;
            }

            // No second level: the right-hand list is always empty.
            @Override
            public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item item) {
                // 去掉二级
                return new ArrayList<>(0);
            }

            @Override
            public ProgrammerSelectorPopupWindow.Item getLeftDefault() {
                // Both defaults come from the label's committed tags, so the popup opens on the
                // last confirmed choice.
                return (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_1);
            }

            @Override
            public ProgrammerSelectorPopupWindow.Item getRightDefault() {
                return (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_2);
            }
        };
        final ProgrammerSelectorPopupWindow programmerSelectorPopupWindow = new ProgrammerSelectorPopupWindow(getContext(), dataProvider);
        programmerSelectorPopupWindow.setDelegate(new ProgrammerSelectorPopupWindow.Delegate() {
            @Override
            public boolean onClickLeft(ProgrammerSelectorPopupWindow.Item item) {
                if (item.name != null && item.name.contains("全部")) {
                    Tracker.trackEvent("parttime-Allareas");
                }
                mTvLocation.setTag(R.id.tag_3, item);
                mTvLocation.setText(item.name);
                mTvLocation.setTag(R.id.tag_1, mTvLocation.getTag(R.id.tag_3));
                programmerSelectorPopupWindow.dismiss();
                search(true, true);
                return true;
            }

            @Override
            public boolean onClickRight(ProgrammerSelectorPopupWindow.Item item) {
                return false;
            }
        });
        // Dismissing restores the normal colour and icon at once. The label is re-enabled only
        // after 300 ms.
        programmerSelectorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.postToUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvLocation.setEnabled(true);
                    }
                }, 300);
                mTvLocation.setTextColor(getResources().getColor(R.color.MC7));
                mTvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_normal, 0);
            }
        });
        // Disabled before showing the popup. The dismiss listener above turns it back on.
        mTvLocation.setEnabled(false);
        programmerSelectorPopupWindow.showAsDropDown(mVDivider);
    }

    /**
     * The popup receives a copy of the current selections, not the `selsectInfos` list itself.
     * Results come back through `onSelecter`, as this fragment is passed as the listener.
     */
    void newChooseIndustry() {
        Activity activity = requireActivity();
        int statusBarHeight = new SystemBarTintManager(activity).getConfig().getStatusBarHeight();
        ArrayList<NewWorkTypePupWindow.Item> items = new ArrayList<>();
        items.addAll(selsectInfos);
        NewWorkTypePupWindow pupWindow = new NewWorkTypePupWindow(requireContext(), this, items, userSaveItem);
        pupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
    }

    private NewWorkTypePupWindow.Item userSaveItem;

    /**
     * Converts saved items into Items that each carry a parent Item for their occupation. Every
     * saved item must therefore have a non-null `parentWorkInfo`.
     */
    public void onSelecterSave(ArrayList<NewWorkTypePupWindow.SaveItem> items) {
        selsectInfos = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            NewWorkTypePupWindow.SaveItem saveItem = items.get(i);
            NewWorkTypePupWindow.Item item = new NewWorkTypePupWindow.Item(saveItem.origin, saveItem.name, new NewWorkTypePupWindow.Item(saveItem.parentWorkInfo.origin, saveItem.parentWorkInfo.name, null));
            selsectInfos.add(item);
        }
        onSelecter(selsectInfos);
    }

    private ArrayList<NewWorkTypePupWindow.Item> selsectInfos = new ArrayList<>();

    /**
     * Called by the popups and by `onSelecterSave`. It writes the list to preferences as JSON,
     * makes it the active selection and reloads page 1.
     */
    @Override
    public void onSelecter(ArrayList<NewWorkTypePupWindow.Item> items) {
        PrefsHelper.savePref(requireContext(), "key_selsectInfos", new Gson().toJson(items));
        selsectInfos = items;
        search(true, true);
    }

    /**
     * Opens a two-level occupation and direction picker. Before showing it, the method reads all
     * occupations, and each occupation's directions, from the content provider on the calling
     * thread.
     */
    void chooseIndustry() {
        mTvIndustry.setTextColor(0xFF0093FD);
        mTvIndustry.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_active, 0);
        if (mTvIndustry.getTag(R.id.tag_3) == null) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = new WorkInfo();
            ((WorkInfo) item.origin).setOccupation_name("全部职业");
            item.name = "全部职业";
            mTvIndustry.setTag(R.id.tag_3, item);
        }
        // Filled once per call. The data provider below reads it on each request.
        final List<WorkInfo> workInfos = new ArrayList<>();
        {
            String[] PUBLIC_PROJECTION = new String[]
                    {
                            "id",
                            "occupation_name",
                    };
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI,
                        PUBLIC_PROJECTION, null, null, null);
                // With no occupation rows, the method returns before the popup is created.
                if (!cursor.moveToFirst()) {
                    return;
                }
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // 从cursor读先id和name
                    int idIndex = cursor.getColumnIndex("id");
                    int occupationNameIndex = cursor.getColumnIndex("occupation_name");
                    String id = cursor.getString(idIndex);
                    String occupation_name = cursor.getString(occupationNameIndex);

                    String[] PUBLIC_PROJECTION1 = new String[]
                            {
                                    "id",
                                    "occupation_name",
                                    "occupation_id"
                            };
                    Cursor directionsCursor = null;
                    try {
                        // One extra query per occupation, selecting the directions whose
                        // `occupation_id` equals the occupation's id.
                        directionsCursor = getActivity().getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI,
                                PUBLIC_PROJECTION1, "occupation_id= ? ", new String[]{id + ""}, null);
                        List<WorkInfo.Direction> childDirections = new ArrayList<>();
                        directionsCursor.moveToFirst();
                        while (!directionsCursor.isAfterLast()) {
                            // 从cursor读先id和name
                            int idIndex1 = cursor.getColumnIndex("id");
                            int occupationNameIndex1 = cursor.getColumnIndex("occupation_name");
                            String id1 = directionsCursor.getString(idIndex1);
                            String occupation_name1 = directionsCursor.getString(occupationNameIndex1);

                            WorkInfo.Direction direction = new WorkInfo.Direction();
                            direction.setDirection_id(id1);
                            direction.setDirection_name(occupation_name1);
                            childDirections.add(direction);
                            directionsCursor.moveToNext();
                        }
                        directionsCursor.close();

                        WorkInfo workInfo = new WorkInfo();
                        workInfo.setOccupation_id(id);
                        workInfo.setOccupation_name(occupation_name);
                        workInfo.setChildren(childDirections);
                        workInfos.add(workInfo);
                    } finally {
                        IoUtil.closeQuietly(directionsCursor);
                    }

                    cursor.moveToNext();
                }
            } finally {
                IoUtil.closeQuietly(cursor);
            }
        }
        ProgrammerSelectorPopupWindow.DataProvider dataProvider = new ProgrammerSelectorPopupWindow.DataProvider() {

            @Override
            public List<ProgrammerSelectorPopupWindow.Item> getLeftData() {
                // The left list starts with an all-occupations item ("全部职业"), followed by one item
                // per occupation in query order.
                List<ProgrammerSelectorPopupWindow.Item> source = new ArrayList<>(workInfos.size());
                ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
                item.origin = new WorkInfo();
                ((WorkInfo) item.origin).setOccupation_name("全部职业");
                item.name = "全部职业";
                source.add(item);
                for (WorkInfo workInfo : workInfos) {
                    ProgrammerSelectorPopupWindow.Item temp = new ProgrammerSelectorPopupWindow.Item();
                    temp.origin = workInfo;
                    temp.name = workInfo.getOccupation_name();
                    source.add(temp);
                }
                return source;
            }

            @Override
            public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item item) {
                // The right list always starts with an all item ("全部"). Directions are found by
                // matching the clicked item's name against occupation names, and only the first
                // match is used.
                List<ProgrammerSelectorPopupWindow.Item> source = new ArrayList<>();
                ProgrammerSelectorPopupWindow.Item itemAll = new ProgrammerSelectorPopupWindow.Item();
                WorkInfo.Direction direction = new WorkInfo.Direction();
                itemAll.origin = direction;
                direction.setDirection_name("全部");
                itemAll.name = "全部";
                source.add(itemAll);
                for (WorkInfo workInfo : workInfos) {
                    if (TextUtils.equals(item.name, workInfo.getOccupation_name())) {
                        if (workInfo.getChildren() != null) {
                            for (WorkInfo.Direction temp : workInfo.getChildren()) {
                                ProgrammerSelectorPopupWindow.Item item1 = new ProgrammerSelectorPopupWindow.Item();
                                item1.origin = temp;
                                item1.name = temp.getDirection_name();
                                source.add(item1);
                            }
                        }
                        break;
                    }
                }
                // When an occupation has no directions, only the all item remains and its display
                // name is cleared. Its Direction keeps the name "全部".
                if (source.size() == 1)
                    source.get(0).name = "";

                return source;
            }

            @Override
            public ProgrammerSelectorPopupWindow.Item getLeftDefault() {
                return (ProgrammerSelectorPopupWindow.Item) mTvIndustry.getTag(R.id.tag_1);
            }

            @Override
            public ProgrammerSelectorPopupWindow.Item getRightDefault() {
                return (ProgrammerSelectorPopupWindow.Item) mTvIndustry.getTag(R.id.tag_2);
            }
        };
        final ProgrammerSelectorPopupWindow programmerSelectorPopupWindow = new ProgrammerSelectorPopupWindow(getContext(), dataProvider);
        programmerSelectorPopupWindow.setDelegate(new ProgrammerSelectorPopupWindow.Delegate() {
            @Override
            public boolean onClickLeft(ProgrammerSelectorPopupWindow.Item item) {
                if (item.name != null && item.name.contains("全部")) {
                    Tracker.trackEvent("parttime-Allprofessional");
                }
                mTvIndustry.setTag(R.id.tag_3, item);
                List<ProgrammerSelectorPopupWindow.Item> items = dataProvider.getRightData(item);
                if (items.size() == 1 && onClickRight(items.get(0))) {
                    programmerSelectorPopupWindow.dismiss();
                }
                return false;
            }

            @Override
            public boolean onClickRight(ProgrammerSelectorPopupWindow.Item item) {
                ProgrammerSelectorPopupWindow.Item occupation = (ProgrammerSelectorPopupWindow.Item) mTvIndustry.getTag(R.id.tag_3);
                WorkInfo.Direction direction = (WorkInfo.Direction) item.origin;
                String direction_name = "";
                if ("全部".equals(direction.getDirection_name()) || "".equals(direction.getDirection_name())) {
                    direction_name = occupation.name;
                } else {
                    direction_name = direction.getDirection_name();
                }
                mTvIndustry.setText(direction_name);
                // Commits the pending occupation into `tag_1` and the direction into `tag_2`,
                // where the defaults above read them on the next open.
                mTvIndustry.setTag(R.id.tag_1, mTvIndustry.getTag(R.id.tag_3));
                mTvIndustry.setTag(R.id.tag_2, item);
                search(true, true);
                return true;
            }
        });
        programmerSelectorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtil.postToUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvIndustry.setEnabled(true);
                    }
                }, 300);
                mTvIndustry.setTextColor(getResources().getColor(R.color.MC7));
                mTvIndustry.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_normal, 0);
            }
        });
        mTvIndustry.setEnabled(false);
        programmerSelectorPopupWindow.showAsDropDown(mVDivider);
    }

    /**
     * Builds the request from the current filter state and sends it asynchronously. `refresh`
     * restarts at page 1 and shows the refresh spinner. `forceRequest` empties the list first, so
     * old rows vanish before the new data arrives.
     */
    private void search(boolean refresh, boolean forceRequest) {
        RequestBuilder builder = new RequestBuilder();
        if (mTvWorkWay.getTag(R.id.tag_1) != null) {
            ProgrammerSelectorPopupWindow.Item workWay = (ProgrammerSelectorPopupWindow.Item) mTvWorkWay.getTag(R.id.tag_1);
            // The work way's origin holds an int code. A code of 0 or less adds no `workType`
            // parameter.
            if ((int) workWay.origin > 0)
                builder.put("workType", (int) workWay.origin);
        }

        StringBuffer occupationIds = new StringBuffer();
        StringBuffer directionIds = new StringBuffer();
        // Collects ids into comma-terminated strings and skips any entry whose name contains "全部".
        // For example, one entry with occupation id 5 and direction id 12 gives "5," and "12,".
        for (int i = 0; i < selsectInfos.size(); i++) {
            NewWorkTypePupWindow.Item selsectInfo = selsectInfos.get(i);
            WorkInfo occupationInfo = (WorkInfo) selsectInfo.parentWorkInfo.origin;
            WorkInfo.Direction directionInfo = (WorkInfo.Direction) selsectInfo.origin;
            if (!occupationInfo.getOccupation_name().contains("全部")) {
                occupationIds.append(occupationInfo.getOccupation_id() + ",");
            }

            if (!directionInfo.getDirection_name().contains("全部")) {
                directionIds.append(directionInfo.getDirection_id() + ",");
            }
        }
        // Both parameters are sent together, and only when both strings are non-empty.
        if (!occupationIds.toString().isEmpty() && !directionIds.toString().isEmpty()) {
            builder.put("occupationId", occupationIds);
            builder.put("directionId", directionIds);
        }

        if (mTvLocation.getTag(R.id.tag_1) != null) {
            ProgrammerSelectorPopupWindow.Item c = (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_1);
            City city = ((City) c.origin);
            if (!TextUtils.isEmpty(city.getId())) {
                builder.put("cityId", city.getId());
            }
        }

        if (refresh) {
            mPageIndex = 0;
            mRefreshLayout.setRefreshing(true);
        }
        if (forceRequest) {
            mViewAdapter.setData(null);
        }
        mTvEmpty.setVisibility(View.GONE);
        // With `mPageIndex` at 0 after a refresh, page 1 is requested. A load-more after one
        // loaded page requests page 2.
        builder.put("page", mPageIndex + 1);
        builder.put("pageSize", PAGE_SIZE);
        if (isNewest) {
            builder.put("newest", 1); // 最新发布
        }
        // The keyword is sent only in search mode or when it came from the fragment's arguments.
        if ((showSearch || needSearch) && !TextUtils.isEmpty(keyword)) {
            builder.put("keyword", keyword);
        }
        builder.put("is_vip", showVipInfo ? 1 : 0);
        ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>> callback = new ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>>() {

            @Override
            public void success(BaseResulty<EmploymentsResponse> responseResulty, Response response) {
                super.success(responseResulty, response);
                // Responses that arrive after the fragment is detached are dropped. The failure
                // path below has no such check.
                if (!isAdded()) {
                    return;
                }
                // Stops whichever indicator this request started: the refresh spinner for a
                // refresh, the loading footer for a load-more.
                if (refresh) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mRefreshLayout.setLoading(false);
                }
                if (responseResulty.isSuccess()) {
                    List<Object> list = new ArrayList<>();
                    if (responseResulty.getData().employments != null)
                        list.addAll(responseResulty.getData().employments);
                    if (refresh) {
                        // 非全屏时插入横幅广告
                        if (ViewTools.isHide(findViewById(R.id.fl_title_full))) {
                            BannerAd ad = AdManager.getInstance().getBannerAdInRecruitList();
                            if (ad != null) {
                                if (list.size() >= 2) {
                                    list.add(2, ad);
                                } else if (list.size() >= 1) {
                                    list.add(1, ad);
                                }
                            }
                        }
                        // 知游广告开启时固定插在第四个位置
                        if ((Boolean) SPUtil.get(requireActivity(), "key_show_ad_zy", false)) {
                            ZYAd ad = new ZYAd();
                            if (list.size() >= 3) {
                                list.add(3, ad);
                            }
                        }
                        // A refresh replaces all rows, while a load-more appends to them.
                        mViewAdapter.setData(list);
                    } else {
                        mViewAdapter.addData(list);
                    }
                    if (responseResulty.getData().employments != null
                            && !responseResulty.getData().employments.isEmpty()) {
                        // The counter becomes 1 after a refresh, or increases by one after a
                        // load-more. An empty page leaves it unchanged, so the next load-more asks
                        // for the same page again.
                        mPageIndex = refresh ? 1 : mPageIndex + 1;
                    }
                }
                if (mShowNewHeadNext)
                    new_head_two.setVisibility(mViewAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);  //筛选工具显示
                // The empty tip is driven by the adapter's row count, which includes any ad rows.
                mTvEmpty.setVisibility(mViewAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            // On failure, the rows that were already shown stay in place, and the page counter is
            // unchanged.
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (refresh) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mRefreshLayout.setLoading(false);
                }
                if (mShowNewHeadNext)
                    new_head_two.setVisibility(mViewAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);  //筛选工具显示
                mTvEmpty.setVisibility(mViewAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        ApiV2.getService().loadRecruits(builder.build()).enqueue(callback);
    }

    /**
     * Runs on the main thread. A deleted posting is removed by id, a login or logout clicks the
     * matching tab, and the full-time event switches into the full-time header mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        if ("DELETE_RECRUIT".equals(event.type)) {
            mViewAdapter.removeData((String) event.data);
        } else if (("LOGGED_IN".equals(event.type) || "LOGGED_OUT".equals(event.type))) {
            // Login changes are ignored until the fragment is attached and its view is built,
            // because the tab views would not be bound yet.
            if (!isAdded() || !isRealViewCreated())
                return;
            if ("LOGGED_IN".equals(event.type)) {
                tuijian.performClick();
            }
            if ("LOGGED_OUT".equals(event.type)) {
                zuixing.performClick();
            }
        } else if ("QuanZhiEvent".equals(event.type)) {
            // Acts only when the host is a resumed BaseActivity.
            if (!((BaseActivity) getActivity()).isResumed)
                return;
            // The current pending work type is captured before it is overwritten, so the back
            // button can restore it.
            ProgrammerSelectorPopupWindow.Item dwz = (ProgrammerSelectorPopupWindow.Item) mTvWorkWay.getTag(R.id.tag_3);
            final ProgrammerSelectorPopupWindow.Item dubao = new ProgrammerSelectorPopupWindow.Item();
            dubao.origin = 3;
            dubao.name = "全职招聘";

            mTvWorkWay.setTag(R.id.tag_3, dubao);
            mTvWorkWay.setTag(R.id.tag_1, dubao);
            mTvWorkWay.setText(dubao.name);
            mTvLocation.setEnabled(true);
            mTvLocation.setAlpha(1f);

            final View full_back = findViewById(R.id.full_back);

            setAllShow(false);

            // Back leaves full-time mode: the header is restored, the captured work type is
            // committed again and page 1 is reloaded.
            full_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setAllShow(true);
                    mTvWorkWay.setTag(R.id.tag_3, dwz);
                    mTvWorkWay.setTag(R.id.tag_1, dwz);
                    search(true, true);
                }
            });
            search(true, true);
        }
    }

    /**
     * `flag` false shows the full-time title and shrinks `choosell` to zero width. `flag` true
     * hides that title and restores the wrap-content width. While `fl_title_full` is visible,
     * `search` does not insert the banner ad.
     */
    private void setAllShow(boolean flag) {
        View toptab = findViewById(R.id.fl_title_bar);
        View newhead = findViewById(R.id.new_head);
        View topall = findViewById(R.id.new_head_one);
        View choosetype = findViewById(R.id.recruits_top_choose_type);
        View goutong = findViewById(R.id.goutongll);
        View new_head_two = findViewById(R.id.new_head_two);

        final View fl_title_full = findViewById(R.id.fl_title_full);
        fl_title_full.setVisibility(flag ? View.GONE : View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(flag ? RelativeLayout.LayoutParams.WRAP_CONTENT : 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        choosell.setLayoutParams(layoutParams1);

        // The top section is toggled only when the second filter bar is not in use.
        if (!mShowNewHeadNext)
            topall.setVisibility(flag ? View.VISIBLE : View.GONE);

    }

    /**
     * Always true. `handleEvent` receives EventBus events only while this fragment is registered.
     */
    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Returns null inside EmploymentsActivity; in any other context it defers to the superclass.
     */
    @Override
    protected String getTrackPageName() {
        if (getContext() instanceof EmploymentsActivity) {
            return null;
        }
        return super.getTrackPageName();
    }

    /**
     * List adapter for postings and ad rows. It is abstract because the instance created in
     * `onCreateRealView` supplies the ad-close callbacks.
     */
    private abstract class ViewAdapter extends BaseAdListAdapter {

        @Override
        public Activity getActivity() {
            return requireActivity();
        }

        /**
         * Removes only the first posting whose id matches. It refreshes the list even when nothing
         * matched.
         */
        public void removeData(String employmentID) {
            for (int i = 0; i < mDatas.size(); i++) {
                Object data = mDatas.get(i);
                if (data instanceof Employment
                        && TextUtils.equals(((Employment) data).id, employmentID)
                ) {
                    mDatas.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getRealView(int position, View convertView, ViewGroup parent) {
            // A recycled view that is a ListAdView or FrameLayout is not reused for a posting row;
            // a fresh item_employment row is inflated instead.
            if (convertView == null || convertView instanceof ListAdView || convertView instanceof FrameLayout) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employment, parent, false);
            }
            ViewHolder holder;
            // The holder is stored as the row's tag, so ButterKnife binding runs once per inflated
            // row.
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.bindData((Employment) mDatas.get(position));
            return convertView;
        }

        /**
         * Only tracks the click and returns false.
         */
        @Override
        public boolean onClickAd(Ad ad) {
            Tracker.trackEvent("parttime-advertising");
            return false;
        }
    }

    /**
     * Holds one posting row's views. `bindData` fills every view on each call, because rows are
     * recycled.
     */
    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvSalary;
        TagFlowLayout mTagFlowLayoutSkills;
        ImageView mIvIcon;
        TextView mTvCompanyName;
        TextView applicationCountFormat;
        TextView nickname;
        TextView aliveFormat;
        TextView replyStateFormat;

        TextView tvStartTime;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Employment data) {

            // A direction that matches a known skill name, ignoring case, gets the "工程师" suffix.
            // For example, "java" becomes "java工程师", while other names stay as sent.
            mTvTitle.setText(data.directionName);
            //增加工程师后缀
            String[] titles = "C++、Go、Java、PHP、C、C#、Python、Ruby、Node.js、Android、iOS、DBA、测试".split("、");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].compareToIgnoreCase(data.directionName) == 0) {
                    mTvTitle.setText(data.directionName + "工程师");
                    break;
                }
            }

            mTvSalary.setText(data.salaryName);

            // Above 100 applications, the count reads "100+人投递" and the start time is hidden.
            // Otherwise the start time appears only for postings flagged `isZuiXin`.
            if (data.applicationCount > 100) {
                applicationCountFormat.setText("100+人投递");
                applicationCountFormat.setVisibility(View.VISIBLE);
                tvStartTime.setVisibility(View.INVISIBLE);
            } else {
                applicationCountFormat.setVisibility(View.INVISIBLE);
                //最新发布的显示提交审核时间
                if (data.isZuiXin) {
                    tvStartTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(data.submitAuditAtFormat);
                } else {
                    tvStartTime.setVisibility(View.INVISIBLE);
                }
            }

            aliveFormat.setText(data.aliveFormat);
            //回复状态
            replyStateFormat.setText(data.replyStateFormat);

            // Tags appear in a fixed order: skills, experience, city, duration, VIP, recommended,
            // work type. An experience of "不限" is shown as "经验不限".
            List<String> skills = new ArrayList<>();
            for (Employment.Skill skill : data.skills) {
                skills.add(skill.name);
            }
            if (!TextUtils.isEmpty(data.experienceName)) {
                skills.add("不限".equals(data.experienceName) ? "经验不限" : data.experienceName);
            }
            if (!TextUtils.isEmpty(data.cityName)) {

                skills.add(data.cityName);
            }
            // The month tag is skipped for work type 3, and also when the month is empty or "0".
            if (3 != data.workType && !TextUtils.isEmpty(data.month) && !TextUtils.equals(data.month, "0")) {

                skills.add(data.month + "个月");
            }
            if (1 == data.isVip) {
                skills.add("会员专属");
            }
            if (1 == data.isRecommend) {
                skills.add("优质推荐");
            }
            if (2 == data.workType && !TextUtils.isEmpty(data.workTypeName)) {
                skills.add(data.workTypeName);
            }
            mTagFlowLayoutSkills.setAdapter(new TagAdapter<String>(skills) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_skill,
                            parent, false);
                    // Only the VIP tag gets a leading icon.
                    if ("会员专属".equals(s)) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_main_vip, 0, 0, 0);
                        tv.setCompoundDrawablePadding(5);
                    }
                    tv.setText(s);
                    return tv;
                }
            });
            // The icon and texts are cleared first, so a recycled row never shows the previous
            // posting's company or owner.
            mIvIcon.setImageDrawable(null);
            mTvCompanyName.setText(null);
            if (data.companyInfo != null) {
                mTvCompanyName.setText(data.companyInfo.name);
            }
            Employment.OwnerInfoBean userInfo = data.getOwnerInfo();
            nickname.setText(null);
            if (userInfo != null) {
                ImageLoader.with(mIvIcon.getContext())
                        .load(userInfo.getIconUrl())
                        .placeholder(R.drawable.ic_share_logo)
                        .error(R.drawable.ic_share_logo)
                        .into(mIvIcon);
                nickname.setText(userInfo.getNickname());
            }
        }
    }

    /**
     * 是否显示标题栏
     *
     * @param showTitleBar
     */
    public void setShowTitleBar(boolean showTitleBar) {
        // This value is read only when the view is created, so it must be set beforehand.
        mShowTitleBar = showTitleBar;
    }

    /**
     * 是否第二个筛选栏
     *
     * @param showNewHeadNext
     */
    public void setShowNewHeadNext(boolean showNewHeadNext) {
        // Read in `onViewCreated`, `search` and `setAllShow`. It must be set before the view
        // exists for the layout change to apply.
        mShowNewHeadNext = showNewHeadNext;
    }

    /**
     * 是否显示主头
     *
     * @param showNewHead
     */
    public void setShowNewHead(boolean showNewHead) {
        mShowNewHead = showNewHead;
    }

    /**
     * 显示搜索
     */
    public void setShowSearch() {
        // Search mode can only be switched on here. It must be set before the view is created,
        // because `onCreateRealView` chooses the layout once.
        showSearch = true;
    }

    public void setShowVipInfo(boolean b) {
        // Unlike the layout flags, this value is read by every `search`. It takes effect on the
        // next request.
        showVipInfo = b;
    }

    /**
     * 隐藏会员专属按钮
     */
    public void setHideVipSearchBt() {
        // Hides the VIP button. It must be called before the view is created, because visibility
        // is applied once in `onCreateRealView`.
        showVipSearchBt = false;
    }
}
