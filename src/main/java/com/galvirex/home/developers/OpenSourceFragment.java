/*
 * Shows a paged list of open source items filtered by category, with a horizontal strip of
 * top-level categories, a strip of the chosen category's subcategories, and a pop-over panel for
 * picking either. initView wires refresh, load-more and the adapters, then calls getCateListYes.
 * That call loads the categories, puts an aggregate category holding every subcategory first,
 * selects it and calls getOpenSource. Every category pick, refresh and load-more goes through the
 * shared cateId and MPAGE fields into getOpenSource, which appends each page to mList.
 * bigTitleList backs both the strip and the panel, so a selection made in one shows in the other
 * after a notify.
 */
package com.galvirex.home.developers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.OpenSourceBean;
import com.galvirex.modelv2.SkillBean;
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

/**
 * View fields are package-visible so the binder in this package can assign them; they stay null
 * until ButterKnife.bind runs in onCreateView.
 */
public class OpenSourceFragment extends BaseFragment {
    RecyclerView recyclerviewBigTitle;
    RecyclerView recyclerviewSmallTitle;
    ConstraintLayout flLayout;
    RecyclerView rlChooseView;
    RecyclerView recyclerviewChoose;
    RecyclerView recyclerView;
    FrameLayout mDataLl;
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list of the item adapter. It is cleared only together with resetting MPAGE to 1 and
     * grown only by getOpenSource, so it holds the pages loaded so far for the current cateId.
     */
    private List<OpenSourceBean.OpenSourceInfo> mList = new ArrayList<>();
    private CommonAdapter<OpenSourceBean.OpenSourceInfo> adapter;
    private CommonAdapter<SkillBean> bigTitleAdapter;
    /**
     * Adapter for the panel's category column, rebuilt on each initChoose. The subcategory
     * adapters in intviewSmallTitle and initChoose are locals with the same name, not this field.
     */
    private CommonAdapter<SkillBean> titleAdapter;
    /**
     * Once categories load, index 0 is the aggregate category. The click handlers set isChoose on
     * exactly one entry and clear it on all the others.
     */
    private List<SkillBean> bigTitleList = new ArrayList<>();
    /**
     * Sent as cate_id. It starts empty and is set back to empty when the panel's aggregate row is
     * picked.
     */
    private String cateId = "";
    /**
     * 1-based page for the next request. It is reset to 1 whenever mList is cleared and increased
     * before a load-more.
     */
    private int MPAGE = 1;
    /**
     * Number of the latest item request. Responses of earlier requests are ignored.
     */
    private int requestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_opensource, null);
        // Binding has to happen here, before onViewCreated calls initView, because initView
        // dereferences the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh restarts at page 1 for the current cateId and turns load-more back on,
        // which an earlier short page may have disabled.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            MPAGE = 1;
            mList.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(true);
            getOpenSource();
        });
        // MPAGE is raised before the call so getOpenSource asks for the next page; if that request
        // fails, onFailure lowers it again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            MPAGE++;
            getOpenSource();
        });
        // The adapter reads mList directly, so every change to mList must be followed by
        // adapter.notifyDataSetChanged, as each reset in this class does.
        adapter = new CommonAdapter<OpenSourceBean.OpenSourceInfo>(getActivity(), R.layout.item_open_source, mList) {
            @Override
            protected void convert(ViewHolder holder, OpenSourceBean.OpenSourceInfo openSourceInfo, int position) {
                AppCompatTextView tv = holder.getView(R.id.tv_recharge);
                GlideImageLoader.create((AppCompatImageView) holder.getView(R.id.iv_picss)).loadRoundImageCache(openSourceInfo.getImage(), R.drawable.bg_img);
                // The count label is hidden when buy_num is null, empty or "0". For example, "12"
                // shows as 12 followed by the fixed suffix.
                if (TextUtils.isEmpty(openSourceInfo.getBuy_num()) || openSourceInfo.getBuy_num().equals("0")) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(openSourceInfo.getBuy_num() + "人为充电");
                }
                holder.setText(R.id.tv_title, openSourceInfo.getTitle()).setText(R.id.tv_data, openSourceInfo.getContent());
                // Tapping an item opens its preview URL in WebActivity, titled with the item's
                // title.
                holder.itemView.setOnClickListener(v -> {
                    WebActivity.startActivity(v.getContext(), openSourceInfo.getPreview_url(), openSourceInfo.getTitle(), false);
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The top strip binds bigTitleList. The chosen category shows its underline and, while it
        // is being bound, fills the subcategory strip.
        bigTitleAdapter = new CommonAdapter<SkillBean>(getActivity(), R.layout.item_title, bigTitleList) {
            @Override
            protected void convert(ViewHolder holder, SkillBean cateBean, int position) {
                holder.setText(R.id.tv_Title, cateBean.getName());
                AppCompatTextView tv = holder.getView(R.id.tv_line);
                if (cateBean.isChoose()) {
                    tv.setVisibility(View.VISIBLE);
                    // The subcategory strip is rebuilt each time the chosen item is bound, so any
                    // notifyDataSetChanged on bigTitleAdapter also refreshes it with the chosen
                    // category's children.
                    intviewSmallTitle(cateBean);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
                holder.itemView.setOnClickListener(v -> {
                    // Marks only the tapped position as chosen and clears every child flag in
                    // every category, so no child highlight survives a switch of top-level
                    // category.
                    for (int i = 0; i < bigTitleList.size(); i++) {
                        if (i == position) {
                            bigTitleList.get(i).setChoose(true);
                        } else {
                            bigTitleList.get(i).setChoose(false);
                        }
                        for (SkillBean.ChildListBean c : bigTitleList.get(i).getChild_list()) {
                            c.setChoose(false);
                        }
                    }
                    notifyDataSetChanged();
                    // A category switch throws away the loaded pages: paging restarts at 1 and
                    // load-more is re-enabled before fetching with the new cateId.
                    MPAGE = 1;
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadMore(true);
                    cateId = cateBean.getCategory_id();
                    getOpenSource();
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewBigTitle.setLayoutManager(manager);
        recyclerviewBigTitle.setAdapter(bigTitleAdapter);

        // Items are requested only after the categories arrive, because getCateListYes calls
        // getOpenSource when it succeeds.
        getCateListYes();
    }

    private void intviewSmallTitle(SkillBean cateBean) {
        List<SkillBean.ChildListBean> list = cateBean.getChild_list();
        // Builds a new horizontal adapter over what the category's getChild_list returns. Child
        // selection is stored on those child beans.
        CommonAdapter titleAdapter = new CommonAdapter<SkillBean.ChildListBean>(getActivity(), R.layout.item_son_titles, list) {
            @Override
            protected void convert(ViewHolder holder, SkillBean.ChildListBean childListBean, int position) {
                AppCompatTextView title = holder.getView(R.id.tv_title);
                title.setText(childListBean.getName());
                if (childListBean.isChoose()) {
                    title.setTextColor(getResources().getColor(R.color.color_308EFF));
                } else {
                    title.setTextColor(getResources().getColor(R.color.color_666666));
                }
                // A child tap marks exactly that child as chosen in this list, then fetches page 1
                // for the child's category_id. The top-level selection is left unchanged.
                holder.itemView.setOnClickListener(v -> {
                    for (int i = 0; i < list.size(); i++) {
                        SkillBean.ChildListBean child = list.get(i);
                        child.setChoose(i == position);
                    }
                    notifyDataSetChanged();
                    cateId = list.get(position).getCategory_id();
                    MPAGE = 1;
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadMore(true);
                    getOpenSource();
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewSmallTitle.setLayoutManager(manager);
        recyclerviewSmallTitle.setAdapter(titleAdapter);
    }

    /**
     * 获取分类列表
     */
    private void getCateListYes() {
        ApiV2.getService().getCateList(new RequestBuilder().put("type", "5").put("point", "1").build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> result, Response response) {
                super.success(result, response);
                // A response that arrives after the fragment is destroyed is dropped before it
                // touches any view.
                if (isDestroy) return;
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    String json = gson.toJson(result.getData());
                    // The data arrives typed as Object, so it is written back to JSON and parsed
                    // with a TypeToken to get a typed List of SkillBean.
                    List<SkillBean> list = gson.fromJson(json, new TypeToken<List<SkillBean>>() {
                    }.getType());
                    // “全部”分类汇总所有子分类
                    SkillBean bean = new SkillBean();
                    bean.setName("全部");
                    List<SkillBean.ChildListBean> child_list = new ArrayList<>();
                    // If category A has children a1 and a2 and category B has b1, the aggregate
                    // gets a1, a2, b1. These are the same child objects, so a child chosen through
                    // the aggregate is also marked chosen inside its own category.
                    for (SkillBean bean1 : list) {
                        child_list.addAll(bean1.getChild_list());
                    }
                    bean.setChild_list(child_list);
                    // The aggregate is added before the fetched categories, so it takes index 0
                    // and becomes the first selection.
                    bigTitleList.add(bean);
                    bigTitleList.addAll(list);
                    if(bigTitleList.size()>0){
                        // Choosing index 0 means the strip's first bind fills the subcategory
                        // strip with every child.
                        bigTitleList.get(0).setChoose(true);
                        showLoadView();
                    }
                    bigTitleAdapter.notifyDataSetChanged();
                    //构建完成后请求接口
                    getOpenSource();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }

    private void getOpenSource() {
        // Each call takes a new number. For example, if a tap on category A sends request 3 and a
        // tap on B then sends request 4, the late reply to 3 finds requestSeq at 4 and is ignored,
        // so A's items never mix into B's list.
        final int seq = ++requestSeq;
        // Page size 10 is also the threshold used in the response to detect the last page.
        ApiV2.getService().getRechargeList(new RequestBuilder().put("cate_id", cateId).put("page", MPAGE).put("page_size", "10").build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OpenSourceBean>>() {
            @Override
            public void success(BaseResulty<OpenSourceBean> result, Response response) {
                super.success(result, response);
                if (isDestroy) return;
                // Both callbacks check the sequence before touching paging state, so a stale reply
                // can neither append items nor change MPAGE.
                if (seq != requestSeq) return;
                hideProgressDialog();
                if (result.isSuccess()) {
                    // MPAGE 1 means this reply answers a refresh or a category switch, so the
                    // refresh indicator is closed; any later page closes the load-more indicator
                    // instead.
                    if (MPAGE == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    List<OpenSourceBean.OpenSourceInfo> list = result.getData().getList();
                    // An empty page shows the empty-state view mDataLl. A short page means there
                    // is no more data: 7 items on page 3 turns load-more off until the next reset
                    // to page 1.
                    if (list.size() == 0) {
                        mDataLl.setVisibility(View.VISIBLE);
                    } else {
                        if (list.size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        mDataLl.setVisibility(View.GONE);
                        mList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OpenSourceBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                if (seq != requestSeq) return;
                hideProgressDialog();
                // Lowering MPAGE lets a retry ask for the same page: a failed load of page 3
                // leaves MPAGE at 2, and the next load-more asks for 3 again. Both indicators are
                // closed because either one may be running.
                MPAGE--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * Builds the panel: a vertical column of categories over bigTitleList, and a grid of the
     * chosen category's children in recyclerviewChoose.
     */
    private void initChoose() {
        titleAdapter = new CommonAdapter<SkillBean>(getActivity(), R.layout.item_choose, bigTitleList) {
            @Override
            protected void convert(ViewHolder holder, SkillBean skillBean, int position) {
                holder.setText(R.id.tv_Title, skillBean.getName());
                AppCompatTextView textView = holder.getView(R.id.tv_Title);
                if (skillBean.isChoose()) {
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                    textView.setTextColor(getResources().getColor(R.color.color_0093fd));
                    // The chosen category's children fill a three-column grid, which is replaced
                    // each time the chosen row is bound.
                    List<SkillBean.ChildListBean> list = skillBean.getChild_list();
                    CommonAdapter titleAdapter = new CommonAdapter<SkillBean.ChildListBean>(getActivity(), R.layout.item_titles, list) {
                        @Override
                        protected void convert(ViewHolder holder, SkillBean.ChildListBean childListBean, int childPos) {
                            AppCompatTextView title = holder.getView(R.id.tv_title);
                            title.setText(childListBean.getName());
                            if (childListBean.isChoose()) {
                                title.setTextColor(getResources().getColor(R.color.color_0093fd));
                                title.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame));
                            } else {
                                title.setTextColor(getResources().getColor(R.color.color_333333));
                                title.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item));
                            }
                            // A child pick closes the panel and also notifies bigTitleAdapter, so
                            // the top strip and subcategory strip show the new highlight. It then
                            // fetches page 1 for that child's category.
                            holder.itemView.setOnClickListener(v -> {
                                for (int i = 0; i < list.size(); i++) {
                                    SkillBean.ChildListBean childListBean1 = list.get(i);
                                    childListBean1.setChoose(i == childPos);
                                }
                                notifyDataSetChanged();
                                bigTitleAdapter.notifyDataSetChanged();
                                flLayout.setVisibility(View.GONE);
                                cateId = childListBean.getCategory_id();
                                MPAGE = 1;
                                mList.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(true);
                                getOpenSource();
                            });
                        }
                    };
                    recyclerviewChoose.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
                    recyclerviewChoose.setAdapter(titleAdapter);
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                    textView.setTextColor(getResources().getColor(R.color.color_333333));
                }
                // A row tap moves the selection for both the panel and the top strip and clears
                // all child flags. Only the aggregate row fetches right away, with an empty
                // cateId; other rows just show their children and wait for a child pick.
                holder.itemView.setOnClickListener(v -> {
                    for (int i = 0; i < bigTitleList.size(); i++) {
                        if (i == position) {
                            bigTitleList.get(i).setChoose(true);
                        } else {
                            bigTitleList.get(i).setChoose(false);
                        }
                        for (SkillBean.ChildListBean c : bigTitleList.get(i).getChild_list()) {
                            c.setChoose(false);
                        }
                    }
                    bigTitleAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                    if (skillBean.getName().equals("全部")) {
                        flLayout.setVisibility(View.GONE);
                        cateId = "";
                        MPAGE = 1;
                        mList.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.setEnableLoadMore(true);
                        getOpenSource();
                    }
                });
            }
        };
        rlChooseView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlChooseView.setAdapter(titleAdapter);
    }

    /**
     * Runs from the binder's click listener on ll_show. It shows the panel and rebuilds its
     * adapters from the current bigTitleList, so before the categories load the panel is empty.
     */
    public void showChoose() {
        flLayout.setVisibility(View.VISIBLE);
        initChoose();
    }
}
