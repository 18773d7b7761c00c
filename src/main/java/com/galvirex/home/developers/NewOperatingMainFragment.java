/*
 * Shows a developer dashboard of balances, credit grade, total income with a hide toggle,
 * real-name and contract prompts, and a two-page tab pager of child fragments. onCreateView binds
 * views through the ViewBinder and findViewById, registers with EventBus and builds the pager.
 * Each onResume calls initData, which fills balances or zero placeholders, refreshes the
 * verification prompts from the stored user and requests the profile for total income. Clicks
 * arrive in onViewClicked and addData, and StateOpenMallEvent posts update per-page flags.
 * showPage, written by the page listener, is the shared state that addData and the event handler
 * read.
 */
package com.galvirex.home.developers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.galvirex.R;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.adapter.BaseFragmentAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.event.AddConsultEvent;
import com.galvirex.event.AddResourcesEvent;
import com.galvirex.event.OpenSourceEvent;
import com.galvirex.event.StateOpenMallEvent;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.home.developers.operate.ContentCreatFragment;
import com.galvirex.home.developers.operate.DevelopeOperatingMainFragment;
import com.galvirex.home.developers.operate.RebateOperatingMainFragment;
import com.galvirex.home.developers.operate.ResourcesOperatingMainFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Account;
import com.galvirex.modelv2.OperatBaseBean;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserGrade;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.ChhUtil;
import com.galvirex.utils.GalvirexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class NewOperatingMainFragment extends BaseFragment {
    public static int TAB_RESOURCE = 1;
    public static int TAB_SKILL = 2;
    public static int TAB_CONSULT = 3;
    public static int TAB_REBATE = 4;
    public static int TAB_SKILL_AND_CONSULT = 5;
    public static int TAB_OPEN_SOURCE = 6;

    // Bound by NewOperatingMainFragment$$ViewBinder
    TextView sumIncomeTitle;
    ImageView openEye;
    TextView sumIncome;
    SlidingTabLayout mTabLayout;
    AppBarLayout appBarLayout;
    ViewPager mViewPager;
    LinearLayout llResources;
    AppCompatTextView btnRelease;
    LinearLayout llOptions;

    /**
     * Child pages in tab order; an index here equals the pager position that onPageSelected stores
     * in showPage.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Formatted total income, kept so the eye toggle can restore it after masking; null until the
     * profile request succeeds.
     */
    private String totalMoney;
    //默认tab
    private int showPage = 0;

    //顶部余额
    private AppCompatTextView tvRemainingSum;
    private AppCompatTextView tvCompensationSum;
    private AppCompatTextView tvFreezeSum;
    private AppCompatTextView tvClass;
    //资源
    private boolean resources_open_mall = false;
    //技能
    private boolean train_open_mall = false;
    //咨询
    private boolean consult_open_mall = false;
    //返利
    private boolean open_recharge = false;

    /**
     * Looked up with findViewById in onCreateView; unlike the bound fields above, these are not
     * cleared by unbind.
     */
    private ConstraintLayout clTitle;
    private ConstraintLayout clSigned;
    private ConstraintLayout clTechnology;
    private AppCompatTextView tvSigned;
    private AppCompatTextView tvTechnology;
    private AppCompatTextView tvAutonym;
    private AppCompatTextView tvAutonymData;
    private AppCompatTextView tvTechnologyData;

    /**
     * Binding comes before initView because initView uses mViewPager, mTabLayout and llOptions set
     * by the binder. The isRegistered check stops EventBus from throwing when onCreateView runs
     * again for the same instance, since registration lasts until onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main_operating_new, container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvRemainingSum = view.findViewById(R.id.tv_remaining_sum);
        tvCompensationSum = view.findViewById(R.id.tv_compensation_sum);
        tvFreezeSum = view.findViewById(R.id.tv_freeze_sum);
        tvClass = view.findViewById(R.id.tv_class);
        clTitle = view.findViewById(R.id.cl_title);
        clSigned = view.findViewById(R.id.cl_signed);
        clTechnology = view.findViewById(R.id.cl_technology);
        tvAutonym = view.findViewById(R.id.tv_autonym);
        tvSigned = view.findViewById(R.id.tv_signed);
        tvTechnology = view.findViewById(R.id.tv_technology);
        tvAutonymData = view.findViewById(R.id.tv_autonym_data);
        tvTechnologyData = view.findViewById(R.id.tv_technology_data);

        initView();
        return view;
    }

    /**
     * Picks which prompt row to show from the cached user: verify status 0 or 3 asks to verify, 1
     * shows waiting text, 2 hides the title row and hands realname_re to setSign. Any other status
     * leaves the views as they were.
     */
    private void setUserInfo() {
        if (UserPref.isLogin()) {
            User userInfo = UserPref.readUserInfo();
            String status = userInfo.getRealname_verify_status();
            String realname_re = userInfo.getRealname_re();
            // Either value empty replaces the activity with the login screen, e.g. status "2" with
            // an empty realname_re opens login instead of reaching setSign.
            if (TextUtils.isEmpty(realname_re)||TextUtils.isEmpty(status)) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("returnSource", true);
                getActivity().startActivity(intent);
                getActivity().finish();
                return;
            }
            // A String switch compares with equals; null cannot get here because TextUtils.isEmpty
            // also returns true for null.
            switch (status) {
                case "0":
                case "3":
                    clTitle.setVisibility(View.VISIBLE);
                    tvAutonym.setText("立即实名");
                    break;
                case "1":
                    clTitle.setVisibility(View.VISIBLE);
                    tvAutonym.setText("审核中");
                    // The button text is set and then hidden, so only tvAutonymData shows the
                    // pending message.
                    tvAutonym.setVisibility(View.GONE);
                    tvAutonymData.setText("实名认证审核中，请耐心等待");
                    break;
                case "2":
                    // 设置技能认证
                    clTitle.setVisibility(View.GONE);
                    setSign(realname_re);
                    break;
            }
        } else {
            // Logged-out users see the verify prompt; tapping it still goes through hintLogin in
            // onViewClicked.
            clTitle.setVisibility(View.VISIBLE);
            tvAutonym.setText("立即实名");
        }
    }

    /**
     * Applies the same 0/3, 1, 2 scheme to the contract state: 0 or 3 prompts to sign, 1 shows
     * pending text, 2 swaps the contract row for the technology row. Other values change nothing.
     */
    private void setSign(String status) {
        switch (status) {
            case "0":
            case "3":
                clSigned.setVisibility(View.VISIBLE);
                tvSigned.setText("立即签约");
                break;
            case "1":
                clSigned.setVisibility(View.VISIBLE);
                tvSigned.setText("申请中");
                tvSigned.setVisibility(View.GONE);
                tvTechnologyData.setText("签约审核中，请耐心等待");
                break;
            case "2":
                clSigned.setVisibility(View.GONE);
                clTechnology.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reloads on every resume, so changes made in screens opened from here show up when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Logged-in users get balances and grade loaded asynchronously by getBalance; others see zeros
     * and a D grade at once. The profile request runs in both cases, and only its work data
     * reaches the screen.
     */
    @Override
    protected void initData() {
        super.initData();
        if (UserPref.isLogin()) {
            getBalance();
        } else {
            tvRemainingSum.setText("0");
            tvCompensationSum.setText("0");
            tvFreezeSum.setText("0");
            tvClass.setText("D级");
        }
        setUserInfo();
        ApiV2.getService().getProfile(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseBean> resulty, retrofit2.Response response) {
                // Returns early when isDestroy is set, so a late response touches no views.
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    OperatBaseBean operatBaseBean = resulty.getData();
                    OperatBaseBean.UserInfoBean userInfo = operatBaseBean.userInfo;
                    OperatBaseBean.WorkDataBean workData = operatBaseBean.work_data;
                    OperatBaseBean.WorkUrlBean workUrl = operatBaseBean.work_url;
                    List<OperatBaseBean.SwipersBean> swipers = operatBaseBean.swipers;

                    if (workData != null) {
                        showWork(workData);
                    }
                } else {
                    // Appending "" turns a null info into the text "null" rather than passing null
                    // to the toast.
                    ToastHelper.toast(resulty.getInfo()+"");
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OperatBaseBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });
    }

    /**
     * %.2f rounds to two decimals, e.g. 1234.567 becomes "1234.57", which then passes through
     * ChhUtil.strAddComma. totalMoney is stored even when the view is gone, so the eye toggle can
     * restore it later.
     */
    private void showWork(OperatBaseBean.WorkDataBean workData) {
        totalMoney = ChhUtil.strAddComma(String.format("%.2f", Double.valueOf(workData.total_income)));
        // sumIncome is nulled by unbind after onDestroyView, and the response can land after that.
        if (sumIncome != null) {
            sumIncome.setText(totalMoney + "");
        }
    }

    /**
     * One-button dialog explaining what the total income adds up; the button only dismisses it.
     */
    private void showTipDialog() {
        NormalDialog dialog = new NormalDialog(requireContext());
        dialog.setMessage("开发、资源、技能、咨询和推广返利的累计收益之和").setRightButton("我知道了", new NormalDialog.Callback() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void initView() {
        super.initView();
        String[] titles;
        // Titles must stay in the same order and count as the fragments list, since the adapter
        // pairs them by index.
        titles = new String[]{"开发", "内容创作"};
        fragments = new ArrayList<>();
        DevelopeOperatingMainFragment developeOperatingMainFragment = new DevelopeOperatingMainFragment();
        ResourcesOperatingMainFragment resourcesOperatingMainFragment = new ResourcesOperatingMainFragment();
        ContentCreatFragment contentCreatFragment = new ContentCreatFragment();
        RebateOperatingMainFragment rebateOperatingMainFragment = new RebateOperatingMainFragment();
        fragments.add(developeOperatingMainFragment);
        fragments.add(contentCreatFragment);
        // An offscreen limit equal to the page count keeps both pages created while switching
        // between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // getChildFragmentManager ties the pages to this fragment rather than to the activity.
        mViewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles));
        mTabLayout.setViewPager(mViewPager);
        // The page-change listener is added after this call, so no onPageSelected fires for the
        // first page and showPage keeps its default 0.
        mViewPager.setCurrentItem(0);
        // 这里更新的开发者运营页tab click
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 2 sends a tracking event, labelled with the given action text.
                if (position == 2) {
                    uploadTrackUa("任务");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.requestLayout();
                // showPage is what addData and the StateOpenMallEvent handler compare against.
                showPage = position;
                // The options row and verification prompts belong to the first page only; coming
                // back to it refreshes the prompts from the stored user.
                if (position == 0) {
                    llOptions.setVisibility(View.VISIBLE);
                    setUserInfo();
                } else {
                    llOptions.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Tracking call with no result handling: it starts from UserRequest's base map, adds fixed
     * fields and the action, and both callbacks only defer to the base class. home_page_type is 个人
     * for the developer role, otherwise 公司.
     */
    private void uploadTrackUa(String action) {
        Map<String, String> map = new UserRequest().getMap();
        map.put("APIVersion", "0.6.0");
        map.put("type", "1");
        map.put("result", "Android");
        map.put("home_page_type", SettingsActivity.isDeveloperRole() ? "个人" : "公司");// 个人/公司
        map.put("category", "经营");
        map.put("action", action);
        ApiV2.getService().uploadTrackUa(map).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty resulty, Response response) {
                super.success(resulty, response);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    //点击添加
    void addData() {
        // Maps showPage to an event for the matching child page: 1 resources, 2 consult, 3 open
        // source; any other value, including 0, posts nothing.
        switch (showPage) {
            case 1:
                EventBus.getDefault().post(new AddResourcesEvent());
                break;
            case 2:
                EventBus.getDefault().post(new AddConsultEvent());
                break;
            case 3:
                EventBus.getDefault().post(new OpenSourceEvent());
                break;
        }
    }

    /**
     * Runs on the main thread, so views can be touched directly. Pages 1 to 4 each store their
     * flag and show llResources only when the flag is true and that page is current, e.g. page 2
     * true while showPage is 1 only stores the flag. A false flag never hides the row, and the
     * null check covers events arriving after unbind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getResourcesOpenMall(StateOpenMallEvent event) {

        switch (event.getMpage()) {
            case 1:
                resources_open_mall = event.getOPenmall();
                if (resources_open_mall && showPage == event.getMpage() && llResources != null) {
                    llResources.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                train_open_mall = event.getOPenmall();
                if (train_open_mall && showPage == event.getMpage() && llResources != null) {
                    llResources.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                consult_open_mall = event.getOPenmall();
                if (consult_open_mall && showPage == event.getMpage() && llResources != null) {
                    llResources.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                open_recharge = event.getOPenmall();
                if (open_recharge && showPage == event.getMpage() && llResources != null) {
                    llResources.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, while the EventBus registration lasts until onDestroy; this is
        // why handlers check those fields for null.
        ButterKnife.unbind(this);
    }


    public void onViewClicked(View view) {
        // Every action except tv_technology and open_eye runs only when GalvirexUtil.hintLogin
        // returns true.
        switch (view.getId()) {
            case R.id.sum_income:
            // Tapping the income text or the money block opens the same account screen.
            case R.id.cl_money: {
                if (GalvirexUtil.hintLogin(getContext())) {
                    RouterHelper.startAccount(getActivity());
                }
                break;
            }
            case R.id.open_eye:
                // Selected means masked. Masking removes spaces and puts one star per remaining
                // character, e.g. "1,234.50" becomes eight stars, and empty text becomes four
                // stars. Unmasking restores totalMoney, or "0.00" before any income has loaded.
                openEye.setSelected(!openEye.isSelected());
                if (openEye.isSelected()) {
                    String text = sumIncome.getText().toString();
                    text = text.replaceAll(" ", "");
                    if (TextUtils.isEmpty(text)) {
                        sumIncome.setText("****");
                        return;
                    }
                    String newPwd = "";
                    for (int i = 0; i < text.length(); i++) {
                        newPwd = newPwd + "*";
                    }
                    sumIncome.setText(newPwd);
                } else {
                    sumIncome.setText(TextUtils.isEmpty(totalMoney) ? "0.00" : totalMoney);
                }
                break;
            case R.id.tv_credit_rating:
            case R.id.tv_class: {
                // 技术等级认证
                if (GalvirexUtil.hintLogin(getActivity())) {
                    Tracker.trackEvent("my-technologyCredit");
                    startActivity(new Intent(requireContext(), TechnologyCreditActivity.class));
                }
                break;
            }
            case R.id.tv_autonym: // 实名认证
                if (GalvirexUtil.hintLogin(getContext())) {
                    GalvirexUri.startRealNameAuth(getActivity());
                }
                break;
            case R.id.tv_signed: // 签约
                if (GalvirexUtil.hintLogin(getContext())) {
                    // Fetches a fresh user before signing. Success with status 1 saves it and
                    // opens the signing flow; failure only hides the progress dialog.
                    showProgressDialog(null);
                    ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
                        @Override
                        public void success(BaseResulty<User> resulty, Response response) {
                            super.success(resulty, response);
                            if (isDestroy) return;
                            hideProgressDialog();
                            if (resulty.getStatus() == 1) {
                                User user = resulty.getData();
                                UserPref.saveUserInfo(user);
                                RouterHelper.startDevSign(getActivity());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            hideProgressDialog();
                        }
                    };
                    ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
                }
                break;
            case R.id.tv_technology:
                // No login check here: opens the technology grade page in a WebActivity titled
                // 技术等级认证.
                WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so the bus drops its reference to the
        // fragment.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Sends two independent requests, balance and grade, that may finish in either order. Each
     * balance is cast to int before display, so a value of 12.99 shows as 12.
     */
    public void getBalance() {
        ApiV2.BaseCallback<BaseResulty<Account>> callback1 = new ApiV2.BaseCallback<BaseResulty<Account>>() {
            @Override
            public void success(BaseResulty<Account> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                if (resulty.isSuccess()) {
                    Account account = resulty.getData();
                    tvRemainingSum.setText(String.valueOf((int) account.incomeBalance));
                    tvCompensationSum.setText(String.valueOf((int) account.incomeTaxBalance));
                    tvFreezeSum.setText(String.valueOf((int) account.frozenBalance));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().getBalance(new RequestBuilder().build()).enqueue(callback1);

        ApiV2.BaseCallback<BaseResulty<UserGrade>> callback = new ApiV2.BaseCallback<BaseResulty<UserGrade>>() {
            @Override
            public void success(BaseResulty<UserGrade> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                // Grade success is judged by getStatus() == 1, while balance uses isSuccess().
                // Only credit_score_text is shown, and appending "" shows "null" when it is
                // absent.
                if (resulty.getStatus() == 1) {
                    UserGrade gradeInfo = resulty.getData();
                    String Perfect = gradeInfo.perfect;
                    String credit_score_text = gradeInfo.credit_score_text;
                    tvClass.setText(credit_score_text + "");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().userGrade(new RequestBuilder().build()).enqueue(callback);
    }

    public void hidePop(boolean hide) {
    }

}
