/*
 * Shows the open-source sales tab: earnings totals, the user's phone and real-name status, the
 * service row and, once the service is open, a list of items. The view is bound in onCreateView,
 * then onViewCreated registers the fragment on EventBus and runs initView, which sets up the
 * adapter over mList and calls initData to fetch the tab. The response sets the shared
 * open_recharge flag, which showOpenState and the row's click handler read. A click may call
 * openService, which on success reruns initData, and an OpenSourceEvent replays that click.
 */
package com.galvirex.home.developers.operate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.NewResourseActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.event.OpenSourceEvent;
import com.galvirex.event.StateOpenMallEvent;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.home.developers.NewOperatingMainFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.OperatBaseItemBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OpenSourceMainFragment extends BaseFragment {

    /**
     * Package-private so OpenSourceMainFragment$$ViewBinder in the same package can assign and
     * null these views; they are null before ButterKnife.bind and after unbind.
     */
    TextView tvExceptAmount;
    TextView amount;
    AppCompatTextView consult_open_state;
    ConstraintLayout mail_update_service;
    ConstraintLayout clOne;
    ConstraintLayout clTwo;
    ConstraintLayout clTask;
    ConstraintLayout clOpenSource;
    AppCompatTextView mail_update_service_tx;
    AppCompatTextView mail_phone_state;
    AppCompatTextView mail_renzhen_state;
    RecyclerView recyclerView;
    ConstraintLayout clEmptyView;
    //是否开通充值服务
    private boolean open_recharge = false;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged; replacing the instance would detach it from the adapter.
     */
    private List<OperatBaseItemBean.OpenBeanSource> mList = new ArrayList<>();
    private CommonAdapter<OperatBaseItemBean.OpenBeanSource> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_main_open_source, container, false);
        // Binding must happen here, before onViewCreated, because initView uses recyclerView right
        // away.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //运营开源的时候
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Each row shows title, content and the buy count with a fixed label appended, and loads
        // the image as a rounded picture with bg_img as placeholder.
        adapter = new CommonAdapter<OperatBaseItemBean.OpenBeanSource>(getActivity(), R.layout.item_open_source, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, OperatBaseItemBean.OpenBeanSource mall, int position) {
               AppCompatImageView iv_picss = viewHolder.getView(R.id.iv_picss);
               viewHolder.setText(R.id.tv_title, mall.getTitle())
                 .setText(R.id.tv_data, mall.getContent())
                 .setText(R.id.tv_recharge, mall.getBuy_num() + "人为TA充电");
               GlideImageLoader.create(iv_picss).loadRoundImageCache(mall.getImage(), R.drawable.bg_img);
               // The listener is set on every bind and captures this position's item, so a
               // recycled holder opens the current item's preview URL in WebActivity, not the
               // previous one's.
               viewHolder.itemView.setOnClickListener(v -> {
                   WebActivity.startActivity(getActivity(), mall.getPreview_url(), mall
                     .getTitle(), false);
               });
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the tab data for TAB_OPEN_SOURCE; the callback runs later, so view access below
        // is guarded by the destroyed and attached checks.
        ApiV2.getService().saleTabInfo(new RequestBuilder().
          put("tab", NewOperatingMainFragment.TAB_OPEN_SOURCE).build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseItemBean>>() {
            @Override
            public void success(BaseResulty<OperatBaseItemBean> result, Response response) {
                super.success(result, response);
                // Stops before any view work once the fragment is destroyed; isAdded below also
                // skips updates while it is detached.
                if (isDestroy) {
                    return;
                }
                if (isAdded()) {
                    hideProgressDialog();
                    if (result.isSuccess()) {
                        final OperatBaseItemBean itemBean = result.getData();
                        OperatBaseItemBean.UserInfoBean userInfo = itemBean.userInfo;
                        OperatBaseItemBean.MoneyDataBean moneyDataBean = itemBean.money_data;
                        OperatBaseItemBean.WorkUrlBean work_url = itemBean.work_url;
                        // A missing userInfo counts as not opened, so the flag is false, the event
                        // below carries false and the task panel is shown.
                        open_recharge = userInfo != null && userInfo.is_open_recharge();
                        // Posted on every successful load, including the reload that follows
                        // openService.
                        EventBus.getDefault().post(new StateOpenMallEvent(4, open_recharge));
                        showMoney(moneyDataBean);
                        // When either part is missing, the status rows and click handlers keep
                        // what an earlier load set, or their layout defaults.
                        if (userInfo != null && work_url != null) {
                            showOpenState(userInfo, work_url);
                        }
                        // Open: the task panel is hidden; a non-empty list replaces mList and
                        // shows the recycler, while a null or empty list only shows the empty
                        // view.
                        if (open_recharge) {//是否开通
                            clTask.setVisibility(View.GONE);
                            List<OperatBaseItemBean.OpenBeanSource> listOpenSource = itemBean.getListOpenSource();
                            if (listOpenSource != null && listOpenSource.size() > 0) {
                                // Clearing first makes a reload replace the rows instead of
                                // appending a second copy.
                                mList.clear();
                                clEmptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                mList.addAll(listOpenSource);
                                adapter.notifyDataSetChanged();
                            } else {
                                clEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            clTask.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OperatBaseItemBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded()) {
                    hideProgressDialog();
                }
            }

        });
    }

    private void showOpenState(OperatBaseItemBean.UserInfoBean userInfo, OperatBaseItemBean.WorkUrlBean itemBean) {
        // The phone step counts as done when getMobile() returns false.
        boolean phoneSuccess = !userInfo.getMobile();
        // Both real-name checks compare against the string "2" with the literal first, so a null
        // status yields false instead of throwing.
        boolean realNameReOk = "2".equals(userInfo.getRealname_re());
        boolean realNameOk = "2".equals(userInfo.getRealname_verify_status());
        //是否开通服务
        if (open_recharge) {
            consult_open_state.setText(getString(R.string.is_open));
        } else {
            consult_open_state.setText(getString(R.string.is_not_open));
        }
        consult_open_state.setSelected(open_recharge);
        // Once opened, the service row is hidden; otherwise it stays visible and its alpha only
        // signals readiness, dropping to 0.5 unless the phone step and both real-name checks pass.
        if (open_recharge) {
            mail_update_service.setVisibility(View.GONE);
            mail_update_service.setAlpha(1f);
            mail_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add), null, null, null);
            mail_update_service_tx.setText("添加项目");
        } else {
            mail_update_service.setVisibility(View.VISIBLE);
            if (realNameOk && realNameReOk && phoneSuccess) {
                mail_update_service.setAlpha(1f);
            } else {
                mail_update_service.setAlpha(0.5f);
            }
            mail_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mail_update_service_tx.setText("立即开通");
        }
        // A completed step shows a check icon on the left; an incomplete one shows an arrow on the
        // right and makes its whole container (clOne here, clTwo below) start the matching flow,
        // but only when GalvirexUtil.hintLogin returns true.
        if (phoneSuccess) {
            mail_phone_state.setText(R.string.complete);
            mail_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable
              .icon_gou), null, null, null);
            mail_phone_state.setOnClickListener(null);
        } else {
            mail_phone_state.setText(R.string.not_complete);
            mail_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable
              .arrow_right), null);
            clOne.setOnClickListener(v -> {
                if (GalvirexUtil.hintLogin(requireContext())) {
                    RouterHelper.startDevSign(getActivity());
                }
            });
        }
        if (realNameOk) {
            mail_renzhen_state.setText("已认证");
            mail_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable
              .icon_gou), null, null, null);
            mail_renzhen_state.setOnClickListener(null);
        } else {
            mail_renzhen_state.setText(R.string.not_complete);
            mail_renzhen_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable
              .arrow_right), null);
            clTwo.setOnClickListener(v -> {
                if (GalvirexUtil.hintLogin(getActivity())) {
                    GalvirexUri.startRealNameAuth(requireContext());
                }
            });
        }
        // Set whatever the state, so a dimmed row still responds. If any of phone, open or
        // real-name is false it calls openService; only all three true opens NewResourseActivity
        // with recharge_url. Example: phone done, real name done, service not open gives
        // openService. realNameReOk affects only the alpha, not this choice.
        mail_update_service.setOnClickListener(v -> {
            if (GalvirexUtil.hintLogin(requireContext())) {
                if (!phoneSuccess || !open_recharge || !realNameOk) {
                    openService();
                } else {
                    Intent intent = new Intent(getActivity(), NewResourseActivity.class);
                    intent.putExtra("url", itemBean.recharge_url);
                    startActivity(intent);
                }
            }


        });
    }

    private void showMoney(OperatBaseItemBean.MoneyDataBean moneyDataBean) {
        if (moneyDataBean != null) {
            // Two decimals in the default locale, so 12.5 prints as ￥12.50; a null money block
            // leaves both texts unchanged.
            tvExceptAmount.setText("￥" + String.format("%.2f", moneyDataBean.except_amount));
            amount.setText("￥" + String.format("%.2f", moneyDataBean.amount));
        }
    }

    /**
     * Delivered on the main thread; performClick runs the listener showOpenState last attached to
     * the row, with the phone and real-name state it captured and the current open_recharge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSource(OpenSourceEvent event) {
        mail_update_service.performClick();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onViewCreated so no further OpenSourceEvent reaches this
        // fragment, and returns open_recharge to its initial false.
        EventBus.getDefault().unregister(this);
        open_recharge = false;
    }

    //点击开通开源
    private void openService() {
        // The dialog shown here is hidden on failure or on a status other than 1; on status 1 it
        // stays up through the reload and is hidden by initData's callback.
        showProgressDialog("");
        ApiV2.getService().openRecharge(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                // Only status 1 toasts and reloads, which refreshes open_recharge, the status rows
                // and the list.
                if (result.getStatus() == 1) {
                    ToastHelper.toast("开通成功");
                    initData();
                } else {
                    hideProgressDialog();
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

        });
    }
}
