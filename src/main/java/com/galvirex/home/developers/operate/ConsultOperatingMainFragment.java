/*
 * Runs the consulting-service tab: earnings figures, a checklist of the conditions for opening the
 * service, and the consult list once the service is open. On each onResume, initData asks
 * saleTabInfo for the tab's data. Its callback fills the money labels through showMoneyData,
 * rewires the checklist and the action button through showOpenState, posts StateOpenMallEvent with
 * the open flag, and switches between dataLl and conditionContainer. The action button either
 * starts NewResourseActivity or calls openService, whose success calls initData again. The
 * fragment registers on the default EventBus in onViewCreated and unregisters in onDestroy, and
 * callbacks check isDestroy or isAdded because they arrive asynchronously.
 */
package com.galvirex.home.developers.operate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.NewResourseActivity;
import com.galvirex.adapter.ConsultsAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.event.AddConsultEvent;
import com.galvirex.event.StateOpenMallEvent;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.home.developers.NewOperatingMainFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.OperatBaseItemBean;
import com.galvirex.modelv2.User;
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

public class ConsultOperatingMainFragment extends BaseFragment {

    /**
     * These fields are filled by the generated ViewBinder when onCreateView calls
     * ButterKnife.bind. They are package-private so the binder can assign them.
     */
    @Bind(R.id.except_amount)
    TextView except_amount;
    @Bind(R.id.amount)
    TextView amount;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_view)
    View empty_view;
    @Bind(R.id.dataLl)
    View dataLl;
    @Bind(R.id.conditionContainer)
    View conditionContainer;
    @Bind(R.id.consult_open_state)
    TextView consult_open_state;
    @Bind(R.id.consult_update_service)
    View consult_update_service;
    @Bind(R.id.consult_update_service_tx)
    TextView consult_update_service_tx;
    @Bind(R.id.consult_phone_state)
    TextView consult_phone_state;
    @Bind(R.id.consult_phone_title)
    TextView consult_phone_title;
    @Bind(R.id.consult_zhuye_state)
    TextView consult_zhuye_state;
    @Bind(R.id.consult_zhuye_title)
    TextView consult_zhuye_title;
    @Bind(R.id.consult_renzhen_title)
    TextView consult_renzhen_title;
    @Bind(R.id.consult_renzhen_state)
    TextView consult_renzhen_state;

    private ConsultsAdapter consultsAdapter;
    /**
     * Open flag written by showOpenState. The action-button listener reads this field at click
     * time rather than a captured copy, and onDestroy resets it to false.
     */
    private boolean open_consult=false;
    /**
     * 父Fragment是否已经显示
     */
    protected boolean mIsParentRealViewCreated = true;

    /**
     * 设置页面是否创建完成
     */
    protected boolean mIsRealViewCreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_main_operating_consult, container, false);
        // Binding before returning means the fields are set by the time onViewCreated and initView
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again on the same instance when its view is recreated. EventBus
        // throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // requireContext throws when the fragment is not attached, so the adapter is only built
        // while added.
        if (isAdded()) {
            // Each new view gets a fresh adapter. initData's success writes the consult list into
            // whichever adapter is current.
            consultsAdapter = new ConsultsAdapter(requireContext());
            listview.setFocusable(false);
            listview.setAdapter(consultsAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        RequestBuilder builder = new RequestBuilder();
        // The tab constant from NewOperatingMainFragment selects which tab's data saleTabInfo
        // returns.
        builder.put("tab", NewOperatingMainFragment.TAB_SKILL_AND_CONSULT);
        ApiV2.getService().saleTabInfo(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseItemBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseItemBean> baseResulty, Response response) {
                // isDestroy comes from BaseFragment. A response that arrives after destruction is
                // dropped before any view is touched.
                if (isDestroy) {
                    return;
                }
                if (isAdded()) {
                    hideProgressDialog();
                    // On an unsuccessful result nothing is updated, and the views keep whatever
                    // the last successful load showed.
                    if (baseResulty.isSuccess()) {
                        OperatBaseItemBean data = baseResulty.getData();
                        OperatBaseItemBean.UserInfoBean user_data = data.userInfo;
                        OperatBaseItemBean.MoneyDataBean money_data = data.money_data;
                        List<User> listConsult = data.getListConsult();
                        OperatBaseItemBean.WorkUrlBean work_url = data.work_url;
                        if (money_data != null) {
                            showMoneyData(money_data);
                        }
                        // The checklist and button are rewired only when both user info and
                        // work_url are present. Otherwise their previous labels and listeners
                        // stay.
                        if (user_data != null && work_url != null) {
                            showOpenState(user_data, work_url);
                        }
                        // Missing user info counts as not open. Example: userInfo null gives
                        // false, which hides dataLl and shows the conditions.
                        boolean is_open_consult = user_data != null && user_data.is_open_consult();

                        // The open flag is posted on every successful load, whether or not it
                        // changed.
                        EventBus.getDefault().post(new StateOpenMallEvent(3,is_open_consult));
                        if (is_open_consult) {
                            dataLl.setVisibility(View.VISIBLE);
                            conditionContainer.setVisibility(View.GONE);
                            // Example: open with an empty or null list hides the list and shows
                            // empty_view. Open with two consults fills the adapter and hides
                            // empty_view.
                            if (listConsult!=null&&listConsult.size()>0) {
                                consultsAdapter.setContent(listConsult);
                                listview.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                            }else{
                                listview.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // When not open, the consult data area is hidden and the conditions
                            // checklist is shown instead.
                            dataLl.setVisibility(View.GONE);
                            conditionContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OperatBaseItemBean>> call, Throwable t) {
                // A failed request only dismisses the dialog. The views keep their earlier state.
                super.onFailure(call, t);

                if (isAdded()) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onResponse(Call<BaseResulty<OperatBaseItemBean>> call, Response<BaseResulty<OperatBaseItemBean>> response) {
                super.onResponse(call, response);
                mIsRealViewCreated=true;
            }
        });
    }

    /**
     * resume的时候刷新下状态
     */
    @Override
    public void onResume() {
        // Reloading on every resume refreshes the state after returning from screens such as
        // real-name auth or NewResourseActivity.
        super.onResume();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addConsult(AddConsultEvent event) {
        // Reuses whatever click listener the last showOpenState installed. performClick runs the
        // listener even while the view is GONE, as it is when the service is open.
        consult_update_service.performClick();
    }

    private void showMoneyData(OperatBaseItemBean.MoneyDataBean data) {
        // Both values are shown with two decimals, for example 12.5 becomes "￥12.50".
        // String.format uses the default locale, so the decimal separator follows the device.
        amount.setText("￥" + String.format("%.2f", Double.valueOf(data.amount)));
        except_amount.setText("￥" + String.format("%.2f", Double.valueOf(data.except_amount)));
    }

    private void showOpenState(OperatBaseItemBean.UserInfoBean user_data, final OperatBaseItemBean.WorkUrlBean work_url) {
        final boolean renzhen;
        final boolean qianyue;
        final boolean mobile_status_success;
        final boolean open_kill;
        final boolean open_mall;

        // Calling equals on the literal treats a null status as false. Each flag is true only for
        // the exact string "2".
        renzhen = "2".equals(user_data.getRealname_verify_status());
        qianyue = "2".equals(user_data.getRealname_re());
        // The phone item counts as complete when getMobile returns false.
        mobile_status_success = !user_data.getMobile();
        open_kill = user_data.is_open_kill();
        open_consult = user_data.is_open_consult();
        open_mall = user_data.is_open_mall();

        //开通状态
        if (isAdded()){
            // getString needs an attached fragment, so the text is guarded. The selected state
            // below is set either way.
            if (open_consult) {
                consult_open_state.setText(getString(R.string.is_open));
            } else {
                consult_open_state.setText(getString(R.string.is_not_open));
            }
        }
        consult_open_state.setSelected(open_consult);
        // When open, the button is hidden but relabeled for adding. AddConsultEvent's performClick
        // can still trigger it.
        if (open_consult) {
            //所有条件全部满足，显示添加信息
            consult_update_service.setVisibility(View.GONE);
            consult_update_service.setAlpha(1.0f);
            if (isAdded()){
                consult_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add), null, null, null);
            }
            consult_update_service_tx.setText("添加咨询");
        } else {
            consult_update_service.setVisibility(View.VISIBLE);
            // Example: verified and signed but phone incomplete gives alpha 0.5. The dimming is
            // only visual, because the click listener does its own checks.
            if (renzhen && qianyue && mobile_status_success) {
                consult_update_service.setAlpha(1.0f);
            } else {
                consult_update_service.setAlpha(0.5f);
            }

            consult_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            consult_update_service_tx.setText("立即开通");
        }
        // One listener is shared by the phone and homepage items. It opens the dev-sign flow only
        // when attached and hintLogin returns true.
        View.OnClickListener listener = v -> {
            if (isAdded()&&GalvirexUtil.hintLogin(requireContext())) {
                RouterHelper.startDevSign(getActivity());
            }
        };

        consult_phone_title.setSelected(mobile_status_success);
        consult_phone_state.setSelected(mobile_status_success);
        //手机信息
        if (mobile_status_success) {
            if (isAdded()){
                consult_phone_state.setText(R.string.complete);
                consult_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            }
            // Once complete, the item gets no listener, so tapping it does nothing.
            consult_phone_state.setOnClickListener(null);
        } else {
            if (isAdded()){
                consult_phone_state.setText(R.string.not_complete);
                consult_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            }
            consult_phone_state.setOnClickListener(listener);
        }

        consult_zhuye_title.setSelected(qianyue);
        consult_zhuye_state.setSelected(qianyue);
        //个人主页信息
        if (qianyue) {
            if (isAdded()){
                consult_zhuye_state.setText(R.string.complete);
                consult_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
                consult_zhuye_state.setOnClickListener(null);
            }
        } else {
            if (isAdded()){
                consult_zhuye_state.setText(R.string.not_complete);
                consult_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
                consult_zhuye_state.setOnClickListener(listener);
            }
        }

        //认证信息
        if (renzhen) {
            if (isAdded()){
                consult_renzhen_state.setSelected(true);
                consult_renzhen_title.setSelected(true);
                consult_renzhen_state.setText("已认证");
                consult_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
                consult_renzhen_state.setOnClickListener(null);
            }
        } else {
            if (isAdded()){
                consult_renzhen_state.setSelected(false);
                consult_renzhen_title.setSelected(false);
                consult_renzhen_state.setText(R.string.not_complete);
                consult_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            }
            // This listener is installed even when the fragment is not attached, so the click
            // re-checks isAdded before calling requireContext.
            consult_renzhen_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAdded()&&GalvirexUtil.hintLogin(requireContext())) {
                        GalvirexUri.startRealNameAuth(requireContext());
                    }
                }
            });
        }

        //立即开通或添加咨询
        consult_update_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded()&&GalvirexUtil.hintLogin(requireContext())) {
                    if (!qianyue) {
                        ToastHelper.toast("请先创建个人主页");
                        return;
                    }

                    //如果条件都符合了显示添加咨询
                    if (mobile_status_success && renzhen && open_consult) {
                        Intent intent = new Intent(getActivity(), NewResourseActivity.class);
                        intent.putExtra("url", work_url.works_url);
                        startActivity(intent);
                    } else {
                        openService();
                    }

                }
            }
        });
    }

    /**
     * 开通服务
     */
    private void openService() {
        // The dialog is shown before the request. Each callback hides it unless the fragment has
        // been destroyed.
        showProgressDialog("");
        ApiV2.BaseCallback o = new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Only status 1 shows the toast and reloads. Other statuses just close the dialog.
                if (baseResulty.getStatus() == 1) {
                    ToastHelper.toast("开通成功");
                    // Reloading re-runs showOpenState, so the button changes from open to add once
                    // the server reports the service as open.
                    initData();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        // The request carries no parameters beyond what RequestBuilder adds by default.
        ApiV2.getService().openConsult(new RequestBuilder().build()).enqueue(o);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated, so events stop reaching this instance.
        EventBus.getDefault().unregister(this);
        open_consult=false;
    }

    /**
     * 由父fragment通知其是否已经显示
     *
     * @param mIsParentRealViewCreated
     */
    public void isParentFragmentVisible(boolean mIsParentRealViewCreated) {
        // Stores the visibility flag that the parent fragment reports.
        this.mIsParentRealViewCreated = mIsParentRealViewCreated;
    }
}
