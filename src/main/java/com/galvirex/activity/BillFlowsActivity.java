/*
 * Lists the user's coin-change records page by page, with pull-to-refresh and load-more on scroll.
 * Tapping a row opens BillFlowDetailsActivity with that record. loadFlows requests the current
 * page, and appendFlows replaces or extends listData and advances the page counter. The scroll
 * listener's loading flag blocks overlapping load-more calls and, after the last page, stops
 * further ones until a refresh clears it.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.adapter.recycler.ItemClickListener;
import com.galvirex.adapter.recycler.RecyclerAdapter;
import com.galvirex.adapter.recycler.ViewHolder;
import com.galvirex.modelv2.GetCoinsChangeListVO;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.ApiService.OldApiCallback;
import com.galvirex.netv2.request.GetCoinsChangeListRequest;
import com.galvirex.net.result.ApiResult;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.helper.ToastHelper;
import com.galvirex.view.CoolSwipeRefreshLayout;
import com.galvirex.view.EndlessScrollListener;

import java.io.Serializable;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BillFlowsActivity extends CoolBaseActivity {

    @Bind(R.id.rcv_flows)
    RecyclerView rcvFlows;
    @Bind(R.id.swp)
    CoolSwipeRefreshLayout swp;

    private EndlessScrollListener scrollListener;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced by appendFlows
     * while more pages remain.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapter<GetCoinsChangeListVO.ListBean> adapter;
    /**
     * Null until the first non-empty page arrives. Page 1 replaces it with the response list, and
     * later pages add to it.
     */
    private List<GetCoinsChangeListVO.ListBean> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_bill_flows);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onBackClick(View v) {
        finish();
        super.onBackClick(v);
    }


    private void initView() {
        setToolbarTitle("资金明细");
        //设置刷新时动画的颜色
        swp.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFlows(true);
                // Clearing the flag re-enables load-more after a refresh, even when an earlier
                // last page had blocked it.
                scrollListener.loading = false;
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvFlows.setLayoutManager(layoutManager);
        // Built while listData is still null; appendFlows later hands the list over through
        // setData.
        adapter = new RecyclerAdapter<GetCoinsChangeListVO.ListBean>(listData, this, R.layout.item_my_bill_flows) {
            @Override
            protected void bindView(ViewHolder holder, int position) {
                TextView tvInfo = (TextView) holder.getView(R.id.tv_info);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                tvTime.setText(listData.get(position).getTime());
                tvTitle.setText(listData.get(position).getReason());
                double amount = MoneyUtil.parseMoney(listData.get(position).getUse());
                // Same sign rule as the details screen: anything but "add" is shown negative.
                if (!listData.get(position).getWay().equals("add")) {
                    amount = -amount;
                }
                tvInfo.setText(MoneyUtil.formatMoney(BillFlowsActivity.this, amount, true));
            }
        };
        rcvFlows.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Marks a load in progress so scrolling doesn't trigger another. loadFlows'
                // callbacks clear it.
                loading = true;
                loadFlows(false);
            }
        };
        rcvFlows.addOnScrollListener(scrollListener);
        loadFlows(true);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row's record is passed as a Serializable extra, so the list item must be
                // serializable at runtime.
                startActivity(new Intent(BillFlowsActivity.this, BillFlowDetailsActivity.class).putExtra("coin", (Serializable) listData.get(position)));

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }


    private void appendFlows(GetCoinsChangeListVO result) {
        // A null or empty list leaves listData unchanged and only shows a toast, which differs for
        // the first page and later pages.
        if (result.getList() != null && result.getList().size() > 0) {
            if (page == 1) {
                listData = result.getList();
            } else {
                for (int i = 0; i < result.getList().size(); i++) {
                    listData.add(result.getList().get(i));
                }
            }
        } else {
            if (page == 1) {
                ToastHelper.showToash(this, "资金明细空空如也");
            } else {
                ToastHelper.showToash(this, "无更多资金明细记录");
            }
        }
        // getPages is the total page count. With 3 pages, loading page 1 moves page to 2, and
        // loading page 3 leaves page at 3 and takes the else branch.
        if (result.getPages() > page) {
            page++;
        } else {
            // last page reached: keep the scroll listener from loading more
            scrollListener.loading = true;
        }

        adapter.setData(listData);
        adapter.notifyDataSetChanged();
    }

    public void loadFlows(final boolean refresh) {
        GetCoinsChangeListRequest request = new GetCoinsChangeListRequest();
        // A refresh always asks for page 1, so appendFlows replaces listData instead of appending.
        if (refresh) page = 1;
        request.page = page;
        ApiService.getInstance().getCoinsChangeList(request.getMap(), (new OldApiCallback<ApiResult<GetCoinsChangeListVO>>() {
            @Override
            public void onSuccess(ApiResult<GetCoinsChangeListVO> apiResult, Response response) {
                super.onSuccess(apiResult, response);

                if (refresh) {
                    swp.setRefreshing(false);
                } else {
                    // Cleared before appendFlows runs, so appendFlows can set it back to true when
                    // this response was the last page.
                    scrollListener.loading = false;
                }
                // Other codes leave the list and the page counter as they were.
                if (apiResult.getCode() == 1) {
                    appendFlows(apiResult.getData());
                }
            }

            @Override
            public void onFailure(RetrofitError retrofitError) {
                super.onFailure(retrofitError);
                // A failure only resets the spinner or flag; page is unchanged, so the next scroll
                // retries the same page.
                if (refresh) {
                    swp.setRefreshing(false);
                } else {
                    scrollListener.loading = false;
                }
            }
        }));
    }
}
