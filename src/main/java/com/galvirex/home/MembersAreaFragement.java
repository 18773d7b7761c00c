/*
 * Shows a paged list of job postings, requesting only VIP postings (is_vip = 1), with
 * pull-to-refresh and load-more. onCreateRealView finds the views and calls initView, which builds
 * the row adapter over mList and sends the first request. onRefresh resets mPageIndex to 1 and
 * empties mList, while onLoadMore advances mPageIndex; both then call getMessageList. Its callback
 * appends the returned postings, ends whichever loading animation is running, toggles the empty
 * tip, and steps mPageIndex back when a later page fails. mList and mPageIndex are the state that
 * the callbacks and the listeners share.
 */
package com.galvirex.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.PartTimeJobActivity;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 会员专属area
 */

public class MembersAreaFragement extends TabFragment implements OnRefreshListener , OnLoadMoreListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private TextView tvEmptyTip;

    /**
     * 1-based page number sent as "page". onLoadMore raises it before the request and a failed
     * later page lowers it again, so the next load-more asks for the same page.
     */
    private int mPageIndex = 1;
    private final int PAGE_SIZE = 20;

    private CommonAdapter<Employment> adapter;
    /**
     * The adapter is given this same list object, so appends and clears here only show on screen
     * after notifyDataSetChanged.
     */
    private List<Employment> mList = new ArrayList<>();

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_members_area, container, false);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvEmptyTip = view.findViewById(R.id.tv_empty_tip);
        // initView must run after the three lookups above, because it attaches listeners to the
        // refresh layout and the adapter to the recycler view.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        adapter = new CommonAdapter<Employment>(requireActivity(), R.layout.item_employment, mList) {
            @Override
            protected void convert(ViewHolder holder, final Employment employment, int position) {
                //投递数量
                TextView applicationCountFormat = holder.getView(R.id.applicationCountFormat);
                //最后更新时间
                TextView tvStartTime = holder.getView(R.id.tv_start_time);
                //公司名
                TextView tvCompanyName = holder.getView(R.id.tv_company_name);
                //昵称
                TextView tvNickname = holder.getView(R.id.nickname);

                ImageView ivIcon = holder.getView(R.id.iv_icon);

                //标签
                final TagFlowLayout flowLayoutSkill = holder.getView(R.id.tagFlowLayoutSkills);

                // More than 100 applications shows the fixed "100+" badge and hides the time.
                // Otherwise the time shows only for isZuiXin postings; e.g. 101 shows the badge,
                // while 100 with isZuiXin true shows submitAuditAtFormat.
                if (employment.applicationCount > 100) {
                    applicationCountFormat.setText("100+人投递");
                    applicationCountFormat.setVisibility(View.VISIBLE);
                    tvStartTime.setVisibility(View.INVISIBLE);
                } else {
                    applicationCountFormat.setVisibility(View.INVISIBLE);
                    if (employment.isZuiXin) {
                        tvStartTime.setVisibility(View.VISIBLE);
                        tvStartTime.setText(employment.submitAuditAtFormat + "");
                    } else {
                        tvStartTime.setVisibility(View.INVISIBLE);
                    }
                }

                holder.setText(R.id.tv_title, employment.directionName)
                        .setText(R.id.tv_salary, employment.salaryName)
                        .setText(R.id.aliveFormat, "" + employment.aliveFormat)
                        .setText(R.id.replyStateFormat, "" + employment.replyStateFormat);

                //标签
                List<String> tags = new ArrayList<>();
                // The tag list is rebuilt on every bind in a fixed order: skill names, then
                // experience, city, month span, VIP marker, recommendation marker and work-type
                // name, each added only when its check passes.
                for (Employment.Skill s : employment.skills) {
                    tags.add(s.name);
                }

                if (!TextUtils.isEmpty(employment.experienceName)) {
                    String tag;
                    // An experience of "不限" becomes the tag "经验不限"; any other non-empty value is
                    // used unchanged.
                    if ("不限".equals(employment.experienceName)) {
                        tag = "经验不限";
                    } else {
                        tag = employment.experienceName;
                    }
                    tags.add(tag);
                }

                if (!TextUtils.isEmpty(employment.cityName)) {
                    tags.add(employment.cityName);
                }

                // The month tag needs workType other than 3 and a month that is neither empty nor
                // "0"; e.g. month "6" gives "6个月".
                if (3 != employment.workType && !TextUtils.isEmpty(employment.month) &&
                        !TextUtils.equals(employment.month, "0")) {
                    tags.add(employment.month + "个月");
                }

                if (1 == employment.isVip) {
                    tags.add("会员专属");
                }

                if (1 == employment.isRecommend) {
                    tags.add("优质推荐");
                }

                // The work-type name is shown as a tag only for workType 2.
                if (2 == employment.workType && !TextUtils.isEmpty(employment.workTypeName)) {
                    tags.add(employment.workTypeName);
                }

                // A new TagAdapter is set on each bind, so a recycled row gets this posting's tags
                // rather than the previous ones.
                flowLayoutSkill.setAdapter(new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_skill, parent, false);
                        // The icon is matched on text, so it depends on the same "会员专属" string
                        // that is added to the tags above.
                        if ("会员专属".equals(s)) {
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_main_vip, 0, 0, 0);
                            tv.setCompoundDrawablePadding(5);
                        }
                        tv.setText(s);
                        return tv;
                    }
                });

                // The icon, company name and nickname are cleared first, so a recycled row keeps
                // no old values when companyInfo or the owner is null.
                ivIcon.setImageDrawable(null);
                tvCompanyName.setText(null);
                if (employment.companyInfo != null) {
                    tvCompanyName.setText(employment.companyInfo.name);
                }
                //设置用户对象
                Employment.OwnerInfoBean owner = employment.getOwnerInfo();
                tvNickname.setText(null);
                if (owner != null) {
                    ImageLoader.with(ivIcon.getContext())
                            .load(owner.getIconUrl())
                            .placeholder(R.drawable.ic_share_logo)
                            .error(R.drawable.ic_share_logo)
                            .into(ivIcon);
                    tvNickname.setText(owner.getNickname());
                }

                // Tapping a row opens the job detail screen with recruitId in the "recruitId"
                // extra; a row with an empty recruitId ignores the tap.
                holder.itemView.setOnClickListener(v -> {
                    //开启兼职详情
                    if (TextUtils.isEmpty(employment.recruitId)) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PartTimeJobActivity.class);
                    intent.putExtra("recruitId", employment.recruitId);
                    mContext.startActivity(intent);
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        // The first page is requested only after the adapter is attached, so the callback's
        // notifyDataSetChanged reaches the list.
        getMessageList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before page 1 is requested because the success callback only
        // appends.
        mPageIndex = 1;
        mList.clear();
        adapter.notifyDataSetChanged();
        getMessageList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; the callback undoes this if that page fails.
        mPageIndex++;
        getMessageList();
    }

    private void getMessageList() {
        RequestBuilder params = new RequestBuilder();
        params.put("page", mPageIndex);
        params.put("pageSize", PAGE_SIZE);
        // Limits the results to VIP postings, 20 per page.
        params.put("is_vip", 1);

        ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>> callback = new ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>>() {
            @Override
            public void success(BaseResulty<EmploymentsResponse> result, Response response) {
                super.success(result, response);
                // A callback that arrives after the fragment is detached touches no views.
                if(!isAdded()){
                    return;
                }
                // mPageIndex is read when the response arrives: 1 means the initial load or a
                // refresh, so the refresh animation ends; any other value ends load-more.
                if (mPageIndex == 1) {
                    mSwipeRefreshLayout.finishRefresh();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
                if (result.isSuccess()) {
                    // Results are always appended. A null employments list leaves the rows
                    // unchanged, but the empty tip is still updated below.
                    if(result.getData().employments != null){
                        mList.addAll(result.getData().employments);
                        adapter.notifyDataSetChanged();
                    }
                    tvEmptyTip.setVisibility(mList.size()>0?View.GONE:View.VISIBLE);
                } else {
                    // When the server reports an error, a load-more page is stepped back and page
                    // 1 stays at 1.
                    if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    ToastHelper.showToash(result.getInfo() + "");

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Both animations are finished because the failure path does not check which kind
                // of request failed.
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                tvEmptyTip.setVisibility(mList.size()>0?View.GONE:View.VISIBLE);

                ToastHelper.showToash(error.getMessage() + "");
            }

        };
        // The request runs asynchronously, and its callback later updates mList and the views.
        ApiV2.getService().loadRecruits(params.build()).enqueue(callback);
    }
}
