/*
 * Runs a home tab that shows the stored user's header (name, avatar, VIP, deposit, credit score
 * and level), a fixed credit card, and a paged, pull-to-refresh recruitment list with an optional
 * banner ad. onCreateRealView looks up the views and calls initView, which wires the listeners,
 * fills the header and loads page 1. onResume refreshes the header, the card and the score.
 * onClick opens other screens, often behind a login check, or switches list tabs, and every tab
 * switch resets the page and reloads. The page, type and isHot fields are shared by the listeners
 * and getList, whose callbacks drop replies that no longer match the values captured when the
 * request was sent.
 */
package com.galvirex.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.activity.RsumeSettingsActivity;
import com.galvirex.activity.SetOrderActivity;
import com.galvirex.activity.SignGuideActivity;
import com.galvirex.activity.UserBondActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.adapter.HomeAdapter;
import com.galvirex.ads.AdManager;
import com.galvirex.ads.BannerAd;
import com.galvirex.bean.ActionBaseBean;
import com.galvirex.constants.Uris;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.PingData;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserBond;
import com.galvirex.modelv2.UserGrade;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.solutions.VipDeveloperActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.XLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Extends TabFragment, which supplies initView, onClick, isDestroy and the progress dialog helpers
 * used below. The fragment itself is the click listener for the header, card and tab views.
 */
public class HomeFragment extends TabFragment {
    private AppCompatImageView ivHead;
    private AppCompatTextView tvUnlogin;
    private AppCompatTextView tvNames;
    private AppCompatImageView ivVipType;
    private AppCompatImageView ivSearchss;
    private AppCompatImageView ivDeposite;
    private AppCompatImageView ivVipLogo;
    private AppCompatTextView tvHeadPing;

    private LinearLayout clSuggest;
    private LinearLayout clTool;
    private AppCompatTextView tvSuggest;
    private AppCompatTextView tvTool;
    private View tvLine1;
    private View tvLine2;
    private AppCompatTextView tvRankingTitle;
    private LinearLayout llToolView;

    private ConstraintLayout clPing;
    private ConstraintLayout clStartSetting;
    private ConstraintLayout clPrivacySetting;
    private ConstraintLayout clHomepageSetting;
    private ConstraintLayout clTitleNew;
    private AppCompatTextView tvCalssNew;
    private AppCompatTextView tvAddNum;
    private AppCompatTextView tvTime;
    private ConstraintLayout clRecommend;
    private ConstraintLayout clHot;
    private ConstraintLayout clNew;
    private AppCompatTextView tvNew;
    private AppCompatTextView tv_line_three;
    private AppCompatTextView tv_hot;
    private AppCompatTextView tv_line_two;
    private AppCompatTextView tv_title;
    private AppCompatTextView tv_line_one;
    private AppCompatTextView tvData;
    private AppCompatTextView credit_score_text;
    private AppCompatTextView freework_level_text;
    private AppCompatTextView tvTechnologyTitle;
    private AppCompatTextView tv_vip;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartrefreshlayout;
    private AppCompatTextView tvVipNum;
    private AppCompatTextView tvEndVip;
    private AppCompatTextView tvUserBondBtn;
    private HomeAdapter homeAdapter;
    /**
     * Sent as pageSize. The success handler compares the reply size with the literal 20, so a
     * reply shorter than this page size ends load-more.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based page of the latest list request. It is reset to 1 on refresh or a tab switch, raised
     * by one on load-more, and stepped back by one when a current load-more fails.
     */
    private int page = 1;
    /**
     * List tab: 1 sends no filter, 2 sends is_hot, and 3 sends newest=1. cl_recommend, cl_hot and
     * cl_new set it.
     */
    private int type = 1;
    /**
     * Set to 1 at start and again on the hot tab. It is sent only when type is 2.
     */
    private int isHot = 1;
    /**
     * Rows accumulated across pages and passed to homeAdapter. It is typed Object because it mixes
     * Employment items with a BannerAd. It is cleared whenever a page-1 reply is applied.
     */
    private List<Object> dataList = new ArrayList<>();
    private ConstraintLayout clTechAuth;
    private ConstraintLayout clUserBond;
    /**
     * Card action. getActionBase replaces it on each onResume, and a tap on tv_calss_new hands its
     * type to startTodo.
     */
    private ActionBaseBean actionBaseBean;


    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        // Every lookup must finish before initView runs, because initView and setHeader
        // dereference these fields straight away.
        View mView = inflater.inflate(R.layout.fragment_home, container, false);
        ivHead = mView.findViewById(R.id.iv_head);
        tvUnlogin = mView.findViewById(R.id.tv_unlogin);
        tvNames = mView.findViewById(R.id.tv_names);
        ivVipType = mView.findViewById(R.id.iv_vip_type);
        ivVipLogo = mView.findViewById(R.id.iv_vip_logo);
        ivSearchss = mView.findViewById(R.id.iv_searchss);
        ivDeposite = mView.findViewById(R.id.iv_deposit);
        tvHeadPing = mView.findViewById(R.id.tv_head_ping);

