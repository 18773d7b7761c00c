/*
 * Shows a paged list of downloadable resources filtered by category, with a horizontal tab bar, a
 * sub-category row and a pop-up chooser panel. getWorksCate fills bigTitleList with the
 * categories, puts a "全部" entry first whose children are every category's children, selects it and
 * starts the first search. Every selection path (tab, sub-category, chooser) writes the shared
 * cateId and MPAGE, clears mList and calls getSearchResources, whose callback refills mList. The
 * tab adapter and the chooser adapter share bigTitleList and its ChildBean objects, so a choose
 * flag set through one appears in the other on its next refresh.
 */
package com.galvirex.home.developers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galvirex.constants.UserType;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.ChildBean;
import com.galvirex.modelv2.ResourceBean;
import com.galvirex.modelv2.ResourcesBean;
import com.galvirex.modelv2.SearchResourcesBean;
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

public class ResourcesFragment extends BaseFragment {
    /**
     * Page number sent with each search, starting at 1. Refresh and every selection reset it to 1,
     * load-more raises it before the request, and a failed request lowers it again.
     */
    private int MPAGE = 1;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView recyclerView;
    RecyclerView recyclerviewBigTitle;
    RecyclerView recyclerviewSmallTitle;
    ConstraintLayout flLayout;
    RecyclerView rlChooseView;
    RecyclerView recyclerviewChoose;
    private CommonAdapter<ResourcesBean> adapter;
    private CommonAdapter<ResourceBean> bigAdapter;
    private CommonAdapter<ResourceBean> titleAdapter;
    private List<ResourcesBean> mList = new ArrayList<>();
    FrameLayout mDataLl;
    /**
     * Backs both the tab adapter and the chooser adapter. Once categories load, index 0 is the
     * "全部" entry.
     */
    private List<ResourceBean> bigTitleList = new ArrayList<>();
    /**
     * Category id sent as cate_id_two. It stays empty until a tab or sub-category is picked, and
     * choosing "全部" in the chooser empties it again.
     */
    private String cateId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // The layout is inflated without a parent. ButterKnife.bind then assigns every bound field,
       // including mRefreshLayout, and must run before initView, which uses those fields.
       View view = inflater.inflate(R.layout.fragment_resource,null);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already bound the views by the time this runs, so initView can use
        // them.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<ResourcesBean>(getActivity(), R.layout.item_resources, mList) {
            @Override
            protected void convert(ViewHolder holder, ResourcesBean resourcesBean, int position) {
                AppCompatImageView pic = (AppCompatImageView) holder.getView(R.id.iv_picss);
                AppCompatTextView title = holder.getView(R.id.tv_down);
                // A zero download count hides the label instead of showing "0 已下载".
                int down_num = resourcesBean.getDown_num();
                if (down_num == 0) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    title.setText(down_num + " 已下载");
                }
                GlideImageLoader.create(pic).loadRoundImageCache(resourcesBean.getImage(), R.drawable.bg_img);
                // The price string is parsed with Double.valueOf, so it must be numeric, and then
                // rounded to two decimals. If the result is exactly "0.00" the row shows 免费. For
                // example, "0.004" rounds to "0.00" and shows 免费, while "12.5" shows "￥ 12.50".
                holder.setText(R.id.tv_title, resourcesBean.getName())
                        .setText(R.id.tv_data, resourcesBean.getDescription())
                        .setText(R.id.tv_money, String.format("%.2f", Double.valueOf(resourcesBean.getPrice())).equals("0.00") ? "免费" : "￥ " + String.format("%.2f", Double.valueOf(resourcesBean.getPrice())));

