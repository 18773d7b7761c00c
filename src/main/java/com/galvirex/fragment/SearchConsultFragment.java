/*
 * Shows a paged, pull-to-refresh list of consultants that match a search keyword taken from the
 * fragment arguments. mList is shared by the adapter and the network callback. Refresh clears it
 * and resets mpage to 1, load-more increments mpage, and loadConsult appends each returned page
 * and then notifies the adapter. Each row embeds its own non-scrolling inner list of at most two
 * sale titles. Callbacks return early once isDestroy is set, and otherwise show the empty-state
 * view mDataLl only while mList is empty.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.SearchConsultBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchConsultFragment extends BaseFragment {
    /**
     * These fields are package-visible because SearchConsultFragment$$ViewBinder assigns them
     * directly.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView recyclerView;
    private CommonAdapter<SearchConsultBean.SearchConsultInfo> adapter;

    /**
     * The 1-based page number for the next request. Load-more raises it before calling, and the
     * callback lowers it by one again on an empty page or a failure.
     */
    private int mpage = 1;
    private List<SearchConsultBean.SearchConsultInfo> mList = new ArrayList<>();

    FrameLayout mDataLl;


    private String keywords = "";

    /**
     * Never reset in this class, so the initial load runs once per fragment instance.
     */
    private boolean mLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_serch_resources, null);
        // Binding must come before initView, which dereferences recyclerView and mRefreshLayout.
        ButterKnife.bind(this, layout);
        initView();
        return layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is null when no Bundle was set, so the fragment needs arguments; a
        // missing "keyword" entry becomes the empty string.
        keywords = getArguments().getString("keyword", "");
        // The adapter is built over mList itself, so later changes to mList show after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<SearchConsultBean.SearchConsultInfo>(getActivity(), R.layout.item_consult, mList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SearchConsultBean.SearchConsultInfo searchConsultInfo, int position) {
                AppCompatImageView headImg = holder.getView(R.id.iv_head);
                RecyclerView recyclerViews = holder.getView(R.id.recycler_view);

                List<SearchConsultBean.Data> sale_list = searchConsultInfo.getSale_list();
                List<SearchConsultBean.Data> data = new ArrayList<>();
                // Three or more sales show only the first two, and shorter lists show in full: 5
                // sales give 2 rows, 2 give 2, and 1 gives 1.
                if (sale_list.size() >= 3) {
                    for (int i = 0; i < 2; i++) {
                        data.add(sale_list.get(i));
                    }
                } else {
                    data.addAll(sale_list);
                }

                // A new inner adapter is built on every bind, replacing whatever a recycled
                // holder's inner list showed before.
                CommonAdapter<SearchConsultBean.Data> adapter = new CommonAdapter<SearchConsultBean.Data>(getActivity(), R.layout.item_sale_list, data) {

                    @Override
                    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SearchConsultBean.Data data, int position) {
                        holder.setText(R.id.tv_title_one, "· " + data.getTitle());
                    }
                };

                // With vertical scrolling off, vertical swipes on the row reach the outer list.
                recyclerViews.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止垂直滑动
                        return false;
                    }
                });
                recyclerViews.setAdapter(adapter);

                GlideImageLoader.create(headImg).loadRoundImageCache(searchConsultInfo.getIcon_url(), R.drawable.bg_img);
                // The "" + prefix turns a null field into the text "null" instead of passing null
                // to setText.
                holder.setText(R.id.tv_name, "" + searchConsultInfo.getNickname())
                        .setText(R.id.tv_data, "" + searchConsultInfo.getIntroduction())
                        .setText(R.id.tv_price, "￥ " + searchConsultInfo.getWork_price())
                        .setText(R.id.tv_year, "工作年限: " + searchConsultInfo.getWork_year_name())
                        .setText(R.id.tv_address, "" + searchConsultInfo.getCity_name())
                        .setText(R.id.tv_people, "" + searchConsultInfo.getZx_total_num());
                // The click opens the consultant's preview URL in WebActivity, titled with the
                // nickname.
                holder.itemView.setOnClickListener(v -> WebActivity.startActivity(getActivity(), searchConsultInfo.getPreview_url(), searchConsultInfo.getNickname(), false));

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Re-enabling load-more undoes an earlier empty page that turned it off, and clearing
        // mList first means page 1 replaces the old rows.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mpage = 1;
            mList.clear();
            mRefreshLayout.setEnableLoadMore(true);
            loadConsult(keywords);
        });
        // The callback reads mpage at reply time, so this increment makes it finish the load-more
        // spinner rather than the refresh.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mpage++;
            loadConsult(keywords);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume only. It asks for page mpage and appends the result to mList
        // like any other page; later pages come from load-more and refresh.
        if (!mLoaded) {
            mLoaded = true;
            loadConsult(keywords);
        }
    }

    /**
     * Requests page mpage, 10 rows per page, for the keyword. Whether to finish the refresh or the
     * load-more spinner is chosen by whether mpage is 1 when the reply arrives.
     */
    private void loadConsult(String keywords) {

        ApiV2.getService().getSearchConsult(new RequestBuilder()
                .put("page", mpage)
                .put("page_size", 10)
                .put("keywords",keywords)
                .build()).enqueue(new ApiV2.BaseCallback<BaseResulty<SearchConsultBean>>() {
            @Override
            public void success(BaseResulty<SearchConsultBean> searchConsultBeanCallBackResult, Response response) {
                super.success(searchConsultBeanCallBackResult, response);
                // Stops before touching views once the fragment is destroyed.
                if(isDestroy){
                    return;
                }
        hideProgressDialog();
                if (mpage == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }


                List<SearchConsultBean.SearchConsultInfo> list = searchConsultBeanCallBackResult.getData().getList();
                // An empty page ends paging: mpage goes back to the last page that had data and
                // load-more stays off until the next refresh. For example, if pages 1 to 3 had
                // rows and page 4 comes back empty, mpage returns to 3.
                if (list.size() == 0) {
                    mpage--;
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mList.addAll(list);

                // The whole of mList, not the latest page, decides the empty view, so an empty
                // later page keeps earlier rows visible.
                if (mList.size() > 0) {
                    mDataLl.setVisibility(View.GONE);
                } else {
                    mDataLl.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if(isDestroy){
                    return;
                }
                if (mpage == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // Rolling back the load-more increment makes the next attempt ask for the same
                // page.
                mpage--;
                hideProgressDialog();
            }
        });
    }
}
