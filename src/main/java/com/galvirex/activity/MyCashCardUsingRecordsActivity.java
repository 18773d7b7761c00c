/*
 * Shows a paged list of cash coupon usage records, with pull-to-refresh and loading of further
 * pages on scroll. Each fetch goes through get_cash_coupon_list. Its callback settles the refresh
 * spinner or the load-more flag and passes a successful payload to setmDatas. setmDatas replaces
 * or extends mDatas and advances page. The page counter and the load-more listener's isLoading
 * flag are shared by the refresh listener, the scroll listener and the callbacks, and together
 * decide whether another page may be requested.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.adapter.chuan.CoolCommonRecycleviewAdapter;
import com.galvirex.adapter.chuan.CoolOnItemClickListener;
import com.galvirex.adapter.chuan.CoolRecycleViewHolder;
import com.galvirex.modelv2.GetCashCouponListVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GetCashCouponListRequest;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.view.CoolRecycleViewLoadMoreListener;
import com.galvirex.view.CoolSwipeRefreshLayout;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 现金卡使用记录
 */
public class MyCashCardUsingRecordsActivity extends CoolBaseActivity {

    /**
     * Filled by the generated view binder during ButterKnife.bind, so neither view field may be
     * read before that call.
     */
    RecyclerView rcvRecords;
    CoolSwipeRefreshLayout swp;

    private CoolCommonRecycleviewAdapter<GetCashCouponListVO.ListBean> adapter;
    private List<GetCashCouponListVO.ListBean> mDatas;
    private CoolRecycleViewLoadMoreListener coolRecycleViewLoadMoreListener;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based number of the next page to request; a refresh resets it to 1, and it advances only
     * while the server reports more pages.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_cash_card_using_records);
        // Binding has to come after the layout is set and before findViews, which dereferences
        // rcvRecords and swp.
        ButterKnife.bind(this);
        findViews();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
    }

    @Override
    protected void onClickLeft(View v) {
        finish();
        super.onClickLeft(v);
    }

    private void findViews() {
        setmTopTitle("现金券使用记录");
        linear_public.setBackgroundColor(getResources().getColor(R.color.status_bar));
        swp.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                get_cash_coupon_list(true);
                // The fetch is asynchronous, so this clears the flag at once, re-enabling
                // load-more after a refresh even if the last page had locked it.
                coolRecycleViewLoadMoreListener.isLoading = false;
            }
        });
        linearLayoutManager = new LinearLayoutManager(
                MyCashCardUsingRecordsActivity.this, LinearLayoutManager.VERTICAL, false);
        rcvRecords.setLayoutManager(linearLayoutManager);
        // Built while mDatas is still unset; setmDatas later hands the adapter the real list
        // through setmLists before each redraw.
        adapter = new CoolCommonRecycleviewAdapter<GetCashCouponListVO.ListBean>(
                mDatas, MyCashCardUsingRecordsActivity.this,
                R.layout.item_my_cash_card_record) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {

                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_info = (TextView) holder.getView(R.id.tv_info);

                tv_title.setText(mDatas.get(position).getUse_target_display());
                tv_time.setText(mDatas.get(position).getUse_time_formatted());
                tv_info.setText(mDatas.get(position).getAmount()+"元");
            }
        };
        rcvRecords.setAdapter(adapter);
        coolRecycleViewLoadMoreListener = new CoolRecycleViewLoadMoreListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // Marked busy before the request so that further scroll events do not start a
                // second fetch of the same page.
                isLoading = true;
                get_cash_coupon_list(false);
            }
        };
        rcvRecords.addOnScrollListener(coolRecycleViewLoadMoreListener);
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped record goes to the detail screen as a Serializable extra under the
                // key bean.
                Intent intent = new Intent(MyCashCardUsingRecordsActivity.this, MyCashCardDetailsActivity.class).putExtra("bean", ((Serializable) mDatas.get(position)));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        get_cash_coupon_list(true);
    }

    /**
     * Page 1 replaces mDatas with the response list and later pages append to it; an empty
     * response only shows a toast and leaves the list as it was. Example with pages = 3: the first
     * call moves page from 1 to 2, the next from 2 to 3, and the third finds 3 > 3 false, so
     * isLoading is set to true and scrolling asks for nothing more.
     */
    private void setmDatas(GetCashCouponListVO getCashCouponListVO) {
        if (getCashCouponListVO.getList() != null && getCashCouponListVO.getList().size() > 0) {
            if (page == 1) {
                mDatas = getCashCouponListVO.getList();
            } else {
                for (int i = 0; i < getCashCouponListVO.getList().size(); i++) {
                    mDatas.add(getCashCouponListVO.getList().get(i));
                }
            }
        } else {
            if (page == 1) {
                ToastHelper.toast("现金券使用记录空空如也");
            } else {
                ToastHelper.toast("无更多现金券使用记录");
            }
        }
        if (getCashCouponListVO.getPages() > page) {
            page++;
        } else {
            // This runs after the callback has already reset isLoading to false, so setting it
            // here keeps load-more blocked until a refresh clears it.
            coolRecycleViewLoadMoreListener.isLoading = true;
        }
        adapter.setmLists(mDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取已使用的现金券列表
     */
    public void get_cash_coupon_list(boolean isRefresh) {
        GetCashCouponListRequest request = new GetCashCouponListRequest();
        if (isRefresh) {
            // A refresh always restarts from the first page; a load-more request reuses whatever
            // page setmDatas last advanced to.
            page = 1;
        }
        request.page = page;
        // Asks for used coupons only, matching the list this screen shows.
        request.is_used = "1";
        ApiV2.BaseCallback<BaseResulty<GetCashCouponListVO>> baseCallback = new ApiV2.BaseCallback<BaseResulty<GetCashCouponListVO>>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                // Each mode releases only its own busy indicator: the spinner for a refresh, the
                // isLoading flag for load-more.
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    coolRecycleViewLoadMoreListener.isLoading = false;
                }
            }

            @Override
            public void success(BaseResulty<GetCashCouponListVO> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    coolRecycleViewLoadMoreListener.isLoading = false;
                }
                // Only status 1 is treated as data; any other status just ends the loading state
                // without touching the list or the page.
                if (baseResulty.getStatus() == 1) {
                    setmDatas(baseResulty.getData());
                }
            }
        };
        Call<BaseResulty<GetCashCouponListVO>> restPublic = ApiV2.getService().get_cash_coupon_list(request.getMap());
        restPublic.enqueue(baseCallback);
    }

}
