/*
 * Shows the news list in pages of 20 NewsListBean items, with pull-to-refresh and load-more.
 * getMessage is the single loader. Refresh, the tab becoming visible while logged in, and a
 * NEW_MESSAGE_RECEIVE event set page to 1 before calling it, while load-more increments page
 * first. In the callback, page 1 replaces mDatas and later pages append to it. A short page turns
 * load-more off, and a failed later page steps page back. mDatas is the list shared with
 * NewsListAdapter, and page is the state shared between the listeners and the callbacks.
 */
package com.galvirex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.adapter.NewsListAdapter;
import com.galvirex.bean.NewsListBean;
import com.galvirex.chat.BusinessCardHolderActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.track.Tracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class NewsTabFragment extends TabFragment {

    private RecyclerView recyclerView;
    private NewsListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * The adapter receives this list at construction, so changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<NewsListBean> mDatas = new ArrayList<>();

    private int page = 1;

    public NewsTabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregistering in onDestroy, so events stop once the fragment is destroyed.
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        EventUtils.unRegisterEventBus(this);
        super.onDestroy();
    }

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {

        final View view = inflater.inflate(R.layout.home_tab_news, container, false);

        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refreshLayout);


        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new NewsListAdapter(requireContext(), mDatas);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMessage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the callback steps it back if that page
                // fails.
                page++;
                getMessage();
            }
        });

        // The card and search icons use their own listeners here rather than the fragment's
        // onClick.
        view.findViewById(R.id.iv_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.trackEvent("news-cardcase");
                //名片夹
                startActivity(new Intent(getContext(), BusinessCardHolderActivity.class));
            }
        });
        view.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_card:
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && UserPref.isLogin()) {
            MyApp.getApplication().setShow(false);
            // Reloads from page 1 each time the tab becomes visible while logged in.
            page = 1;
            getMessage();
        }
    }

    private void getMessage() {
        RequestBuilder params = new RequestBuilder();

        params.put("page", String.valueOf(page));
        // The page size of 20 must match the 20 used below to decide whether more pages exist.
        params.put("pagesize", "20");
        // Captures the page this request was sent for. A rollback happens only while page still
        // equals it, so a refresh that reset page to 1 in the meantime is not undone. E.g.
        // load-more sets page to 3 and fails while page is still 3, so page goes back to 2.
        final int requestPage = page;
        ApiV2.BaseCallback<BaseResulty<List<NewsListBean>>> callback = new ApiV2.BaseCallback<BaseResulty<List<NewsListBean>>>() {
            @Override
            public void success(BaseResulty<List<NewsListBean>> result, Response response) {
                super.success(result, response);
                // Once the fragment is marked destroyed, the response touches no views.
                if(isDestroy){
                    return;
                }
                // Both animations are ended because either kind of request may have started this
                // load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (result.getStatus() == 1) {
                    // Page 1 replaces the list with fresh items; any later page appends to it.
                    if (page == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();

                    // A page with fewer than 20 items counts as the last one; e.g. 13 items turn
                    // load-more off until a full page of 20 arrives again.
                    if (result.getData().size() < 20) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                } else if (requestPage > 1 && page == requestPage) {
                    page--;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The list is kept as it is on failure; a failed load-more rolls the page back.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiV2.getService().getNewsList(params.build()).enqueue(callback);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        // A new message reloads from page 1, which replaces the list.
        if ("NEW_MESSAGE_RECEIVE".equals(event.type)) {
            page = 1;
            getMessage();
        }
    }
}
