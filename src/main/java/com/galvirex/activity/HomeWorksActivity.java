/*
 * Shows a paged, searchable list of works narrowed by a set of tags, and opens a work's detail
 * screen when a row is tapped. Filters arrive in the launching intent and from WorksFilterActivity
 * and are kept in mFilterDatas, which also backs a horizontal chip list. requestWorks sends them
 * as tags along with the search text and the page number. Search, clearing, pull-to-refresh and
 * filter changes reset worksPage to 1 so the response replaces worksList, while load-more
 * increments it so the response is appended.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.adapter.HomeWorksAdapter;
import com.galvirex.adapter.WorksFiltersAdapter;
import com.galvirex.bean.HomeWroksListBean;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.bean.WorksRequest;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.KeyBoardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Response;

public class HomeWorksActivity extends BaseSwipeActivity {

    // Views are bound by HomeWorksActivity$$ViewBinder
    EditText etSearch;
    TextView tvFilter;
    TextView tvSearch;

    SmartRefreshLayout swipeRefreshLayout;
    LinearLayout llEmpty;
    RecyclerView recyclerViewWorks;

    TextView tvFilterNumber;
    LinearLayout llFilter;
    RecyclerView recyclerViewFilter;
    TextView tvClearFilter;

    TextView tvEmptyTitle;
    TextView tvEmptySubTitle;

    private HomeWorksAdapter mWorksAdapter;
    /**
     * Backing list shared with mWorksAdapter; it is cleared and refilled in place and never
     * reassigned, so the adapter always sees the same instance.
     */
    private ArrayList<HomeWroksListBean.HomeWroksBean> worksList = new ArrayList<>();
    /**
     * 1-based page of the latest request and the only paging state, so it must be reset before any
     * request that should replace the list.
     */
    private int worksPage = 1;
    private String worksKeyword = "";

    private WorksFiltersAdapter mFilterAdapter;
    /**
     * Selected filters, shared by reference with mFilterAdapter and passed as the "select" extra
     * to the filter screen.
     */
    private ArrayList<WorksFilterResult.WorksFilterBean> mFilterDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemColor(Color.parseColor("#FFFFFF"), true);
        setAndroidNativeLightStatusBar(false);

        StatusBarUtil.setStatusBarColor(this, 0);
        setContentView(R.layout.activity_home_works);
        ButterKnife.bind(this);

        // Seeds the filters from the launching intent's "data" extra before setListener reads them
        // to decide whether the filter bar shows.
        mFilterDatas.addAll((Collection<WorksFilterResult.WorksFilterBean>) getIntent().getSerializableExtra("data"));

        setListener();
        requestWorks();
    }

    private void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A pull-down refresh restarts from page 1, so its response replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                worksPage = 1;
                requestWorks();
            }
        });
        // Load-more advances the page first; if that request fails, failure steps worksPage back
        // so the same page is requested next time.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                worksPage += 1;
                requestWorks();
            }
        });

        // 作品
        recyclerViewWorks.setLayoutManager(new LinearLayoutManager(this));
        mWorksAdapter = new HomeWorksAdapter(this, worksList);
        recyclerViewWorks.setAdapter(mWorksAdapter);
        mWorksAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                Intent intent = new Intent(HomeWorksActivity.this, WorksDetailActivity.class);
                // position indexes worksList, the list the adapter displays, so it matches the
                // tapped row.
                intent.putExtra("wid", worksList.get(position).id);
                startActivity(intent);
            }
        });

        // 筛选
        recyclerViewFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mFilterAdapter = new WorksFiltersAdapter(this, mFilterDatas);
        recyclerViewFilter.setAdapter(mFilterAdapter);
        mFilterAdapter.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Tapping a chip removes that filter. The bar hides when no filters remain;
                // otherwise the count and the chips are refreshed. autoRefresh then runs the
                // refresh listener, which reloads page 1 with the reduced tags.
                mFilterDatas.remove(position);
                if (mFilterDatas.isEmpty()) {
                    llFilter.setVisibility(View.GONE);
                    tvFilterNumber.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                    tvFilterNumber.setVisibility(View.VISIBLE);
                    tvFilterNumber.setText(String.valueOf(mFilterDatas.size()));
                    mFilterAdapter.notifyDataSetChanged();
                }
                worksPage = 1;
                swipeRefreshLayout.autoRefresh();
            }
        });

        // A single filter with a null or empty id counts as no filter, so the bar and the count
        // stay hidden. Otherwise, with three filters for example, the bar shows and the count
        // reads 3.
        if (mFilterDatas.size() == 1 && (mFilterDatas.get(0).id == null || mFilterDatas.get(0).id.isEmpty())) {
            llFilter.setVisibility(View.GONE);
            tvFilterNumber.setVisibility(View.GONE);
        } else {
            llFilter.setVisibility(View.VISIBLE);
            tvFilterNumber.setVisibility(View.VISIBLE);
            tvFilterNumber.setText(String.valueOf(mFilterDatas.size()));
            mFilterAdapter.notifyDataSetChanged();
        }
    }

    void onSearchClick() {
        // Closes the keyboard and shows a dialog that the request callbacks hide; requestWorks
        // reads the keyword from etSearch itself.
        KeyBoardUtils.closeKeybord(etSearch, this);
        showProgressDialog("");
        worksPage = 1;
        requestWorks();
    }

    void onFilterClick() {
        Intent intent = new Intent(this, WorksFilterActivity.class);
        // The current selection goes to the filter screen; onActivityResult handles its reply by
        // result code.
        intent.putExtra("select", mFilterDatas);
        startActivityForResult(intent, 1001);
    }

    void onFilterClearClick() {
        // Drops every filter locally, then requests page 1 with no tags.
        mFilterDatas.clear();
        tvFilterNumber.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);

        showProgressDialog("");
        worksPage = 1;
        requestWorks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested. A result of 1001 replaces the whole filter set with the
        // returned "data" list, updates the bar the same way as removing a chip, and reloads from
        // page 1.
        if (resultCode == 1001 && resultCode == 1001) {
            mFilterDatas.clear();
            mFilterDatas.addAll((Collection<WorksFilterResult.WorksFilterBean>) data.getSerializableExtra("data"));
            if (mFilterDatas.isEmpty()) {
                llFilter.setVisibility(View.GONE);
                tvFilterNumber.setVisibility(View.GONE);
            } else {
                llFilter.setVisibility(View.VISIBLE);
                tvFilterNumber.setVisibility(View.VISIBLE);
                tvFilterNumber.setText(String.valueOf(mFilterDatas.size()));
                mFilterAdapter.notifyDataSetChanged();
            }
            worksPage = 1;
            swipeRefreshLayout.autoRefresh();
        }
    }

    private void requestWorks() {
        WorksRequest worksRequest = new WorksRequest();
        // The keyword is read at request time, so a load-more uses whatever text is currently
        // typed, even if it was never submitted.
        worksRequest.keyword = etSearch.getText().toString().trim();
        worksRequest.page = worksPage;
        worksRequest.tags = new ArrayList<>();
        // Only filters with a non-empty sub_title become tags; sub_titles "A", "" and null, for
        // example, yield the tags ["A"].
        for (WorksFilterResult.WorksFilterBean filterBean : mFilterDatas) {
            if (filterBean.sub_title != null && !filterBean.sub_title.isEmpty()) {
                worksRequest.tags.add(filterBean.sub_title);
            }
        }
        ApiV2.BaseCallback<BaseResulty<HomeWroksListBean>> callback = new ApiV2.BaseCallback<BaseResulty<HomeWroksListBean>>() {
            @Override
            public void success(BaseResulty<HomeWroksListBean> model, Response response) {
                // Once isDestroy is set, the response is ignored and no view of the finished
                // screen is touched.
                if (isDestroy) return;

                // Both loading indicators are stopped, whichever one started the request.
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
                if (model.getStatus() == 1) {
                    // An empty first page hides the list. The title reads "no data" when no
                    // keyword was entered, and a search with no hits shows the "no works" title
                    // plus the subtitle.
                    if (worksPage == 1 && model.getData().list.size() == 0) {
                        swipeRefreshLayout.setVisibility(View.GONE);

                        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                            tvEmptyTitle.setText("暂无数据");
                            tvEmptySubTitle.setVisibility(View.GONE);
                        } else {
                            tvEmptyTitle.setText("暂无作品");
                            tvEmptySubTitle.setVisibility(View.VISIBLE);
                        }
                    } else {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    // Page 1 replaces the list and later pages append to it. A status other than 1
                    // leaves the list unchanged but still hides the dialog.
                    if (worksPage == 1) {
                        worksList.clear();
                    }
                    worksList.addAll(model.getData().list);
                    mWorksAdapter.notifyDataSetChanged();
                }
                hideProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;

                // Rolls back only a failed load-more whose page is still current. If page 3 fails
                // while worksPage is 3, it becomes 2 and the next load-more asks for 3 again. If a
                // refresh has meanwhile set it to 1, nothing changes.
                if (worksRequest.page > 1 && worksPage == worksRequest.page) {
                    worksPage -= 1;
                }

                hideProgressDialog();
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
            }
        };
        ApiV2.getService().worksList(worksRequest).enqueue(callback);
    }
}
