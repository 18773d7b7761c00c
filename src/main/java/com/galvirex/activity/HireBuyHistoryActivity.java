/*
 * Lists the user's purchase records for hire_type 2, fetched 15 at a time. findViews sets up the
 * adapter, row clicks, pull-to-refresh and load-more, then loads page 1. loadData sends the
 * request, and its callback stops the spinner and passes non-empty pages to setmDatas, which grows
 * mDatas and hands it to the adapter. page is shared state: a refresh resets it to 1, and a
 * successful load advances it unless the response counts as the last page. ButterKnife.bind has to
 * run after the layout is set so the generated binder can find lvHistorys and swp.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.adapter.chuan.CoolCommonAdapter;
import com.galvirex.adapter.chuan.CoolCommonViewHolder;
import com.galvirex.modelv2.Hire2;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireListRequest;
import com.galvirex.netv2.result.ListByHirer2;
import com.galvirex.utils.DateUtil;
import com.galvirex.view.LoadMoreListView;
import com.galvirex.view.RefreshLayout;

import java.util.List;

import retrofit2.Response;

/**
 * 雇工购买记录
 */
public class HireBuyHistoryActivity extends CoolBaseActivity {

    /**
     * Package-private so the generated view binder can assign them.
     */
    LoadMoreListView lvHistorys;
    RefreshLayout swp;

    private CoolCommonAdapter<Hire2> adapter;

    private List<Hire2> mDatas;

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hire_buy_history);
        ButterKnife.bind(this);
        findViews();
    }


    @Override
    protected void onClickLeft(View v) {
        finish();
        super.onClickLeft(v);
    }

    private void findViews() {
        setmTopTitle("购买记录");
        // mDatas is still null here; the adapter gets its rows later through setmDatas.
        adapter = new CoolCommonAdapter<Hire2>(HireBuyHistoryActivity.this, mDatas, R.layout.item_hire_buy_history) {
            @Override
            public void convert(CoolCommonViewHolder holder, Hire2 hireList) {
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                ImageView imgStatus = (ImageView) holder.getView(R.id.img_status);

                // Example: occupation name X with quantity 3 renders as 雇佣直通车-X (3位 ).
                tvTitle.setText("雇佣直通车-" + hireList.getOccupation_name() +
                        " (" + hireList.getFast_hire_quantity() + "位 )");
                tvTime.setText(DateUtil.getTimeFromMilliseconds(hireList.getCreate_time()) + " ￥" + hireList.getFast_hire_fee());

                // Only statuses 4, 8 and 10 set an icon; any other value leaves the ImageView
                // unchanged.
                if (hireList.getStatus().equals("4")) {
                    imgStatus.setImageResource(R.mipmap.icon_hire_processing);
                } else if (hireList.getStatus().equals("8")) {
                    imgStatus.setImageResource(R.mipmap.icon_hire_success);
                } else if (hireList.getStatus().equals("10")) {
                    imgStatus.setImageResource(R.mipmap.icon_hire_fail);
                }
            }
        };

        lvHistorys.setAdapter(adapter);
        lvHistorys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HireBuyHistoryActivity.this, LookHireDegreeActivity.class);
                // The adapter's row: during a refresh mDatas is null while the old rows still show.
                intent.putExtra("id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mDatas makes the next setmDatas start from the new response list
                // instead of appending to the old rows.
                mDatas = null;
                adapter.notifyDataSetChanged();
                loadData(true);
            }
        });

        swp.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadData(false);
            }
        });
        loadData(true);
    }


    private void setmDatas(List<Hire2> data) {
        // After a refresh, the response list itself becomes mDatas; later pages are copied into
        // that same list.
        if (mDatas == null) {
            mDatas = data;
        } else
            for (int i = 0; i < data.size(); i++) {
                mDatas.add(data.get(i));
            }
        adapter.setmDatas(mDatas);
        adapter.notifyDataSetChanged();
    }

    public static final String list_by_hirer = "list_by_hirer";

    public void loadData(final boolean isRefresh) {
        HireListRequest req = new HireListRequest();
        if (isRefresh) {
            page = 1;
        }
        req.page = page;
        req.page_size = 15;
        req.hire_type = 2;//雇佣直通车
        ApiV2.BaseCallback<BaseResulty<ListByHirer2>> callback = new ApiV2.BaseCallback<BaseResulty<ListByHirer2>>() {
            @Override
            public void success(BaseResulty<ListByHirer2> listBaseResulty, Response response) {
                super.success(listBaseResulty, response);
                // Stops whichever indicator this load started, refresh or load-more; the failure
                // path does the same.
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    swp.setLoading(false);
                }
                if (listBaseResulty.getStatus() == 1) {
                    List<Hire2> data = listBaseResulty.getData().getList();
                    // When total is not 1 and total is at most pages, page is not advanced, so the
                    // next load-more asks for the same page again; otherwise page moves on.
                    // Example: total 3 and pages 5 shows the toast and keeps page unchanged.
                    if (listBaseResulty.getData().getTotal() != 1
                            && listBaseResulty.getData().getTotal() <= listBaseResulty.getData().getPages()) {
                        ToastHelper.toast("无更多数据");
                    } else
                        page++;
                    if (data != null && data.size() > 0) {
                        setmDatas(data);
                    } else {
                        // page can still be 1 here only when it was 1 for this request and the
                        // count check above held; an empty result then closes the screen after the
                        // toast.
                        if (page == 1) {
                            ToastHelper.toast("您暂无购买记录");
                            finish();
                        }
                    }
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isRefresh) {
                    swp.setRefreshing(false);
                } else {
                    swp.setLoading(false);
                }
            }
        };
        // list_by_hirer goes in as the first argument, alongside the request map built from page,
        // page_size and hire_type.
        ApiV2.getService().hire_list_by_hirer_or_developer2(list_by_hirer, req.getMap()).enqueue(callback);

    }

}
