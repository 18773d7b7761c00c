/*
 * Lists the user's reward point history page by page: pulling down reloads from page 1, and
 * scrolling to the end loads the next page. Both paths go through get_reward_points_history_list,
 * whose callback clears the matching busy state and hands good data to setmDatas. setmDatas
 * replaces or extends mDatas, advances page and pushes the list into the adapter. The page field
 * and the listener's isLoading flag are shared by the refresh handler, the load-more handler and
 * the callback.
 */
package com.galvirex.activity;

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
import com.galvirex.adapter.chuan.CoolRecycleViewHolder;
import com.galvirex.modelv2.GetRewardPointsHistoryListVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GetCoinsChangeListRequest;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.view.CoolRecycleViewLoadMoreListener;
import com.galvirex.view.CoolSwipeRefreshLayout;

import java.util.List;

import retrofit2.Response;

public class MyScolesFlowActivity extends CoolBaseActivity {
    RecyclerView rcvScoles;
    CoolSwipeRefreshLayout swp;
    private List<GetRewardPointsHistoryListVO.ListBean> mDatas;
    private CoolCommonRecycleviewAdapter<GetRewardPointsHistoryListVO.ListBean> adapter;
    private CoolRecycleViewLoadMoreListener coolRecycleViewLoadMoreListener;
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_scoles_flow);
        ButterKnife.bind(this);
        findViews();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);
    }

    @Override
    protected void onClickLeft(View mv) {
        finish();
        super.onClickLeft(mv);
    }

    private void findViews() {
        setmTopTitle("积分明细");
        linear_public.setBackgroundColor(getResources().getColor(R.color.status_bar));
        swp.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        //下拉刷新监听
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                get_reward_points_history_list(true);
                // Clearing isLoading after a refresh lets scrolling load pages again, even after
                // the previous list reached its last page.
                coolRecycleViewLoadMoreListener.isLoading = false;
            }
        });

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvScoles.setLayoutManager(linearLayoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetRewardPointsHistoryListVO.ListBean>(mDatas, MyScolesFlowActivity.this, R.layout.item_my_scoles) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tv_info = (TextView) holder.getView(R.id.tv_info);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                // Each change value is shown with a leading plus sign, whatever its value.
                tv_info.setText("+" + mDatas.get(position).getChange_value());
                tv_title.setText(mDatas.get(position).getReason());
                tv_time.setText(mDatas.get(position).getCreate_time_formatted());
            }
        };
        rcvScoles.setAdapter(adapter);
        //上拉加载监听
        coolRecycleViewLoadMoreListener = new CoolRecycleViewLoadMoreListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // isLoading stays true while this page request is in flight and is cleared in the
                // callback on success or failure.
                isLoading = true;
                get_reward_points_history_list(false);
            }
        };
        rcvScoles.addOnScrollListener(coolRecycleViewLoadMoreListener);
        // The first load is sent only once the load-more listener exists, because the callback
        // writes to it.
        get_reward_points_history_list(true);
    }

    private void setmDatas(GetRewardPointsHistoryListVO data) {
        if (data.getList() != null && data.getList().size() > 0) {
            // Page 1 replaces the list with the server's list; later pages are appended to what is
            // already shown.
            if (page == 1) {
                mDatas = data.getList();
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    mDatas.add(data.getList().get(i));
                }
            }
        } else {
            // An empty response only shows a toast, saying there are no records on page 1 or no
            // more records on later pages; mDatas is kept as it was.
            if (page == 1) {
                ToastHelper.toast("积分明细空空如也");
            } else {
                ToastHelper.toast("无更多积分明细记录");
            }
        }
        //总页数大于当前页，继续加载
        if (data.getPages() > page) {
            page++;
        } else {
            coolRecycleViewLoadMoreListener.isLoading = true;
        }
        adapter.setmLists(mDatas);
        adapter.notifyDataSetChanged();
    }

    public void get_reward_points_history_list(final boolean isRefresh) {
        GetCoinsChangeListRequest getCoinsChangeListRequest = new GetCoinsChangeListRequest();
        // A refresh resets page to 1 before the request is built; otherwise the current page is
        // requested, already advanced by the last setmDatas.
        if (isRefresh) {
            page = 1;
        }
        getCoinsChangeListRequest.page = page;
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<GetRewardPointsHistoryListVO>>() {

            @Override
            public void success(BaseResulty<GetRewardPointsHistoryListVO> result, Response response) {
                super.success(result, response);
                // The busy state is cleared before setmDatas runs, so setmDatas can set isLoading
                // back to true when the last page has arrived.
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    coolRecycleViewLoadMoreListener.isLoading = false;
                }
                if (result.getStatus() == 1) {
                    setmDatas(result.getData());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                // A failed request clears the same state as a successful one, so the spinner stops
                // and load-more can be tried again; page is not changed.
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    coolRecycleViewLoadMoreListener.isLoading = false;
                }
            }
        };
        ApiV2.getService().get_reward_points_history_list(getCoinsChangeListRequest.getMap()).enqueue(callback);
    }

}
