/*
 * Shows a paged list of videos for the uid passed in the arguments. initView builds the adapter
 * and the refresh and load-more listeners, then loads page 1. A refresh resets page to 1 and
 * re-enables load-more. Load-more advances page before calling getVideoList. The callback replaces
 * the list on page 1, appends on later pages, disables load-more after a short page, and moves
 * page back when a later page fails. The total count goes into an optional label supplied through
 * setTextView, and tapping a row opens its URL either in WebActivity or in an external viewer.
 */
package com.galvirex.fragment;

import android.content.ActivityNotFoundException;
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
import com.galvirex.bean.VideoBean;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.view.FullyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VideoFragment extends BaseFragment {

    private AppCompatTextView mVideoTextView;
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called.
     */
    private List<VideoBean.VideoInfo> mList = new ArrayList<>();
    private CommonAdapter<VideoBean.VideoInfo> adapter;
    private AppCompatImageView ivEmpty;
    private String uid;
    private View viewWindowTop;
    /**
     * One-based page number. It is incremented before a load-more request and decremented when
     * that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Empty when the total is 0, so the label then shows only its prefix.
     */
    private String dataNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_article, container, false);

        swipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        ivEmpty = (AppCompatImageView) view.findViewById(R.id.iv_empty);
        viewWindowTop = (View) view.findViewById(R.id.v_window_top);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // Without arguments it returns before the adapter and listeners exist, so no request is
        // sent and the list has no adapter.
        if (bundle == null) return;
        uid = bundle.getString("uid");
        adapter = new CommonAdapter<VideoBean.VideoInfo>(requireActivity(), R.layout.item_video, mList) {
            @Override
            protected void convert(ViewHolder holder, VideoBean.VideoInfo o, int position) {
                VideoBean.VideoInfo videoInfo = o;
                GlideImageLoader.create((AppCompatImageView) holder.getView(R.id.iv_image)).loadRoundImage(videoInfo.getImg_icon(), R.drawable.icon_error);
                holder.setText(R.id.tv_title, videoInfo.getTitle())
                        .setText(R.id.tv_data, videoInfo.getDesc())
                        .setText(R.id.tv_money, (videoInfo.getPrice().equals("0.00") || videoInfo.getPrice().equals("0") || videoInfo.getPrice().equals("0.0")) ? "免费" : videoInfo.getPrice())
                        .itemView.setOnClickListener(view -> {
                    // A null or empty URL makes the tap do nothing.
                    if (TextUtils.isEmpty(videoInfo.getUrl())) return;
                    // http(s) URLs containing "galvirex" open in WebActivity. Everything else is
                    // handed to an external ACTION_VIEW.
                    if ((videoInfo.getUrl().contains("http://") || videoInfo.getUrl().contains("https://")) &&
                            videoInfo.getUrl().contains("galvirex")) {
                        WebActivity.startActivity(getContext(), videoInfo.getUrl(), null, false, false);
                    } else {
                        // If no app can handle the intent, the ActivityNotFoundException is
                        // printed and the tap has no visible effect.
                        Uri uri = Uri.parse(videoInfo.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A short page earlier may have turned load-more off, so a refresh switches it back
            // on.
            swipeRefreshLayout.setEnableLoadMore(true);
            page = 1;
            getVideoList();
        });

        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; the failure paths roll it back.
            page++;
            getVideoList();
        });
        // Initial load of page 1.
        getVideoList();
    }

    private void getVideoList() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("to_uid", uid);
        requestBuilder.put("page", page);
        requestBuilder.put("pagesize", pagesize);
        ApiV2.getService().getVideoList(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<VideoBean>>() {
            @Override
            public void success(BaseResulty<VideoBean> o, Response response) {
                super.success(o, response);
                if (isDestroy) return;
                if (o.isSuccess()) {
                    VideoBean data = o.getData();

                    int total = data.getTotal();
                    if (total != 0) {
                        // Example: a total of 25 makes the label text end in "25"; a total of 0
                        // leaves it empty.
                        dataNumber = total + "";
                    } else {
                        dataNumber = "";
                    }
                    if (mVideoTextView != null) mVideoTextView.setText("视频 " + dataNumber);
                    List<VideoBean.VideoInfo> list = data.getList();
                    // Example: with pagesize 10, a page of 7 items turns load-more off. A full
                    // page of 10 leaves it on, so the next load can return 0 items.
                    if (list.size() < pagesize) {
                        swipeRefreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 replaces the list and ends the refresh indicator; later pages append
                    // and end the load-more indicator.
                    if (page == 1) {
                        swipeRefreshLayout.finishRefresh();
                        mList.clear();
                    } else {
                        swipeRefreshLayout.finishLoadMore();
                    }
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The empty image is driven by the whole accumulated list, not by the last
                    // page.
                    ivEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                } else if (page == 1) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<VideoBean>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                if (page == 1) {
                    swipeRefreshLayout.finishRefresh();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
                if (page != 1) {
                    page--;
                }
            }
        });
    }


    /**
     * The label can be supplied at any time; it is updated on the next successful response and
     * skipped while it is null.
     */
    public void setTextView(AppCompatTextView mVideoTextView) {
        this.mVideoTextView = mVideoTextView;
    }
}
