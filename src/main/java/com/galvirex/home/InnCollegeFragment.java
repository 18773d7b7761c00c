/*
 * Shows a paged course list with pull-to-refresh and load-more. A refresh resets page to 1 and
 * clears the list, a load-more advances page, and loadData requests that page with a page size of
 * 10. On success the rows are appended (or replace the list on page 1), load-more is turned off
 * when fewer than 10 rows arrive, and an empty-state image is shown for an empty list. On failure,
 * finishWithError closes the spinner and steps page back so the same load-more can be retried.
 * initView runs during view creation and starts the first load itself.
 */
package com.galvirex.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.bean.InnCollegeBean;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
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

import retrofit2.Response;

public class InnCollegeFragment extends TabFragment {
    private SmartRefreshLayout mSmartrefreshlayout;
    private RecyclerView recyclerview;
    private AppCompatImageView ivEmpty;
    private CommonAdapter<InnCollegeBean.InnCollege> adapter;
    /**
     * One-based page index. It is increased before a load-more request and decreased again by
     * finishWithError if that request fails.
     */
    private int page = 1;
    /**
     * Sent as "pagesize"; the last-page check in success compares against the literal 10, which
     * matches this value.
     */
    private int pageNum = 10;
    private List<InnCollegeBean.InnCollege> mList = new ArrayList<>();

    @Override
    protected View onCreateRealView(LayoutInflater inflater,
                                    ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_inncollege, null);
        mSmartrefreshlayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefreshlayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        ivEmpty = (AppCompatImageView) view.findViewById(R.id.iv_empty);
        // initView is called during view creation, so the adapter and listeners exist and the
        // first request starts before the view is returned.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied right away, so it shows blank until the page-1 response
                // arrives.
                page = 1;
                mList.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
        adapter = new CommonAdapter<InnCollegeBean.InnCollege>(requireActivity(), R.layout.item_inn_find, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, InnCollegeBean.InnCollege item, int position) {
                AppCompatImageView ivImage = viewHolder.getView(R.id.iv_image);
                GlideImageLoader.create(ivImage).loadRoundImage(item.getImg(), R.drawable.bg_fff4f5f9);
                double price = item.getPrice();
                String priceStr;
                // A price of zero shows the free label; otherwise the double is shown after "￥",
                // so 29.9 gives "￥29.9" and 30 gives "￥30.0".
                if (price == 0 || price == 0 || price == 0) {
                    priceStr = "免费";
                } else {
                    priceStr = "￥" + item.getPrice();
                }
                viewHolder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_data,item.getDesc())
                .setText(R.id.tv_current_price,priceStr);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startActivity(getContext(),item.getLink(),null,false,false );

                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // First load for page 1, started from initView, not from lazyFetchData.
        loadData();
    }

    @Override
    protected void lazyFetchData() {
        // Only defers to the base class, since loading already starts in initView.
        super.lazyFetchData();
    }

    private void loadData() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("page",page);
        requestBuilder.put("pagesize",pageNum);
        ApiV2.getService().getCollegeList(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<InnCollegeBean>>(){
            @Override
            public void success(BaseResulty<InnCollegeBean> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                if (resulty.isSuccess()){
                    // page 1 means the initial load or a pull-to-refresh, so the refresh spinner
                    // is closed; any other page closes the load-more spinner.
                    if (page==1){
                        mSmartrefreshlayout.finishRefresh();
                    }else {
                        mSmartrefreshlayout.finishLoadMore();
                    }
                    InnCollegeBean data = resulty.getData();
                    if (data!=null){
                        List<InnCollegeBean.InnCollege> mListR = data.getLearn();
                        // Fewer than 10 rows marks the last page. Exactly 10 leaves load-more on,
                        // so the next request may return zero rows and switch it off then.
                        if (mListR.size()<10){
                            mSmartrefreshlayout.setEnableLoadMore(false);
                        } else {
                            mSmartrefreshlayout.setEnableLoadMore(true);
                        }
                        // Page 1 replaces the list, which also drops rows from a load-more that
                        // finished after a refresh cleared it.
                        if(page==1){
                            mList.clear();
                        }
                        mList.addAll(mListR);
                        // The empty image is shown only when no rows are held at all, not when
                        // just this page came back empty.
                        ivEmpty.setVisibility(mList.size()<=0? View.VISIBLE:View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success result is treated like a network failure, so a failed
                    // load-more also steps page back.
                    finishWithError();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                finishWithError();
            }
        });
    }

    /**
     * A failed refresh just closes its spinner. A failed load-more steps page back so the next
     * attempt asks for the same page: page 3 fails, page becomes 2, and the next load-more
     * requests 3 again.
     */
    private void finishWithError() {
        if (page == 1) {
            mSmartrefreshlayout.finishRefresh(false);
        } else {
            page--;
            mSmartrefreshlayout.finishLoadMore(false);
        }
    }
}
