/*
 * Shows a paged list of docking-pool entries for the job set through setCloud, with
 * pull-to-refresh and load-more. Inflating the layout finds the views and calls initView, which
 * wires both listeners and the adapter. lazyFetchData makes the first request, and each listener
 * adjusts page before calling getPoolList. Responses are appended to the list that backs the
 * adapter, so a refresh must clear that list and reset page to 1 before it asks again. The empty
 * image follows the list size after each successful result or failure.
 */
package com.galvirex.cloud.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.DockingPoolBean;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CloudDockingPoolFragment extends CloudTabFragment {
    private SmartRefreshLayout smartrefreshlayout;
    private RecyclerView mRecyclerview;
    private CommonAdapter<DockingPoolBean> adapter;
    private AppCompatImageView ivEmpty;

    /**
     * Sent as the requested page size and also used as the threshold for the last page: a response
     * with fewer items turns load-more off.
     */
    private int pagesize = 20;
    /**
     * One-based. A value of 1 means the response ends a refresh, and a higher value means it ends
     * a load-more.
     */
    private int page = 1;

    /**
     * Handed to the adapter at construction, so rows change only through this list followed by
     * notifyDataSetChanged.
     */
    private List<DockingPoolBean> list = new ArrayList<>();

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_docking_pool, container, false);
        smartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        ivEmpty = view.findViewById(R.id.iv_empty);
        // Called only after the views are found, because initView uses smartrefreshlayout and
        // mRecyclerview.
        initView();
        return view;
    }
    @Override
    protected void initView() {
        super.initView();
        smartrefreshlayout.setOnRefreshListener(refreshLayout -> {
            // Refresh starts over at page 1 with an empty list so results are not appended to old
            // rows. It also re-enables load-more, which a short page may have switched off.
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            smartrefreshlayout.setEnableLoadMore(true);
            getPoolList();
        });
        smartrefreshlayout.setOnLoadMoreListener(refreshLayout ->{
            // The page advances before the request. onFailure steps it back, so the next load-more
            // asks for the same page again.
            page++;
            getPoolList();
        });
        // Each row shows the nickname, the status text, a circular avatar, and two level badges
        // that are hidden when their level is 0 or less.
        adapter = new CommonAdapter<DockingPoolBean>(requireActivity(), R.layout.item_pool, list) {
            @Override
            protected void convert(ViewHolder holder, DockingPoolBean s, int position) {
                holder.setText(R.id.tv_name, s.getNickname()).setText(R.id.tv_stype, s.getStatus_text());
                AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                AppCompatImageView ivF = holder.getView(R.id.iv_f);
                AppCompatImageView ivT = holder.getView(R.id.iv_t);


                GlideImageLoader
                        .create(ivHead)
                        .loadCircleImage(s.getIcon_url(), R.drawable.bg_round);
                int freeWork =s.getFreework_level();
                int fwFreeworklevel = s.getFw_freework_level();
                if(fwFreeworklevel>0){
                    ivF.setVisibility(View.VISIBLE);
                }else{
                    ivF.setVisibility(View.GONE);
                }
                if(freeWork>0){
                    ivT.setVisibility(View.VISIBLE);
                }else{
                    ivT.setVisibility(View.GONE);
                }
                // Levels 1 to 6 choose icon_f1 to icon_f6. The switch sets no background for any
                // other value.
                switch (fwFreeworklevel) {
                    case 1:
                        ivF.setBackgroundResource(R.drawable.icon_f1);
                        break;
                    case 2:
                        ivF.setBackgroundResource(R.drawable.icon_f2);
                        break;
                    case 3:
                        ivF.setBackgroundResource(R.drawable.icon_f3);
                        break;
                    case 4:
                        ivF.setBackgroundResource(R.drawable.icon_f4);
                        break;
                    case 5:
                        ivF.setBackgroundResource(R.drawable.icon_f5);
                        break;
                    case 6:
                        ivF.setBackgroundResource(R.drawable.icon_f6);
                        break;
                }
                // Levels 1 to 12 choose icon_t1 to icon_t12. The switch sets no background for any
                // other value.
                switch (freeWork) {
                    case 1:
                        ivT.setBackgroundResource(R.drawable.icon_t1);
                        break;
                    case 2:
                        ivT.setBackgroundResource(R.drawable.icon_t2);
                        break;
                    case 3:
                        ivT.setBackgroundResource(R.drawable.icon_t3);
                        break;
                    case 4:
                        ivT.setBackgroundResource(R.drawable.icon_t4);
                        break;
                    case 5:
                        ivT.setBackgroundResource(R.drawable.icon_t5);
                        break;
                    case 6:
                        ivT.setBackgroundResource(R.drawable.icon_t6);
                        break;
                    case 7:
                        ivT.setBackgroundResource(R.drawable.icon_t7);
                        break;
                    case 8:
                        ivT.setBackgroundResource(R.drawable.icon_t8);
                        break;
                    case 9:
                        ivT.setBackgroundResource(R.drawable.icon_t9);
                        break;
                    case 10:
                        ivT.setBackgroundResource(R.drawable.icon_t10);
                        break;
                    case 11:
                        ivT.setBackgroundResource(R.drawable.icon_t11);
                        break;
                    case 12:
                        ivT.setBackgroundResource(R.drawable.icon_t12);
                        break;


                }


            }
        };

        mRecyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        getPoolList();
    }

    /**
     * Reads the id of mCloudJobEntity, so setCloud must run before the first fetch. The request
     * carries type 3, the page size and the current page.
     */
    private void getPoolList() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("type", "3");
        requestBuilder.put("projectId", mCloudJobEntity.getId());
        requestBuilder.put("pagesize", pagesize);
        requestBuilder.put("page", page);
        ApiV2.getService().getDockingPool(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<List<DockingPoolBean>>>() {
            @Override
            public void success(BaseResulty<List<DockingPoolBean>> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Stops once the fragment is destroyed, so the views are not touched after
                // teardown.
                if (isDestroy) {
                    return;
                }

                // The page number decides which spinner to stop: page 1 finishes the refresh, and
                // any later page finishes the load-more.
                if (page == 1) {
                    smartrefreshlayout.finishRefresh();
                }else {
                    smartrefreshlayout.finishLoadMore();
                }
                // A result that is not a success only stops the spinner, and leaves both the list
                // and the empty image unchanged.
                if (baseResulty.isSuccess()){
                    List<DockingPoolBean> data = baseResulty.getData();
                    // A page with fewer than 20 items counts as the last one, and load-more stays
                    // off until the next refresh. For example, 20 items keep it on and 7 turn it
                    // off.
                    if(data.size()<pagesize){
                        smartrefreshlayout.setEnableLoadMore(false);
                    }
                    // Appended, not replaced, because a refresh has already cleared the list
                    // before page 1 is requested.
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    }else {
                        ivEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<List<DockingPoolBean>>> call, Throwable error) {
                super.onFailure(call, error);
                // A failure on page 1 only ends the refresh. On a later page it also undoes the
                // increment. For example, a failed load of page 3 leaves page at 2, so the next
                // load-more requests page 3 again.
                if (page == 1) {
                    smartrefreshlayout.finishRefresh();
                }else {
                    smartrefreshlayout.finishLoadMore();
                    page--;
                }
                // The empty image reflects what the list already holds, so rows from earlier pages
                // stay visible after a failed load-more.
                if (list.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                }else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public String getName() {
        return "对接池";
    }
}
