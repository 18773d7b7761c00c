/*
 * Shows a paged list of articles for the uid passed in the fragment arguments, with
 * pull-to-refresh and load-more. initView builds the adapter and listeners, then sends the first
 * request. Each gesture adjusts the shared page counter and calls getArticleList, whose callback
 * replaces mList on page 1 or appends to it, then ends the matching animation. A failed load-more
 * steps the counter back. Tapping a row opens its URL in WebActivity or through an ACTION_VIEW
 * intent, chosen with isBrandHost.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.AricleBean;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.view.FullyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class ArticleFragment extends BaseFragment {

    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private String uid;
    /**
     * Next page to request, starting at 1; it goes up before a load-more request and back down
     * when that request fails.
     */
    private int page = 1;
    private int pagesize = 10;
    private AppCompatImageView ivEmpty;
    private CommonAdapter<AricleBean.AricleInfo> adapter;
    private List<AricleBean.AricleInfo> mList = new ArrayList<>();
    private String dataNumber = "";
    private AppCompatTextView mArticTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        ivEmpty = view.findViewById(R.id.iv_empty);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getArguments();
        // Without arguments the method stops here, so no adapter, listeners or first request are
        // set up.
        if (bundle == null) {
            return;

        }
        uid = bundle.getString("uid");

        // The adapter is built on the same mList instance, so changes to mList appear after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<AricleBean.AricleInfo>(requireActivity(), R.layout.item_article, mList) {
            @Override
            protected void convert(ViewHolder holder, final AricleBean.AricleInfo item, int position) {
                AppCompatImageView imageView = (AppCompatImageView) holder.getView(R.id.iv_iamge);
                GlideImageLoader.create(imageView).loadRoundImage(item.getCover_url(), R.drawable.icon_error);

                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCreated_at())
                        .setText(R.id.tv_message_num, item.getReply_count())
                        .getConvertView()
                        .setOnClickListener(view -> {
                            if (TextUtils.isEmpty(item.getUrl())) {
                                return;
                            }

                            // Only http or https links whose domain is "galvirex" open in WebActivity;
                            // every other URL goes to an ACTION_VIEW intent.
                            Uri link = Uri.parse(item.getUrl());
                            if (("http".equalsIgnoreCase(link.getScheme()) || "https".equalsIgnoreCase(link.getScheme())) && isBrandHost(link.getHost())) {
                                WebActivity.startActivity(getContext(), item.getUrl(), null, false, false);
                            } else {
                                Uri uri = Uri.parse(item.getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                getContext().startActivity(intent);
                            }

                        });
            }
        };

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showProgressDialog("");
                // An earlier short page may have turned load-more off, so refresh turns it back on
                // and restarts at page 1, which makes the response clear mList.
                swipeRefreshLayout.setEnableLoadMore(true);
                page = 1;
                getArticleList();
            }
        });
        //上拉加载
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request; both failure paths undo this so the next
                // load-more asks for the same page.
                page++;
                getArticleList();
            }
        });
        //初始化加载
        getArticleList();
    }

    /**
     * Sends uid, page and pagesize asynchronously; the callback reads the page field as it stands
     * when the response arrives.
     */
    private void getArticleList() {

        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("uid", uid);
        requestBuilder.put("page", page);
        requestBuilder.put("pagesize", pagesize);

        ApiV2.getService().getArticcleList(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<AricleBean>>() {
            @Override
            public void success(BaseResulty<AricleBean> resulty, Response response) {
                super.success(resulty, response);

                // Once the fragment is destroyed the response is dropped before any view or list
                // is touched.
                if (isDestroy) {
                    return;
                }

                hideProgressDialog();
                if (resulty.isSuccess()) {
                    AricleBean bean = resulty.getData();
                    int count = bean.getTotal();
                    // Example: a total of 25 gives the label "文章 25", while a total of 0 leaves
                    // only "文章 ".
                    dataNumber = count == 0 ? "" : (count + "");

                    if (mArticTextView != null) {
                        mArticTextView.setText("文章 " + dataNumber);
                    }

                    List<AricleBean.AricleInfo> aricleList = bean.getList();

                    // Fewer items than pagesize marks the last page: with pagesize 10, a page of 7
                    // turns load-more off, while a full page of 10 leaves it on and the next
                    // request may return none.
                    if (aricleList.size() < pagesize) {
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 replaces the list and ends the refresh animation; later pages append
                    // and end the load-more animation.
                    if (page == 1) {
                        swipeRefreshLayout.finishRefresh();
                        mList.clear();
                    } else {
                        swipeRefreshLayout.finishLoadMore();
                    }

                    mList.addAll(aricleList);
                    adapter.notifyDataSetChanged();
                    // The empty image shows only when the combined list has no items after this
                    // response.
                    ivEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                } else if (page == 1) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<AricleBean>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
                // Views are touched only while the fragment is alive, but the page rollback below
                // runs either way.
                if (!isDestroy) {
                    if (page == 1) {
                        swipeRefreshLayout.finishRefresh();
                    } else {
                        swipeRefreshLayout.finishLoadMore();
                    }
                }

                if (page != 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Optional label for the article count; it is updated only by successful responses that arrive
     * after it is set.
     */
    public void setTextView(AppCompatTextView mArticTextView) {
        this.mArticTextView = mArticTextView;
    }

    private static boolean isBrandHost(String host) {
        if (host == null) {
            return false;
        }
        String[] parts = host.toLowerCase(Locale.ROOT).split("\\.");
        return parts.length >= 2 && "galvirex".equals(parts[parts.length - 2]);
    }
}
