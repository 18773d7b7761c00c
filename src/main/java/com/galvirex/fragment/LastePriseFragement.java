/*
 * Shows a pull-to-refresh, endlessly scrolling list of recent praise entries, each with the
 * commenting user, the comment text and time, and the developer who was praised. loadPraises is
 * the single path to the server: pull-to-refresh and a resume with no data ask for page 0, and the
 * scroll listener asks for the next page. The callback replaces items on page 0 and appends on
 * later pages. It then uses the listener's loading flag either to allow another load-more or to
 * stop once the total page count is reached. The page counter, the items list and the loading flag
 * are shared between these callbacks.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltabex.helper.NavigationHelper;
import com.caltabex.model.PraiseListResult;
import com.caltabex.model.PraiseListResult.PraiseItem;
import com.caltabex.request.PageListRequest;
import com.galvirex.R;
import com.galvirex.adapter.recycler.CommonRecyclerAdapter;
import com.galvirex.adapter.recycler.RecyclerViewHolder;
import com.galvirex.fragment.BaseFragment;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiClient;
import com.galvirex.netv2.ApiClient.ApiCallback;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.view.CoolSwipeRefreshLayout;
import com.galvirex.view.LoadMoreScrollListener;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LastePriseFragement extends BaseFragment {

    private CommonRecyclerAdapter<PraiseItem> adapter;
    /**
     * Starts null and is first set from a page-0 response; later pages append to it, and bindItem
     * reads rows from this field by position.
     */
    private List<PraiseItem> items;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.rcv_cases)
    RecyclerView rcvCases;
    @Bind(R.id.swp)
    CoolSwipeRefreshLayout swp;
    private LoadMoreScrollListener scrollListener;
    /**
     * Number of the page last requested, where 0 is the first page.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_success_case, null);
        // Binds rcvCases and swp; they must be set before the refresh listener and layout manager
        // are wired below.
        ButterKnife.bind(LastePriseFragement.this, v);
        swp.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPraises(true);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvCases.setLayoutManager(layoutManager);
        // Created while items is still null; the list is handed over later through setData once
        // the first page arrives.
        adapter = new CommonRecyclerAdapter<PraiseItem>(items,
                getActivity(), R.layout.item_best_user_praise) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, final int pos) {
                CircleImageView ivUser = (CircleImageView) holder.getView(R.id.ic_user);
                CircleImageView ivImg = (CircleImageView) holder.getView(R.id.civ_user_img);
                TextView tvUsername = (TextView) holder.getView(R.id.tv_username);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                TextView tvPraise = (TextView) holder.getView(R.id.tv_praise);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_user_title);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_work_price);
                RelativeLayout rlHomePage = (RelativeLayout) holder.getView(R.id.rl_user_home_page);
                // Each part of a row is filled only when its object is present, so a row missing a
                // part keeps whatever the recycled view last showed there.
                if (items.get(pos).getUser() != null) {
                    CoolGlideUtil.urlInto(getActivity(), items.get(pos).getUser().getAvatar(), ivUser);
                    tvUsername.setText(items.get(pos).getUser().getNickname());
                }
                if (items.get(pos).getComment() != null) {
                    tvTime.setText(formatTime(items.get(pos).getComment().getCreateTime(), "yyyy.MM.dd HH:mm"));
                    tvPraise.setText(items.get(pos).getComment().getContent());
                }
                if (items.get(pos).getDeveloper() != null) {
                    tvPrice.setText(String.format("",
                            items.get(pos).getDeveloper().getPrice()));
                    tvTitle.setText(items.get(pos).getDeveloper().getTitle());
                    CoolGlideUtil.urlInto(getActivity(), items.get(pos).getDeveloper().getAvatar(), ivImg);
                    rlHomePage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getActivity(), "375explore_newcom_personal");
                            // The uid is read when the row is tapped, not when it is bound,
                            // through the captured position.
                            NavigationHelper.openUserHome(getActivity(), String
                                    .valueOf(items.get(pos).getDeveloper().getUid()));
                        }
                    });
                }
            }
        };
        rcvCases.setAdapter(adapter);
        scrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Marks a load as in progress before the request; the callback sets loading back
                // to false only when more pages remain or a load-more fails.
                this.loading = true;
                loadPraises(false);
            }
        };
        rcvCases.addOnScrollListener(scrollListener);
        MobclickAgent.onEvent(getActivity(), "");
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads page 0 only when nothing is shown yet, so returning to the fragment keeps the
        // current list.
        if (this.items == null || this.items.size() <= 0) {
            loadPraises(true);
        }
    }

    private void loadPraises(boolean refresh) {
        PageListRequest req = new PageListRequest();
        if (refresh) {
            // A refresh restarts at page 0, and a load-more advances first, so page always holds
            // the page being requested.
            this.page = 0;
        } else {
            this.page++;
        }
        req.page = page;
        req.page_size = 15;
        ApiClient.getApi().getLatestPraises(req.getMap(), new ApiCallback<ApiResult<PraiseListResult>>() {
            @Override
            public void success(ApiResult<PraiseListResult> price, Response response) {
                super.success(price, response);
                swp.setRefreshing(false);
                if (price.getStatus() == 1
                        && price.getData() != null) {
                    if (price.getData().getList() != null
                            && price.getData().getList().size() > 0) {
                        // Page 0 replaces the list with the response's list object; later pages
                        // are appended to it one by one.
                        if (page == 0) {
                            items = price.getData().getList();
                        } else {
                            for (int i = 0; i < price.getData().getList().size(); i++) {
                                items.add(price.getData().getList()
                                        .get(i));
                            }
                        }
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                    }
                    // Example: with totalPage 3, after page 2 loads, loading is cleared (2 < 3)
                    // and a scroll may request page 3. After page 3, loading stays true and no
                    // more pages are requested.
                    if (page < price.getData().getTotalPage()) {
                        scrollListener.loading = false;
                    } else {
                        scrollListener.loading = true;
                    }
                } else if (!refresh) {
                    // A failed load-more gives its page back, so the next scroll asks for it again.
                    page--;
                    scrollListener.loading = false;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Hides the refresh spinner on any failure. Only a load-more rolls page back and
                // re-enables loading; a failed refresh leaves page at 0.
                swp.setRefreshing(false);
                if (!refresh) {
                    page--;
                    scrollListener.loading = false;
                }
            }
        });
    }

    /**
     * Treats time as seconds since the epoch: 1500 becomes 1,500,000 ms, 25 minutes after the
     * epoch, which is then formatted in the default time zone and locale.
     */
    public String formatTime(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time * 1000));
    }
}
