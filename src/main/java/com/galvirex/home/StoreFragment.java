/*
 * Shows a paged list of resources fetched with getSearchResources, in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh sets page back to 1 and empties mList; load-more increments
 * page; both then call loadData. The response handlers stop the matching indicator and append the
 * page to mList, the list the adapter was built on. The first load starts from initView, which
 * onCreateRealView calls after finding the views.
 */
package com.galvirex.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.ResourcesBean;
import com.galvirex.modelv2.SearchResourcesBean;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StoreFragment extends TabFragment {

    private SmartRefreshLayout mSmartrefreshlayout;
    private RecyclerView recyclerview;
    private AppCompatImageView ivEmpty;
    private int page = 1;
    /**
     * Page size sent with each request; the success handler's check for a short page uses the
     * literal 10, the same number.
     */
    private int pageNum = 10;
    private List<ResourcesBean> mList = new ArrayList<>();
    private CommonAdapter<ResourcesBean> adapter;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied here.
        View view = inflater.inflate(R.layout.fragment_store, null);
        mSmartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        recyclerview = view.findViewById(R.id.recyclerview);
        ivEmpty = view.findViewById(R.id.iv_empty);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the adapter told before the request, so old rows
                // disappear at once. Load-more is turned back on because an earlier short page may
                // have turned it off.
                page = 1;
                mList.clear();
                adapter.notifyDataSetChanged();
                mSmartrefreshlayout.setEnableLoadMore(true);
                loadData();
            }
        });

        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, and the handlers lower it again if this page
                // does not arrive, so the next load-more asks for the same page.
                page += 1;
                loadData();
            }
        });

        adapter = new CommonAdapter<ResourcesBean>(getActivity(), R.layout.item_resources_find, mList) {
            @Override
            protected void convert(ViewHolder holder, ResourcesBean resourcesBean, int position) {
                final AppCompatImageView imageView = holder.getView(R.id.iv_picss);
                AppCompatTextView textview = holder.getView(R.id.tv_down);
                int down_num = resourcesBean.getDown_num();
                // A zero download count hides the counter rather than showing 0.
                if (down_num == 0) {
                    textview.setVisibility(View.GONE);
                } else {
                    textview.setVisibility(View.VISIBLE);
                    textview.setText(down_num + " 已下载");
                }
                GlideImageLoader.create(imageView).loadRoundImageCache(resourcesBean.getImage(), R.drawable.bg_img);
                // The price is formatted to two decimals and compared as text: 0 or 0.004 both
                // give 0.00 and show the free label, while 12.5 shows as ￥ 12.50.
                holder.setText(R.id.tv_title, resourcesBean.getName())
                        .setText(R.id.tv_money, String.format("%.2f", Double.valueOf(resourcesBean.getPrice())).equals("0.00") ? "免费" : "￥ " + String.format("%.2f", Double.valueOf(resourcesBean.getPrice())));
                // Tapping a row opens WebActivity on the item's preview URL together with its
                // name.
                holder.itemView.setOnClickListener(view -> {
                    WebActivity.startActivity(
                            view.getContext(), resourcesBean.getPreview_url(), resourcesBean.getName(), false);
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        loadData();
    }

    /**
     * Requests the page held in page, with pageNum items per page; the callback below handles the
     * result asynchronously.
     */
    private void loadData() {
        ApiV2.getService()
                .getSearchResources(new RequestBuilder()
                        .put("page", page)
                        .put("pagesize", pageNum)
                        .put("cate_id_two", "")
                        .put("keywords", "")
                        .build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<SearchResourcesBean>>() {
                    @Override
                    public void success(BaseResulty<SearchResourcesBean> resource, Response response) {
                        super.success(resource, response);

                        // Responses that arrive after the fragment is marked destroyed are dropped
                        // before any view is touched.
                        if (isDestroy) {
                            return;
                        }
                        // page 1 means the first load or a refresh, so the refresh indicator is
                        // finished; any higher page came from load-more.
                        if (page == 1) {
                            mSmartrefreshlayout.finishRefresh();
                        } else {
                            mSmartrefreshlayout.finishLoadMore();
                        }
                        // On an unsuccessful result the list stays as it was; the indicator above
                        // is stopped and a load-more page is stepped back.
                        if (resource.isSuccess()) {
                            List<ResourcesBean> data = resource.getData().getList();
                            // A page with fewer than 10 items is taken as the last one, and
                            // load-more is switched off. With 23 items in all, pages of 10, 10 and
                            // 3 arrive, and the third turns load-more off.
                            if (data.size() < 10) {
                                mSmartrefreshlayout.setEnableLoadMore(false);
                            }
                            mList.addAll(data);
                            // The empty image is shown only when the list is still empty after the
                            // append.
                            ivEmpty.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<SearchResourcesBean>> call, Throwable t) {
                        super.onFailure(call, t);

                        if (isDestroy) {
                            return;
                        }
                        // On failure page 1 stays as it is, while a failed load-more lowers page.
                        // So after page 3 fails, page is 2 and the next load-more asks for 3
                        // again.
                        if (page == 1) {
                            mSmartrefreshlayout.finishRefresh();
                        } else {
                            mSmartrefreshlayout.finishLoadMore();
                            page -= 1;
                        }
                    }
                });
    }
}
