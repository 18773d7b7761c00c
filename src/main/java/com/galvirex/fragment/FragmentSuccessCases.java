/*
 * Shows a paged, pull-to-refresh list of success cases fetched from showcase_list. Loading starts
 * the first time the fragment becomes visible, and later visits reload only when the adapter is
 * empty. Paging rests on two fields: getRequestMap records the requested page in currentPage, and
 * a refresh response stores the page count in totalPage. hasMoreData compares the two, and the
 * load-more path appends the next page. Tapping a case logs an analytics event and opens the
 * case's url in a web view.
 */
package com.galvirex.fragment;

import androidx.annotation.NonNull;

import com.caltabex.adapter.item.DataItem;
import com.caltabex.adapter.privider.SuccessCasesProvider;
import com.caltabex.bean.SuccessCasesBean;
import com.caltabex.helper.RouterHelper;
import com.caltabex.request.PageListRequest;
import com.fast.library.Adapter.multi.Item;
import com.fast.library.Adapter.multi.ItemViewProvider;
import com.fast.library.Adapter.multi.Items;
import com.fast.library.Adapter.multi.MultiTypeAdapter;
import com.fast.library.Adapter.refresh.SRecyclerFragment;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class FragmentSuccessCases extends SRecyclerFragment {

    /**
     * Only a refresh response sets this, from the data's pages field. Until then it stays 0, so
     * hasMoreData reports false.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    private PageListRequest mShowCaseRequest;

    /**
     * One request object is reused, and only its page is rewritten. currentPage takes the new page
     * before the call is sent, so it moves ahead of the response and the failure path may have to
     * roll it back.
     */
    private Map<String, String> getRequestMap(int page) {
        if (mShowCaseRequest == null) {
            mShowCaseRequest = new PageListRequest();
        }
        mShowCaseRequest.page = page;
        currentPage = page;
        return mShowCaseRequest.getMap();
    }

    @Override
    protected void onFirstUserVisible() {
        getView().setBackgroundColor(UIUtils.getColor(R.color.app_color));
        getRecyclerRefreshLayout().setColorSchemeColors(UIUtils.getColor(R.color.app_color));
        loadData();
    }

    /**
     * Refreshes only when the adapter is missing or empty, so coming back to a loaded list keeps
     * its rows and scroll position.
     */
    private void loadData() {
        //加载数据
        if (this.getOriginAdapter() != null && !this.getOriginAdapter().isEmpty())
            return;

        this.refresh();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Each visit after the first logs the event, then loads only if nothing is shown yet.
        MobclickAgent.onEvent(getActivity(), "375explore_cases");
        loadData();
    }

    @NonNull
    @Override
    public MultiTypeAdapter createAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(new Items());
        SuccessCasesProvider provider = new SuccessCasesProvider(this);
        // Only DataItem rows are handled. Their data is cast to ListBean, and a null bean gives
        // neither the event nor navigation.
        provider.setOnItemClickListener(new ItemViewProvider.OnItemClickListener<Item>() {
            @Override
            public void onItemClick(int adapterPosition, @NonNull Item item) {
                if (item instanceof DataItem) {
                    SuccessCasesBean.ListBean resulty = (SuccessCasesBean.ListBean) ((DataItem) item).data;
                    if (resulty != null) {
                        MobclickAgent.onEvent(getActivity(), "375explore_cases_detail");
                        RouterHelper.startWebView(getActivity(), resulty.url);
                    }
                }
            }
        });
        adapter.register(DataItem.class, provider);
        return adapter;
    }

    @Override
    public boolean hasMoreData() {
        // With currentPage 2 and totalPage 3 this is true. Once page 3 has been requested,
        // currentPage is 3 and it turns false.
        return currentPage < totalPage;
    }

    @Override
    protected InteractionListener createInteraction() {
        return new ItemInteractionListener();
    }

    private class ItemInteractionListener extends InteractionListener {
        @Override
        public void requestRefresh() {
            // getRequestMap(1) also resets currentPage to 1, so any earlier load-more position is
            // dropped.
            ApiV2.getService().showcase_list(getRequestMap(1)).enqueue(new ApiV2.BaseCallback<BaseResulty<SuccessCasesBean>>() {
                        @Override
                        public void success(BaseResulty<SuccessCasesBean> successCasesBeenBaseResulty, Response response) {
                            if (successCasesBeenBaseResulty != null) {
                                if (successCasesBeenBaseResulty.getData() != null) {
                                    // A body without data leaves totalPage at its previous value.
                                    totalPage = successCasesBeenBaseResulty.getData().pages;
                                }
                                // Replaces every row with the converted first page rather than
                                // appending to it.
                                getOriginAdapter()
                                        .refresh(SuccessCasesProvider
                                                .convert(successCasesBeenBaseResulty.getData()));
                            }
                            // Runs even when the body is null, so the base listener always gets
                            // the completion call.
                            ItemInteractionListener.super.requestRefresh();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            ItemInteractionListener.super.requestFailure();
                        }
                    });
        }

        @Override
        public void requestMore() {
            // The page is captured as final so the failure callback can compare it with
            // currentPage later.
            final int page = currentPage + 1;
            ApiV2.getService().showcase_list(getRequestMap(page)).enqueue(new ApiV2.BaseCallback<BaseResulty<SuccessCasesBean>>() {
                        @Override
                        public void success(BaseResulty<SuccessCasesBean> successCasesBeenBaseResulty, Response response) {
                            if (successCasesBeenBaseResulty != null) {
                                // Appends to the existing rows; totalPage is not updated on this
                                // path.
                                getOriginAdapter().addAll(SuccessCasesProvider.convert(successCasesBeenBaseResulty.getData()));
                            }
                            // The load-more path also reports success through the base
                            // requestRefresh.
                            ItemInteractionListener.super.requestRefresh();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Rolls back only if no other request has changed currentPage in the
                            // meantime. For example, a failed page 3 with currentPage still 3 sets
                            // it to 2, but if a refresh has already set it to 1, it is left alone.
                            if (currentPage == page) {
                                currentPage = page - 1;
                            }
                            ItemInteractionListener.super.requestFailure();
                        }
                    });
        }
    }
}
