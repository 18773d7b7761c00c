/*
 * Shows one tab of a job work-platform list: it inflates the list, an empty state and a release
 * button, then pages results from getWorkPlatformList, filtered by the subclass's getStatus value.
 * loadData fetches the adapter's current page, replacing content on refresh and appending
 * otherwise, while onResume either reloads from page 1 or re-fetches a single page in place. Every
 * response path ends in updateEmptyView, which toggles the empty state and the release button from
 * the adapter's count. Subclasses customise the status, adapter, click targets and empty-state
 * text and styling through the protected hooks.
 */
package com.galvirex.employment.worktab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.galvirex.R;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.employment.model.Employment;
import com.galvirex.employment.model.EmploymentsResponse;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

public abstract class BaseEmployListFragment extends RefreshBaseFragment {

    /**
     * Items requested per page, in both the paging request and the in-place refresh request.
     */
    private static final int PAGE_SIZE = 20;
    private ListView mListView;
    private View mVEmpty;
    private TextView mTvEmptyTip;
    private EmployListAdapter mAdapter;
    private AppCompatButton mBtnRelease;

    /**
     * initViewList must run here because onResume and every callback dereference mAdapter; the
     * empty view starts hidden until a response arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_employ_dashboard_cloud_list, container, false);

        mBtnRelease = v.findViewById(R.id.btn_release);
        mBtnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GalvirexCloudPublishActivity.class);
                getContext().startActivity(intent);
            }
        });

        mVEmpty = v.findViewById(R.id.ll_empty_view);
        mTvEmptyTip = mVEmpty.findViewById(R.id.tv_empty_tip);
        AppCompatButton btn = mVEmpty.findViewById(R.id.btn_go);
        // The empty-state button's text, background and color come from overridable hooks, so each
        // tab can restyle it without its own layout.
        btn.setText(getEmptyButtonText());
        btn.setBackgroundResource(getEmptyButtonDrawableResId());
        btn.setTextColor(getEmptyButtonTextColor());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEmptyTip();
            }
        });
        mVEmpty.setVisibility(View.GONE);
        initViewList(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing loads while logged out. When the adapter's page counter is above 2, only the
        // page one below it is re-fetched and updated in place, so the user keeps the pages
        // already loaded; otherwise a full refresh starts from page 1.
        if(!UserPref.isLogin()) return;
        if (mAdapter.getPage() > 2) {
            refreshCurrentPage();
        } else {
            startRefresh();
        }
    }

    private void refreshCurrentPage() {
        // Skipped while another refresh or load is running, so this request does not race another
        // one to write the adapter; the refresh indicator doubles as the busy flag.
        if (isRefreshing() || isLoading()) return;
        setRefreshing(true);
        // For example, a counter of 3 requests page 2 and hands the result to updateData with that
        // same page number.
        final int page = mAdapter.getPage() - 1;
        ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>> callback = new ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>>() {
            @Override
            public void success(BaseResulty<EmploymentsResponse> response, Response response2) {
                super.success(response, response2);
                setRefreshing(false);
                // Only a status of 1 changes the adapter; any other status, or a failure, leaves
                // the list as it was but still re-evaluates the empty view.
                if (response.getStatus() == 1) {
                    mAdapter.updateData(page,response.getData().employments);
                }
                updateEmptyView();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                setRefreshing(false);
                updateEmptyView();
            }
        };

        RequestBuilder requestBuilder = new RequestBuilder()
                .put("status", getStatus())
                .put("page", page)
                .put("pageSize", PAGE_SIZE);
        ApiV2.getService().getWorkPlatformList(requestBuilder.build()).enqueue(callback);
    }

    private void initViewList(View v) {
        mListView = v.findViewById(R.id.list);
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);
        initRefreshLayout(v);
    }

    /**
     * In the default adapter, item taps go to onClickItem, and the page button opens a recruit URI
     * carrying the item id with type communicated. Subclasses replace this whole method.
     */
    public EmployListAdapter createAdapter() {
        return new EmployListAdapter(getActivity()) {
            @Override
            public void onClickItem(Employment data) {
                BaseEmployListFragment.this.onClickItem(data);
            }

            @Override
            protected void onClickGotoPagge(Employment data) {
                GalvirexUri.startUrl(BaseEmployListFragment.this.requireContext(), "", "galvirex://recruit/data?id=" + data.id +
                        "&type=communicated", false);
            }
        };
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // A refresh resets the counter, so the request below asks for page 1.
        if (isRefresh) {
            mAdapter.setPage(1);
        }

        ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>> callback = new ApiV2.BaseCallback<BaseResulty<EmploymentsResponse>>() {
            @Override
            public void success(BaseResulty<EmploymentsResponse> response, Response response2) {
                super.success(response, response2);
                // The captured isRefresh flag decides which indicator to stop and whether the
                // results replace or extend the list.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                if (response.getStatus() == 1) {
                    if (isRefresh) {
                        mAdapter.setContent(response.getData().employments);
                    } else {
                        mAdapter.addContent(response.getData().employments);
                    }
                }
                updateEmptyView();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                updateEmptyView();
            }
        };

        RequestBuilder requestBuilder = new RequestBuilder()
                .put("status", getStatus())
                .put("page", mAdapter.getPage())
                .put("pageSize", PAGE_SIZE);
        ApiV2.getService().getWorkPlatformList(requestBuilder.build()).enqueue(callback);
    }

    /**
     * With content, the empty view hides and the release button shows only when showReleaseButton
     * allows it. With nothing loaded, the release button hides and the empty view shows the tab's
     * tip.
     */
    private void updateEmptyView() {
        if (mAdapter.getCount() > 0) {
            if (showReleaseButton()) {
                mBtnRelease.setVisibility(View.VISIBLE);
            }
            mVEmpty.setVisibility(View.GONE);
        } else {
            mBtnRelease.setVisibility(View.GONE);
            mVEmpty.setVisibility(View.VISIBLE);
            if(mTvEmptyTip != null){
                mTvEmptyTip.setText(getEmptyTip());
            }
        }
    }

    protected void onClickItem(Employment data) {
        RecruitDetailActivity.startActivity(getContext(), data);
    }

    protected abstract int getStatus();

    protected void onClickEmptyTip() {
        Intent intent = new Intent(getContext(), GalvirexCloudPublishActivity.class);
        getContext().startActivity(intent);
    }

    protected int getEmptyButtonDrawableResId() {
        return R.drawable.btn_primary_round;
    }

    protected String getEmptyButtonText() {
        return "发布";
    }

    protected int getEmptyButtonTextColor(){
        return Color.WHITE;
    }

    protected boolean showReleaseButton(){
        return true;
    }

    protected String getEmptyTip() {
        return "暂无该状态的职位";
    }
}
