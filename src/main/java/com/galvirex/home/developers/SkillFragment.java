/*
 * Shows a paged, category-filtered list of skill items with a two-level category picker. Startup
 * runs initView, which builds the adapters and refresh listeners and then calls getCateListYes.
 * That call loads the categories, puts a combined entry first, marks it chosen and triggers the
 * first getSkillResources. Choosing a sub-category, either in the horizontal row or in the overlay
 * opened by showChoose, sets cateId, resets MPAGE to 1, clears mList and fetches again. MPAGE,
 * cateId, mList and bigTitleList are the state shared by the adapters, the listeners and the
 * network callbacks.
 */
package com.galvirex.home.developers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.SearchSkillBean;
import com.galvirex.modelv2.SkillBean;
import com.galvirex.modelv2.SkillInfo;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.view.CoolCircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class SkillFragment extends BaseFragment {
    /**
     * The view fields are filled by SkillFragment$$ViewBinder in onCreateView and nulled again in
     * onDestroyView.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView recyclerView;
    RecyclerView recyclerviewBigTitle;
    RecyclerView recyclerviewSmallTitle;
    ConstraintLayout flLayout;
    RecyclerView rlChooseView;
    RecyclerView recyclerviewChoose;
    FrameLayout mDataLl;
    /**
     * This is a 1-based page number. Refreshing or changing category resets it to 1, load-more
     * adds one, and a failed load-more takes that one back.
     */
    private int MPAGE = 1;

    /**
     * Backing list for the skill adapter. Each successful page is appended to it, and it is
     * cleared whenever the query restarts at page 1.
     */
    private List<SkillInfo> mList = new ArrayList<>();

    /**
     * Both bigTitleAdapter and the overlay's titleAdapter show this one list, so a choose flag set
     * through either adapter appears in both.
     */
    private List<SkillBean> bigTitleList = new ArrayList<>();
    private CommonAdapter<SkillInfo> adapter;
    private CommonAdapter<SkillBean> bigTitleAdapter;
    private CommonAdapter<SkillBean> titleAdapter;
    /**
     * Starts empty, so the first request sends an empty cate_id until a sub-category is tapped.
     */
    private String cateId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_skill, null);
        // Binding must happen here, before onViewCreated calls initView, because initView uses the
        // bound fields right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    @Override
    protected void initView() {
        super.initView();
        // Each row shows a cover image with corners rounded to 10dp, the author's avatar and name,
        // the title, the price and the view count. If the item has no user, the avatar gets an
        // empty URL and the name an empty string.
        adapter = new CommonAdapter<SkillInfo>(getActivity(), R.layout.item_operat_skills, mList) {
            @Override
            protected void convert(ViewHolder holder, SkillInfo item, int position) {
                ImageView imageView = holder.getView(R.id.iv_icon);
                CoolCircleImageView head = holder.getView(R.id.user_head);
                int radius = DisplayUtil.dip2px(getActivity(), 10);
                ImageLoader.with(Objects.requireNonNull(getActivity())).load(item.getImage()).placeholder(R.color.color_FFF2F2F2)
                        .transformCenterCrop(new CornerTransform(getActivity(), radius))
                        .into(imageView);
                ImageLoader.with(getActivity()).load(item.getUser() != null ? item.getUser().getIcon_url() : "").placeholder(R.color.color_FFF2F2F2).into(head);
                holder.setText(R.id.user_name, item.getUser() != null ? item.getUser().getNickname() + "" : "")
                        .setText(R.id.operat_skills_desc, item.getTitle())
                        .setText(R.id.operat_skills_price, "\uffe5 " + item.getPrice())
                        .setText(R.id.operat_skills_learn_num, item.getView_num() + "\u5df2\u4e0b\u8f7d");
                // Tapping a row opens the item's preview_url in WebActivity, with the item title
                // as the page title.
                holder.itemView.setOnClickListener(v -> WebActivity.startActivity(v.getContext(), item.getPreview_url(), item.getTitle(), false));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // 大标题列表
        bigTitleAdapter = new CommonAdapter<SkillBean>(getActivity(), R.layout.item_title, bigTitleList) {
            @Override
            protected void convert(ViewHolder holder, SkillBean item, int position) {
                holder.setText(R.id.tv_Title, item.getName());
                AppCompatTextView textView = holder.getView(R.id.tv_line);
                if (item.isChoose()) {
                    textView.setVisibility(View.VISIBLE);
                    intviewSmallTitle(item);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }
                // Selection is single: only the tapped index stays chosen, and every child flag in
                // every category is cleared. This does not change cateId or reload the list; only
                // a sub-category tap does that.
                holder.itemView.setOnClickListener(v -> {
                    for (int i = 0; i < bigTitleList.size(); i++) {
                        if (i == position) {
                            bigTitleList.get(i).setChoose(true);
                        } else {
                            bigTitleList.get(i).setChoose(false);
                        }
                        for (SkillBean.ChildListBean list : bigTitleList.get(i).getChild_list()) {
                            list.setChoose(false);
                        }
                    }
                    notifyDataSetChanged();
                });

            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewBigTitle.setLayoutManager(linearLayoutManager);
        recyclerviewBigTitle.setAdapter(bigTitleAdapter);


        // A pull-to-refresh restarts at page 1 and clears the list first, so the new results
        // replace the old ones instead of adding to them.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            MPAGE = 1;
            mList.clear();
            adapter.notifyDataSetChanged();
            getSkillResources();
        });
        // The page is advanced before the request. If the request fails, onFailure in
        // getSkillResources steps it back.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            MPAGE++;
            getSkillResources();
        });

        // Skills are first requested only after this category request succeeds, so the first query
        // already has a chosen category.
        getCateListYes();

    }

    /**
     * Builds a new adapter over the chosen category's own child list object, so flags changed here
     * are also seen by the overlay grid for that category.
     */
    private void intviewSmallTitle(SkillBean skillBean) {
        List<SkillBean.ChildListBean> child_list = skillBean.getChild_list();
        CommonAdapter<SkillBean.ChildListBean> adapter = new CommonAdapter<SkillBean.ChildListBean>(getActivity(), R.layout.item_son_titles, child_list) {
            @Override
            protected void convert(ViewHolder holder, SkillBean.ChildListBean item, int position) {
                AppCompatTextView tv_Title = holder.getView(R.id.tv_title);
                tv_Title.setText(item.getName());
                if (item.isChoose()) {
                    tv_Title.setTextColor(getResources().getColor(R.color.color_308EFF));
                } else {
                    tv_Title.setTextColor(getResources().getColor(R.color.color_666666));
                }
                holder.itemView.setOnClickListener(v -> {
                    // Marks only the tapped sub-category as chosen. Because the combined first
                    // entry shares its child objects with the real categories, the same child is
                    // highlighted under both.
                    for (int i = 0; i < child_list.size(); i++) {
                        child_list.get(i).setChoose(i == position);
                    }
                    notifyDataSetChanged();
                    // The new category is set before MPAGE is reset and mList cleared, so the
                    // request that follows asks for page 1 of the tapped category.
                    cateId = child_list.get(position).getCategory_id();
                    MPAGE = 1;
                    mList.clear();
                    SkillFragment.this.adapter.notifyDataSetChanged();
                    getSkillResources();
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewSmallTitle.setLayoutManager(linearLayoutManager);
        recyclerviewSmallTitle.setAdapter(adapter);
    }

    /**
     * Opening the overlay rebuilds titleAdapter each time, so it shows the current choose flags of
     * bigTitleList.
     */
    public void showChoose() {
        flLayout.setVisibility(View.VISIBLE);
        initChoose();
    }

    private void initChoose() {
        // In the overlay, the chosen category gets a white background and fills recyclerviewChoose
        // with its children in a 3-column grid. The other categories keep the grey background.
        titleAdapter = new CommonAdapter<SkillBean>(getActivity(), R.layout.item_choose, bigTitleList) {
            @Override
            protected void convert(ViewHolder holder, SkillBean item, int position) {
                holder.setText(R.id.tv_Title, item.getName());
                AppCompatTextView tv_Title = holder.getView(R.id.tv_Title);
                if (item.isChoose()) {
                    tv_Title.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_Title.setTextColor(getResources().getColor(R.color.color_0093fd));
                    List<SkillBean.ChildListBean> child_list = item.getChild_list();
                    CommonAdapter<SkillBean.ChildListBean> adapter = new CommonAdapter<SkillBean.ChildListBean>(getActivity(), R.layout.item_titles, child_list) {
                        @Override
                        protected void convert(ViewHolder holder, SkillBean.ChildListBean item, int positions) {
                            AppCompatTextView tv_Title = holder.getView(R.id.tv_title);
                            tv_Title.setText(item.getName());
                            if (item.isChoose()) {
                                tv_Title.setTextColor(getResources().getColor(R.color.color_0093fd));
                                tv_Title.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame));
                            } else {
                                tv_Title.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_Title.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item));
                            }
                            // A child tap selects only that child within its category and redraws
                            // bigTitleAdapter so the main sub-category row picks up the choice. It
                            // then hides the overlay and reloads from page 1.
                            holder.itemView.setOnClickListener(v -> {
                                for (int i = 0; i < child_list.size(); i++) {
                                    child_list.get(i).setChoose(i == positions);
                                }
                                notifyDataSetChanged();
                                bigTitleAdapter.notifyDataSetChanged();
                                flLayout.setVisibility(View.GONE);
                                // Here item is the tapped child, because the inner convert's
                                // parameter hides the outer category item.
                                cateId = item.getCategory_id();
                                MPAGE = 1;
                                mList.clear();
                                SkillFragment.this.adapter.notifyDataSetChanged();
                                getSkillResources();
                            });
                        }
                    };
                    recyclerviewChoose.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
                    recyclerviewChoose.setAdapter(adapter);
                } else {
                    tv_Title.setBackgroundColor(getResources().getColor(R.color.c_efeff4));
                    tv_Title.setTextColor(getResources().getColor(R.color.color_333333));

                }
                // A category tap in the overlay uses the same single-selection and flag clearing
                // as the main row. It redraws both adapters but leaves the overlay open, so the
                // user can then pick a child.
                holder.itemView.setOnClickListener(v -> {
                    for (int i = 0; i < bigTitleList.size(); i++) {
                        if (i == position) {
                            bigTitleList.get(i).setChoose(true);
                        } else {
                            bigTitleList.get(i).setChoose(false);
                        }
                        for (SkillBean.ChildListBean list : bigTitleList.get(i).getChild_list()) {
                            list.setChoose(false);
                        }
                    }
                    bigTitleAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                });
            }
        };
        rlChooseView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlChooseView.setAdapter(titleAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unbind nulls the view fields. The network callbacks check isDestroy before touching
        // those views.
        ButterKnife.unbind(this);
    }

    private void getCateListYes() {
        // Requests the category list with type 2 and point 1.
        ApiV2.getService().getCateList(
                new RequestBuilder().put("type", "2")
                        .put("point", "1")
                        .build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {

                    @Override
                    public void success(BaseResulty<Object> result, Response response) {
                        super.success(result, response);
                        if (isDestroy) return;
                        if (result.isSuccess()) {
                            Gson gson = new Gson();
                            // The data arrives untyped, so it is serialized back to JSON and
                            // parsed as a List of SkillBean.
                            String json = gson.toJson(result.getData());
                            List<SkillBean> list = gson.fromJson(json, new TypeToken<List<SkillBean>>() {
                            }.getType());
                            // The combined entry is put first. Its children are every category's
                            // children in order; for example, categories with 2 and 3 children
                            // give it 5.
                            SkillBean bean = new SkillBean();
                            bean.setName("\u5168\u90e8");
                            List<SkillBean.ChildListBean> child_list = new ArrayList<>();
                            for (SkillBean bean1 : list) {
                                child_list.addAll(bean1.getChild_list());
                            }
                            bean.setChild_list(child_list);
                            // Clearing first keeps a repeated call from duplicating the
                            // categories.
                            bigTitleList.clear();
                            bigTitleList.add(bean);
                            bigTitleList.addAll(list);
                            bigTitleAdapter.notifyDataSetChanged();
                            // bigTitleList holds at least the combined entry at this point, so
                            // this branch always runs.
                            if (bigTitleList.size() > 0) {
                                // The flag is set after notifyDataSetChanged. This still shows,
                                // because the rows are bound on the next layout pass, which runs
                                // after this callback finishes.
                                bigTitleList.get(0).setChoose(true);
                                showLoadView();
                                getSkillResources();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    public void getSkillResources() {
        // Requests page MPAGE of the current cateId. The other parameters are fixed values.
        ApiV2.getService().getSkill(new RequestBuilder()
                .put("page", MPAGE)
                .put("cate_id", cateId)
                .put("type", 1)
                .put("status", "0")
                .put("owner_type", "1")
                .put("keywords", "")
                .build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<SearchSkillBean>>() {
                    @Override
                    public void success(BaseResulty<SearchSkillBean> result, Response response) {
                        super.success(result, response);
                        if (isDestroy) return;
                        // Page 1 means an initial load, a refresh or a category change, so it ends
                        // the refresh indicator. Any later page ends the load-more indicator
                        // instead.
                        if (MPAGE == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        hideProgressDialog();
                        if (result.isSuccess()) {
                            List<SkillInfo> list = result.getData().getList();
                            // A page with fewer than 10 items is taken as the last one. For
                            // example, if page 3 returns 7 items, load-more is turned off until a
                            // later page-1 result brings 10 or more.
                            if (list.size() < 10) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            mList.addAll(list);
                            // mDataLl is the empty-state view: it is shown only when no items have
                            // been collected.
                            if (mList.size() > 0) {
                                mDataLl.setVisibility(View.GONE);
                            } else {
                                mDataLl.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<SearchSkillBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isDestroy) return;
                        if (MPAGE == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        // Undoes the increment from the load-more listener. For example, if page 3
                        // fails, MPAGE goes back to 2 and the next load-more asks for page 3
                        // again.
                        if (MPAGE > 1) {
                            MPAGE--;
                        }
                        hideProgressDialog();
                    }
                });
    }
}
