/*
 * Shows a paged, pull-to-refresh list of skill listings that match the keyword from the fragment
 * arguments. Each row shows a rounded cover image, the owner's avatar and name, a price and a view
 * count. The first onResume runs the initial load. Refresh clears mList, resets MPAGE to 1 and
 * reloads, and load-more advances MPAGE. getSkillResources appends each successful page to mList,
 * which the adapter reads, turns load-more off after a page shorter than 10, and shows mDataLl
 * only when mList ends up empty.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.SearchSkillBean;
import com.galvirex.modelv2.SkillInfo;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.view.CoolCircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SearchSkillFragment extends BaseFragment {

    /**
     * These fields are package-visible because SearchSkillFragment$$ViewBinder assigns them
     * directly.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    FrameLayout mDataLl;
    private CommonAdapter<SkillInfo> adapter;


    /**
     * The 1-based page to request next. Load-more raises it before the call, and a failure lowers
     * it again.
     */
    private int MPAGE = 1;
    private List<SkillInfo> mList = new ArrayList<>();

    private String keywords = "";

    /**
     * Never reset here, so only the first onResume of this instance triggers a load.
     */
    private boolean mLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the other search tabs, so the binder finds the same ids.
        View layout = inflater.inflate(R.layout.fragment_serch_resources, null);
        ButterKnife.bind(this, layout);
        initView();
        return layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Needs an arguments Bundle, because getArguments() is null without one; a missing
        // "keyword" falls back to "".
        keywords = getArguments().getString("keyword","");
        adapter = new CommonAdapter<SkillInfo>(getActivity(), R.layout.item_operat_skills, mList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SkillInfo skillInfo, int position) {

                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                CoolCircleImageView imageView = (CoolCircleImageView) holder.getView(R.id.user_head);
                // Converts 10dp to pixels on each bind to get the corner radius for the cover
                // image.
                int mRadius = DisplayUtil.dip2px(getActivity(), 10);
                ImageLoader.with(requireActivity()).load(skillInfo.getImage()).placeholder(R.color.color_FFF2F2F2)
                        .transformCenterCrop(new CornerTransform(getActivity(), mRadius)).into(iv_icon);
                // A null user gives an empty avatar URL here and an empty name below, instead of
                // dereferencing null.
                ImageLoader.with(getActivity()).load(skillInfo.getUser()!=null?skillInfo.getUser().getIcon_url():"").placeholder(R.color.color_FFF2F2F2).into(imageView);
                holder.setText(R.id.user_name, skillInfo.getUser()!=null?"" + skillInfo.getUser().getNickname():"")
                        .setText(R.id.operat_skills_desc, skillInfo.getTitle())
                        .setText(R.id.operat_skills_price, "￥ " + skillInfo.getPrice())
                        .setText(R.id.operat_skills_learn_num, skillInfo.getView_num() + "已下载");
                // Opens the skill's preview URL, titled with its title, using the row's context.
                holder.itemView.setOnClickListener(v -> WebActivity.startActivity(v.getContext(),skillInfo.getPreview_url(),skillInfo.getTitle(),false));


            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Refresh re-enables load-more and notifies right after clearing, so old rows vanish while
        // page 1 loads.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mRefreshLayout.setEnableLoadMore(true);
            MPAGE = 1;
            mList.clear();
            adapter.notifyDataSetChanged();
            getSkillResources(keywords);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            MPAGE++;
            getSkillResources(keywords);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume only, and appends the returned page to mList.
        if (!mLoaded) {
            mLoaded = true;
            getSkillResources(keywords);
        }
    }

    public void getSkillResources(String keywords) {
        // Sends the page and the unchanged keyword along with fixed filter values for type, status
        // and owner_type.
        ApiV2.getService().getSkill(new RequestBuilder()
                .put("page", MPAGE)
                .put("type", 1)
                .put("status", "0")
                .put("owner_type", "1")
                .put("keywords", keywords)
                .build()).enqueue(new ApiV2.BaseCallback<BaseResulty<SearchSkillBean>>() {
            @Override
            public void success(BaseResulty<SearchSkillBean> skillBean, Response response) {
                super.success(skillBean, response);
                // Ignores the reply once the fragment is destroyed, before any view is touched.
                if(isDestroy){
                    return;
                }
                if (MPAGE == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                hideProgressDialog();
                // A non-success result leaves mList and MPAGE unchanged after the spinner has
                // stopped.
                if (skillBean.isSuccess()) {
                    List<SkillInfo> list = skillBean.getData().getList();


                    // A page of fewer than 10 items is treated as the last. With pages of 10, 14
                    // results come as 10 and 4, and the second page disables load-more.
                    if (list.size() < 10) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mList.addAll(list);

                    // The accumulated mList decides the empty view, so earlier rows stay visible
                    // after a short page.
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
                if(isDestroy){
                    return;
                }
                if (MPAGE == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                // Rolls back the load-more increment so a retry asks for the same page.
                MPAGE--;
                hideProgressDialog();
            }
        });
    }
}
