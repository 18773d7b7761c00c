/*
 * Shows a paged list of docking-pool entries for one project in a pull-to-refresh RecyclerView.
 * The project comes from setProjectInfoResult, and lazyFetchData starts the first getPoolList
 * call. A refresh resets page to 1 and clears the shared list. A load-more raises page by one.
 * Each successful response appends its rows to list and then notifies the adapter. The page field
 * also decides which SmartRefreshLayout animation to finish, and it is rolled back when a
 * load-more fails. Load-more is switched off once a page returns fewer than pagesize rows, and the
 * next refresh switches it back on.
 */
package com.galvirex.project.parentproject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.DockingPoolBean;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Project;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GlideImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DockingPoolFragment extends ProjectFragment {

    private AppCompatImageView ivEmpty;

    /**
     * page is 1-based and sent with each request; pagesize is sent too and is also the threshold
     * for spotting the last page.
     */
    private int pagesize = 20, page = 1;
    private RecyclerView mRecyclerview;
    private CommonAdapter<DockingPoolBean> adapter;
    /**
     * Backing list handed to the adapter; the shown code only clears or appends to it in place, so
     * the adapter keeps seeing the same list object.
     */
    private List<DockingPoolBean> list = new ArrayList<>();
    /**
     * Set in setProjectInfoResult; getPoolList reads its id, so the result must be delivered
     * before the first fetch runs.
     */
    private Project project;

    private SmartRefreshLayout smartrefreshlayout;

    /**
     * The three views are looked up before initView because initView attaches listeners to
     * smartrefreshlayout and the adapter to mRecyclerview.
     */
    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_docking_pool, container, false);
        smartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
        ivEmpty = view.findViewById(R.id.iv_empty);
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears and notifies before fetching so old rows are not mixed with the new page 1, and
        // re-enables load-more, which a short earlier page may have turned off.
        smartrefreshlayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            smartrefreshlayout.setEnableLoadMore(true);
            getPoolList();
        });

        // page is raised before the request is sent; onFailure lowers it again if the request
        // fails.
        smartrefreshlayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getPoolList();
        });

        adapter = new CommonAdapter<DockingPoolBean>(requireActivity(), R.layout.item_pool, list) {
            @Override
            protected void convert(ViewHolder holder, DockingPoolBean dockingPoolBean, int position) {
                holder.setText(R.id.tv_name, dockingPoolBean.getNickname())
                        .setText(R.id.tv_stype, dockingPoolBean.getStatus_text());
                AppCompatImageView ivHead = (AppCompatImageView) holder.getView(R.id.iv_head);
                AppCompatImageView ivF = (AppCompatImageView) holder.getView(R.id.iv_f);
                AppCompatImageView ivT = (AppCompatImageView) holder.getView(R.id.iv_t);
                GlideImageLoader.create(ivHead).loadCircleImage(dockingPoolBean.getIcon_url(), R.drawable.bg_round);
                // A level of zero or less hides its badge; employ drives ivF and skills drives
                // ivT, e.g. employ 3 shows ivF with icon_f3 while skills 0 hides ivT.
                int skills = dockingPoolBean.getFreework_level();
                int employ = dockingPoolBean.getFw_freework_level();
                if (employ > 0) {
                    ivF.setVisibility(View.VISIBLE);
                } else {
                    ivF.setVisibility(View.GONE);
                }
                if (skills > 0) {
                    ivT.setVisibility(View.VISIBLE);
                } else {
                    ivT.setVisibility(View.GONE);
                }
                // Only levels 1 to 6 have a case here; a larger positive level keeps ivF visible
                // with whatever background this recycled row already had.
                switch (employ) {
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

                // Levels 1 to 12 map to icon_t1..icon_t12; any other positive value leaves the
                // existing background on ivT.
                switch (skills) {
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

    /**
     * The first page is requested from the lazy fetch hook, not during view creation.
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        getPoolList();
    }

    @Override
    public void setProjectInfoResult(ProjectInfoResult result) {
        super.setProjectInfoResult(result);
        project = result.getBasic();
    }

    /**
     * Sends type "2", the project id and the current page and pagesize; the callbacks read page
     * again, so they rely on it still holding the value used for this request.
     */
    private void getPoolList() {
        RequestBuilder request = new RequestBuilder();
        request.put("type", "2");
        request.put("projectId", project.getPro_id());
        request.put("pagesize", pagesize);
        request.put("page", page);
        Call<BaseResulty<List<DockingPoolBean>>> call = ApiV2.getService().getDockingPool(request.build());
        call.enqueue(new ApiV2.BaseCallback<BaseResulty<List<DockingPoolBean>>>() {
            @Override
            public void success(BaseResulty<List<DockingPoolBean>> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Once the fragment is destroyed the response is dropped without touching any
                // view.
                if (isDestroy) return;
                // page 1 means a refresh or the first load, so the refresh animation is stopped;
                // otherwise the load-more animation is.
                if (page == 1) {
                    smartrefreshlayout.finishRefresh();
                } else {
                    smartrefreshlayout.finishLoadMore();
                }
                // When isSuccess is false only the animation is stopped; the rows, load-more state
                // and empty image stay as they were.
                if (baseResulty.isSuccess()) {
                    List<DockingPoolBean> tmp = baseResulty.getData();
                    // Example: with pagesize 20, a page of 13 rows ends paging; a full page of 20
                    // keeps load-more on, so one more request may return 0 rows.
                    if (tmp.size() < pagesize) {
                        smartrefreshlayout.setEnableLoadMore(false);
                    }
                    list.addAll(tmp);
                    adapter.notifyDataSetChanged();

                    if (list.size() == 0) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    } else {
                        ivEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<List<DockingPoolBean>>> call, Throwable t) {
                super.onFailure(call, t);
                if (page == 1) {
                    smartrefreshlayout.finishRefresh();
                } else {
                    smartrefreshlayout.finishLoadMore();
                    // Undoes the increment from the load-more listener: if page 3 fails, page goes
                    // back to 2 and the next pull asks for 3 again.
                    page--;
                }
                // On a failed load-more the rows already loaded stay on screen (a refresh cleared
                // them first). The empty image shows only if the list is empty.
                if (list.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns a fixed tab label.
     */
    @Override
    public String getName() {
        return "对接池";
    }
}
