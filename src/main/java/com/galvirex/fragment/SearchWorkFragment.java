/*
 * Shows paged job search results for one keyword in a RecyclerView, with pull-to-refresh and
 * load-more. Refresh, resume, becoming visible again and load-more all set the shared page field
 * and then call getList, which asks for 20 items per page. The asynchronous callback reads page
 * when the response arrives. It uses page to choose between finishing a refresh or a load-more,
 * replacing or extending dataList, and showing or hiding the empty view. A banner ad is inserted
 * only on the first page.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.adapter.HomeAdapter;
import com.galvirex.ads.AdManager;
import com.galvirex.ads.BannerAd;
import com.galvirex.base.BaseFragment;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.ResourcesBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchWorkFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    FrameLayout mDataLl;
    /**
     * One-based page index. The callback reads it at response time, so a trigger that changes it
     * before the reply arrives changes how that reply is handled.
     */
    private int page = 1;
    private List<ResourcesBean> mList = new ArrayList<>();
    /**
     * Mixes Employment items with an optional BannerAd, hence the Object element type; the whole
     * list is handed to the adapter after each page.
     */
    private List<Object> dataList = new ArrayList<>();
    private HomeAdapter adapter;
    private String keywords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_serch_work, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Assumes arguments were set on the fragment; a missing "keyword" entry falls back to an
        // empty search string.
        keywords = getArguments().getString("keyword", "");
        adapter = new HomeAdapter(requireActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enabled because an earlier short page may have switched load-more off.
                mRefreshLayout.setEnableLoadMore(true);
                getList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; failure() steps it back if the request
                // fails.
                page = page + 1;
                getList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume and every time the fragment becomes visible again, starting
        // over from page 1.
        page = 1;
        mRefreshLayout.setEnableLoadMore(true);
        getList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown, not when it is hidden.
        if (!hidden) {
            page = 1;
            mRefreshLayout.setEnableLoadMore(true);
            getList();
        }
    }

    private void getList() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("keyword", keywords);
        requestBuilder.put("page", page);
        requestBuilder.put("pageSize", 20);
        ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>> baseCallback = new ApiV2
                .BaseCallback<BaseResulty<EmploymentsResponse>>() {
            @Override
            public void success(BaseResulty<EmploymentsResponse> baseResulty,
                                Response response) {
                super.success(baseResulty, response);
                // Once isDestroy is set, the callback returns before touching any view.
                if (isDestroy) {
                    return;
                }
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // An unsuccessful result, a null list or an empty list all take the else branch
                // below.
                if (baseResulty.isSuccess() && baseResulty.getData().employments != null && baseResulty.getData().employments.size() > 0) {
                    if (page == 1) {
                        mDataLl.setVisibility(View.GONE);
                    }
                    List<Employment> employments = baseResulty.getData().employments;
                    // A page shorter than pageSize means there is nothing more to load; for
                    // example, 13 results turn load-more off.
                    if (employments.size() < 20) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(employments);
                    if (page == 1) {
                        BannerAd bannerAd = AdManager.getInstance().getBannerAdInRecruitList();
                        if (bannerAd != null) {
                            // With 20 results the ad lands at index 2, after the first two jobs.
                            // With a single result it goes at index 1, after that job.
                            if (dataList.size() >= 2) {
                                dataList.add(2, bannerAd);
                            } else if (dataList.size() >= 1) {
                                dataList.add(1, bannerAd);
                            }
                        }
                    }
                    adapter.addList(dataList);
                } else {
                    // An empty later page leaves the list and the empty view as they are.
                    if (page == 1) {
                        mDataLl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    // A failed first load hides the empty view instead of showing it.
                    mDataLl.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.finishLoadMore();
                    // Steps back so that the next load-more asks for the same page again; for
                    // example, a failed page 3 leaves page at 2.
                    page = page - 1;
                }
            }
        };
        ApiV2.getService().loadRecruits(requestBuilder.build()).enqueue(baseCallback);
    }
}
