/*
 * Shows a paged, pull-to-refresh list of recent ratings. When the fragment first becomes visible,
 * and whenever it becomes visible with an empty adapter, it refreshes. A refresh fetches page 1
 * and replaces the items, while load-more fetches the next page and appends. getRequestMap records
 * each requested page in currentPage, and totalPage from the last refresh bounds hasMoreData.
 */
package com.galvirex.fragment;

import com.caltabex.adapter.item.DataItem;
import com.caltabex.adapter.privider.BestPraiseProvider;
import com.caltabex.bean.BestPraiseBean;
import com.caltabex.request.PageListRequest;
import com.fast.library.Adapter.multi.Items;
import com.fast.library.Adapter.multi.MultiTypeAdapter;
import com.fast.library.Adapter.refresh.SRecyclerFragment;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.Map;

import retrofit2.Response;

public class FragmentLatestPraise extends SRecyclerFragment {
    /**
     * 总页数
     */
    private int totalPage = 0;
    /**
     * 当前页数
     */
    private int currentPage = 1;

    /**
     * Built once and reused; only its page field changes per request.
     */
    private PageListRequest request;

    @Override
    protected void onFirstUserVisible() {
        getView().setBackgroundColor(UIUtils.getColor(R.color.white));
        getRecyclerRefreshLayout().setColorSchemeColors(UIUtils.getColor(R.color.app_color));
        loadData();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        loadData();
    }

    private void loadData() {
        // Refreshes only when nothing is loaded, so returning to the fragment keeps pages already
        // shown.
        if (getOriginAdapter() == null || getOriginAdapter().isEmpty()) {
            refresh();
        }
    }

    private Map<String, String> getRequestMap(int page) {
        if (request == null) {
            request = new PageListRequest();
        }
        request.page = page;
        // currentPage moves as soon as a request is built, before any reply; requestMore's failure
        // handler rolls it back.
        currentPage = page;
        return request.getMap();
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(new Items());
        adapter.register(DataItem.class, new BestPraiseProvider(getActivity()));
        return adapter;
    }

    @Override
    protected InteractionListener createInteraction() {
        return new ItemInteractionListener();
    }

    @Override
    public boolean hasMoreData() {
        // Example: a refresh reports pages = 3 and two loads follow, so currentPage is 3 and this
        // returns false.
        return currentPage < totalPage;
    }

    private class ItemInteractionListener extends InteractionListener {

        @Override
        public void requestRefresh() {
            ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<BestPraiseBean>>() {
                @Override
                public void success(BaseResulty<BestPraiseBean> resulty, Response Response) {
                    if (resulty != null) {
                        if (resulty.getData() != null) {
                            // totalPage changes only on refresh; with null data it keeps its
                            // earlier value.
                            totalPage = resulty.getData().pages;
                        }
                        getOriginAdapter().refresh(BestPraiseProvider.convert(resulty.getData()));
                    }
                    // Runs whether or not a result arrived, handing control back to the base
                    // listener.
                    ItemInteractionListener.super.requestRefresh();
                }

                @Override
                public void failure(RetrofitError error) {
                    ItemInteractionListener.super.requestFailure();
                }
            };
            ApiV2.getService().get_recent_rating_list(getRequestMap(1)).enqueue(callback);
        }

        @Override
        public void requestMore() {
            // Fixed before getRequestMap moves currentPage, so the failure handler can check
            // whether this request is still the latest.
            int nextPage = currentPage + 1;
            ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<BestPraiseBean>>() {
                @Override
                public void success(BaseResulty<BestPraiseBean> resulty, Response Response) {
                    if (resulty != null) {
                        // totalPage is not updated here; the page count from the last refresh
                        // keeps bounding hasMoreData.
                        getOriginAdapter().addAll(BestPraiseProvider.convert(resulty.getData()));
                    }
                    ItemInteractionListener.super.requestRefresh();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Example: currentPage is 2 and loading page 3 fails; currentPage was already
                    // set to 3, so it drops back to 2. If a refresh has since set it to 1, it
                    // stays 1.
                    if (currentPage == nextPage) {
                        currentPage = nextPage - 1;
                    }
                    ItemInteractionListener.super.requestFailure();
                }
            };
            ApiV2.getService().get_recent_rating_list(getRequestMap(nextPage)).enqueue(callback);

        }
    }
}
