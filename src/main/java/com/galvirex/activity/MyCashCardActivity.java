/*
 * Shows the user's cash coupons in a paged list with pull-to-refresh and loading of further pages
 * on scroll. onCreate binds views through ButterKnife, then findViews sets up the title bar,
 * adapter and listeners and requests page 1. get_cash_coupon_list sends the current page; when the
 * status is 1, setmDatas either replaces mDatas (page 1) or appends to it, then advances the page
 * or stops further loading. The page counter and the load-more listener's isLoading flag are
 * shared by the refresh path, the scroll path and the response handlers.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GetCashCouponListRequest;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.view.CoolRecycleViewLoadMoreListener;
import com.galvirex.view.CoolSwipeRefreshLayout;
import com.galvirex.vo.CashCardToUseVO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MyCashCardActivity extends CoolBaseActivity {


    /**
     * Package-private so the ViewBinder can assign them; null until ButterKnife.bind runs.
     */
    CoolSwipeRefreshLayout swp;
    RecyclerView rcvCashCard;
    /**
     * Next page to request, counting from 1. A refresh resets it to 1, and setmDatas increments it
     * only while the server reports more pages.
     */
    private int page = 1;
    private CoolCommonRecycleviewAdapter<GetCashCouponListVO.ListBean> adapter;
    /**
     * Null until the first non-empty page-1 response. setmDatas then takes the response list
     * itself, and later pages are appended to that list.
     */
    private List<GetCashCouponListVO.ListBean> mDatas;
    private CoolRecycleViewLoadMoreListener coolRecycleViewLoadMoreListener;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_cash_card);
        // Must run before findViews, which uses swp and rcvCashCard right away.
        ButterKnife.bind(this);
        findViews();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar), 0);

    }

    @Override
    protected void onClickLeft(View v) {
        finish();
        super.onClickLeft(v);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The right title button opens the coupon usage records.
        startActivity(MyCashCardUsingRecordsActivity.class);
    }

    private void findViews() {
        linear_public.setBackgroundColor(getResources().getColor(R.color.status_bar));
        setmTopTitle("我的现金券");
        setmTvRightVisible(1);
        setTvRight("使用记录");
        swp.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                get_cash_coupon_list(true);
                // Clearing isLoading re-enables scroll loading, which setmDatas blocks once the
                // last page is reached.
                coolRecycleViewLoadMoreListener.isLoading = false;
            }
        });
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvCashCard.setLayoutManager(linearLayoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetCashCouponListVO.ListBean>(mDatas, this, R.layout.item_my_cash_card) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, int position) {
                TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
                TextView tvType = (TextView) holder.getView(R.id.tv_type);
                TextView tvInfo = (TextView) holder.getView(R.id.tv_info);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                TextView tvUser = (TextView) holder.getView(R.id.tv_user);
                LinearLayout linearLeft = (LinearLayout) holder.getView(R.id.linear_left);
                LinearLayout linearCenter = (LinearLayout) holder.getView(R.id.linear_center);
                ImageView imgUsed = (ImageView) holder.getView(R.id.img_used);
                tvMoney.setText("￥" + mDatas.get(position).getAmount());
                // Keeps only the first ten characters of each formatted time; a string shorter
                // than ten characters makes substring throw.
                tvTime.setText(mDatas.get(position).getBegin_time_formatted().substring(0, 10) + " - " + mDatas.get(position).getExpire_time_formatted().substring(0, 10));
                tvInfo.setText(mDatas.get(position).getUse_scope_name());
                // Expiry is checked before use, so a coupon that is both expired and used shows
                // the expired stamp.
                if (mDatas.get(position).isIs_expired()) {
                    linearLeft.setBackgroundResource(R.mipmap.bg_cash_card_used_left);
                    linearCenter.setBackgroundResource(R.mipmap.bg_cash_card_used_center);
                    tvUser.setBackgroundColor(getResources().getColor(R.color.bg_cash_card_used));
                    tvUser.setClickable(false);
                    tvUser.setText("");
                    imgUsed.setVisibility(View.VISIBLE);
                    imgUsed.setImageResource(R.mipmap.icon_cash_card_used);
                } else {
                    if (mDatas.get(position).isIs_used()) {
                        linearLeft.setBackgroundResource(R.mipmap.bg_cash_card_used_left);
                        linearCenter.setBackgroundResource(R.mipmap.bg_cash_card_used_center);
                        tvUser.setBackgroundColor(getResources().getColor(R.color.bg_cash_card_used));
                        tvUser.setClickable(false);
                        tvUser.setText("");
                        imgUsed.setVisibility(View.VISIBLE);
                        imgUsed.setImageResource(R.mipmap.icon_used);
                    } else {
                        linearLeft.setBackgroundResource(R.mipmap.bg_cash_card_left);
                        linearCenter.setBackgroundResource(R.mipmap.bg_cash_card_center);
                        tvUser.setBackgroundColor(getResources().getColor(R.color.bg_cash_card_ok));
                        tvUser.setClickable(true);
                        tvUser.setText("去\n使\n用");
                        imgUsed.setVisibility(View.GONE);
                    }
                }
                // The use button opens MainActivity with "key" set to "cash", posts
                // CashCardToUseVO(true) on the default EventBus and closes this screen.
                tvUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyCashCardActivity.this.startActivity(new Intent(MyCashCardActivity.this, MainActivity.class).putExtra("key", "cash"));
                        EventBus.getDefault().post(new CashCardToUseVO(true));
                        finish();
                    }
                });
                // setOnClickListener 会重新设为可点击，已过期或已使用的券需保持不可点击
                tvUser.setClickable(!mDatas.get(position).isIs_expired() && !mDatas.get(position).isIs_used());
            }
        };
        rcvCashCard.setAdapter(adapter);
        // onLoadMore sets isLoading before requesting the next page so further scroll events don't
        // start duplicate requests until a response clears the flag.
        coolRecycleViewLoadMoreListener = new CoolRecycleViewLoadMoreListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                isLoading = true;
                get_cash_coupon_list(false);
            }
        };
        rcvCashCard.setOnScrollListener(coolRecycleViewLoadMoreListener);

        // Every item opens the same help page in WebViewActivity, whatever the position.
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyCashCardActivity.this, WebViewActivity.class);
                intent.putExtra("url", Api.url_help_card);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        get_cash_coupon_list(true);

    }

    /*
     * 设置数据列表
     * */
    private void setmDatas(GetCashCouponListVO data) {
        // A null or empty list leaves mDatas unchanged and only shows a toast, a different one for
        // page 1 than for later pages.
        if (data.getList() != null && data.getList().size() > 0) {
            if (page == 1) {
                mDatas = data.getList();
            } else {
                for (int i = 0; i < data.getList().size(); i++) {
                    mDatas.add(data.getList().get(i));
                }
            }
        } else {
            if (page == 1) {
                ToastHelper.toast("现金券空空如也，提升等级可获得更多现金券");
            } else {
                ToastHelper.toast("无更多现金券");
            }
        }
        // With 3 pages reported and page 1 loaded, page becomes 2. Once page 3 loads, 3 > 3 is
        // false, so isLoading stays true and load-more stops until a refresh.
        if (data.getPages() > page) {
            page += 1;
        } else {
            coolRecycleViewLoadMoreListener.isLoading = true;
        }
        // Handing the list over again is needed because a page-1 load replaces the list object the
        // adapter held.
        adapter.setmLists(mDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param isRefresh 是否是刷新请求
     * @Description 获取我的现金券接口
     */
    public void get_cash_coupon_list(final boolean isRefresh) {
        GetCashCouponListRequest request = new GetCashCouponListRequest();
        if (isRefresh) {
            // The reset must happen before page is copied into the request.
            page = 1;
        }
        request.page = page;
        ApiV2.BaseCallback<BaseResulty<GetCashCouponListVO>> callback = new ApiV2.BaseCallback<BaseResulty<GetCashCouponListVO>>() {
            @Override
            public void success(BaseResulty<GetCashCouponListVO> result, Response response) {
                super.success(result, response);
                // A refresh stops the spinner; a load-more clears isLoading. This runs before
                // setmDatas, which may set isLoading again on the last page.
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    coolRecycleViewLoadMoreListener.isLoading = false;
                }
                // Any other status leaves the list and page unchanged, with no message.
                if (result.getStatus() == 1) {
                    setmDatas(result.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Failure only ends the loading state; page stays the same, so the next scroll or
                // refresh retries it.
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    coolRecycleViewLoadMoreListener.isLoading = false;
                }
            }
        };
        ApiV2.getService().get_cash_coupon_list(request.getMap()).enqueue(callback);
    }

}
