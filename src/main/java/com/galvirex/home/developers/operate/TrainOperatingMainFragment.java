/*
 * Shows one tab of operating data that is loaded with a single network call. onCreateView binds
 * the views, onViewCreated registers for EventBus events and sets up the list adapter, and each
 * onResume calls initData to request saleTabInfo for the skill tab. A successful reply fills the
 * money figures and the requirement checklist. It posts a StateOpenMallEvent and shows either the
 * skill list or the conditions panel. The action button set up in showOpenState either opens the
 * returned web page or calls openService, which reruns initData when the service is opened. An
 * AddTrainEvent taps that same button.
 */
package com.galvirex.home.developers.operate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.NewResourseActivity;
import com.galvirex.adapter.SkillsAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.event.AddTrainEvent;
import com.galvirex.event.StateOpenMallEvent;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.home.developers.NewOperatingMainFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.OperatBaseItemBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GalvirexUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 培训工作运营
 */

public class TrainOperatingMainFragment extends BaseFragment {
    /**
     * Becomes true in onResponse as soon as any saleTabInfo reply arrives, before and regardless
     * of whether the result succeeded.
     */
    protected boolean mIsRealViewCreated = false;
    // Views are bound by TrainOperatingMainFragment$$ViewBinder
    ListView listview;
    View empty_view;
    View dataLl;
    View conditionContainer;
    TextView except_amount;
    TextView amount;
    TextView skill_zhuye_title;
    TextView skill_zhuye_state;
    TextView skill_phone_title;
    TextView skill_phone_state;
    TextView skill_open_state;
    View skill_update_service;
    TextView skill_update_service_tx;
    TextView peixun_renzhen_title;
    TextView peixun_renzhen_state;
    /**
     * Created in initView; the success callback of initData calls setContent on it, so initView
     * must run before the first reply.
     */
    private SkillsAdapter skillsAdapter;

