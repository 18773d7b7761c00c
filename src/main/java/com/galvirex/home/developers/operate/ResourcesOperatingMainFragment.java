/*
 * Shows a seller's resource tab: a money summary, a list of resources or an empty view, and a
 * checklist of steps needed to open a mall. onResume calls initData, which requests the tab data;
 * its callback fills the money labels, then showOpenState sets the checklist texts and click
 * handlers, and finally chooses the list panel or the condition panel from is_open_mall. The
 * open_mall field is shared between that load and the click handler of mail_update_service.
 * Opening the mall through openService reloads the data on success, and an AddResourcesEvent from
 * EventBus simulates a tap on the same button.
 */
package com.galvirex.home.developers.operate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.NewResourseActivity;
import com.galvirex.adapter.ResourcesAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.event.AddResourcesEvent;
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

public class ResourcesOperatingMainFragment extends BaseFragment {

    ListView listview;
    View empty_view;

    View dataLl;
    View conditionContainer;

    TextView except_amount;
    TextView amount;

    TextView mail_open_state;

    View mail_update_service;
    TextView mail_update_service_tx;

    TextView mail_zhuye_title;
    TextView mail_zhuye_state;

    TextView mail_phone_title;
    TextView mail_phone_state;

    TextView mail_renzhen_title;
    TextView mail_renzhen_state;
    /**
     * Created once in initView and reused, so each reload replaces its content instead of making a
     * new adapter.
     */
    private ResourcesAdapter resourcesAdapter;
    /**
     * Written by showOpenState and read later by the mail_update_service click handler, so a click
     * uses the state from the most recent load.
     */
    private boolean open_mall = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_main_operating_resources,container,false);
        // Binding must happen before initView runs in onViewCreated, because initView uses
        // listview.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance is unregistered only in onDestroy, so a recreated view would register a
        // second time; the check avoids that, since EventBus throws when an object registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling the load here refreshes the tab every time the fragment comes back into view,
        // including after the activities it starts return.
        initData();
    }

    protected boolean mIsRealViewCreated = false;
    public void isParentFragmentVisible(boolean visible) {
        mIsParentRealViewCreated = visible;
    }
    protected boolean mIsParentRealViewCreated = true;
    @Override
    protected void initView() {
        super.initView();
        resourcesAdapter = new ResourcesAdapter(requireContext());
        listview.setAdapter(resourcesAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The request carries only the tab key. Every UI update happens inside the callback, after
        // the guards against a destroyed or detached fragment.
        ApiV2.getService().saleTabInfo(new RequestBuilder().put("tab", NewOperatingMainFragment.TAB_RESOURCE).build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseItemBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseItemBean> baseResulty, Response response) {
                // Both guards stop the callback from touching views after the fragment has gone,
                // since the response can arrive later.
                if (isDestroy) return;
                if (!isAdded()) return;
                hideProgressDialog();
                if (baseResulty.isSuccess()){
                    OperatBaseItemBean data = baseResulty.getData();
                    OperatBaseItemBean.UserInfoBean userInfo = data.userInfo;
                    OperatBaseItemBean.MoneyDataBean money_data = data.money_data;
                    OperatBaseItemBean.WorkUrlBean work_url = data.work_url;
                    List<OperatBaseItemBean.ListBeanResource> listResource = data.getListResource();
                    // Each part of the payload is applied only when present: without money_data
                    // the amounts keep their previous text, and without both userInfo and work_url
                    // the checklist and button stay unchanged.
                    if (money_data!=null)showMoneyData(money_data);
                    if (userInfo!=null&&work_url!=null)showOpenState(userInfo,work_url);
                    // A missing userInfo counts as not open, so listeners of StateOpenMallEvent
                    // still get false after every successful load.
                    boolean isOpenMall = userInfo != null && userInfo.is_open_mall();
                    EventBus.getDefault().post(new StateOpenMallEvent(1,isOpenMall));
                    if (isOpenMall){
                        dataLl.setVisibility(View.VISIBLE);
                        conditionContainer.setVisibility(View.GONE);
                        // An empty list is treated like a null one: the list is hidden and the
                        // empty view is shown, and the adapter keeps its old content.
                        if (listResource!=null&&listResource.size()>0) {
                            resourcesAdapter.setContent(listResource);
                            listview.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                        }else {
                            listview.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // When the mall is not open, the whole data panel is hidden and only the
                        // conditions panel shows, whatever the list holds.
                        dataLl.setVisibility(View.GONE);
                        conditionContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OperatBaseItemBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                if (!isAdded()) return;
                hideProgressDialog();

            }

            @Override
            public void onResponse(Call<BaseResulty<OperatBaseItemBean>> call, Response<BaseResulty<OperatBaseItemBean>> response) {
                super.onResponse(call, response);
                // Set on any HTTP response, after the base callback has handled it.
                mIsRealViewCreated = true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRescourse(AddResourcesEvent event) {
        // The click reaches a handler only after showOpenState has set one. performClick ignores
        // visibility, so when the mall is open and the button is hidden, this still starts
        // NewResourseActivity with the works URL.
        mail_update_service.performClick();
    }

    private void showMoneyData(OperatBaseItemBean.MoneyDataBean moneyDataBean) {
        // Double.valueOf reads the value and %.2f rounds it to two places, so 12.5 is shown as
        // ￥12.50 and 3.456 as ￥3.46.
        amount.setText("￥"+String.format("%.2f",Double.valueOf(moneyDataBean.amount)));
        except_amount.setText("￥"+String.format("%.2f",Double.valueOf(moneyDataBean.except_amount)));
    }

    private void showOpenState(OperatBaseItemBean.UserInfoBean bean, final OperatBaseItemBean.WorkUrlBean workUrl) {

        // has_realname and has_sign hold only when the field equals the string "2" exactly, so any
        // other value or null counts as not done.
        final boolean has_realname = "2".equals(bean.getRealname_verify_status());
        final boolean has_sign = "2".equals(bean.getRealname_re());
        // has_mobile is the negation of getMobile(), so it is true when getMobile() returns false.
        final boolean has_mobile = !bean.getMobile();

        open_mall = bean.is_open_mall();
        if (open_mall){
            mail_open_state.setText(getString(R.string.is_open));
        }else {
            mail_open_state.setText(getString(R.string.is_not_open));
        }
        mail_open_state.setSelected(open_mall);

        // When open, the button is hidden but keeps the add icon and label for the case where it
        // is clicked from code.
        if(open_mall){
            mail_update_service.setVisibility(View.GONE);
            mail_update_service.setAlpha(1f);
            mail_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add),null,null,null);
            mail_update_service_tx.setText("添加资源");
        }else {
            mail_update_service.setVisibility(View.VISIBLE);
            // The button is only dimmed when a step is missing; it stays clickable, and the click
            // handler checks has_sign itself.
            if (has_mobile&&has_sign){
                mail_update_service.setAlpha(1f);
            }else {
                mail_update_service.setAlpha(0.5f);
            }
            mail_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            mail_update_service_tx.setText("立即开通");
        }

        mail_zhuye_title.setSelected(has_sign);
        mail_zhuye_state.setSelected(has_sign);
        // Each finished step shows a tick on the left and clears its click listener; an unfinished
        // step shows an arrow on the right and a listener that starts that step after the login
        // check.
        if(has_realname){
            //已认证
            mail_renzhen_state.setSelected(true);
            mail_renzhen_title.setSelected(true);
            mail_renzhen_state.setText("已认证");
            mail_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            mail_renzhen_state.setOnClickListener(null);
        }else{
            //未认证
            mail_renzhen_state.setSelected(false);
            mail_renzhen_title.setSelected(false);
            mail_renzhen_state.setText(R.string.not_complete);
            mail_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            mail_renzhen_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(GalvirexUtil.hintLogin(requireContext())) {
                        GalvirexUri.startRealNameAuth(requireContext());
                    }
                }
            });
        }

        // Despite its name, this listener opens BindPhoneActivity with type 100, and it is used
        // only for the phone row.
        final View.OnClickListener openWebMainPageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())){
                    // 手机
                    startActivity(new Intent(getActivity(), BindPhoneActivity.class).putExtra("type", 100));
                }
            }
        };


        mail_phone_title.setSelected(has_mobile);
        mail_phone_state.setSelected(has_mobile);
        if(has_mobile){
            mail_phone_state.setText(R.string.complete);
            mail_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            mail_phone_state.setOnClickListener(null);
        }else{
            mail_phone_state.setText(R.string.not_complete);
            mail_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            mail_phone_state.setOnClickListener(openWebMainPageListener);
        }

        final View.OnClickListener openWorkPageListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GalvirexUtil.hintLogin(requireContext())){
                    return;
                }
                RouterHelper.startDevSign(getActivity());
            }
        };

        if(has_sign){
            mail_zhuye_state.setText(R.string.complete);
            mail_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            mail_zhuye_state.setOnClickListener(null);
        }else{
            mail_zhuye_state.setText(R.string.not_complete);
            mail_zhuye_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            mail_zhuye_state.setOnClickListener(openWorkPageListener);
        }

        // The handler is replaced on every load, so it holds the has_sign value and workUrl from
        // the latest data.
        mail_update_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GalvirexUtil.hintLogin(requireContext())){
                    // Without has_sign only a toast is shown. With it, an open mall leads to the
                    // resource page and a closed one calls openService.
                    if(has_sign){
                        if (open_mall){
                            Intent intent = new Intent(getActivity(), NewResourseActivity.class);
                            intent.putExtra("url",workUrl.works_url);
                            startActivity(intent);
                        }else {
                            openService();
                        }
                    }else{
                        ToastHelper.toast("请先创建个人主页");
                    }
                }
            }
        });
    }

    private void openService() {
        // The dialog is hidden in both callbacks, unless the fragment was destroyed first.
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> o, Response response) {
                super.success(o, response);
                if(isDestroy)return;
                hideProgressDialog();
                // Only a status of 1 shows the success toast and reloads the tab; any other status
                // just closes the dialog.
                if(o.getStatus() == 1){
                    ToastHelper.toast("开通成功");
                    initData();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if(isDestroy)return;
                hideProgressDialog();
            }
        };

        ApiV2.getService().openMall(new RequestBuilder().build()).enqueue(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flag and unregistering here pair with the registration in onViewCreated,
        // so no event reaches a destroyed fragment.
        open_mall = false;
        EventBus.getDefault().unregister(this);
    }

}
