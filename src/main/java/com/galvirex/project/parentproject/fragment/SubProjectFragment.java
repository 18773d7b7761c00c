/*
 * Shows the child projects of the project the host passes in, as a pull-to-refresh list. Loading
 * needs both the project info and the bound views, so requestData is called from view creation and
 * from setProjectInfoResult and returns early until both exist. Each finished or failed request
 * stops the spinner and shows the placeholder when the adapter has no rows. Each row holder
 * formats one Project and opens the edit or detail screen on tap.
 */
package com.galvirex.project.parentproject.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fast.library.span.SpanTextUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galvirex.R;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.net.result.ProjectListResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectListRequest;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.project.ProjectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class SubProjectFragment extends ProjectFragment {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    View mEmptyView;
    private Adapter mAdapter;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View result = inflater.inflate(R.layout.fragment_parent_project_sub_project, container, false);
        // Binding has to run before the listeners and adapter below, because it fills the three
        // view fields they use.
        ButterKnife.bind(this, result);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // Only the offset matters: each item gets a bottom gap of gap_s and no other margin, while
        // the transparent drawable keeps the divider line itself invisible.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.gap_s));
            }
        };
        decoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);

        requestData();

        return result;
    }

    @Override
    public void setProjectInfoResult(ProjectInfoResult projectInfoResult) {
        super.setProjectInfoResult(projectInfoResult);
        // Reloads whenever new info is set; if the views are not created yet, requestData returns
        // and the load happens from onCreateRealView instead.
        requestData();
    }

    private void requestData() {
        // The parent id comes from the info and the spinner from the bound views, so the call
        // waits until both are present.
        if (mProjectInfoResult == null || mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        ProjectListRequest request = new ProjectListRequest();
        request.parent_id = mProjectInfoResult.getBasic().getPro_id();

        Api.BaseCallback<BaseResulty<ProjectListResult>> callback = new Api.BaseCallback<BaseResulty<ProjectListResult>>() {
            @Override
            public void success(BaseResulty<ProjectListResult> result, Response response) {
                // A reply can arrive after the fragment is gone; returning here keeps the callback
                // from touching released views.
                if (isDestroy) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                super.success(result, response);
                // On an unsuccessful result, as on a failure, the adapter keeps its previous rows
                // and only the spinner and placeholder change.
                if (result.isSuccess()) {
                    mAdapter.setData(result.getData().getList());
                }
                onLoadComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                onLoadComplete();
            }
        };
        ApiV2.getService().project_get_project_children(request.getMap()).enqueue(callback);
    }

    private void onLoadComplete() {
        // The placeholder shows only with zero rows, e.g. an empty list or a first load that
        // failed.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the adapter created in onCreateRealView, so callers must wait until the view has been
     * created.
     */
    public int getCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public String getName() {
        return "子项目";
    }

    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private List<Project> mData = new ArrayList<>();

        public Adapter() {
        }

        /**
         * Replaces the rows with a copy of the given list; null is treated as empty, so a missing
         * list clears the screen, and the whole list is redrawn.
         */
        public void setData(List<Project> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sub_project, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindData(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvTitle;
        TextView mTvStatus;
        TextView mTvDesc;
        TextView mTvEndTime;
        TextView mTvTime;
        TextView mTv6;
        TextView mTvMemberName;
        TextView mTvMoney;
        TextView mTvDot;
        FrameLayout mFlProgress;
        TextView mTvDoneSteps;
        TextView mTvTotalSteps;
        DonutProgress mDonutProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener keeps this same drawable, and bindData later fetches it back as the
            // background, so stroke changes and the corner radius act on one object.
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(3, itemView.getResources().getColor(R.color.app_color));
            mTvStatus.setBackgroundDrawable(drawable);
            mTvStatus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Makes the badge a pill by setting the radius to half the current height at
                    // each layout, e.g. a 48 px label gets radius 24 and a 49 px one also gets 24
                    // by integer division.
                    drawable.setCornerRadius(mTvStatus.getHeight() / 2);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the Project set by bindData, so a tap acts on the row's current
                    // item even after recycling; status 1 opens the edit screen, any other status
                    // the detail screen by pro_id.
                    Project project = (Project) v.getTag();
                    if (project.getPro_status() == 1) {
                        ProjectUtil.intoProjectEdit(itemView.getContext(), project);
                    } else {
                        SubProjectActivity.startActivity(itemView.getContext(), project.getPro_id());
                    }
                }
            });
        }

        public void bindData(Project data) {
            itemView.setTag(data);

            CoolGlideUtil.urlInto(itemView.getContext(), data.getIcon_url(), mIvIcon);
            mTvTitle.setText(data.getPro_name());
            mTvStatus.setText(data.getStatus_name());

            GradientDrawable drawable = (GradientDrawable) mTvStatus.getBackground();
            if (TextUtils.isEmpty(data.statusColor)) {
                // Without a status color the app color is used for border and text; this stroke
                // width replaces the 3 px set in the constructor.
                drawable.setStroke(itemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), itemView.getResources().getColor(R.color.app_color));
                mTvStatus.setTextColor(itemView.getResources().getColor(R.color.app_color));
            } else {
                drawable.setStroke(itemView.getResources().getDimensionPixelOffset(R.dimen.dp_1), Color.parseColor(data.statusColor));
                mTvStatus.setTextColor(Color.parseColor(data.statusColor));
            }

            mTvEndTime.setText(data.getPro_finishtime());
            // pro_time is read as seconds and multiplied by 1000 into milliseconds, so "60"
            // becomes 60000; a non-numeric value makes Long.parseLong throw.
            mTvTime.setText(DateTimeUtil.format(Long.parseLong(data.getPro_time()) * 1000, "yyyy-MM-dd"));

            //进展或介绍
            if (data.getPro_status() <= 5) {
                // Statuses up to 5 show the description under the intro label; higher statuses
                // show progress text instead.
                mTv6.setText("介绍：");
                mTvDesc.setText(data.getPro_descrption());
            } else {
                mTv6.setText("进展：");
                String str = TextUtils.isEmpty(data.projectStatusMsg) ? "暂无进度" : data.projectStatusMsg;
                if (TextUtils.isEmpty(data.overDueStatusMsg)) {
                    mTvDesc.setText(str);
                } else {
                    // The overdue message is put in front and only its own characters turn red,
                    // e.g. overdue "AB" and progress "C" give "AB  |  C" with red over indices 0
                    // to 2.
                    str = data.overDueStatusMsg + "  |  " + str;
                    mTvDesc.setText(SpanTextUtils.setTextColor(str, 0, data.overDueStatusMsg.length(), 0xFFE04545));
                }
            }

            //进度
            if (data.totalMilestone <= 0) {
                // Rows with a milestone total of zero or less hide the ring, which also keeps the
                // division below from using a zero total.
                mFlProgress.setVisibility(View.GONE);
            } else {
                mFlProgress.setVisibility(View.VISIBLE);
                mDonutProgress.setText("");
                mTvDoneSteps.setText(String.valueOf(data.doneMilestone));
                mTvTotalSteps.setText(String.valueOf(data.totalMilestone));
                // Percent done as a float, e.g. 3 of 4 milestones gives 75.0; the ring text is
                // cleared so only the step counts show numbers.
                mDonutProgress.setProgress(data.doneMilestone * 100.0f / data.totalMilestone);
            }

            //成员
            String memberName = data.developerInfo == null ? null : data.developerInfo.nickname;
            mTvMemberName.setText(memberName);
            //报价
            String proPrice = data.getPro_price();
            double money = MoneyUtil.valueOf(proPrice);
            // A price that MoneyUtil reads as zero shows the no-quote text; any other price shows
            // the raw string after a yuan sign, not the parsed number.
            if (money == 0) {
                mTvMoney.setText("暂无报价");
            } else {
                mTvMoney.setText(String.format(Locale.ENGLISH, "￥%s", proPrice));
            }

            // The dot appears only when there is a member name and originPrice is above zero.
            mTvDot.setVisibility(TextUtils.isEmpty(memberName) || !(data.originPrice > 0) ? View.GONE : View.VISIBLE);
        }
    }
}