                holder.itemView.setOnClickListener(v -> WebActivity.startActivity(v.getContext(), resourcesBean.getPreview_url(), resourcesBean.getName(), false));

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1 for the current cateId. Because MPAGE is 1, the
        // success callback then replaces mList instead of appending to it.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            MPAGE = 1;
            getSearchResources(cateId);
        });
        // MPAGE is raised before the request, so after page 1 the next call asks for page 2.
        // onFailure steps it back.
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            ++MPAGE;
            getSearchResources(cateId);
        });
        bigAdapter = new CommonAdapter<ResourceBean>(getActivity(), R.layout.item_title, bigTitleList) {
            @Override
            protected void convert(ViewHolder holder, ResourceBean resourceBean, int position) {
                holder.setText(R.id.tv_Title, resourceBean.getName());
                AppCompatTextView line = (AppCompatTextView) holder.getView(R.id.tv_line);
                AppCompatTextView title = holder.getView(R.id.tv_Title);
                // The chosen tab gets an underline and darker text. On every bind it also rebuilds
                // the sub-category row from its own children through extracted.
                if (resourceBean.isChoose()) {
                    line.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.color_333333));
                    extracted(resourceBean);
                } else {
                    title.setTextColor(getResources().getColor(R.color.color_666666));
                    line.setVisibility(View.INVISIBLE);
                }
                // A tab tap leaves only the tapped tab chosen and clears the chosen flag on every
                // child of every tab, so no sub-category stays highlighted. Old results are
                // cleared at once, before the page-1 request for the new category returns.
                holder.itemView.setOnClickListener(v -> {
                    for (int i = 0; i < bigTitleList.size(); i++) {
                        if (i == position) {
                            bigTitleList.get(i).setChoose(true);
                        } else {
                            bigTitleList.get(i).setChoose(false);
                        }
                        List<ChildBean> child = bigTitleList.get(i).getChild();
                        for (ChildBean son : child) {
                            son.setChoose(false);
                        }
                    }
                    cateId = bigTitleList.get(position).getCategory_id();
                    MPAGE = 1;
                    mList.clear();
                    ResourcesFragment.this.adapter.notifyDataSetChanged();
                    getSearchResources(cateId);
                    // Rebinding the tabs makes the newly chosen tab call extracted, which replaces
                    // the sub-category row with its children.
                    notifyDataSetChanged();
                });
            }
        };
        LinearLayoutManager bigLine = new LinearLayoutManager(getActivity());
        bigLine.setOrientation(RecyclerView.HORIZONTAL);
        recyclerviewBigTitle.setLayoutManager(bigLine);
        recyclerviewBigTitle.setAdapter(bigAdapter);
        // Categories are requested last because their callback notifies bigAdapter, which must
        // already exist, and then starts the first search.
        getWorksCate();
    }


    /**
     * Builds the chooser panel: a vertical list over the same bigTitleList plus a three-column
     * grid of the chosen entry's children. showChoose calls it each time the panel opens, so both
     * adapters are recreated with the current flags.
     */
    private void initChoose() {
        titleAdapter = new CommonAdapter<ResourceBean>(getActivity(), R.layout.item_choose, bigTitleList) {
            @Override
            protected void convert(ViewHolder holder, ResourceBean resourceBean, int position) {
                holder.setText(R.id.tv_Title, resourceBean.getName());
                AppCompatTextView title = holder.getView(R.id.tv_Title);
                // Only the chosen row installs a grid adapter, so recyclerviewChoose shows that
                // row's children. Each rebind of the chosen row replaces the grid adapter.
                if (resourceBean.isChoose()) {
                    title.setBackgroundColor(getResources().getColor(R.color.white));
                    title.setTextColor(getResources().getColor(R.color.color_0093fd));
                    List<ChildBean> mChild = resourceBean.getChild();
                    CommonAdapter<ChildBean> adapter = new CommonAdapter<ChildBean>(getActivity(), R.layout.item_titles, mChild) {
                        @Override
                        protected void convert(ViewHolder holder, ChildBean childBean, int position) {
                            AppCompatTextView textView = (AppCompatTextView) holder.getView(R.id.tv_title);
                            textView.setText(childBean.getName());
                            if (childBean.isChoose()) {
                                textView.setTextColor(getResources().getColor(R.color.color_0093fd));
                                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame));
                            } else {
                                textView.setTextColor(getResources().getColor(R.color.color_333333));
                                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item));
                            }
                            // Picking a child marks only that child among its siblings and
                            // refreshes the tabs. The chosen tab rebinds and rebuilds the
                            // sub-category row through extracted, and that row shows the same pick
                            // because it reads the same ChildBean objects. The panel then closes
                            // and page 1 of the child's category loads.
                            holder.itemView.setOnClickListener(v -> {
                                for (int i = 0; i < mChild.size(); i++) {
                                    mChild.get(i).setChoose(i == position);
                                }
                                notifyDataSetChanged();
                                bigAdapter.notifyDataSetChanged();
                                flLayout.setVisibility(View.GONE);
                                cateId = childBean.getCategory_id();
                                MPAGE = 1;
                                mList.clear();
                                // ResourcesFragment.this is needed here because the local grid
                                // adapter, also named adapter, hides the result-list field.
                                ResourcesFragment.this.adapter.notifyDataSetChanged();
                                getSearchResources(cateId);

                            });
                        }
                    };
                    recyclerviewChoose.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
                    recyclerviewChoose.setAdapter(adapter);
                } else {
                    title.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                    title.setTextColor(getResources().getColor(R.color.color_333333));
                }

                // A row tap selects that row and clears every child flag, as a tab tap does. It
                // refreshes both lists, so the grid switches to that row's children. The panel
                // stays open and no search runs unless the row is "全部".
                holder.itemView.setOnClickListener(v -> {
                    for (int i = 0; i < bigTitleList.size(); i++) {
                        if (i == position) {
                            bigTitleList.get(i).setChoose(true);
                        } else {
                            bigTitleList.get(i).setChoose(false);
                        }
                        List<ChildBean> child = bigTitleList.get(i).getChild();
                        for (ChildBean son : child) {
                            son.setChoose(false);
                        }

                    }
                    bigAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                    // The "全部" entry is recognised by its name. Choosing it closes the panel and
                    // searches page 1 with an empty cateId.
                    if (resourceBean.getName().equals("全部")) {
                        flLayout.setVisibility(View.GONE);
                        MPAGE = 1;
                        mList.clear();
                        ResourcesFragment.this.adapter.notifyDataSetChanged();
                        cateId = "";
                        getSearchResources(cateId);
                    }
                });

            }
        };
        rlChooseView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlChooseView.setAdapter(titleAdapter);
    }

    /**
     * Replaces the horizontal sub-category row's adapter with one over the given tab's children.
     * bigAdapter calls this each time its chosen tab is bound. For "全部" the list holds every
     * category's ChildBean objects, so a pick here also shows as chosen under that child's own
     * category in the chooser.
     */
    private synchronized void extracted(ResourceBean resourceBean) {
        List<ChildBean> child = resourceBean.getChild();
        CommonAdapter<ChildBean> adapter = new CommonAdapter<ChildBean>(getActivity(), R.layout.item_son_titles, child) {
            @Override
            protected void convert(ViewHolder holder, ChildBean childBean, int position) {
                AppCompatTextView title = (AppCompatTextView) holder.getView(R.id.tv_title);
                title.setText(childBean.getName());
                if (childBean.isChoose()) {
                    title.setTextColor(getResources().getColor(R.color.color_308EFF));
                } else {
                    title.setTextColor(getResources().getColor(R.color.color_666666));
                }
                holder.itemView.setOnClickListener(v -> {
                    // After the loop exactly one child is chosen: the one at the tapped position.
                    for (int i = 0; i < child.size(); i++) {
                        if (i < child.size()) {
                            child.get(i).setChoose(i == position);
                        }
                    }
                    notifyDataSetChanged();
                    // A sub-category pick narrows the search to that child's category id and
                    // restarts from page 1 with an emptied list.
                    cateId = childBean.getCategory_id();
                    MPAGE = 1;
                    mList.clear();
                    ResourcesFragment.this.adapter.notifyDataSetChanged();
                    getSearchResources(cateId);
                });
            }
        };
        LinearLayoutManager smallLine = new LinearLayoutManager(getActivity());
        smallLine.setOrientation(RecyclerView.HORIZONTAL);
        recyclerviewSmallTitle.setLayoutManager(smallLine);
        recyclerviewSmallTitle.setAdapter(adapter);
    }

    //资源搜索
    public void getSearchResources(String id) {
        // Sends the current MPAGE, the given category id and empty keywords. The callbacks read
        // MPAGE again when the response arrives and use it to decide between replacing and
        // appending, and between finishing a refresh and finishing a load-more.
        ApiV2.getService().getSearchResources(new RequestBuilder().put("page", MPAGE)
                .put("cate_id_two", id)
                .put("keywords", "").build()).enqueue(new ApiV2.BaseCallback<BaseResulty<SearchResourcesBean>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void success(BaseResulty<SearchResourcesBean> baseResulty, Response response) {
                super.success(baseResulty, response);
                // A response that arrives once isDestroy is set is dropped before any view is
                // touched.
                if (isDestroy) {
                    return;
                }
                if (MPAGE == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // The progress dialog is hidden whether or not the server reports success. The
                // list changes only on success.
                hideProgressDialog();
                if (baseResulty.isSuccess()) {
                    List<ResourcesBean> list = baseResulty.getData().getList();
                    // Page 1 replaces mList and later pages append to it.
                    if (MPAGE == 1) {
                        mList.clear();
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    // A page shorter than ten items is treated as the last one. For example, 7
                    // items turns load-more off, while 10 keeps it on.
                    mRefreshLayout.setEnableLoadMore(list.size() >= 10);
                    mList.addAll(list);
                    // The empty-state view shows only when the combined list is still empty after
                    // adding this page.
                    if (mList.size() > 0) {
                        mDataLl.setVisibility(View.GONE);
                    } else {
                        mDataLl.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<BaseResulty<SearchResourcesBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) {
                    return;
                }
                if (MPAGE == 1) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Undoes the increment that load-more made, so a retry asks for the same page. For
                // example, a failed request for page 3 leaves MPAGE at 2, and the next load-more
                // asks for 3 again.
                --MPAGE;
                hideProgressDialog();

            }
        });

    }


    //作品分类
    public void getWorksCate() {
        // Sends root_type 1 when the user type is "1" and 2 for any other value.
        String user_type = UserType.getUserType();
        RequestBuilder builder = new RequestBuilder();
        builder.put("root_type", user_type.equals("1") ? 1 : 2);
        ApiV2.getService().getWorksCate(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                super.success(objectBaseResulty, response);
                if (isDestroy) {
                    return;
                }
                // The data arrives untyped, so Gson serializes it back to JSON and parses it again
                // as a List<ResourceBean> through a TypeToken.
                String json = new Gson().toJson(objectBaseResulty.getData());
                List<ResourceBean> list = new Gson().fromJson(json, new TypeToken<List<ResourceBean>>() {
                }.getType());
                // The "全部" entry collects every category's children in category order. addAll
                // stores the same ChildBean references, not copies, which is why choose flags are
                // shared between "全部" and the individual categories.
                ResourceBean all = new ResourceBean();
                all.setName("全部");
                List<ChildBean> mChildBeans = new ArrayList<>();
                for (ResourceBean bean : list) {
                    List<ChildBean> child = bean.getChild();
                    mChildBeans.addAll(child);
                }
                all.setChild(mChildBeans);
                // The tab list is rebuilt from scratch, so loading again does not duplicate
                // entries, and "全部" always sits at index 0.
                bigTitleList.clear();
                bigTitleList.add(all);
                bigTitleList.addAll(list);
                // "全部" was just added, so the size is at least 1 and this branch always runs. It
                // selects "全部", shows the loading view and runs the first search with the current
                // cateId.
                if (bigTitleList.size() > 0) {
                    bigTitleList.get(0).setChoose(true);
                    bigAdapter.notifyDataSetChanged();
                    showLoadView();
                    getSearchResources(cateId);
                }

            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void showChoose() {
        // The panel is made visible before initChoose rebuilds its adapters, so it opens showing
        // the current selection flags.
        flLayout.setVisibility(View.VISIBLE);
        initChoose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the bound view fields, so a callback that arrives later depends
        // on its isDestroy check to avoid touching them.
        ButterKnife.unbind(this);
    }
}
