/*
 * Drives the rebate operating tab. It requests the tab's data from the server, then switches
 * between a not-opened panel and an output panel, filling in earnings, phone-binding state and a
 * task list. initData is the one loader: it runs from onViewCreated through initView, on each
 * onResume while the fragment is user-visible, and after openService gets status 1. The tab
 * callback returns early once isDestroy is set and touches views only while the fragment is added,
 * because a response can arrive after the views are gone. uploadTrackUa sends a tracking event for
 * the open action and for the task-center entry.
 */
package com.galvirex.home.developers.operate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.home.developers.NewOperatingMainFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.OperatBaseItemBean;
import com.galvirex.modelv2.ProfitNewData;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.utils.GalvirexUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 返利经营
 */
public class RebateOperatingMainFragment extends BaseFragment {

    /**
     * These thirteen fields are assigned by the generated ViewBinder when ButterKnife.bind runs
     * and nulled by its unbind, so they hold views only between those two calls.
     */
    View empty_view;
    View dataLl;
    View output_ll;
    View rebate_operatell;
    LinearLayout task_container;
    TextView enter_task_center;
    TextView except_amount;
    TextView amount;
    TextView rebate_open_state;
    View rebate_update_service;
    TextView rebate_update_service_tx;
    TextView rebate_phone_title;
    TextView rebate_phone_state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_operating_rebate, container, false);
        // Must run before onViewCreated, because initView leads to initData, whose callback writes
        // to the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Chains into initData so the first load starts as soon as the view exists.
     */
    @Override
    protected void initView() {
        super.initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility check stops a hidden tab from refetching on every resume. A visible tab
        // on first creation still sends a second request, since initView already called initData.
        if (getUserVisibleHint()) {
            initData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the rebate tab's data using the tab key from NewOperatingMainFragment. Every
        // view update waits for the callback.
        ApiV2.getService()
                .saleTabInfo(new RequestBuilder().put("tab", NewOperatingMainFragment.TAB_REBATE).build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<OperatBaseItemBean>>() {
                    @Override
                    public void success(BaseResulty<OperatBaseItemBean> resultResponse, Response response) {
                        // isDestroy is checked first so a late response does nothing. isAdded then
                        // guards the getString and requireContext calls below, which fail on a
                        // detached fragment.
                        if (isDestroy) {
                            return;
                        }
                        if (isAdded()) {
                            // The dialog is closed even when isSuccess is false, but in that case
                            // the views keep their old content.
                            hideProgressDialog();
                            if (resultResponse.isSuccess()) {
                                OperatBaseItemBean data = resultResponse.getData();
                                OperatBaseItemBean.UserInfoBean userInfo = data.userInfo;
                                OperatBaseItemBean.MoneyDataBean money_data = data.money_data;
                                OperatBaseItemBean.ListRebate listRebate = data.getListRebate();

                                OperatBaseItemBean.WorkUrlBean work_url = data.work_url;

                                // Earnings and the task list are each filled only when that part
                                // of the response is present. A missing part leaves the previous
                                // values on screen.
                                if (money_data != null) {
                                    showMoneyData(money_data);
                                }

                                if (listRebate != null) {
                                    setOutPut(listRebate);
                                }

                                // Always called, even with a null userInfo, which it treats as
                                // neither opened nor bound.
                                showOpenState(userInfo, work_url);
                                // Uses the same open test as showOpenState: the data block shows
                                // only when userInfo exists and is_open_advert() is true.
                                if (userInfo == null || !userInfo.is_open_advert()) {
                                    dataLl.setVisibility(View.GONE);
                                } else {
                                    dataLl.setVisibility(View.VISIBLE);

                                    // For example, an opened user whose list has two items sees
                                    // task_container, while an empty or absent list shows
                                    // empty_view instead.
                                    List<ProfitNewData.ListBean> list = listRebate != null ? listRebate.items : null;

                                    if (list != null && list.size() > 0) {
                                        task_container.setVisibility(View.VISIBLE);
                                        empty_view.setVisibility(View.GONE);
                                    } else {
                                        task_container.setVisibility(View.GONE);
                                        empty_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    // On failure only the progress dialog is cleared, and the screen keeps its
                    // last content.
                    @Override
                    public void onFailure(Call<BaseResulty<OperatBaseItemBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isDestroy) {
                            return;
                        }
                        if (isAdded()) {
                            hideProgressDialog();
                        }
                    }
                });

    }

    private void showOpenState(OperatBaseItemBean.UserInfoBean userInfo, OperatBaseItemBean.WorkUrlBean workUrlBean) {
        // True only when userInfo exists and getMobile() returns false. This flag alone decides
        // the phone row's text, icon and click handler.
        boolean isPhoneBound = userInfo != null && !userInfo.getMobile();
        boolean is_open_advert = userInfo != null && userInfo.is_open_advert();
        if (is_open_advert) {
            output_ll.setVisibility(View.VISIBLE);
            rebate_operatell.setVisibility(View.GONE);
        } else {
            output_ll.setVisibility(View.GONE);
            rebate_operatell.setVisibility(View.VISIBLE);
        }

        if (is_open_advert) {
            rebate_open_state.setText(getString(R.string.is_open));
        } else {
            rebate_open_state.setText(getString(R.string.is_not_open));
        }
        rebate_open_state.setSelected(is_open_advert);

        // When opened, the service button stays fully opaque and shows the add icon. When not
        // opened, it loses the icon, takes the literal label below, and sits at half alpha unless
        // the phone flag is true.
        if (is_open_advert) {
            rebate_update_service.setAlpha(1F);
            rebate_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_operate_add),null, null, null);

        } else {
            // The dimming is visual only, because the click listener set below is attached in
            // every case.
            if (isPhoneBound) {
                rebate_update_service.setAlpha(1F);
            } else {
                rebate_update_service.setAlpha(0.5F);
            }
            rebate_update_service_tx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rebate_update_service_tx.setText("立即开通");
        }

        rebate_phone_title.setSelected(isPhoneBound);
        rebate_phone_state.setSelected(isPhoneBound);

        // Shared handler for the phone row. It opens BindPhoneActivity with type 100 only when
        // hintLogin returns true.
        View.OnClickListener onClickListener = v -> {
            if (GalvirexUtil.hintLogin(requireContext())) {
                startActivity(new Intent(getActivity(), BindPhoneActivity.class).putExtra("type", 100));
            }
        };

        if (isPhoneBound) {
            rebate_phone_state.setText(R.string.complete);
            rebate_phone_state.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_gou), null, null, null);
            // The same view is reused on every reload, so the listener is cleared here. Otherwise
            // a row that became complete would still open the bind screen.
            rebate_phone_state.setOnClickListener(null);
        } else {
            rebate_phone_state.setText(R.string.not_complete);
            rebate_phone_state.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), com.belveren.pushlibrary.R.drawable.arrow_right), null);
            rebate_phone_state.setOnClickListener(onClickListener);
        }

        // Replaced on each call. After the login check it calls openService and records a tracking
        // event with the literal open action.
        rebate_update_service.setOnClickListener(v -> {
            if (GalvirexUtil.hintLogin(requireContext())) {
                openService();
                uploadTrackUa("开通");
            }
        });
    }


    /**
     * Builds the tracking payload on top of UserRequest's base map and sends it without acting on
     * the reply. Both overridden callbacks only defer to BaseCallback.
     */
    private void uploadTrackUa(String action) {
        Map<String, String> map = new UserRequest().getMap();
        map.put("APIVersion", "0.6.0");
        map.put("type", "1");
        map.put("result", "Android");
        // One of two fixed labels, chosen by SettingsActivity.isDeveloperRole().
        map.put("home_page_type", SettingsActivity.isDeveloperRole() ? "个人" : "公司");
        map.put("category", "经营");
        map.put("action", action);
        ApiV2.getService().uploadTrackUa(map)
                .enqueue(new ApiV2.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty baseResulty, Response response) {
                        super.success(baseResulty, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
    }

    /**
     * Shows a progress dialog and posts an empty request to openAdvert. On status 1 it shows a
     * toast and reloads the tab through initData.
     */
    private void openService() {
        showProgressDialog("");
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> resultResponse, Response response) {
                super.success(resultResponse, response);
                // Unlike the tab callback, these handlers check only isDestroy, not isAdded,
                // before closing the dialog.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Any other status only closes the dialog, and this method shows no message for
                // it.
                if (resultResponse.getStatus() == 1) {
                    ToastHelper.toast("开通成功");
                    initData();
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
        ApiV2.getService().openAdvert(new RequestBuilder().build()).enqueue(callback);
    }

    private void showMoneyData(OperatBaseItemBean.MoneyDataBean moneyData) {
        // Both values are parsed with Double.valueOf and formatted to two decimals in the default
        // locale, so a value of 12.5 shows as ￥12.50.
        amount.setText("￥" + String.format("%.2f", Double.valueOf(moneyData.amount)));
        except_amount.setText("￥" + String.format("%.2f", Double.valueOf(moneyData.except_amount)));
    }


    /**
     * Does anything only when getIsShow() is true. Otherwise the task-center click handler and the
     * existing rows stay as they were.
     */
    private void setOutPut(OperatBaseItemBean.ListRebate listRebate) {
        if (listRebate.getIsShow()) {
            enter_task_center.setOnClickListener(v -> {
                WebActivity.startActivity(requireContext(), listRebate.url, "", false);
                uploadTrackUa("进入推广中心");
            });
            // Each reload calls this method again, so old rows are removed first to avoid
            // appending duplicates.
            task_container.removeAllViews();
            int size = listRebate.items.size();
            for (int i = 0; i < size; i++) {
                ProfitNewData.ListBean listBean = listRebate.items.get(i);
                View view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_task, null);
                // The last row hides its divider, so with three items only the first two show one.
                if (i == size - 1) {
                    view.findViewById(R.id.line).setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.task_title)).setText("" + listBean.title);
                ((TextView) view.findViewById(R.id.task_desc)).setText("" + listBean.desc);
                ImageView imageView = view.findViewById(R.id.task_icon);
                // Falls back to icon_renwu when the image fails to load.
                ImageLoader.with(this).load(listBean.imgUrl).centerCrop().error(R.drawable.icon_renwu).into(imageView);
                LinearLayout linearLayout = view.findViewById(R.id.tags_container);
                linearLayout.removeAllViews();
                // Each tag becomes one inflated view_output_tag holding the tag's name, added in
                // list order.
                for (ProfitNewData.ListBean.TagsBean item : listBean.tags) {
                    View tagView = LayoutInflater.from(requireContext()).inflate(R.layout.view_output_tag, null);
                    ((TextView) tagView.findViewById(R.id.task_tag1)).setText(item.name);
                    linearLayout.addView(tagView);
                }
                // Each row opens its own item url in WebActivity. Unlike the task-center entry,
                // tapping a row sends no tracking event.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(requireContext(), listBean.url, "", false);
                    }
                });
                task_container.addView(view);
            }

        }

    }
}
