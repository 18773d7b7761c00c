/*
 * Shows a paged list of consult entries from the v2 search-consult endpoint, with pull-to-refresh
 * and load-more both driving the same request. initView builds the row adapter over the shared
 * mList, wires refresh to reset to page 1 and load-more to advance mpage, and then issues the
 * first request. The callback in loadConsult appends each page, shows or hides the empty-state
 * container and stops the matching refresh or load-more indicator. mpage is the only paging state;
 * it is rolled back when a page comes back empty or a load-more fails. Each row also holds a
 * nested, non-scrolling list of up to three sale titles.
 */
package com.galvirex.home.developers;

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
import com.galvirex.modelv2.SearchConsultBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ConsultFragment extends BaseFragment {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView recyclerView;
    FrameLayout mDataLl;
    /**
     * One-based page number sent to the server. Refresh resets it to 1 and load-more raises it
     * before the request, and the callback lowers it again on an empty page or a failed load-more.
     */
    private int mpage = 1;
    private CommonAdapter<SearchConsultBean.SearchConsultInfo> adapter;
    /**
     * Backing list shared with the row adapter. It is changed in place with clear and addAll and
     * then announced with notifyDataSetChanged, so the adapter sees the same instance throughout.
     */
    private List<SearchConsultBean.SearchConsultInfo> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_serch_resources, null);
        mDataLl = view.findViewById(R.id.dataLl);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view has been bound, because initView dereferences recyclerView and
        // mRefreshLayout.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<SearchConsultBean.SearchConsultInfo>(getActivity(), R.layout.item_consult, mList) {
            @Override
            protected void convert(ViewHolder holder, SearchConsultBean.SearchConsultInfo searchConsultInfo, int position) {
                AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                RecyclerView rvSale = holder.getView(R.id.recycler_view);
                AppCompatImageView ivLevel = holder.getView(R.id.iv_level);


                // Starts from the level-0 drawable. Levels "0", "1" and any unknown value hide the
                // level icon, and "2" to "6" show it with their own drawable. For example, "4"
                // makes ivLevel visible and loads icon_f4.
                int defaultImage = R.drawable.icon_f0;
                String freeWorkLevel = searchConsultInfo.getFreework_level();
                switch (freeWorkLevel) {
                    case "0":
                        ivLevel.setVisibility(View.GONE);
                        break;
                    case "1":
                        ivLevel.setVisibility(View.GONE);
                        defaultImage = R.drawable.icon_f1;
                        break;
                    case "2":
                        ivLevel.setVisibility(View.VISIBLE);
                        defaultImage = R.drawable.icon_f2;
                        break;
                    case "3":
                        ivLevel.setVisibility(View.VISIBLE);
                        defaultImage = R.drawable.icon_f3;
                        break;
                    case "4":
                        ivLevel.setVisibility(View.VISIBLE);
                        defaultImage = R.drawable.icon_f4;
                        break;
                    case "5":
                        ivLevel.setVisibility(View.VISIBLE);
                        defaultImage = R.drawable.icon_f5;
                        break;
                    case "6":
                        ivLevel.setVisibility(View.VISIBLE);
                        defaultImage = R.drawable.icon_f6;
                        break;
                    default:
                        ivLevel.setVisibility(View.GONE);
                }
                // Runs even when the icon was hidden above, so a recycled row always carries the
                // image that matches its current level.
                GlideImageLoader.create(ivLevel).loadLocalImage(defaultImage, 0);

                // 最多展示前三条服务
                List<SearchConsultBean.Data> list_ = new ArrayList<>();
                // Copies at most the first three sale entries. With five entries only indices 0 to
                // 2 are shown, and with two entries both are shown.
                if (searchConsultInfo.getSale_list().size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        list_.add(searchConsultInfo.getSale_list().get(i));
                    }
                } else {
                    list_.addAll(searchConsultInfo.getSale_list());
                }

                // A new inner adapter is built on every bind, so the nested list shows this row's
                // sales rather than those of the row the holder last displayed.
                CommonAdapter<SearchConsultBean.Data> dataCommonAdapter = new CommonAdapter<SearchConsultBean.Data>(getActivity(), R.layout.item_sale_list,
                        list_) {
                    @Override
                    protected void convert(ViewHolder holder_, SearchConsultBean.Data searchConsultInfo1, int position1) {
                        holder_.setText(R.id.tv_title_one, "· " + searchConsultInfo1.getTitle());
                    }
                };
                // Vertical scrolling is turned off so the nested list does not scroll on its own
                // inside the outer list.
                rvSale.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rvSale.setAdapter(dataCommonAdapter);


                GlideImageLoader.create(ivHead).loadRoundImageCache(searchConsultInfo.getZx_sale_img(), R.drawable.bg_img);
                // Empty nickname, introduction and city become blank text. An empty work-years
                // value shows "0" with no unit, and any other value gets the 年 suffix. The rating
                // is parsed as a fraction and shown as a rounded percent, so "0.956" becomes 95.6,
                // rounds to 96 and shows "96%". An empty rating shows "0".
                holder.setText(R.id.tv_name, TextUtils.isEmpty(searchConsultInfo.getNickname()) ? "" : searchConsultInfo.getNickname())
                        .setText(R.id.tv_data, TextUtils.isEmpty(searchConsultInfo.getIntroduction()) ? "" : searchConsultInfo.getIntroduction())
                        .setText(R.id.tv_price, "￥ " + searchConsultInfo.getZx_price_min())
                        .setText(R.id.tv_year, "工作年限: " + (TextUtils.isEmpty(searchConsultInfo.getWorksNum()) ? "0" : searchConsultInfo.getWorksNum() + "年"))
                        .setText(R.id.tv_address, !TextUtils.isEmpty(searchConsultInfo.getCity_op_name()) ? searchConsultInfo.getCity_op_name() : "")
                        .setText(R.id.tv_people, TextUtils.isEmpty(searchConsultInfo.getZx_total_num()) ? "0" : searchConsultInfo.getZx_total_num())
                        .setText(R.id.tv_type, !TextUtils.isEmpty(searchConsultInfo.getZx_rating()) ?
                                (Math.round(Float.parseFloat(searchConsultInfo.getZx_rating()) * 100)) + "%" : "0");


                // Tapping a row opens the entry's preview URL in WebActivity, passing the nickname
                // and false.
                holder.itemView.setOnClickListener(v -> WebActivity.startActivity(getActivity(), searchConsultInfo.getPreview_url(), searchConsultInfo.getNickname(), false));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Refresh clears and redraws the list at once and goes back to page 1. It re-enables
        // load-more, which an earlier empty page may have switched off.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mpage = 1;
            mList.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(true);
            loadConsult();
        });
        // mpage is raised before the request is sent; the callback lowers it again if that page is
        // empty or the call fails.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mpage++;
            loadConsult();
        });
        // First load, which requests page 1.
        loadConsult();
    }

    //咨询列表
    private void loadConsult() {
        // Asks for page mpage with 10 items per page. The callback runs later and reads mpage at
        // that moment, not at the moment the request was sent.
        ApiV2.getService()
                .getSearchConsult(new RequestBuilder()
                        .put("page", mpage)
                        .put("page_size", 10)
                        .build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<SearchConsultBean>>() {

                    @Override
                    public void success(BaseResulty<SearchConsultBean> baseResulty, Response response) {
                        super.success(baseResulty, response);
                        // The null checks cover a callback that arrives after onDestroyView has
                        // unbound the views. mpage == 1 decides whether the refresh or the
                        // load-more indicator is stopped.
                        if (mRefreshLayout != null) {
                            if (mpage == 1) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        if (baseResulty.isSuccess()) {
                            List<SearchConsultBean.SearchConsultInfo> list = baseResulty.getData().getList();
                            // An empty page means there are no more results, so mpage steps back
                            // to the last page that had data and load-more is switched off until
                            // the next refresh. If page 1 itself is empty, mpage drops to 0 and
                            // the next refresh sets it back to 1.
                            if (list.size() == 0) {
                                mpage--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            }

                            mList.addAll(list);

                            // The empty-state container is shown only when the accumulated list,
                            // not just this page, has no entries.
                            if (mList.size() > 0) {
                                if (mDataLl != null) {
                                    mDataLl.setVisibility(View.GONE);
                                }
                            } else {
                                if (mDataLl != null) {
                                    mDataLl.setVisibility(View.VISIBLE);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                        // A failed first page only stops the refresh indicator. A failed load-more
                        // rolls mpage back, so the next load-more asks for the same page again.
                        if (mpage == 1) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            mpage--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the callbacks above check mRefreshLayout and
        // mDataLl for null.
        ButterKnife.unbind(this);
    }
}
