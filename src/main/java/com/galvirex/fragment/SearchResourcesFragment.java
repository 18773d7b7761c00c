/*
 * Shows a paged, pull-to-refresh list of downloadable resources that match the keyword from the
 * fragment arguments. Every onResume, including the first, resets to page 1, clears mList and
 * reloads. Refresh does the same, and load-more advances MPAGE. getSearchResources sends the
 * request, and on a successful result appends the page to mList, which the adapter reads. It then
 * shows the empty-state view mDataLl only when mList is empty. A page shorter than 10 items is
 * taken as the last and turns load-more off.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.galvirex.modelv2.ResourcesBean;
import com.galvirex.modelv2.SearchResourcesBean;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchResourcesFragment extends BaseFragment {

    /**
     * These fields are package-visible because SearchResourcesFragment$$ViewBinder assigns them
     * directly.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    FrameLayout mDataLl;

    private CommonAdapter<ResourcesBean> adapter;


    /**
     * The 1-based page to request next. Load-more increments it before the call, and a failed call
     * decrements it.
     */
    private int MPAGE = 1;
    private List<ResourcesBean> mList = new ArrayList<>();
    private String keywords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_serch_resources, null);
        // Must run before initView, which uses mRecyclerView and mRefreshLayout.
        ButterKnife.bind(this, layout);
        initView();
        return layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires an arguments Bundle, since getArguments() is null without one; a missing
        // "keyword" becomes "".
        keywords = getArguments().getString("keyword","");
        // The adapter wraps mList directly, so appends and clears in the callbacks appear after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ResourcesBean>(getActivity(), R.layout.item_resources, mList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ResourcesBean resourcesBean, int position) {

                GlideImageLoader.create((AppCompatImageView) holder.getView(R.id.iv_picss)).loadRoundImageCache(resourcesBean.getImage(), R.drawable.bg_img);
                holder.setText(R.id.tv_title, resourcesBean.getName())
                        .setText(R.id.tv_data, resourcesBean.getDescription())
                        .setText(R.id.tv_money, "￥ " + resourcesBean.getPrice())
                        .setText(R.id.tv_down, resourcesBean.getDown_num() + "已下载");
                // Uses the clicked row's own context to open the preview URL, titled with the
                // resource name.
                holder.itemView.setOnClickListener(v -> WebActivity.startActivity(v.getContext(),resourcesBean.getPreview_url(),resourcesBean.getName(),false));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is re-enabled because a short page may have turned it off, then page 1
            // reloads into an empty list.
            mRefreshLayout.setEnableLoadMore(true);
            MPAGE = 1;
            mList.clear();
            getSearchResources(keywords);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            MPAGE++;
            getSearchResources(keywords);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the loading view and reloads on every resume, including the first. The list is
        // reset to the first page before reloading.
        showLoadView();
        mRefreshLayout.setEnableLoadMore(true);
        MPAGE = 1;
        mList.clear();
        // Notifying right after the clear removes the old rows at once instead of leaving them
        // until the reply arrives.
        adapter.notifyDataSetChanged();
        getSearchResources(keywords);
    }

    /**
     * Requests page MPAGE with an empty cate_id_two. TextUtils.isEmpty sends "" for both a null
     * and an empty keyword.
     */
    public void getSearchResources(String keywords) {

        ApiV2.getService().getSearchResources(new RequestBuilder()
                .put("page", MPAGE)
                .put("cate_id_two", "")
                .put("keywords", TextUtils.isEmpty(keywords)?"":keywords)
                .build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<SearchResourcesBean>>() {
                    @Override
                    public void success(BaseResulty<SearchResourcesBean> resourcesBeanCallBackResult, Response response) {
                        super.success(resourcesBeanCallBackResult, response);
                        // Does nothing once the fragment is destroyed, so no view is touched after
                        // teardown.
                        if(isDestroy){
                            return;
                        }
                        if (MPAGE == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        hideProgressDialog();
                        // When isSuccess() is false the spinner has already stopped, and mList and
                        // MPAGE are left unchanged.
                        if (resourcesBeanCallBackResult.isSuccess()) {
                            List<ResourcesBean> list = resourcesBeanCallBackResult.getData().getList();
                            if (MPAGE == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            // Fewer than 10 items marks the last page. With pages of 10, 23
                            // results arrive as 10, 10 and 3, and the third page turns load-more
                            // off.
                            if (list.size() < 10) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            mList.addAll(list);

                            // The empty view depends on the accumulated mList, so a short later
                            // page does not hide earlier rows.
                            if (mList.size() > 0) {
                                mDataLl.setVisibility(View.GONE);
                            } else {
                                mDataLl.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<SearchResourcesBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        if(isDestroy){
                            return;
                        }
                        if (MPAGE == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page.
                        MPAGE--;
                        hideProgressDialog();
                    }
                });
    }
}