    /**
     * Set by showOpenState from the latest reply, read at click time by the action button's
     * listener, and reset to false in onDestroy.
     */
    private boolean open_kill = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_operating_train, container, false);
        // Binding here, before returning, means every view field is set by the time onViewCreated
        // and initView run.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Starts true and changes only through isParentFragmentVisible.
     */
    protected boolean mIsParentRealViewCreated = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters because onViewCreated runs again when the view is recreated for the
        // same instance. EventBus throws if a subscriber that is already registered registers a
        // second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the tab, so changes made on another screen show when the user
        // returns.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        skillsAdapter = new SkillsAdapter(requireContext());
        listview.setFocusable(false);
        listview.setAdapter(skillsAdapter);
    }

    @Override
    protected void initData() {
        super.initView();
        // The request body carries only tab=NewOperatingMainFragment.TAB_SKILL; the reply reaches
        // success with the parsed body, or onFailure, and onResponse always runs.
        ApiV2.getService().saleTabInfo(new RequestBuilder().put("tab", NewOperatingMainFragment.TAB_SKILL).build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseItemBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseItemBean> resulty, Response response) {
                // If the fragment is destroyed before the reply arrives, the callback stops here
                // and leaves the views alone.
                if (isDestroy) return;
                // This also closes the dialog that openService shows, because a successful
                // openService ends by calling initData.
                hideProgressDialog();
                // A result that is not a success changes nothing on screen; each section below is
                // redrawn only when its part of the data is present, otherwise it keeps the
                // earlier values.
                if (resulty.isSuccess()) {
                    OperatBaseItemBean data = resulty.getData();
                    OperatBaseItemBean.UserInfoBean userInfo = data.userInfo;
                    OperatBaseItemBean.MoneyDataBean money_data = data.money_data;
                    List<OperatBaseItemBean.ListBeanSkill> list = data.getListSkill();
                    OperatBaseItemBean.WorkUrlBean work_url = data.work_url;
                    if (money_data != null) {
                        showMoneyData(money_data);
                    }
                    if (userInfo != null && work_url != null) {
                        showOpenState(userInfo, work_url);
                    }

                    // If userInfo is null, open is false, so the conditions panel shows and the
                    // event carries false.
                    boolean open = userInfo != null && userInfo.is_open_kill();
                    // Posted on every successful reply, including when the service is not open;
                    // the first argument is always 2.
                    EventBus.getDefault().post(new StateOpenMallEvent(2, open));
                    if (open) {
                        dataLl.setVisibility(View.VISIBLE);
                        conditionContainer.setVisibility(View.GONE);
                        // For example, a list of size 0 hides the ListView and shows empty_view;
                        // the adapter keeps its earlier content.
                        if (list == null || list.size() <= 0) {
                            listview.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                        } else {
                            skillsAdapter.setContent(list);
                            listview.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                        }
                    } else {
                        // When not open, the skill list and adapter are left untouched; only the
                        // containers swap visibility.
                        dataLl.setVisibility(View.GONE);
                        conditionContainer.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OperatBaseItemBean>> call, Throwable t) {
                // The base handling in super runs before the destroyed check, so it runs even for
                // a dead fragment.
                super.onFailure(call, t);
                if (isDestroy) return;
                hideProgressDialog();
            }

            @Override
            public void onResponse(Call<BaseResulty<OperatBaseItemBean>> call, Response<BaseResulty<OperatBaseItemBean>> response) {
                super.onResponse(call, response);
                // Set after the base onResponse, whatever the status code or body.
                mIsRealViewCreated = true;
            }
        });
    }

    /**
     * MAIN thread delivery is required because the handler touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addTrain(AddTrainEvent event){
        // Goes through the listener set in showOpenState, so the same login and requirement checks
        // apply; before the first successful reply the button has no listener and the tap does
        // nothing.
        skill_update_service.performClick();
    }

    private void showOpenState(OperatBaseItemBean.UserInfoBean userInfoBean, OperatBaseItemBean.WorkUrlBean workUrlBean) {
        // A check counts as met only when its status string equals "2"; null or any other value
        // counts as unmet, because equals is called on the literal.
        boolean real_name = "2".equals(userInfoBean.getRealname_verify_status());
        boolean real_name_re = "2".equals(userInfoBean.getRealname_re());
        // phone is the negation of getMobile().
        boolean phone = !userInfoBean.getMobile() ? true : false;
        open_kill = userInfoBean.is_open_kill();
        userInfoBean.is_open_consult();
        userInfoBean.is_open_mall();
         //开通状态
        if (open_kill) {
            skill_open_state.setText(getString(R.string.is_open));
        } else {
            skill_open_state.setText(getString(R.string.is_not_open));
        }
        // Selected state mirrors open_kill, so state-based styling can follow it.
        skill_open_state.setSelected(open_kill);
        // Example: not open, with real_name and real_name_re true but phone false, gives a visible
        // button at alpha 0.5. It stays clickable, and the click handler checks again.
        if (open_kill) {
            skill_update_service.setVisibility(View.GONE);
            skill_update_service.setAlpha(1);
            skill_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add), null, null, null);
            skill_update_service_tx.setText("添加技能");
        } else {
            skill_update_service.setVisibility(View.VISIBLE);
            if (real_name && real_name_re && phone)
                skill_update_service.setAlpha(1);
            else
                skill_update_service.setAlpha(0.5f);

            skill_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            skill_update_service_tx.setText("立即开通");
        }

        // The title and the state of each checklist row share one selected flag.
        skill_zhuye_title.setSelected(real_name_re);
        skill_zhuye_state.setSelected(real_name_re);
        if (real_name) {
            peixun_renzhen_state.setSelected(true);
            peixun_renzhen_title.setSelected(true);
            peixun_renzhen_state.setText("已认证");
            peixun_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            // A completed row has its click listener cleared, so tapping it does nothing.
            peixun_renzhen_state.setOnClickListener(null);
        } else {
            peixun_renzhen_state.setSelected(false);
            peixun_renzhen_title.setSelected(false);
            peixun_renzhen_state.setText(R.string.not_complete);
            peixun_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            peixun_renzhen_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GalvirexUtil.hintLogin(requireContext())) {
                        GalvirexUri.startRealNameAuth(requireContext());
                    }

                }
            });
        }


        // Shared by the two incomplete rows (skill_zhuye and skill_phone), which both lead to the
        // same sign-up screen after the login check.
        View.OnClickListener listener = v -> {
            if (GalvirexUtil.hintLogin(requireContext())) {
                RouterHelper.startDevSign(getActivity());
            }
        };

        if (real_name_re) {
            skill_zhuye_state.setText(R.string.complete);
            skill_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            skill_zhuye_state.setOnClickListener(null);
        } else {
            skill_zhuye_state.setText(R.string.not_complete);
            skill_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            skill_zhuye_state.setOnClickListener(listener);
        }

        skill_phone_title.setSelected(phone);
        skill_phone_state.setSelected(phone);
        if (phone) {
            skill_phone_state.setText(R.string.complete);
            skill_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            skill_phone_state.setOnClickListener(null);
        } else {
            skill_phone_state.setText(R.string.not_complete);
            skill_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            skill_phone_state.setOnClickListener(listener);
        }

        // The listener keeps real_name, real_name_re and workUrlBean from this call but reads the
        // open_kill field when clicked. Not logged in: nothing. real_name_re false: a toast.
        // real_name and open_kill: opens kill_url in NewResourseActivity. Otherwise: openService.
        skill_update_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())) {
                    if (real_name_re) {
                        // 如果开通了
                        if (real_name && open_kill) {
                            Intent intent = new Intent(getActivity(), NewResourseActivity.class);
                            intent.putExtra("url", workUrlBean.kill_url);
                            startActivity(intent);
                        } else
                            openService();
                    } else
                        ToastHelper.toast("请先创建个人主页");
                }
            }
        });
    }

    /**
     * Shows a progress dialog and sends openKill with an empty request. Status 1 shows a toast and
     * calls initData, whose callbacks close the dialog. Any other status closes it here with no
     * refresh, and failure closes it too.
     */
    private void openService() {
        showProgressDialog("");
        //技术培训
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.getStatus() == 1) {
                    ToastHelper.toast("开通成功");
                    // 开通成功刷新数据
                    initData();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };
        // The callback is declared with a raw type, so its generic type is not checked against
        // what openKill returns.
        ApiV2.getService().openKill(new RequestBuilder().build()).enqueue(callback);
    }

    private void showMoneyData(OperatBaseItemBean.MoneyDataBean money_data) {
        // "%.2f" rounds to two places, so 12.5 becomes "￥12.50"; with no locale given, the decimal
        // separator follows the device's default locale.
        this.amount.setText("￥" + String.format("%.2f", money_data.amount));
        this.except_amount.setText("￥" + String.format("%.2f", money_data.except_amount));
    }

    /**
     * Only stores the flag in mIsParentRealViewCreated.
     */
    public void isParentFragmentVisible(boolean isParentRealViewCreated) {
        this.mIsParentRealViewCreated = isParentRealViewCreated;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so events keep arriving until the fragment
        // itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this);
        // Cleared so a reused instance does not start with an old open state.
        open_kill = false;
    }
}
