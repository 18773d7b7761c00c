package com.galvirex.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.fast.library.tools.EventCenter;
import com.fast.library.tools.ViewTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.ConsultActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.activity.RecruitsSearchActivity;
import com.galvirex.activity.ResourActivity;
import com.galvirex.activity.RsumeSettingsActivity;
import com.galvirex.activity.SetOrderActivity;
import com.galvirex.activity.SignGuideActivity;
import com.galvirex.activity.SkillActivity;
import com.galvirex.activity.TaskActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.ads.Ad;
import com.galvirex.ads.AdManager;
import com.galvirex.ads.BannerAd;
import com.galvirex.ads.BaseAdListAdapter;
import com.galvirex.ads.ListAdView;
import com.galvirex.ads.ZYAd;
import com.galvirex.bean.ActionBaseBean;
import com.galvirex.bean.WorkPlatt;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.employment.EmploymentsActivity;
import com.galvirex.employment.MyInterestedRecruitsActivity;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.helper.DataHelper;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.home.developers.ConsultFragment;
import com.galvirex.home.developers.OpenSourceFragment;
import com.galvirex.home.developers.ResourcesFragment;
import com.galvirex.home.developers.ServicesFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.Account;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.OperatBaseBean;
import com.galvirex.modelv2.PingData;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserGrade;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.pupwindow.DialogOccupation;
import com.galvirex.pupwindow.DialogScreen;
import com.galvirex.pupwindow.ProgrammerSelectorPopupWindow;
import com.galvirex.pupwindow.WorkPupwindow;
import com.galvirex.settings.OrderWeightActivity;
import com.galvirex.settings.PortfolioActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.solutions.VipDeveloperActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.ChhUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.IoUtil;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.SPUtil;
import com.galvirex.utils.UIUtil;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class RecruitsTabFragment extends TabFragment implements DialogOccupation.OnSelecterListener {
    private static final int            PAGE_SIZE = 20;
    @Bind(R.id.tv_empty)
    TextView                            mTvEmpty;
    @Bind(R.id.load_more_list_view)
    LoadMoreListView                    mLoadMoreListView;
    @Bind(R.id.refresh_layout)
    RefreshLayout                       mRefreshLayout;
    @Bind(R.id.v_divider)
    View                                mVDivider;
    View new_head_two;
    View recruit_view;
    View recruit_container;
    @Bind(R.id.tv_location)
    TextView                            mTvLocation;
    @Bind(R.id.tv_work_way)
    TextView                            mTvWorkWay;
    @Bind(R.id.tv_industry)
    TextView                            mTvIndustry;
    View statusBarHeightView;
    View vipArea;
    RadioGroup topGb;
    TextView tuijian;
    TextView zuixing;
    TextView quanzhi;
    TextView service;
    FrameLayout recurits_filter;
    View recurits_filter_iv;
    LinearLayout choosell;

    private View view;
    private ViewAdapter mViewAdapter;

    private int mPageIndex;

    private String[]                    worktypes    = new String[]{"全部方式", "远程", "驻场", "全职"};
    private boolean isNewest;
    EditText mEtSearch;
    View searchll;
    View tvCancle;
    ImageView mIvClose;
    private String      keyword   = "";
    private boolean     needSearch;

    boolean showVipInfo;
    NormalDialog normalDialog;
    private boolean mShowTitleBar = false;
    private boolean mShowNewHeadNext = false;
    private boolean mShowNewHead = true;
    private boolean showSearch = false;
    private boolean showVipSearchBt = true;
    private int searchtype;
    private DialogScreen dialogScreen;
    private ArrayList<DialogOccupation.Item> selsectInfos = new ArrayList<>();
    private ConstraintLayout clSuggest;
    private ConstraintLayout clTool;
    private AppCompatTextView tvSuggest;
    private AppCompatTextView tvTool;
    private LinearLayout llToolView;
    private ConstraintLayout clTitleNew;
    private int isHot = 1;
    private ConstraintLayout clRecommend;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvLine1;
    private AppCompatTextView tvLine2;
    private AppCompatTextView tvLineOne;
    private ConstraintLayout clHot;
    private AppCompatTextView tvHot;
    private AppCompatTextView tvLineTwo;
    private ConstraintLayout clNew;
    private AppCompatTextView tvNew;
    private AppCompatTextView tvLineThree;
    private AppCompatTextView tvTime;
    private AppCompatTextView tvAddNum;
    private AppCompatImageView ivHead;
    private AppCompatTextView tvName;
    private AppCompatTextView tvHeadPing;
    private AppCompatImageView ivVipLogo;
    private AppCompatImageView ivVipType;
    private AppCompatImageView ivSearch;
    private AppCompatImageView ivT;
    private AppCompatTextView tvUnlogin;
    private RecyclerView recyclerViewTag;
    private CommonAdapter<ActionBaseBean.Tag> adapter;
    private List<ActionBaseBean.Tag> list = new ArrayList<>();
    private DialogOccupation.Item userSaveItem;
    private AppCompatTextView tvIncome;
    private AppCompatTextView tvBacklogTitle;
    private AppCompatTextView tvCommunicationTitle;
    private AppCompatTextView tvWorkTitle;
    private AppCompatTextView tvFullBagTitel;
    private AppCompatTextView tvCredit;
    private AppCompatTextView tv_completeness;
    private AppCompatTextView tvRankingTitle;
    private AppCompatTextView tvVip;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recruits, savedInstanceState, false);
        ButterKnife.bind(this, view);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_names);
        tvHeadPing = view.findViewById(R.id.tv_head_ping);
        ivVipLogo = view.findViewById(R.id.iv_vip_logo);
        ivVipType = view.findViewById(R.id.iv_vip_type);
        ivSearch = view.findViewById(R.id.iv_searchss);
        ivT = view.findViewById(R.id.iv_t);
        tvUnlogin = view.findViewById(R.id.tv_unlogin);
        View titleView = view.findViewById(R.id.fl_title_bar);
        View newHead = view.findViewById(R.id.new_head);
        // mShowTitleBar must be set before the view is created. Search mode hides the title bar
        // again further down.
        titleView.setVisibility(mShowTitleBar ? View.VISIBLE : View.GONE);
        clSuggest = view.findViewById(R.id.cl_suggest);
        clTool = view.findViewById(R.id.cl_tool);
        tvSuggest = view.findViewById(R.id.tv_suggest);
        tvTool = view.findViewById(R.id.tv_tool);
        tvLine1 = view.findViewById(R.id.tvLine1);
        tvLine2 = view.findViewById(R.id.tvLine2);
        llToolView = view.findViewById(R.id.ll_tool_view);
        clTitleNew = view.findViewById(R.id.cl_title_new);
        clRecommend = view.findViewById(R.id.cl_recommend);
        tvTitle = view.findViewById(R.id.tv_title);
        tvLineOne = view.findViewById(R.id.tv_line_one);
        clHot = view.findViewById(R.id.cl_hot);
        tvHot = view.findViewById(R.id.tv_hot);
        tvLineTwo = view.findViewById(R.id.tv_line_two);
        clNew = view.findViewById(R.id.cl_new);
        tvNew = view.findViewById(R.id.tv_new);
        tvLineThree = view.findViewById(R.id.tv_line_three);
        tvTime = view.findViewById(R.id.tvTime);
        tvAddNum = view.findViewById(R.id.tv_add_num);
        recyclerViewTag = view.findViewById(R.id.recyclerView_tag);
        // The status-bar spacer is shown only when the host is MainActivity.
        statusBarHeightView.setVisibility(requireActivity() instanceof MainActivity ? View.VISIBLE : View.GONE);
        vipArea.setVisibility(showVipSearchBt ? View.VISIBLE : View.GONE);
        newHead.setVisibility( mShowNewHead ? View.VISIBLE : View.GONE);
        // Both close callbacks drop the ad row by its position. The first one also clears
        // AdManager's flag for the recruit-list banner.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 最后一项是加载更多，不处理
                if (i != mViewAdapter.getDatas().size()) {
                    // 点击Item
                    Object obj = mViewAdapter.getItem(i);
                    // Ad rows are skipped; only job rows open the detail page.
                    if (!(obj instanceof Employment)) {
                        return;
                    }
                    Tracker.trackEvent("parttime-list");
                    Employment employment = (Employment) mViewAdapter.getItem(i);
                    RecruitDetailActivity.startActivity(getContext(), employment);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The header is reloaded only for a logged-in user. The list refresh keeps the old
                // rows until the new page arrives.
                if (UserPref.isLogin()) {
                    updateUserInfo();
                }
                search(true, false);
            }
        });
        mRefreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Appends the next page.
                search(false, false);
            }
        });

        setHeadView();
        Bundle args = getArguments();
        if (args != null) {
            String keyword = args.getString("KeyWord");
            // A KeyWord argument turns on keyword sending outside search mode too. No search is
            // started here.
            if (!TextUtils.isEmpty(keyword)) {
                this.keyword = keyword;
                needSearch = true;
            }
        }
        // A nonzero search type from the launching intent presets the work way, and the list loads
        // at once.
        searchtype = requireActivity().getIntent().getIntExtra(RecruitsSearchActivity.SEARCHTYPE, 0);
        if (searchtype != 0) {
            ProgrammerSelectorPopupWindow.Item searchItem = new ProgrammerSelectorPopupWindow.Item(searchtype, "");
                mTvWorkWay.setTag(R.id.tag_3, searchItem);
                mTvWorkWay.setTag(R.id.tag_1, searchItem);
                search(true,true);
        }
        if (showSearch) {
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String keyword = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        RecruitsTabFragment.this.keyword = keyword;
                        search(true,true);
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
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        mIvClose.setVisibility(View.VISIBLE);
                    } else {
                        mIvClose.setVisibility(View.GONE);
                    }
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requireActivity().finish();
                }
            });
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing also empties the list and hides the second header, without sending
                    // a new request.
                    keyword = "";
                    mEtSearch.setText(null);
                    mIvClose.setVisibility(View.GONE);
                    KeyBoardUtils.closeKeybord(mEtSearch, requireContext());
                    mViewAdapter.setData(null);
                    new_head_two.setVisibility(View.GONE);
                }
            });
            titleView.setVisibility(View.GONE);
            searchll.setVisibility(View.VISIBLE);
            String keyword = requireActivity().getIntent().getStringExtra("KEYWORD");
            // IMMEDIATELY defaults to true, so a passed KEYWORD searches at once unless the caller
            // turns this off.
            Boolean startsearch = requireActivity().getIntent().getBooleanExtra(RecruitsSearchActivity.IMMEDIATELY,true);
            if (!TextUtils.isEmpty(keyword)) {
                this.keyword = keyword;
                mEtSearch.setText(keyword);
                mEtSearch.setSelection(keyword.length());
                if (startsearch) {
                    search(true, true);
                }
            }
        } else {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab that is already selected ignores the click. performClick on the
                    // current tab therefore neither clears the list nor searches again.
                    if (v.isSelected()) {
                        return;
                    }
                    // The service fragment sits over the list, so it is removed before any other
                    // tab is shown.
                    FragmentManager fragmentManager = getChildFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag("service");
                    if (fragment != null) {
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }
                    quanzhi.setSelected(false);
                    zuixing.setSelected(false);
                    tuijian.setSelected(false);
                    service.setSelected(false);
                    switch (v.getId()) {
                        case R.id.quanzhi:
                            quanzhi.setSelected(true);
                            // The Item origin doubles as the workType code that search sends. 3 is
                            // the index of 全职 in worktypes.
                            ProgrammerSelectorPopupWindow.Item quanzhi = new ProgrammerSelectorPopupWindow.Item();
                            quanzhi.origin = (Integer) 3 ;
                            quanzhi.name = worktypes[3];
                            mTvWorkWay.setTag(R.id.tag_3, quanzhi);
                            mTvWorkWay.setTag(R.id.tag_1, quanzhi);
                            recurits_filter_iv.setVisibility(View.VISIBLE);
                            recurits_filter.setVisibility(View.VISIBLE);
                            isNewest = false;
                            search(true,true);
                            break;
                        case R.id.tuijian:
                            // Recommended jobs need a login. A guest has 最新 marked selected and is
                            // sent to the login screen, and no search runs.
                            if (!UserPref.isLogin()) {
                                zuixing.setSelected(true);
                                LoginActivity.startActivityAndReturnToSourcePage(requireContext());
                            } else {
                                tuijian.setSelected(true);
                                // Clearing the applied work way drops a 全职 filter left over from
                                // the other tab. tag_3 is left as it was.
                                mTvWorkWay.setTag(R.id.tag_1, null);
                                recurits_filter_iv.setVisibility(View.VISIBLE);
                                recurits_filter.setVisibility(View.VISIBLE);
                                isNewest = false;
                                search(true, true);
                            }
                            break;
                        case R.id.zuixing:
                            zuixing.setSelected(true);
                            recurits_filter_iv.setVisibility(View.GONE);
                            recurits_filter.setVisibility(View.GONE);
                            isNewest = true;
                            search(true,true);
                            break;
                        case R.id.service:
                            service.setSelected(true);
                            recurits_filter_iv.setVisibility(View.GONE);
                            recurits_filter.setVisibility(View.GONE);
                            getChildFragmentManager().beginTransaction().replace(R.id.recruitFl, new ServicesFragment(), "service").commit();
                            break;


                    }

                }
            };
            tuijian.setOnClickListener(onClickListener);
            quanzhi.setOnClickListener(onClickListener);
            zuixing.setOnClickListener(onClickListener);
            service.setOnClickListener(onClickListener);
            // Picks the first tab, which also runs the first search through the listener above.
            if (UserPref.isLogin()) {
                tuijian.performClick();
            } else {
                zuixing.performClick();
            }
        }
        // Restores the occupation filter saved by onSelecter. A missing or empty pref parses to
        // null and becomes an empty list. This issues one more search(true, true) besides any
        // search started above.
        String selsectInfo = PrefsHelper.getStringPref(requireContext(), "key_selsectInfos");
        List<DialogOccupation.SaveItem> list = new Gson().fromJson(selsectInfo,new TypeToken<List<DialogOccupation.SaveItem>>(){}.getType());
        if (list == null ){
            list = new ArrayList<>();
        }
        onSelecterSave((ArrayList<DialogOccupation.SaveItem>) list);
        String taburl[] = {"工作","资源","咨询","开源"};
        for (int i = 0; i < 4; i++) {
            RadioButton mBtn = (RadioButton) View.inflate(requireContext(), R.layout.view_rb_work_type, null);
            mBtn.setText(taburl[i]);
            topGb.addView(mBtn);
        }
        //默认选中"工作"
        ((RadioButton)topGb.getChildAt(0)).setChecked(true);
        topGb.setOnCheckedChangeListener((radioGroup, i) -> {
            // Tabs are told apart by their position among the inflated buttons, so the order of
            // taburl decides which case runs.
            int childIndex = radioGroup.indexOfChild(radioGroup.findViewById(i));
            //全部隐藏
            recruit_view.setVisibility(View.GONE);
            new_head_two.setVisibility(View.GONE);
            recruit_container.setVisibility(View.GONE);
            // Each tab switch puts a new fragment instance into the container.
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved.
            switch (childIndex) {
              case  0:
                  recruit_view.setVisibility(View.VISIBLE);
                  new_head_two.setVisibility(View.VISIBLE);
                  break;
                //资源
                case  1:
                    //显示整个View
                    recruit_container.setVisibility(View.VISIBLE);
                    ResourcesFragment  mResourcesFragment = new ResourcesFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.recruit_container, mResourcesFragment).commitAllowingStateLoss();
                    break;
                //咨询
                case 2:
                    //显示整个View
                    recruit_container.setVisibility(View.VISIBLE);
                    ConsultFragment mConsultFragment = new ConsultFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.recruit_container, mConsultFragment).commitAllowingStateLoss();
                    break;
                case 3:
                    //显示整个View
                    recruit_container.setVisibility(View.VISIBLE);
                    OpenSourceFragment  mOpenSourceFragment = new OpenSourceFragment();
                    getChildFragmentManager().beginTransaction().replace(R.id.recruit_container, mOpenSourceFragment).commitAllowingStateLoss();
                    break;
            }
        });
        tvHeadPing.setOnClickListener(this);
        clSuggest.setOnClickListener(this);
        clTool.setOnClickListener(this);
        clRecommend.setOnClickListener(this);
        clHot.setOnClickListener(this);
        clNew.setOnClickListener(this);
        // Built on the field list, which getActionBase fills in place.
        adapter = new CommonAdapter<ActionBaseBean.Tag>(requireActivity(), R.layout.item_home_tag, this.list) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ActionBaseBean.Tag tag, int position) {
                holder.setText(R.id.tv_tag, tag.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (tag.getType()) {
                            case 1:
                                if (GalvirexUtil.hintLogin(getContext())) {
                                    User user = UserPref.readUserInfo();
                                    // Sign status "2" means already signed, so only a toast shows.
                                    if (TextUtils.isEmpty(user.getRealname_re()) || !user.getRealname_re().equals("2")) {
                                        RouterHelper.startDevSign(getActivity());
                                    } else {
                                        ToastHelper.toast("您已签约！");
                                    }
                                }
                                break;
                            case 2:
                                if (GalvirexUtil.hintLogin(getContext())) {
                                    WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                                }
                                break;
                            case 3:
                                WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                                break;
                            case 4:
                                if (GalvirexUtil.hintLogin(getContext())) {
                                    Intent intent = new Intent(requireContext(), TechnologyCreditActivity.class);
                                    intent.putExtra("tabindex", 2);
                                    startActivity(intent);
                                }
                                break;
                            case 5:
                                // canAddWork may open the phone binding screen instead.
                                if (canAddWork()) {
                                    RouterHelper.startReturnWorks(requireActivity(),null);
                                }
                                break;
                        }
                    }
                });
            }
        };
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(requireActivity());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTag.setLayoutManager(layoutManager3);
        recyclerViewTag.setAdapter(adapter);
        return view;
    }
    /**
     * Adding work needs a bound phone number. Without one, this opens BindPhoneActivity with type
     * 100 and returns false.
     */
    private boolean canAddWork() {
        //添加作品必须有手机号，绑定手机号
        User user = UserPref.readUserInfo();
        if (!user.isHas_mobile()) {
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            intent.putExtra("type", 100);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Re-finds the header views, fills them from the stored user and registers the click listeners
     * again. It runs on creation, on every lazy resume and after each user refresh. Each call
     * sends the tag request again, and when logged in also the statistics, balance and rank
     * requests.
     */
    private void setHeadView() {
        tvIncome = view.findViewById(R.id.tv_income);
        AppCompatTextView tvVisitor = view.findViewById(R.id.tv_visitor);
        tvCredit = view.findViewById(R.id.tv_credit);
        AppCompatTextView tvCreditTitle = view.findViewById(R.id.tv_credit_title);
        tvBacklogTitle = view.findViewById(R.id.tv_backlog_title);
        tvCommunicationTitle = view.findViewById(R.id.tv_communication_title);
        tvWorkTitle = view.findViewById(R.id.tv_work_title);
        tvFullBagTitel = view.findViewById(R.id.tv_full_bag_titel);
        AppCompatTextView tvRegist = view.findViewById(R.id.tv_regist);
        AppCompatTextView tvRealName = view.findViewById(R.id.tv_real_name);
        LinearLayout llStartWork = view.findViewById(R.id.ll_start_work);
        LinearLayout llOrdreReceiving = view.findViewById(R.id.ll_ordre_receiving);
        LinearLayout llTool = view.findViewById(R.id.ll_tool);
        ConstraintLayout clPing = view.findViewById(R.id.cl_ping);
        ConstraintLayout clStartSetting = view.findViewById(R.id.cl_start_setting);
        ConstraintLayout clPrivacySetting = view.findViewById(R.id.cl_privacy_setting);
        ConstraintLayout clHomepageSetting = view.findViewById(R.id.cl_homepage_setting);
        ConstraintLayout clIncome = view.findViewById(R.id.cl_income);
        ConstraintLayout clCredit = view.findViewById(R.id.cl_credit);
        ConstraintLayout clBacklog = view.findViewById(R.id.cl_backlog);
        ConstraintLayout clCommunication = view.findViewById(R.id.cl_communication);
        ConstraintLayout clWork = view.findViewById(R.id.cl_work);
        ConstraintLayout clFullBag = view.findViewById(R.id.cl_full_bag);
        AppCompatTextView tvSignTitle = view.findViewById(R.id.tv_sign_title);
        AppCompatTextView tvFull =  view.findViewById(R.id.tv_full);
        AppCompatTextView tvCalss = view.findViewById(R.id.tv_calss);
        AppCompatTextView tvCalssNew = view.findViewById(R.id.tv_calss_new);
        AppCompatTextView tvSpecialty = view.findViewById(R.id.tv_specialty);
        AppCompatTextView tvSee = view.findViewById(R.id.tv_see);
        AppCompatTextView tvMe= view.findViewById(R.id.tv_me);
        tv_completeness = view.findViewById(R.id.tv_completeness);
        ConstraintLayout clVisitor = view.findViewById(R.id.cl_visitor);
        tvRankingTitle = view.findViewById(R.id.tv_ranking_title);
        tvVip = view.findViewById(R.id.tv_vip);


        if (UserPref.isLogin()) {
            User user = UserPref.readUserInfo();
            tvName.setVisibility(View.VISIBLE);
            ivVipType.setVisibility(View.VISIBLE);
            tvUnlogin.setVisibility(View.GONE);
            //注册状态
            tvRegist.setText("已注册");
            tvRegist.setEnabled(false);
            tvRegist.setTextColor(getResources().getColor(R.color.color_666666));
            tvRegist.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dedede_15));
            if (user.isRealNameInProgress()) {
                tvRealName.setText("审核中");
                tvRealName.setEnabled(false);
                tvRealName.setTextColor(getResources().getColor(R.color.color_666666));
                tvRealName.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dedede_15));
            } else if (user.hasRealNamed()) {
                tvRealName.setText("已实名");
                tvRealName.setEnabled(false);
                tvRealName.setTextColor(getResources().getColor(R.color.color_666666));
                tvRealName.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dedede_15));
            } else {
                tvRealName.setText("去实名");
                tvRealName.setEnabled(true);
                tvRealName.setTextColor(getResources().getColor(R.color.color_308EFF));
                tvRealName.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_color_e6f1ff));
            }

            //签约状态 "1" 审核中, "2" 已签约, "0"/"3" 未签约
            if (!user.getRealname_re().equals("2")) { //未签约时不显示 开始接单 按钮
                llOrdreReceiving.setVisibility(View.VISIBLE);
                llStartWork.setVisibility(View.GONE);
                if (user.getRealname_re().equals("1")) {
                    tvSignTitle.setText("审核中");
                }else if (user.getRealname_re().equals("2")) {
                    tvSignTitle.setText("已签约");
                }else if (user.getRealname_re().equals("3") || user.getRealname_re().equals("0")) {
                    tvSignTitle.setText("去签约");
                }
            } else {
                llOrdreReceiving.setVisibility(View.GONE);
                llStartWork.setVisibility(View.VISIBLE);
            }

            tvName.setText(user.getNickname());
            tvVisitor.setText("" + user.getHome_page_developer_pv());
            GlideImageLoader.create(ivHead).loadCircleImage(user.getIcon_url());

            int iconResId = R.drawable.icon_t1;
            // freework_level is a string from "1" to "12". Any other value hides ivT, though
            // icon_t1 is still loaded into it.
            switch (user.freework_level) {
                case "1":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t1;
                    break;
                case "2":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t2;
                    break;
                case "3":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t3;
                    break;
                case "4":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t4;
                    break;
                case "5":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t5;
                    break;
                case "6":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t6;
                    break;
                case "7":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t7;
                    break;
                case "8":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t8;
                    break;
                case "9":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t9;
                    break;
                case "10":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t10;
                    break;
                case "11":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t11;
                    break;
                case "12":
                    ivT.setVisibility(View.VISIBLE);
                    iconResId = R.drawable.icon_t12;
                    break;
                default:
                    ivT.setVisibility(View.INVISIBLE);
                    break;
            }
            GlideImageLoader.create(ivT).loadLocalImage(iconResId, 0);
        } else {
            //注册状态
            tvRegist.setText("去注册");
            tvRegist.setEnabled(true);
            tvRegist.setTextColor(getResources().getColor(R.color.color_308EFF));
            tvRegist.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_color_e6f1ff));
            //实名状态
            tvRealName.setText("去实名");
            tvRealName.setEnabled(true);
            tvRealName.setTextColor(getResources().getColor(R.color.color_308EFF));
            tvRealName.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_color_e6f1ff));
            //签约状态
            llOrdreReceiving.setVisibility(View.VISIBLE);

            tvName.setVisibility(View.GONE);
            ivVipType.setVisibility(View.GONE);
            tvUnlogin.setVisibility(View.VISIBLE);
            ivT.setVisibility(View.INVISIBLE);
            // Logged-out placeholders. The ranking line is emptied rather than filled with a dash.
            tvIncome.setText("-");
            tvVisitor.setText("-");
            tvCredit.setText("-");
            tvBacklogTitle.setText("-");
            tvCommunicationTitle.setText("-");
            tvWorkTitle.setText("-");
            tvFullBagTitel.setText("-");
            tvRankingTitle.setText("");
            ivHead.setBackgroundResource(R.drawable.ic_default_me_avatar);
        }
        ivSearch.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvUnlogin.setOnClickListener(this);
        tvCreditTitle.setOnClickListener(this);
        tvCredit.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        tvRealName.setOnClickListener(this);
        tvSignTitle.setOnClickListener(this);
        tvFull.setOnClickListener(this);
        tvSee.setOnClickListener(this);
        tvCalss.setOnClickListener(this);
        tvCalssNew.setOnClickListener(this);
        clPing.setOnClickListener(this);
        clStartSetting.setOnClickListener(this);
        clPrivacySetting.setOnClickListener(this);
        clHomepageSetting.setOnClickListener(this);
        clIncome.setOnClickListener(this);
        clCredit.setOnClickListener(this);
        clBacklog.setOnClickListener(this);
        clCommunication.setOnClickListener(this);
        clWork.setOnClickListener(this);
        clFullBag.setOnClickListener(this);
        clVisitor.setOnClickListener(this);
        tvMe.setOnClickListener(this);
        tvSpecialty.setOnClickListener(this);
        tvVip.setOnClickListener(this);
        if (UserPref.isLogin()) {
            setTabListView();
            getBalance(); //获取技术等级和余额
            getRank(); //获取排名
        }
        getActionBase();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        setHeadView();
    }

    /**
     * 统计接口
     */
    private void setTabListView() {
        // Fills the four workbench counters. A failure leaves the previous values in place.
        ApiV2.BaseCallback<BaseResulty<WorkPlatt>> callback = new ApiV2.BaseCallback<BaseResulty<WorkPlatt>>() {
            @Override
            public void success(final BaseResulty<WorkPlatt> resultBean, Response response) {
                // Answers can arrive after the fragment is destroyed; its views are not touched
                // then.
                if (isDestroy) {
                    return;
                }
                if (resultBean.getStatus() == 1) {
                    WorkPlatt workPlatt = resultBean.getData();
                    tvBacklogTitle.setText("" + workPlatt.pendingNumber);
                    tvCommunicationTitle.setText("" + workPlatt.recruitDeveloperCount);
                    tvWorkTitle.setText("" + workPlatt.developerWorkNumber);
                    tvFullBagTitel.setText("" + workPlatt.developerProjectNumber);
                }

            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
        RequestBuilder builder = new RequestBuilder();
        Call<BaseResulty<WorkPlatt>> call = ApiV2.getService().getWorkPlatformCount(builder.build());
        call.enqueue(callback);
    }

    /**
     * 获取钱包余额
     */
    public void getBalance() {
        ApiV2.BaseCallback<BaseResulty<UserGrade>> gradecallback = new ApiV2.BaseCallback<BaseResulty<UserGrade>>() {
            @Override
            public void success(final BaseResulty<UserGrade> resultBean, Response response) {
                super.success(resultBean, response);
                if (isDestroy) {
                    return;
                }
                if (resultBean.getStatus() == 1) {
                    UserGrade userGrade = resultBean.getData();
                    String point = userGrade.grade;
                    tvCredit.setText("" + point);
                    tv_completeness.setText("("+userGrade.perfect+")");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };

        RequestBuilder gradebuilder = new RequestBuilder();
        ApiV2.getService().userGrade(gradebuilder.build()).enqueue(gradecallback);
        ApiV2.BaseCallback<BaseResulty<Account>> callback = new ApiV2.BaseCallback<BaseResulty<Account>>() {
            @Override
            public void success(final BaseResulty<Account> resultBean, Response response) {
                super.success(resultBean, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (resultBean.isSuccess()) {
                    Account account = resultBean.getData();
                    double incomeTaxBalance = account.incomeTaxBalance;
                    double frozenBalance = account.frozenBalance;
                    double totalBalance = account.totalBalance;
                    // The income shown is the sum of the total, frozen and income-tax balances.
                    // For example 1000 + 200.5 + 34.567 = 1235.067, formatted as "1235.07" before
                    // commas are added.
                    double overallRevenue = totalBalance + frozenBalance + incomeTaxBalance;
                    String overallRevenueStr = String.format("%.2f", overallRevenue);
                    overallRevenueStr = ChhUtil.strAddComma(overallRevenueStr);
                    tvIncome.setText("" + overallRevenueStr);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        RequestBuilder builder = new RequestBuilder();
        ApiV2.getService().getBalance(builder.build()).enqueue(callback);
    }

    //点击更多
    private void showPopw(final View view) {
        WorkPupwindow pupwindow;
        pupwindow = new WorkPupwindow(getActivity(), new WorkPupwindow.SelecterListener() {

            @Override
            public void resource() {
                Intent intent = new Intent(getActivity(), ResourActivity.class);
                startActivity(intent);
            }

            @Override
            public void skill() {
                Intent intent = new Intent(getActivity(), SkillActivity.class);
                startActivity(intent);
            }

            @Override
            public void consult() {
                Intent intent = new Intent(getActivity(), ConsultActivity.class);
                startActivity(intent);
            }

            @Override
            public void task() {
                Intent intent = new Intent(getActivity(), TaskActivity.class);
                startActivity(intent);
            }

        });
        // The menu takes a third of the screen width, for example 360 px on a 1080 px display.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        pupwindow.setWidth(width / 3);
        pupwindow.setBackgroundDrawable(null);
        pupwindow.setFocusable(true);
        pupwindow.setTouchable(true);
        pupwindow.setOutsideTouchable(true);
        pupwindow.showAsDropDown(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_searchss:
                GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);
                break;
            case R.id.tv_regist:
                startActivity(new Intent(getContext(), BindPhoneActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_sign_title:
                if (GalvirexUtil.hintLogin(getContext())) {
                    User user = UserPref.readUserInfo();
                    if (TextUtils.isEmpty(user.getRealname_re()) || !user.getRealname_re().equals("2")) {
                        RouterHelper.startDevSign(getActivity());
                    }
                }
                break;
            case R.id.tv_vip: //会员
                if (GalvirexUtil.hintLogin(getContext())) {
                    User user = UserPref.readUserInfo();
                    if (user.isVip()) { //是会员
                        VipDeveloperActivity.startActivity(requireActivity());
                    } else { //不是会员
                        WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                    }
                }
                break;
            case R.id.cl_income:
                if (GalvirexUtil.hintLogin(getContext())) {
                    RouterHelper.startAccount(getActivity());
                }
                break;
            case R.id.iv_head:
            case R.id.tv_names:
                //个人主页
                if (GalvirexUtil.hintLogin(getContext())) {
                    User user = UserPref.readUserInfo();
                    // Sign status "0" or "3" means not signed, so the signing flow opens instead
                    // of the home page.
                    if (user.getRealname_re().equals("0") || user.getRealname_re().equals("3") ) {
                        RouterHelper.startDevSign(getActivity());
                    } else {
                        RouterHelper.startUserHomePage(getActivity(), UserPref.readUserInfo().getUid());
                    }
                }
                break;
            case R.id.tv_real_name:
                if (GalvirexUtil.hintLogin(getContext())) {
                    User user = UserPref.readUserInfo();
                    // Only verify status "0" or "3" starts real-name auth; any other state ignores
                    // the tap.
                    if (user.getRealname_verify_status().equals("0") ||
                            user.getRealname_verify_status().equals("3")) {
                        GalvirexUri.startRealNameAuth(getActivity());
                    }
                }
                break;
            case R.id.tv_calss:
            case R.id.tv_calss_new:
                if (GalvirexUtil.hintLogin(getContext())) {
                    WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                }
                break;
            case R.id.cl_credit:
            case R.id.tv_credit:
            case R.id.tv_credit_title:
                if (GalvirexUtil.hintLogin(getContext())) {
                    startActivity(new Intent(requireContext(), TechnologyCreditActivity.class));
                }
                break;
            case R.id.tv_specialty://技能
                Intent skillIntent = new Intent(requireContext(), TechnologyCreditActivity.class);
                skillIntent.putExtra("tabindex", 2);
                startActivity(skillIntent);
                break;
            case R.id.tv_see:
                //查看VIP详情
                WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                break;
            case R.id.tv_unlogin:
                //未登录
                GalvirexUtil.hintLogin(getContext());

                break;
            case R.id.tv_full:
                //去完善
                if (GalvirexUtil.hintLogin(getContext())) {
                    RouterHelper.startUserHomePage(getActivity(), UserPref.readUserInfo().getUid());
                }
                break;
            case R.id.cl_ping:
            case R.id.tv_head_ping:
                if (GalvirexUtil.hintLogin(getContext())) {
                    doPing();
                }
                break;
            case R.id.cl_start_setting:
                //开始接单设置
                if (GalvirexUtil.hintLogin(getContext())) {
                    Intent intent = new Intent(getContext(), SetOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.cl_privacy_setting:
                //隐私设置
                if (GalvirexUtil.hintLogin(getContext())) {
                    User user = UserPref.readUserInfo();
                    // While the signing is being reviewed, the sign guide opens instead of the
                    // resume settings.
                    if (user.isVerifyingSign()) { //审核中
                        startActivity(new Intent(getActivity(), SignGuideActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), RsumeSettingsActivity.class));
                    }
                }
                break;
          case R.id.cl_homepage_setting:
                //作品简历
                if (GalvirexUtil.hintLogin(getContext())) {
                    startActivity(new Intent(getContext(), MyResumeActivity.class));
                }
                break;
            case R.id.cl_visitor:
                //访客
                WebActivity.startActivity(getActivity(), Uris.Visitors, "", false);
                break;
            case R.id.cl_suggest:
                //建议
                tvSuggest.setTextColor(getResources().getColor(R.color.color_FF000000));
                tvLine1.setVisibility(View.VISIBLE);
                tvTool.setTextColor(getResources().getColor(R.color.color_666666));
                tvLine2.setVisibility(View.INVISIBLE);
                llToolView.setVisibility(View.GONE);
                clTitleNew.setVisibility(View.VISIBLE);
                break;
            case R.id.cl_tool:
                //工具
                tvTool.setTextColor(getResources().getColor(R.color.color_FF000000));
                tvLine2.setVisibility(View.VISIBLE);
                tvSuggest.setTextColor(getResources().getColor(R.color.color_666666));
                tvLine1.setVisibility(View.INVISIBLE);
                llToolView.setVisibility(View.VISIBLE);
                clTitleNew.setVisibility(View.GONE);
                break;
            case R.id.tv_me:
                Intent intent = new Intent(getActivity(), OrderWeightActivity.class);
                intent.putExtra(PortfolioActivity.Uid,UserPref.readUid().getUid());
                requireContext().startActivity(intent);
                break;
            case R.id.cl_hot:
                tvHot.setTextColor(getResources().getColor(R.color.color_222222));
                tvTitle.setTextColor(getResources().getColor(R.color.color_666666));
                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                tvLineOne.setVisibility(View.INVISIBLE);
                tvLineTwo.setVisibility(View.VISIBLE);
                tvLineThree.setVisibility(View.INVISIBLE);
                // isHot goes to the server as is_hot; 1 is the recommended order.
                isHot = 2;
                isNewest = false;
                search(true, false);
                break;
            case R.id.cl_recommend:
                tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
                tvHot.setTextColor(getResources().getColor(R.color.color_666666));
                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                tvLineOne.setVisibility(View.VISIBLE);
                tvLineTwo.setVisibility(View.INVISIBLE);
                tvLineThree.setVisibility(View.INVISIBLE);
                isHot = 1;
                isNewest = false;
                search(true, false);
                break;
            case R.id.cl_new:
                tvNew.setTextColor(getResources().getColor(R.color.color_222222));
                tvTitle.setTextColor(getResources().getColor(R.color.color_666666));
                tvHot.setTextColor(getResources().getColor(R.color.color_666666));
                tvLineOne.setVisibility(View.INVISIBLE);
                tvLineTwo.setVisibility(View.INVISIBLE);
                tvLineThree.setVisibility(View.VISIBLE);
                isHot = 2;
                // The newest order is asked for with newest=1, as the home page's 最新 tab does.
                isNewest = true;
                search(true, false);
                break;
            case R.id.cl_backlog:
                    //待执行事项
                WorkbenchActivity.startActivity(getContext(), 0);
                break;
            case R.id.cl_communication:
                //收到的沟通
                WorkbenchActivity.startActivity(getContext(), 1);
                break;
            case R.id.cl_work:
                //我进行中的项目
                WorkbenchActivity.startActivity(getContext(), 2);
                break;
            case R.id.cl_full_bag:
                // Workbench tab 3, following the three tabs opened above.
                WorkbenchActivity.startActivity(getContext(), 3);
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTrackPageName() {


        // 嵌入 EmploymentsActivity 时不单独统计页面
        if (getContext() instanceof  EmploymentsActivity){
            return  null;
        }else{
            return super.getTrackPageName();
        }

    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    void gotoMyRecruitRequest() {
        Tracker.trackEvent("parttime-Mydelivery");
        startActivity(new Intent(getContext(), MyInterestedRecruitsActivity.class));
    }

    void recuritsFilter() {
        FragmentActivity activity = requireActivity();
        boolean fullClick = quanzhi.isSelected();

        // The dialog is built once and reused. The selection list handed over is the one that is
        // current at this first call.
        if (dialogScreen == null) {
            dialogScreen = new DialogScreen(activity, new DialogScreen.OnMultiSelecterListener() {
                @Override
                public void multiSelecterListener(City city, ProgrammerSelectorPopupWindow.Item workItem, boolean mFullClick) {
                    ProgrammerSelectorPopupWindow.Item cityItem = new ProgrammerSelectorPopupWindow.Item();
                    cityItem.origin = (City) city;
                    cityItem.name = city.getName();
                    mTvLocation.setTag(R.id.tag_1, cityItem);
                    if (workItem != null) {
                        mTvWorkWay.setTag(R.id.tag_3, workItem);
                        mTvWorkWay.setTag(R.id.tag_1, workItem);
                    }
                    // The dialog's full-time flag decides whether the newest parameter goes with
                    // the following requests.
                    isNewest = mFullClick;
                    search(true, true);
                }
            }, new DialogScreen.OnSelecterListener() {
                @Override
                public void onSelecter(ArrayList<DialogOccupation.Item> ss) {
                    RecruitsTabFragment.this.onSelecter(ss);
                }
            }, selsectInfos);
        }

        dialogScreen.getWindow().setWindowAnimations(R.style.AnimationBottomFade);
        dialogScreen.show();
        // Set after show() on every call, so the dialog reflects the 全职 tab and the search type
        // each time it opens.
        dialogScreen.setFullClick(fullClick);
        dialogScreen.seSearchType(searchtype);
    }

    void ivSearch() {

        GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);


    }

    /**
     * Resets the applied work way, the location, the occupation filter and the VIP-only and newest
     * flags. It stores the emptied occupation list, then reloads.
     */
    void noFilter() {
        mTvWorkWay.setTag(R.id.tag_1, null);
        selsectInfos.clear();
        PrefsHelper.savePref(requireContext(), "key_selsectInfos",new Gson().toJson(selsectInfos));
        mTvLocation.setTag(R.id.tag_1, null);
        showVipInfo = false;
        isNewest = false;
        search(true, true);
        if (dialogScreen != null) {
            dialogScreen.toReset();
        }
    }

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

    void chooseLocation() {
        mTvLocation.setTextColor(0xFF0093FD);
        mTvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selectmore_active, 0);

        // The Province placeholder sits only in tag_3. search reads tag_1, which only ever
        // receives items from getLeftData.
        if (mTvLocation.getTag(R.id.tag_3) == null) {
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = new Province();
            item.name = "全部地区";
            ((Province) item.origin).setName(item.name);
            mTvLocation.setTag(R.id.tag_3, item);
        }

        ProgrammerSelectorPopupWindow.DataProvider dataProvider = new ProgrammerSelectorPopupWindow.DataProvider() {
            @Override
            public List<ProgrammerSelectorPopupWindow.Item> getLeftData() {
                List<City> cities = DataHelper.readCityList();
                // Left column order is 全部地区 first, then the stored cities, then 其它 with id -1.
                List<ProgrammerSelectorPopupWindow.Item> list = new ArrayList<>(cities.size());
                ProgrammerSelectorPopupWindow.Item item0 = new ProgrammerSelectorPopupWindow.Item();
                City c = new City();
                c.setName("全部地区");
                item0.origin = c;
                item0.name = c.getName();
                list.add(item0);
                for (City item : cities) {
                    ProgrammerSelectorPopupWindow.Item item1 = new ProgrammerSelectorPopupWindow.Item();
                    item1.origin = item;
                    item1.name = item.getName();
                    list.add(item1);
                }
                ProgrammerSelectorPopupWindow.Item item11 = new ProgrammerSelectorPopupWindow.Item();
                City c11  = new City();
                c11.setId("-1");
                c11.setName("其它");
                item11.origin = c11;
                item11.name  ="其它";
                list.add(item11);
                return list;
            }

            @Override
            public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item item) {
                return new ArrayList<>(0);
            }

            @Override
            public ProgrammerSelectorPopupWindow.Item getLeftDefault() {
                return (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_1);
            }

            @Override
            public ProgrammerSelectorPopupWindow.Item getRightDefault() {
                return (ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_2);
            }
        };

        final ProgrammerSelectorPopupWindow popupWindow = new ProgrammerSelectorPopupWindow(getContext(), dataProvider);
        popupWindow.setDelegate(new ProgrammerSelectorPopupWindow.Delegate() {
            @Override
            public boolean onClickLeft(ProgrammerSelectorPopupWindow.Item item) {
                if (item.name != null && item.name.contains("全部")) {
                    Tracker.trackEvent("parttime-Allareas");
                }
                mTvLocation.setTag(R.id.tag_3, item);
                mTvLocation.setText(item.name);
                // A left click applies the city at once, because the right column is always empty
                // here.
                mTvLocation.setTag(R.id.tag_1, mTvLocation.getTag(R.id.tag_3));
                popupWindow.dismiss();
                search(true, true);
                return true;
            }

            @Override
            public boolean onClickRight(ProgrammerSelectorPopupWindow.Item item) {
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The location view stays disabled while the popup is up and until 300 ms after it
                // closes, so a tap on it cannot open a second popup at once.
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
        // Disabled until the dismiss listener re-enables it.
        mTvLocation.setEnabled(false);
        popupWindow.showAsDropDown(mVDivider);
    }

    /**
     * Rebuilds Items from the stored form, each with a parent Item that carries the occupation. It
     * then passes them to onSelecter, which stores them again and starts a search.
     */
    public void onSelecterSave(ArrayList<DialogOccupation.SaveItem> selsectInfos) {
        this.selsectInfos = new ArrayList<>();
        for (int i = 0; i < selsectInfos.size(); i++) {
            DialogOccupation.SaveItem sellSaveItem = selsectInfos.get(i);
            DialogOccupation.SaveItem.ParentWorkInfoBean parentWorkInfoBean = sellSaveItem.parentWorkInfo;

            DialogOccupation.Item sellItem = new DialogOccupation.Item(sellSaveItem.origin,sellSaveItem.name,new DialogOccupation.Item(sellSaveItem.parentWorkInfo==null?"":sellSaveItem.parentWorkInfo.origin,sellSaveItem.parentWorkInfo.name,null));
            this.selsectInfos.add(sellItem);
        }
        onSelecter(this.selsectInfos);
    }

    @Override
    public void onSelecter(ArrayList<DialogOccupation.Item> selsectInfos) {
        // The list is stored as JSON under key_selsectInfos and read back at start-up as
        // DialogOccupation.SaveItem, so Item and SaveItem must keep matching field names. Every
        // selection, including an empty one, is stored here and so survives a restart.
        PrefsHelper.savePref(requireContext(), "key_selsectInfos",new Gson().toJson(selsectInfos));
        this.selsectInfos = selsectInfos;
        search(true, true);
    }

    void newChooseIndustry() {


    }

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
        final List<WorkInfo> workInfos = new ArrayList<>();

        String[] PROJECTION = {"id", "occupation_name"};
        Cursor cursor = getActivity().getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, PROJECTION, null, null, null);
        try {
            // With no occupations stored, the method returns before any popup is built.
            if (!cursor.moveToFirst()) {
                return;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                int IdIndex = cursor.getColumnIndex("id");
                int OccupationNameIndex = cursor.getColumnIndex("occupation_name");

                String Id = cursor.getString(IdIndex);
                String OccupationName = cursor.getString(OccupationNameIndex);

                String[] PROJECTION1 = {"id", "occupation_name", "occupation_id"};
                String SELECTION = "occupation_id= ? ";

                Cursor cursor1 = getActivity().getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, PROJECTION1, SELECTION, new String[]{"" + Id}, null);
                try {
                    List<WorkInfo.Direction> direction = new ArrayList<>();
                    cursor1.moveToFirst();
                    while (!cursor1.isAfterLast()) {

                        // 两次查询的前两列顺序一致，列序取自外层游标
                        int IdIndex2 = cursor.getColumnIndex("id");
                        int OccupationNameIndex2 = cursor.getColumnIndex("occupation_name");

                        String Id2 = cursor1.getString(IdIndex2);
                        String OccupationName2 = cursor1.getString(OccupationNameIndex2);
                        WorkInfo.Direction direction1 = new WorkInfo.Direction();
                        direction1.setDirection_id(Id2);
                        direction1.setDirection_name(OccupationName2);
                        direction.add(direction1);
                        cursor1.moveToNext();
                    }
                    cursor1.close();
                    WorkInfo work = new WorkInfo();
                    work.setOccupation_id(Id);
                    work.setOccupation_name(OccupationName);
                    work.setChildren(direction);
                    workInfos.add(work);
                } finally {
                    IoUtil.closeQuietly(cursor1);
                }

                cursor.moveToNext();
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }

        final ProgrammerSelectorPopupWindow.DataProvider dataProvider = new ProgrammerSelectorPopupWindow.DataProvider() {
            @Override

            public List<ProgrammerSelectorPopupWindow.Item> getLeftData() {
                List<ProgrammerSelectorPopupWindow.Item> list = new ArrayList<>(workInfos.size());
                ProgrammerSelectorPopupWindow.Item item0 = new ProgrammerSelectorPopupWindow.Item();
                item0.origin = new WorkInfo();
                ((WorkInfo) item0.origin).setOccupation_name("全部职业");
                item0.name = "全部职业";
                list.add(item0);
                for (WorkInfo workInfo : workInfos) {
                    ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
                    item.origin = workInfo;
                    item.name = workInfo.getOccupation_name();
                    list.add(item);
                }
                return list;
            }

            @Override
            public List<ProgrammerSelectorPopupWindow.Item> getRightData(ProgrammerSelectorPopupWindow.Item item) {
                List<ProgrammerSelectorPopupWindow.Item> list = new ArrayList<>();
                ProgrammerSelectorPopupWindow.Item item11 = new ProgrammerSelectorPopupWindow.Item();
                item11.origin = new WorkInfo.Direction();
                ((WorkInfo.Direction) item11.origin).setDirection_name("全部");
                item11.name = "全部";
                list.add(item11);
                for (WorkInfo workInfo : workInfos) {
                    if (TextUtils.equals(item.name, workInfo.getOccupation_name())) {
                        if (workInfo.getChildren() != null) {
                            for (WorkInfo.Direction direction : workInfo.getChildren()) {
                                ProgrammerSelectorPopupWindow.Item item2 = new ProgrammerSelectorPopupWindow.Item();
                                item2.origin = direction;
                                item2.name = direction.getDirection_name();
                                list.add(item2);
                            }
                        }
                        break;
                    }
                }
                // An occupation without directions leaves only the 全部 entry. Its label is blanked,
                // but its Direction keeps the name 全部 that onClickRight checks.
                if (list.size() == 1) {
                    list.get(0).name = "";
                }

                return list;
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
        final ProgrammerSelectorPopupWindow popupWindow = new ProgrammerSelectorPopupWindow(getContext(), dataProvider);
        popupWindow.setDelegate(new ProgrammerSelectorPopupWindow.Delegate() {
            @Override
            public boolean onClickLeft(ProgrammerSelectorPopupWindow.Item item) {
                if (item.name != null && item.name.contains("全部")) {
                    Tracker.trackEvent("parttime-Allprofessional");
                }
                mTvIndustry.setTag(R.id.tag_3, item);
                // When the chosen occupation has no directions, the only right-column entry is 全部.
                // The choice is then applied at once and the popup closes. Otherwise returning
                // false keeps the popup open so a direction can be picked.
                if (dataProvider.getRightData(item).size() == 1 && onClickRight(dataProvider.getRightData(item).get(0))) {
                    popupWindow.dismiss();
                }
                return false;
            }

            @Override
            public boolean onClickRight(ProgrammerSelectorPopupWindow.Item item) {
                ProgrammerSelectorPopupWindow.Item directionWorkInfo = (ProgrammerSelectorPopupWindow.Item) mTvIndustry.getTag(R.id.tag_3);
                WorkInfo.Direction direction = (WorkInfo.Direction) item.origin;
                // 全部, or a blank name, means any direction, so the occupation name is shown
                // instead.
                if ("全部".equals(direction.getDirection_name()) || "".equals(direction.getDirection_name())) {
                    mTvIndustry.setText(directionWorkInfo.name);
                } else {
                    mTvIndustry.setText(direction.getDirection_name());
                }
                // Only here is the occupation applied to tag_1, together with the direction in
                // tag_2. A left click alone changes only tag_3.
                mTvIndustry.setTag(R.id.tag_1, mTvIndustry.getTag(R.id.tag_3));
                mTvIndustry.setTag(R.id.tag_2, item);
                search(true, true);
                return true;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
        // Disabled while the popup is up; the dismiss listener re-enables it after 300 ms.
        mTvIndustry.setEnabled(false);
        popupWindow.showAsDropDown(mVDivider);
    }

    /**
     * Builds and sends one page request for the recruit list. dropAll restarts from the first page
     * and shows the refresh spinner. showRefresh empties the list at once instead of keeping the
     * old rows until the answer arrives. Filters are read from view tags: tag_1 holds the applied
     * left-column choice, tag_2 the applied right-column choice, and tag_3 the choice last made in
     * an open selector.
     */
    private void search(boolean dropAll, boolean showRefresh) {
        RequestBuilder builder = new RequestBuilder();
        if (mTvWorkWay.getTag(R.id.tag_1) != null) {
            // The work-way tag must carry an Integer origin. A value of 0 or less means every way
            // and sends no workType. The same number indexes worktypes, so 3 is 全职.
            int workType = (int) ((ProgrammerSelectorPopupWindow.Item) mTvWorkWay.getTag(R.id.tag_1)).origin;
            if (workType > 0) {
                builder.put("workType", workType);
            }

        }

        StringBuffer occupationId = new StringBuffer();
        StringBuffer directionId = new StringBuffer();
        // Every selected item must have a parentWorkInfo whose origin is a WorkInfo, and an origin
        // that is a WorkInfo.Direction, or the casts below throw.
        for (int i = 0; i < selsectInfos.size(); i++) {
            DialogOccupation.Item sellItem = selsectInfos.get(i);
            WorkInfo workInfo = (WorkInfo)sellItem.parentWorkInfo.origin;
            WorkInfo.Direction direction = (WorkInfo.Direction)sellItem.origin;
            // Entries named with 全部 stand for "any" and add no id. Ids are joined with a trailing
            // comma, so occupations 12 and 15 give "12,15,".
            if (!workInfo.getOccupation_name().contains("全部")) {
                occupationId.append(workInfo.getOccupation_id()+",");
            }
            if (!direction.getDirection_name().contains("全部")) {
                directionId.append(direction.getDirection_id()+",");
            }
        }
        // Both id lists are sent only when each has at least one id. Choosing only 全部 directions
        // therefore drops the occupation filter as well.
        if (!occupationId.toString().isEmpty()&& !directionId.toString().isEmpty()) {
            builder.put("occupationId", occupationId);
            builder.put("directionId", directionId);
        }


        if (mTvLocation.getTag(R.id.tag_1) != null) {
            // The location tag's origin must be a City. 全部地区 has no id and sends no cityId, while
            // 其它 sends "-1".
            City city = (City) ((ProgrammerSelectorPopupWindow.Item) mTvLocation.getTag(R.id.tag_1)).origin;
            if (!TextUtils.isEmpty(city.getId())) {
                builder.put("cityId", city.getId());
            }
        }

        if (dropAll) {
            mPageIndex = 0;
            mRefreshLayout.setRefreshing(true);
        }

        if (showRefresh) {
            mViewAdapter.setData(null);
        }
        mTvEmpty.setVisibility(View.GONE);

        // The server page is one-based, and mPageIndex counts the pages already loaded. After a
        // refresh that returned rows, mPageIndex is 1 and the next load-more asks for page 2.
        builder.put("page", mPageIndex + 1);
        builder.put("pageSize", PAGE_SIZE);

        if (isNewest) {
            builder.put("newest", 1);
        }

        // The keyword is sent only in search mode or when the fragment was opened with a KeyWord
        // argument. In any other case a leftover keyword is ignored.
        if ((showSearch || needSearch) && !TextUtils.isEmpty(keyword)) {
            builder.put("keyword", keyword);
        }
        builder.put("is_vip", showVipInfo ? 1 : 0);
        builder.put("is_hot", isHot);

        // Captured so the callback stops the indicator that was started. A refresh ends the
        // pull-to-refresh spinner; a page load ends the load-more indicator.
        final boolean isRefresh = dropAll;

        ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>> callback = new ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>>() {
            @Override
            public void success(final BaseResulty<EmploymentsResponse> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                // Views are touched below, so an answer that arrives after the fragment has left
                // its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                if(isRefresh) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mRefreshLayout.setLoading(false);
                }
                if (result.isSuccess()) {
                    List<Object> list = new ArrayList<>();
                    EmploymentsResponse response1 = result.getData();
                    int todayNum = response1.today_num;
                    int vipNum = response1.vip_num;
                    tvVip.setText("会员专区"+vipNum);
                    tvAddNum.setText("+"+todayNum);

                    EmploymentsResponse.Config config = response1.config;
                    if (config != null) {
                        int dayNum = config.day_num;
                        int vipDayNum = config.vip_day_num;
                        tvTime.setText("每日限制投递"+dayNum+"次，开发者会员可投递"+vipDayNum+"次");
                    }
                    // A null job list still reaches the ad logic, but as an empty list, and so it
                    // gets no ads.
                    if (result.getData().employments != null) {
                        list.addAll(result.getData().employments);
                    }
                    if (isRefresh) {

                        // 全职标题栏隐藏时插入列表横幅广告
                        if(ViewTools.isHide(findViewById(R.id.fl_title_full))) {
                            BannerAd bannerAd = AdManager.getInstance().getBannerAdInRecruitList();

                            if (bannerAd != null) {
                                // The banner goes in as the third row, or as the second row when
                                // only one job came back. An empty page gets no banner. This
                                // happens only on a refresh and while the full-time title bar is
                                // hidden.
                                if (list.size() >= 2) {
                                    list.add(2, bannerAd);
                                } else if (list.size() >= 1) {
                                    list.add(1, bannerAd);
                                }
                            }
                        }
                        // The ZYAd switch is read from shared preferences and defaults to off.
                        boolean show = (Boolean) SPUtil.get(requireActivity(),"key_show_ad_zy", false);
                        if (show){
                            ZYAd zyAd = new ZYAd();
                            // Inserted after the banner. With 20 jobs the list reads job, job,
                            // banner, ZYAd, job and so on. Fewer than three rows in total means no
                            // ZYAd.
                            if (list.size() >= 3) {
                                list.add(3, zyAd);
                            }
                        }
                        mViewAdapter.setData(list);
                    } else {
                        mViewAdapter.addData(list);
                    }

                    // The page counter moves on only when rows came back, so the next load-more
                    // asks for an empty page again.
                    if (result.getData().employments != null && !result.getData().employments.isEmpty()) {
                        if (isRefresh) {
                            mPageIndex = 1;
                        } else {
                            mPageIndex++;
                        }
                    }
                }
                // In the new-head layout the second header shows only while the list has rows,
                // after both success and failure.
                if(mShowNewHeadNext){
                    new_head_two.setVisibility(mViewAdapter.getCount() == 0 ? View.GONE:View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                if(isRefresh) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mRefreshLayout.setLoading(false);
                }
                if(mShowNewHeadNext){
                    new_head_two.setVisibility(mViewAdapter.getCount() == 0 ? View.GONE:View.VISIBLE);
                }
            }
        };
        ApiV2.getService().loadRecruits(builder.build()).enqueue(callback);
    }

    /**
     * Runs on the main thread. DELETE_RECRUIT carries the recruit id as a String; login and logout
     * pick the default tab again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        if ("DELETE_RECRUIT".equals(eventCenter.type)) {
            mViewAdapter.removeData((String) eventCenter.data);
        } else if ("LOGGED_IN".equals(eventCenter.type) || "LOGGED_OUT".equals(eventCenter.type)) {
            // 切换账号
            if (!isAdded() || !isRealViewCreated()) {
                return;
            }
            // 默认的tab
            if ("LOGGED_IN".equals(eventCenter.type)){
                // performClick does nothing when that tab is already selected, because the tab
                // listener checks isSelected, so no reload happens then.
                tuijian.performClick();
            }
            if ("LOGGED_OUT".equals(eventCenter.type)){
                zuixing.performClick();
            }
        } else if ("QuanZhiEvent".equals(eventCenter.type)) {
            // Only an activity in front reacts. The host must be a BaseActivity, or the cast
            // throws.
            if (!((BaseActivity) getActivity()).isResumed) {
                return;
            }

            // The current work way is kept so that the back button in the full-time bar can
            // restore it.
            final ProgrammerSelectorPopupWindow.Item oldtag = (ProgrammerSelectorPopupWindow.Item) mTvWorkWay.getTag(R.id.tag_3);
            ProgrammerSelectorPopupWindow.Item testitem = new ProgrammerSelectorPopupWindow.Item();
            testitem.origin = 3;
            testitem.name = "全职招聘";
            mTvWorkWay.setTag(R.id.tag_3, testitem);
            mTvWorkWay.setTag(R.id.tag_1, testitem);
            mTvWorkWay.setText(testitem.name);
            mTvLocation.setEnabled(true);
            mTvLocation.setAlpha(1.0f);


            View back = findViewById(R.id.full_back);
            // Showing the full-time title bar also stops the list banner from being inserted on
            // the following refreshes.
            setAllShow(false);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                      setAllShow(true);
                      mTvWorkWay.setTag(R.id.tag_3, oldtag);
                      mTvWorkWay.setTag(R.id.tag_1, oldtag);
                      search(true, true);
                }
            });
            search(true, true);
        }


    }

    private void setAllShow(boolean showAll){

        findViewById(R.id.fl_title_bar);
        findViewById(R.id.new_head);
        View newheadone=    findViewById(R.id.new_head_one);
        findViewById(R.id.recruits_top_choose_type);
        findViewById(R.id.goutongll);
        findViewById(R.id.new_head_two);
        View title_full = findViewById(R.id.fl_title_full);
        title_full.setVisibility(showAll?View.GONE:View.VISIBLE);
        // A width of 0 collapses the choice row while the full-time bar is shown. WRAP_CONTENT
        // brings it back.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((showAll?ViewGroup.LayoutParams.WRAP_CONTENT:0),ViewGroup.LayoutParams.WRAP_CONTENT);        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        choosell.setLayoutParams(layoutParams);
       if(!mShowNewHeadNext) {
           newheadone.setVisibility(showAll ? View.VISIBLE : View.GONE);
       }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In the new-head layout, the first header, the type chooser and the communication row are
        // hidden, while the filter is shown.
        if(mShowNewHeadNext) {
            View new_head = findViewById(R.id.new_head);
            View newheadone = findViewById(R.id.new_head_one);
            View chooseType = findViewById(R.id.recruits_top_choose_type);
            View goutongll = findViewById(R.id.goutongll);
            new_head.setVisibility(View.VISIBLE);
            newheadone.setVisibility(View.GONE);
            chooseType.setVisibility(View.INVISIBLE);
            goutongll.setVisibility(View.INVISIBLE);
            new_head_two.setVisibility(View.GONE);
            recurits_filter.setVisibility(mShowNewHeadNext ? View.VISIBLE : View.GONE);

        }
    }
    /**
     * Read in onCreateRealView, so it must be called before the view is created.
     */
    public void setHideVipSearchBt() {
        showVipSearchBt = false;
    }

    /**
     * Read in onCreateRealView, so it must be called before the view is created.
     */
    public void setShowNewHead(boolean mShowNewHead) {
        this.mShowNewHead = mShowNewHead;
    }

    /**
     * Read in onViewCreated and in the list callbacks, so it must be set before the view is
     * created.
     */
    public void setShowNewHeadNext(boolean mShowNewHeadNext) {
        this.mShowNewHeadNext = mShowNewHeadNext;
    }

    /**
     * Read in onCreateRealView, so it must be called before the view is created.
     */
    public void setShowSearch() {
        this.showSearch = true;
    }

    /**
     * Read in onCreateRealView, so it must be called before the view is created.
     */
    public void setShowTitleBar(boolean showTitleBar) {
        this.mShowTitleBar = showTitleBar;
    }

    /**
     * Read by every search, so it takes effect with the next request.
     */
    public void setShowVipInfo(boolean showVipInfo) {
        this.showVipInfo = showVipInfo;
    }



    //成就值排名
    private void getRank() {
        ApiV2.BaseCallback<BaseResulty<OperatBaseBean.RankBean>> callback = new ApiV2.BaseCallback<BaseResulty<OperatBaseBean.RankBean>>() {
            @Override
            public void success(final BaseResulty<OperatBaseBean.RankBean> resultBean, Response response) {
                super.success(resultBean, response);
                if (isDestroy) {
                    return;
                }
                if (resultBean.getStatus() == 1) {
                    OperatBaseBean.RankBean rankBean = resultBean.getData();
                    if (isAdded()) { //未附加到 Activity 时不处理
                        int c_color = Color.parseColor("#FF6600");
                        final String name = rankBean.occupation;
                        final String top = rankBean.rand;
                        final TextView addsee = tvRankingTitle;
                        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The
                        // transparent highlight hides the press colour.
                        addsee.setMovementMethod(LinkMovementMethod.getInstance());
                        addsee.setHighlightColor(Color.TRANSPARENT);
                        String str = getString(R.string.title_new, name, top,"查看我的权重");
                        SpannableString ss = new SpannableString(str);
                        //occupation 染色
                        ss.setSpan(new ForegroundColorSpan(c_color), str.indexOf(name), str.indexOf(name) + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //第几名 染色
                        ss.setSpan(new ForegroundColorSpan(c_color), str.indexOf(top), str.indexOf(top) + top.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //文字点击事件
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(requireContext().getResources().getColor(R.color.app_color));
                                ds.setUnderlineText(true);
                            }
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(getActivity(), OrderWeightActivity.class);
                                intent.putExtra(PortfolioActivity.Uid,UserPref.readUid().getUid());
                                requireContext().startActivity(intent);
                            }
                        };
                        // 6 is the length of 查看我的权重, so only that phrase is clickable.
                        ss.setSpan(clickableSpan, str.indexOf("查看我的权重"), str.indexOf("查看我的权重") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        addsee.setText(ss);
                    }
                }
            }
        };
        RequestBuilder builder = new RequestBuilder();
        Call<BaseResulty<OperatBaseBean.RankBean>> call = ApiV2.getService().getRank(builder.build());
        call.enqueue(callback);
    }

    private void doPing() {
        finalDoPing();
    }

    private void finalDoPing() {
        // The progress dialog is hidden in both callbacks unless the fragment has already been
        // destroyed.
        showProgressDialog(null);
        ApiV2.BaseCallback<BaseResulty<PingData>> callback = new ApiV2.BaseCallback<BaseResulty<PingData>>() {
            @Override
            public void success(final BaseResulty<PingData> resultBean, Response response) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (resultBean.getStatus() == 1) {
                    PingData pingData = resultBean.getData();
                    ToastHelper.toast(resultBean.getData().message);
                    // A non-member developer gets the membership dialog after every successful
                    // ping.
                    if (!pingData.isDevVip()) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("开通会员")
                                .setMessage("温馨提示: 成为开发者用户会员，每天最多可以ping5次提高接单效率")
                                .setNegativeButton("好的知道了", null)
                                .setPositiveButton("立即了解", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Tracker.trackEvent("ping_single_join_membership-Android");
                                        if (GalvirexUtil.hintLogin(getContext())) {
                                            // vip开发者
                                            WebActivity.startActivity(getContext(), Uris.VIP_INDEX, getString(R.string.vip_center), false, true);
                                        }
                                    }
                                }).show();
                    }
                } else if (resultBean.getStatus() == -99) {
                    super.success(resultBean, response);
                } else {
                    showPingHint(resultBean.getInfo(), R.drawable.icon_face);
                }
                // Reloads the user after every ping outcome, so the header shows the new state.
                updateUserInfo();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                updateUserInfo();
            }
        };
        Call<BaseResulty<PingData>> call = ApiV2.getService().remote_ping(new UserRequest().getMap());
        call.enqueue(callback);
    }

    /**
     * Stores the fresh user and rebuilds the header. setHeadView then sends its own requests
     * again.
     */
    private void updateUserInfo() {
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(final BaseResulty<User> resultBean, Response response) {
                super.success(resultBean, response);
                if (isDestroy) {
                    return;
                }
                if (resultBean.getStatus() == 1) {
                    UserPref.saveUserInfo(resultBean.getData());
                    setHeadView();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

            }
        };
        Call<BaseResulty<User>> call = ApiV2.getService().user_get_info(new UserRequest().getMap());
        call.enqueue(callback);
    }

    private void showPingView() {
        User user = UserPref.readUserInfo();
        if (TextUtils.isEmpty(user.getRealname_re()) || !user.getRealname_re().equals("2")) {
            return;
        }
        long timeStamp = user.getPing_time() * 1000L;
        checkPingSameDay(timeStamp);
    }

    private boolean checkPingSameDay(long timeStamp) {
        return DateUtil.isTwoTimeStampDayEqual(System.currentTimeMillis(), timeStamp);
    }

    private void getActionBase() {
        ApiV2.getService().getActionBase(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<ActionBaseBean>>() {
            @Override
            public void success(final BaseResulty<ActionBaseBean> resultBean, Response response) {
                super.success(resultBean, response);
                if (isDestroy) {
                    return;
                }
                if (resultBean.isSuccess()) {
                    // The tag list is the same object the tag adapter was built with, so it is
                    // changed in place, not replaced. It is cleared only on success; a failure
                    // keeps the old tags.
                    list.clear();
                    ActionBaseBean timeBean = resultBean.getData();
                    if (timeBean != null) {
                        List<ActionBaseBean.Tag> tags = timeBean.getTag();
                        list.addAll(tags);
                        adapter.notifyDataSetChanged();
                     }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<ActionBaseBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private abstract class ViewAdapter extends BaseAdListAdapter {

        @Override
        public Activity getActivity() {
            // requireActivity throws if the fragment is detached.
            return RecruitsTabFragment.this.requireActivity();
        }

        /**
         * Removes only the first Employment whose id matches. The list is redrawn even when none
         * matched.
         */
        public void removeData(String id) {
            for (int i = 0; i < mDatas.size(); i++) {
                Object obj = mDatas.get(i);
                if (obj instanceof Employment && TextUtils.equals(((Employment) obj).id, id)) {
                    mDatas.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getRealView(int i, View convertView, ViewGroup viewGroup) {
            // Rows inflated for ads, whether ListAdView or FrameLayout, are never reused for a
            // job; a fresh job row is inflated instead.
            if (convertView == null || convertView instanceof ListAdView || convertView instanceof FrameLayout) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_employment, viewGroup, false);
            }

            ViewHolder viewHolder;
            // The holder is kept in the row's tag, so a reused row skips view binding.
            if (convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // The item at this position is cast to Employment.
            viewHolder.bindData((Employment) mDatas.get(i));
            return convertView;
        }

        @Override
        public boolean onClickAd(Ad ad) {
            Tracker.trackEvent("parttime-advertising");
            return false;
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView                              mTvTitle;

        @Bind(R.id.iv_icon)
        ImageView                             mIvIcon;
        @Bind(R.id.tv_company_name)
        TextView                              mTvCompanyName;
        @Bind(R.id.tag_flow_layout_skills)
        TagFlowLayout                         mTagFlowLayoutSkills;
        @Bind(R.id.tv_salary)
        TextView                              mTvSalary;
        @Bind(R.id.tv_application_count_format)
        TextView                              applicationCountFormat;
        @Bind(R.id.tv_alive_format)
        TextView aliveFormat;
        @Bind(R.id.replyStateFormat)
        TextView replyStateFormat;
        @Bind(R.id.tv_startTime)
        TextView tvStartTime;
        @Bind(R.id.nickname)
        TextView nickname;
        private final AppCompatImageView ivVipsf;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            ivVipsf = itemView.findViewById(R.id.iv_vipsf);
        }

        public void bindData(Employment employment) {
            mTvTitle.setText(employment.directionName);
            //C++、Go、Java、PHP、C、C#、Python、Ruby、Node.js、Android、
            // iOS、DBA、测试
            {
                // Directions in this list get 工程师 appended. The match is on the whole name and
                // ignores case, so "java" shows as "java工程师", while "C" does not match "C++".
                String allNames = "C++、Go、Java、PHP、C、C#、Python、Ruby、Node.js、Android、iOS、DBA、测试";
                String names[] = allNames.split("、");
                for (int i = 0; i < names.length; i++) {
                    if(names[i].compareToIgnoreCase(employment.directionName) == 0){
                        mTvTitle.setText(employment.directionName + "工程师");
                        break;
                    }
                }
            }
            mTvSalary.setText(employment.salaryName);
            // More than 100 applications shows 100+ in place of the start time; 101 shows it, 100
            // does not. Below that, the start time shows only for items marked isZuiXin.
            if(employment.applicationCount > 100){
                applicationCountFormat.setText("100+人投递");
                applicationCountFormat.setVisibility(View.VISIBLE);
                tvStartTime.setVisibility(View.INVISIBLE);
            }else{
                applicationCountFormat.setVisibility(View.INVISIBLE);
                if (employment.isZuiXin) {
                    tvStartTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(employment.submitAuditAtFormat);
                } else {
                    tvStartTime.setVisibility(View.INVISIBLE);
                }
            }
            aliveFormat.setText(employment.aliveFormat);
            replyStateFormat.setText(employment.replyStateFormat);
            List<String> list = new ArrayList<>();
            // skills must not be null. Tag order is skills, experience, city, months, 优质推荐, then
            // the work-type name.
            for (Employment.Skill skill : employment.skills) {
                list.add(skill.name);
            }
            if (!TextUtils.isEmpty(employment.experienceName)) {
                list.add("不限".equals(employment.experienceName) ? "经验不限" : employment.experienceName);
            }
            if (!TextUtils.isEmpty(employment.cityName)) {
                list.add(employment.cityName);
            }
            // Months are left out for workType 3, and when the value is empty or "0". "6" becomes
            // 6个月.
            if (3 != employment.workType && !TextUtils.isEmpty(employment.month) && !TextUtils.equals(employment.month, "0")) {
                list.add(employment.month + "个月");
            }
            if (1 == employment.isVip) {
                ivVipsf.setVisibility(View.VISIBLE);
            } else {
                ivVipsf.setVisibility(View.GONE);
            }
            if (1 == employment.isRecommend) {
                list.add("优质推荐");
            }
            // The work-type name is added only for workType 2.
            if (2 == employment.workType && !TextUtils.isEmpty(employment.workTypeName)) {
                list.add(employment.workTypeName);
            }
            mTagFlowLayoutSkills.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String skillName) {
                    TextView tvSkill = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_recruit_skill, parent, false);
                    if ("会员专属".equals(skillName)) {
                        tvSkill.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_main_vip, 0, 0, 0);
                        tvSkill.setCompoundDrawablePadding(5);
                    }
                    tvSkill.setText(skillName);
                    return tvSkill;
                }
            });

            // Rows are reused, so the icon, company and nickname are cleared before the new values
            // are set, since those values may be missing.
            mIvIcon.setImageDrawable(null);
            mTvCompanyName.setText(null);
            if (employment.companyInfo != null) {
                mTvCompanyName.setText(employment.companyInfo.name);
            }
            Employment.OwnerInfoBean owner = employment.getOwnerInfo();
            nickname.setText(null);
            if (owner != null) {
                ImageLoader.with(mIvIcon.getContext())
                        .load(owner.getIconUrl())
                        .placeholder(R.drawable.ic_share_logo)
                        .error(R.drawable.ic_share_logo)
                        .into(mIvIcon);
              nickname.setText(owner.getNickname());
            }
        }


    }

}