        clSuggest = mView.findViewById(R.id.cl_suggest);
        clTool = mView.findViewById(R.id.cl_tool);
        tvSuggest = mView.findViewById(R.id.tv_suggest);
        tvTool = mView.findViewById(R.id.tv_tool);
        tvLine1 = mView.findViewById(R.id.tv_line1);
        tvLine2 = mView.findViewById(R.id.tv_line2);
        tvRankingTitle = mView.findViewById(R.id.tv_ranking_title);
        llToolView = mView.findViewById(R.id.ll_tool_view);

        clPing = mView.findViewById(R.id.cl_ping);
        clStartSetting = mView.findViewById(R.id.cl_start_setting);
        clPrivacySetting = mView.findViewById(R.id.cl_privacy_setting);
        clHomepageSetting = mView.findViewById(R.id.cl_homepage_setting);
        clTitleNew = mView.findViewById(R.id.cl_title_new);
        tvCalssNew = mView.findViewById(R.id.tv_calss_new);
        tvAddNum = mView.findViewById(R.id.tv_add_num);
        tvTime = mView.findViewById(R.id.tvTime);
        clRecommend = mView.findViewById(R.id.cl_recommend);
        clHot = mView.findViewById(R.id.cl_hot);
        clNew = mView.findViewById(R.id.cl_new);
        tvNew = mView.findViewById(R.id.tv_new);
        tv_line_three = mView.findViewById(R.id.tv_line_three);
        tv_hot = mView.findViewById(R.id.tv_hot);
        tv_line_two = mView.findViewById(R.id.tv_line_two);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_line_one = mView.findViewById(R.id.tv_line_one);
        tvData = mView.findViewById(R.id.tv_data);
        credit_score_text = mView.findViewById(R.id.credit_score_text);
        freework_level_text = mView.findViewById(R.id.freework_level_text);
        tvTechnologyTitle = mView.findViewById(R.id.tv_technology_title);
        tv_vip = mView.findViewById(R.id.tv_vip);
        recyclerView = mView.findViewById(R.id.recyclerView);
        tvVipNum = mView.findViewById(R.id.tv_vip_num);
        tvEndVip = mView.findViewById(R.id.tv_end_vip);
        tvUserBondBtn = mView.findViewById(R.id.tv_userbond_btn);
        clTechAuth = mView.findViewById(R.id.clTechAuth);
        clUserBond = mView.findViewById(R.id.clUserBond);
        smartrefreshlayout = mView.findViewById(R.id.smartrefreshlayout);
        initView();
        return mView;
    }

    /**
     * Handles the ButterKnife binding for credit_score_text. It reacts only to that id and opens
     * the credit screen when GalvirexUtil.hintLogin returns true.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.credit_score_text) {
            if (GalvirexUtil.hintLogin(getActivity())) {
                startActivity(new Intent(requireContext(), TechnologyCreditActivity.class));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter and layout manager are installed before the listeners, because refresh,
        // load-more and the closing getList all feed rows into homeAdapter.
        homeAdapter = new HomeAdapter(requireActivity());
        recyclerView.setLayoutManager(new XLinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(homeAdapter);

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and enables load-more again, since an earlier short
                // page may have disabled it.
                page = 1;
                smartrefreshlayout.setEnableLoadMore(true);
                getList();
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request is sent. If the request fails while still
                // current, getList's failure handler steps page back so the next load-more asks
                // for the same page again. Example: page 2 becomes 3, the request fails, page
                // returns to 2, and the next pull requests page 3 again.
                page = page + 1;
                getList();
            }
        });

        // Each of these views routes to this fragment's onClick, which dispatches on the view id.
        clSuggest.setOnClickListener(this);
        clTool.setOnClickListener(this);
        tvCalssNew.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        tvHeadPing.setOnClickListener(this);
        clPing.setOnClickListener(this);
        clStartSetting.setOnClickListener(this);
        clPrivacySetting.setOnClickListener(this);
        clHomepageSetting.setOnClickListener(this);
        clRecommend.setOnClickListener(this);
        clHot.setOnClickListener(this);
        clNew.setOnClickListener(this);
        ivSearchss.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        ivVipType.setOnClickListener(this);
        tvUnlogin.setOnClickListener(this);
        ivDeposite.setOnClickListener(this);
        tvUserBondBtn.setOnClickListener(this);

        // The header is drawn from the stored user before the first list request for the current
        // tab (type 1 at start, page 1).
        setHeader();
        getList();
    }

    /**
     * Runs the card action by type. Type 1 opens the sign flow, 2 opens the TECHNOLOGY_URL web
     * page, 3 opens the VIP developer page, 4 opens the credit screen with tabindex 2, 5 opens
     * returning works after the phone check, and 6 opens the credit screen. Types 3 and 6 skip the
     * login check, and any other value does nothing.
     */
    private void startTodo(int type) {
        switch (type) {
            case 1://申请签约
                if (GalvirexUtil.hintLogin(getContext())) {
                    User userInfo = UserPref.readUserInfo();
                    // Only a realname_re of exactly "2" ends in a toast. An empty value or any
                    // other value starts the sign flow.
                    if (!TextUtils.isEmpty(userInfo.getRealname_re()) && userInfo.getRealname_re().equals("2")) {
                        ToastHelper.toast("您已签约！");
                    } else {
                        RouterHelper.startDevSign(getActivity());
                    }
                }
                break;
            case 2: {//技术认证
                if (GalvirexUtil.hintLogin(getContext())) {
                    WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                }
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
                // canAddWork has already redirected to phone binding when it returns false, so the
                // works screen is opened only for users with a bound mobile.
                if (canAddWork()) {
                    RouterHelper.startReturnWorks(requireActivity(), null);
                }
                break;
            case 6:
                startActivity(new Intent(requireContext(), TechnologyCreditActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, and reads the stored user again so the header, the card and the
        // score match what UserPref holds now.
        setHeader();
        getActionBase();
        // When logged out, the score and level texts are hidden. The null check skips this if the
        // views have not been looked up yet.
        if (UserPref.isLogin()) {
            getRank();
        } else {
            if (null != credit_score_text) {
                credit_score_text.setVisibility(View.GONE);
                freework_level_text.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then this switch acts on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_vip:
                if (GalvirexUtil.hintLogin(getContext())) {
                    VipDeveloperActivity.startActivity(requireActivity());
                }
                break;
            case R.id.cl_credit:
                if (GalvirexUtil.hintLogin(getContext())) {
                    startActivity(new Intent(requireContext(), TechnologyCreditActivity.class));
                }
                break;
            case R.id.cl_homepage_setting:
                if (GalvirexUtil.hintLogin(getContext())) {
                    startActivity(new Intent(getContext(), MyResumeActivity.class));
                }
                break;
            case R.id.iv_deposit:
            case R.id.tv_userbond_btn:
                // This checks UserPref.isLogin directly instead of hintLogin. A logged-out user is
                // sent to login with a return to this page, and a logged-in user opens the bond
                // screen with the stored bond.
                if (UserPref.isLogin()) {
                    UserBondActivity.start(requireContext(), UserPref.readUserInfo().getUserBond());
                } else {
                    LoginActivity.startActivityAndReturnToSourcePage(getContext());
                }
                break;
            case R.id.cl_income:
                if (GalvirexUtil.hintLogin(getContext())) {
                    RouterHelper.startAccount(getActivity());
                }
                break;
            case R.id.cl_start_setting:
                if (GalvirexUtil.hintLogin(getContext())) {
                    startActivity(new Intent(getContext(), SetOrderActivity.class));
                }
                break;
            case R.id.cl_privacy_setting:
                if (GalvirexUtil.hintLogin(getContext())) {
                    // A user whose sign-up is being verified goes to the sign guide, and every
                    // other user goes to the resume settings.
                    if (UserPref.readUserInfo().isVerifyingSign()) {
                        startActivity(new Intent(getActivity(), SignGuideActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), RsumeSettingsActivity.class));
                    }
                }
                break;
            // The three list tabs (new, hot, recommend) follow one pattern. Each darkens its own
            // label to #222222, greys the other two, shows only its own underline, re-enables
            // load-more, resets page to 1 and reloads with its type, so rows from the previous tab
            // are replaced on the page-1 reply.
            case R.id.cl_new:
                tvNew.setTextColor(getResources().getColor(R.color.color_222222));
                tv_title.setTextColor(getResources().getColor(R.color.color_666666));
                tv_hot.setTextColor(getResources().getColor(R.color.color_666666));
                tv_line_one.setVisibility(View.INVISIBLE);
                tv_line_two.setVisibility(View.INVISIBLE);
                tv_line_three.setVisibility(View.VISIBLE);
                smartrefreshlayout.setEnableLoadMore(true);
                page = 1;
                type = 3;
                getList();
                break;
            case R.id.cl_hot:
                tv_hot.setTextColor(getResources().getColor(R.color.color_222222));
                tv_title.setTextColor(getResources().getColor(R.color.color_666666));
                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                tv_line_one.setVisibility(View.INVISIBLE);
                tv_line_two.setVisibility(View.VISIBLE);
                tv_line_three.setVisibility(View.INVISIBLE);
                smartrefreshlayout.setEnableLoadMore(true);
                // Hot is the only tab that sets isHot, and getList sends it only for type 2.
                isHot = 1;
                type = 2;
                page = 1;
                getList();
                break;
            case R.id.cl_recommend:
                tv_title.setTextColor(getResources().getColor(R.color.color_222222));
                tv_hot.setTextColor(getResources().getColor(R.color.color_666666));
                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                tv_line_one.setVisibility(View.VISIBLE);
                tv_line_two.setVisibility(View.INVISIBLE);
                tv_line_three.setVisibility(View.INVISIBLE);
                smartrefreshlayout.setEnableLoadMore(true);
                type = 1;
                page = 1;
                getList();
                break;
            case R.id.iv_searchss:
                GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);
                break;
            case R.id.iv_head:
            case R.id.tv_unlogin:
                if (GalvirexUtil.hintLogin(getContext())) {
                    User userInfo = UserPref.readUserInfo();
                    // A realname_re of "0" or "3" starts the sign flow. Every other value opens
                    // the user's home page by uid.
                    if (userInfo.getRealname_re().equals("0") || userInfo.getRealname_re().equals("3")) {
                        RouterHelper.startDevSign(getActivity());
                    } else {
                        RouterHelper.startUserHomePage(getActivity(), UserPref.readUserInfo().getUid());
                    }
                }
                break;
            case R.id.iv_vip_type:
                if (GalvirexUtil.hintLogin(getContext())) {
                    WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                }
                break;
            case R.id.cl_ping:
                if (GalvirexUtil.hintLogin(getContext())) {
                    // The hint appears when work_status is -1, and doPing is still called
                    // afterwards in every case.
                    if (UserPref.readUserInfo().getWork_status() == -1) {
                        showPingHint("请先开启接单再Ping", R.drawable.icon_face);
                    }
                    doPing();
                }
                break;
            case R.id.tv_head_ping:
                if (GalvirexUtil.hintLogin(getContext())) {
                    WorkbenchActivity.startActivity(getContext());
                }
                break;
            case R.id.tv_calss_new:
                // The tap is ignored until getActionBase has set a bean with a positive type. As
                // built there, the type is 6, so the credit screen opens.
                if (actionBaseBean != null && actionBaseBean.getType() > 0) {
                    startTodo(actionBaseBean.getType());
                }
                break;
            case R.id.cl_suggest: {
                // The suggest and tool tabs only swap between the title card and the tool view and
                // change their labels and underlines. No request is sent.
                tvSuggest.setTextColor(getResources().getColor(R.color.color_FF000000));
                tvTool.setTextColor(getResources().getColor(R.color.color_666666));
                tvLine1.setVisibility(View.VISIBLE);
                tvLine2.setVisibility(View.INVISIBLE);
                llToolView.setVisibility(View.GONE);
                clTitleNew.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.cl_tool: {
                tvTool.setTextColor(getResources().getColor(R.color.color_FF000000));
                tvSuggest.setTextColor(getResources().getColor(R.color.color_666666));
                tvLine1.setVisibility(View.INVISIBLE);
                tvLine2.setVisibility(View.VISIBLE);
                llToolView.setVisibility(View.VISIBLE);
                clTitleNew.setVisibility(View.GONE);
            }
            break;
            case R.id.cl_visitor: {
                WebActivity.startActivity(getActivity(), Uris.Visitors, "", false);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reads the stored user on every call and sets the header to either the logged-in state or the
     * logged-out defaults. updateUserInfo and onResume call it again after the stored data
     * changes.
     */
    private void setHeader() {
        if (UserPref.isLogin()) {
            User me = UserPref.readUserInfo();
            tvNames.setVisibility(View.VISIBLE);
            ivVipType.setVisibility(View.VISIBLE);
            tvUnlogin.setVisibility(View.GONE);
            String nickname = me.getNickname();
            // Names longer than five chars are cut to five plus an ellipsis, so "abcdefgh" shows
            // as "abcde…". Five or fewer are shown whole. Length counts Java UTF-16 units.
            if (nickname.length() > 5) {
                nickname = nickname.substring(0, 5) + "…";
            }
            tvNames.setText(nickname);
            ivDeposite.setVisibility(View.VISIBLE);
            GlideImageLoader.create(ivHead).loadCircleImage(me.getIcon_url());
            // VIP users get the coloured icons and an expiry line built from vip_end_date. Other
            // users get the grey icons, and the expiry line is hidden and cleared.
            if (me.isVip()) {
                ivVipType.setImageResource(R.drawable.icon_new_vip_f);
                ivVipLogo.setImageResource(R.drawable.icon_vip_f);
                tvEndVip.setVisibility(View.VISIBLE);
                tvEndVip.setText(me.vip_end_date + "到期");
            } else {
                ivVipType.setImageResource(R.drawable.icon_gray_vip);
                ivVipLogo.setImageResource(R.drawable.icon_gray_ff);
                tvEndVip.setVisibility(View.GONE);
                tvEndVip.setText("");
            }
            UserBond bond = me.getUserBond();
            // A bond with is_pay "1" shows the tech-auth card in place of the bond card and
            // selects the deposit icon. A null bond or any other value shows the bond card.
            if (bond != null && bond.is_pay.equals("1")) {
                ivDeposite.setSelected(true);
                clTechAuth.setVisibility(View.VISIBLE);
                clUserBond.setVisibility(View.GONE);
            } else {
                clTechAuth.setVisibility(View.GONE);
                clUserBond.setVisibility(View.VISIBLE);
                ivDeposite.setSelected(false);
            }
        } else {
            // Logged out, every header element is reset to its default: default avatar, grey
            // icons, ranking text cleared, deposit icon hidden and the bond card shown.
            tvNames.setVisibility(View.GONE);
            ivVipType.setVisibility(View.GONE);
            tvUnlogin.setVisibility(View.VISIBLE);
            tvRankingTitle.setText("");
            tvRankingTitle.setVisibility(View.GONE);
            ivHead.setImageResource(R.drawable.ic_default_me_avatar);
            ivVipType.setImageResource(R.drawable.icon_gray_vip);
            ivVipLogo.setImageResource(R.drawable.icon_gray_ff);
            tvEndVip.setVisibility(View.GONE);
            tvEndVip.setText("");
            ivDeposite.setVisibility(View.GONE);
            clTechAuth.setVisibility(View.GONE);
            clUserBond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false only when the stored user has no mobile. In that case it has already shown a
     * toast and opened BindPhoneActivity with type 100, so callers just skip their action.
     */
    private boolean canAddWork() {
        User userInfo = UserPref.readUserInfo();
        if (!userInfo.isHas_mobile()) {
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            intent.putExtra("type", 100);
            startActivity(intent);
            return false;
        }
        return true;
    }

    private void doPing() {
        finalDoPing();
    }

    /**
     * The progress dialog is shown before the ping request, and both callbacks hide it. Each
     * callback checks isDestroy before touching the UI, and each ends with updateUserInfo so the
     * header is redrawn from fresh user data.
     */
    private void finalDoPing() {
        showProgressDialog(null);
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<PingData>>() {
            @Override
            public void success(BaseResulty<PingData> resulty, Response response) {
                if (HomeFragment.this.isDestroy) return;
                hideProgressDialog();
                // Status 1 toasts the server message and, for a non-VIP user, offers a dialog that
                // leads to the VIP page. Status -99 is passed to the base callback's success. Any
                // other status shows the server's info as a ping hint.
                if (resulty.getStatus() == 1) {
                    final PingData data = resulty.getData();
                    ToastHelper.toast(resulty.getData().message);
                    if (!data.isDevVip()) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("开通会员")
                                .setMessage("温馨提示: 成为开发者用户会员，每天最多可以ping5次提高接单效率")
                                .setNegativeButton("好的知道了", null)
                                .setPositiveButton("立即了解", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The event is tracked on every positive tap, and the VIP
                                        // page opens only after the login check passes again.
                                        Tracker.trackEvent("ping_single_join_membership-Android");
                                        if (GalvirexUtil.hintLogin(getContext())) {
                                            WebActivity.startActivity(getContext(), Uris.VIP_INDEX, getString(R.string.vip_center), false, true);
                                        }
                                    }
                                })
                                .show();
                    }
                } else if (resulty.getStatus() == -99) {
                    super.success(resulty, response);
                } else {
                    showPingHint(resulty.getInfo(), R.drawable.icon_face);
                }
                // Runs after every status branch, so the stored user and the header are refreshed
                // even when the ping was refused.
                updateUserInfo();
            }

            @Override
            public void failure(RetrofitError error) {
                // Base error handling runs before the isDestroy check, so it still runs after the
                // fragment is gone, while the UI steps run only while it exists.
                super.failure(error);
                if (HomeFragment.this.isDestroy) return;
                hideProgressDialog();
                updateUserInfo();
            }
        };
        ApiV2.getService().remote_ping(new UserRequest().getMap()).enqueue(callback);
    }

    /**
     * Fetches the current user and, on status 1, saves it before calling setHeader. The order
     * matters because setHeader reads from UserPref, not from the reply. Any other status leaves
     * the stored user as it was.
     */
    private void updateUserInfo() {
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                super.success(result, response);
                if (HomeFragment.this.isDestroy) return;
                if (result.getStatus() == 1) {
                    UserPref.saveUserInfo(result.getData());
                    setHeader();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
    }

    /**
     * The explanation text is set and both score texts are hidden before the request. Each text
     * becomes visible again only if the new reply supplies a value, so a value from an earlier
     * user or reply does not stay on screen.
     */
    private void getRank() {
        tvRankingTitle.setVisibility(View.VISIBLE);
        tvRankingTitle.setText("客找派单使用算法智能匹配，主要影响因素有技术信用 (即基本权重)、项目匹配度和其他实时因素。");
        credit_score_text.setVisibility(View.GONE);
        freework_level_text.setVisibility(View.GONE);

        ApiV2.getService().userGrade(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<UserGrade>>() {
            @Override
            public void success(BaseResulty<UserGrade> resulty, Response response) {
                super.success(resulty, response);
                if (HomeFragment.this.isDestroy) return;
                if (resulty.getStatus() == 1) {
                    UserGrade userGrade = resulty.getData();
                    String creditText = userGrade.credit_score_text;
                    // The credit text is shown whenever the server sends one, even an empty
                    // string.
                    if (creditText != null) {
                        credit_score_text.setText("" + creditText);
                        credit_score_text.setVisibility(View.VISIBLE);
                    }
                    String levelText = userGrade.freework_level;
                    // The level is shown with a "T" prefix only when it is positive: "3" shows
                    // "T3", and "0" keeps it hidden.
                    if (levelText != null && Integer.parseInt(levelText) > 0) {
                        freework_level_text.setText("T" + levelText);
                        freework_level_text.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Builds the card locally with no network call. Type 6 makes a tap on tv_calss_new open the
     * credit screen through startTodo. The same title, subtitle and button text are written to the
     * card's views.
     */
    private void getActionBase() {
        actionBaseBean = new ActionBaseBean();
        actionBaseBean.setType(6);
        actionBaseBean.setTitle("技术信用");
        actionBaseBean.setSub_title("综合考虑专业、服务、信誉，提高技术信用能大幅提高接单概率");
        actionBaseBean.setBtn_name("立即查看");

        tvData.setText("综合考虑专业、服务、信誉，提高技术信用能大幅提高接单概率");
        tvTechnologyTitle.setText("技术信用");
        tvCalssNew.setText("立即查看");

    }

    private void getList() {
        // Parameters depend on the tab. For example, the hot tab on page 2 sends is_hot=1, page=2
        // and pageSize=20, and the recommend tab sends only page and pageSize.
        final RequestBuilder builder = new RequestBuilder();
        switch (type) {
            case 1:
                break;
            case 2:
                builder.put("is_hot", isHot);
                break;
            case 3:
                builder.put("newest", 1);
                break;
            default:
                break;
        }
        builder.put("page", page);
        builder.put("pageSize", PAGE_SIZE);
        // These snapshots let the callbacks tell which spinner to stop and whether the reply still
        // matches the current page and tab.
        final int requestPage = page;
        final int requestType = type;
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>>() {
            @Override
            public void success(BaseResulty<EmploymentsResponse> result, Response response) {
                super.success(result, response);
                if (HomeFragment.this.isDestroy) return;
                // Both isDestroy and isAdded must hold before any view is touched.
                if (!isAdded()) return;
                // The page this request asked for decides which spinner is stopped: refresh for
                // page 1, load-more otherwise.
                if (requestPage == 1) {
                    smartrefreshlayout.finishRefresh();
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
                // A reply for a page or tab that is no longer current is dropped.
                if (requestPage != page || requestType != type) return;
                // The counters, the config text and the rows are applied only for a successful
                // reply that is still current.
                if (result.isSuccess()) {

                    EmploymentsResponse data = result.getData();
                    int todayNum = data.today_num;
                    int vipNum = data.vip_num;
                    // Each counter is shown only when positive. A vip_num of 4 shows "4", a
                    // today_num of 7 shows "+7", and zero hides the view.
                    if (vipNum > 0) {
                        tvVipNum.setText(vipNum + "");
                        tvVipNum.setVisibility(View.VISIBLE);
                    } else {
                        tvVipNum.setVisibility(View.GONE);
                    }
                    if (todayNum > 0) {
                        tvAddNum.setText("+" + todayNum);
                        tvAddNum.setVisibility(View.VISIBLE);
                    } else {
                        tvAddNum.setVisibility(View.GONE);
                    }
                    EmploymentsResponse.Config config = data.config;
                    // Without a config, the previous limit text stays. With day_num 3 and
                    // vip_day_num 10, the text states both limits.
                    if (config != null) {
                        int dayNum = config.day_num;
                        int vipDayNum = config.vip_day_num;
                        tvTime.setText("每日限制投递" + dayNum + "次，开发者会员可投递" + vipDayNum + "次");
                    }
                    if (result.getData().employments != null) {
                        List<Employment> employments = result.getData().employments;
                        // Fewer than 20 rows marks the last page and turns load-more off. Exactly
                        // 20 leaves it on, so the next load may come back empty.
                        if (employments.size() < 20) {
                            smartrefreshlayout.setEnableLoadMore(false);
                        }
                        // By this point page equals requestPage, because stale replies have
                        // already returned, so only a page-1 reply clears the accumulated rows.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(employments);

                        // The banner is added only on page 1. It goes to index 2 when there are at
                        // least two rows, to index 1 when there is exactly one, and not at all
                        // when the page is empty. Example: 20 rows gives 21 items, with the banner
                        // third.
                        if (page == 1) {
                            // 招募列表加Banner广告
                            BannerAd bannerAd = AdManager.getInstance().getBannerAdInRecruitList();
                            if (bannerAd != null) {
                                if (dataList.size() >= 2) {
                                    dataList.add(2, bannerAd);
                                } else if (dataList.size() >= 1) {
                                    dataList.add(1, bannerAd);
                                }
                            }
                        }
                        // The whole accumulated list is handed to the adapter each time, not just
                        // the new page.
                        homeAdapter.addList(dataList);

                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (HomeFragment.this.isDestroy) return;
                // The spinner that matches the request is stopped. A page-1 failure leaves page at
                // 1. A load-more failure steps page back only if neither page nor tab has changed
                // since the request.
                if (requestPage == 1) {
                    smartrefreshlayout.finishRefresh();
                } else {
                    smartrefreshlayout.finishLoadMore();
                    if (requestPage == page && requestType == type) {
                        page = requestPage - 1;
                    }
                }
            }
        };
        ApiV2.getService().loadRecruits(builder.build()).enqueue(callback);
    }

}
