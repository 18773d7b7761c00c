/*
 * Base class for one recruit-data tab: it loads pages of items for a recruit id from the path its
 * subclass returns and shows them in a ListView through Adapter. RefreshBaseFragment drives
 * loadData for pull-to-refresh and load-more, and onResume either reloads everything or refreshes
 * only the current page. Successful results go both to the owning activity and to the adapter. A
 * status of -10 sets needVip, which builds a membership dialog shown when the tab becomes visible.
 * The activity and recruit id must be set through the chained setters before the fragment loads,
 * because the requests and callbacks read them.
 */
package com.galvirex.employment.recruitdata;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.track.Tracker;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 招聘数据fragment
 */
public abstract class RecruitDataFragment extends RefreshBaseFragment {

    /**
     * Sent as pageSize by both loadData and refreshCurrentPage.
     */
    private static final int PAGE_SIZE = 20;
    private ListView mListView;
    private Adapter mAdapter;
    private String mRecruitId;
    private int mWorkType;

    private View mVEmpty;
    private TextView mTvEmptyTip;

    /**
     * Set only through setRecruitDataActivity; both success callbacks call onReceiveData on it.
     */
    private RecruitDataActivity mRecruitDataActivity;
    /**
     * Written by loadData. It is true after status -10, and a later successful load clears it.
     */
    private boolean needVip;
    /**
     * Built lazily by onExtractSuccess and reused; shown from setUserVisibleHint.
     */
    private NormalDialog normalDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruit_data, container, false);
        mVEmpty = view.findViewById(R.id.ll_empty_view);
        mTvEmptyTip = (TextView) mVEmpty.findViewById(R.id.tv_empty_tip);
        // Stays hidden until the first response reaches updateEmptyView.
        mVEmpty.setVisibility(View.GONE);
        initViewList(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a login, no request is sent and the list keeps its current content.
        if (!UserPref.isLogin()) {
            return;
        }

        //刷新当前页最新数据
        if (mAdapter.getPage() > 2) {
            refreshCurrentPage();
        } else {
            startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (needVip && isVisibleToUser) {
            // Visibility can be reported before onCreateView has created the adapter, so nothing
            // is done until it exists.
            if (mAdapter != null) {
                onExtractSuccess();
                normalDialog.show();
            }
        }
    }

    //刷新当前页
    private void refreshCurrentPage() {
        // Skips the call while a refresh or a load-more is running, so the two requests never
        // race.
        if (isRefreshing() || isLoading()) return;
        setRefreshing(true);

        // Captured once, so the response updates the page that was requested even if the adapter's
        // page changes meanwhile.
        final int page = mAdapter.getPage() - 1;

        ApiV2.BaseCallback<BaseResulty<RecruitDataResponse>> callback =
                new ApiV2.BaseCallback<BaseResulty<RecruitDataResponse>>() {
                    @Override
                    public void success(BaseResulty<RecruitDataResponse> resulty, Response response) {
                        super.success(resulty, response);

                        // The fragment may be destroyed before the response arrives; its views
                        // must not be touched then.
                        if (isDestroy) {
                            return;
                        }

                        setRefreshing(false);
                        // Only status 1 changes the list; any other status keeps the current rows
                        // and leaves needVip unchanged.
                        if (resulty.getStatus() == 1) { // OK
                            mRecruitDataActivity.onReceiveData(resulty.getData().items);
                            // updateData replaces just this page's rows instead of the whole list.
                            mAdapter.updateData(page, resulty.getData().items);
                        }

                        updateEmptyView();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy) {
                            return;
                        }
                        setRefreshing(false);
                        updateEmptyView();
                    }
                };

        ApiV2.getService()
                .getRecruitData(getPath(), new RequestBuilder()
                        .put("recruitId", mRecruitId)
                        .put("page", page)
                        .put("pageSize", PAGE_SIZE)
                        .build())
                .enqueue(callback);
    }


    private void initViewList(View view) {
        mListView = (ListView) view.findViewById(R.id.list);
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);
        initRefreshLayout(view);
    }

    /**
     * Public so a subclass can supply its own adapter; the anonymous one forwards clicks and the
     * path to this fragment.
     */
    public Adapter createAdapter() {
        return new Adapter(getActivity()) {
            @Override
            public void onClickItem(RecruitDataResponse.Item data) {
                RecruitDataFragment.this.onClickItem(data);
            }

            @Override
            public int getWorkType() {
                // Read when called, so it reflects the latest setRecruitId.
                return mWorkType;
            }

            @Override
            public String getPath() {
                return RecruitDataFragment.this.getPath();
            }
        };
    }

    @Override
    public void loadData(final boolean isRefresh) {
        if (isRefresh) {
            // Must be reset before the request is built, because the request below reads the page
            // from the adapter.
            mAdapter.setPage(1);
        }

        ApiV2.BaseCallback<BaseResulty<RecruitDataResponse>> callback =
                new ApiV2.BaseCallback<BaseResulty<RecruitDataResponse>>() {
                    @Override
                    public void success(BaseResulty<RecruitDataResponse> resulty, Response response) {
                        if (isDestroy) {
                            return;
                        }
                        // Clears only the indicator that belongs to this request type.
                        if (isRefresh) {
                            setRefreshing(false);
                        } else {
                            setLoading(false);
                        }
                        if (resulty.getStatus() == 1) { // OK
                            // Any successful load clears needVip, so a later visibility change no
                            // longer shows the dialog.
                            needVip = false;
                            mRecruitDataActivity.onReceiveData(resulty.getData().items);
                            if (isRefresh) {
                                // A refresh replaces the rows; load-more appends them.
                                mAdapter.setContent(resulty.getData().items);
                            } else {
                                mAdapter.addContent(resulty.getData().items);
                            }
                        } else {
                            //-10 vip才可以查看
                            needVip = resulty.getStatus() == -10;
                            // Only builds the dialog; showing it is left to setUserVisibleHint.
                            onExtractSuccess();
                        }

                        updateEmptyView();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy) {
                            return;
                        }
                        if (isRefresh) {
                            setRefreshing(false);
                        } else {
                            setLoading(false);
                        }
                        updateEmptyView();
                    }
                };

        ApiV2.getService()
                .getRecruitData(getPath(), new RequestBuilder()
                        .put("recruitId", mRecruitId)
                        .put("page", mAdapter.getPage())
                        .put("pageSize", PAGE_SIZE)
                        .build())
                .enqueue(callback);
    }

    private void onExtractSuccess() {
        // Returns at once when membership is not needed; the dialog is created only once.
        if (!needVip) return;

        if (normalDialog == null) {
            normalDialog = new NormalDialog(requireContext())
                    .setCustomTitle("提示")
                    .setMessage("该内容需要开通会员才能看哦")
                    .setRightButton("开通会员", new NormalDialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            Tracker.trackEvent("recruitment_data_join_membership-Android");
                            // The membership page opened depends on whether the current role is
                            // developer or enterprise.
                            WebActivity.startActivity(RecruitDataFragment.this.getContext(), SettingsActivity.isDeveloperRole() ? Uris.VIP_DEVELOPER_INDEX : Uris.VIP_ENTERPRISE_INDEX
                                    , getString(R.string.vip_center), false, true);
                            normalDialog.dismiss();
                        }
                    }).setLeftButton("取消", new NormalDialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Cancel clears the list by setting empty content before closing the
                            // dialog.
                            mAdapter.setContent(new ArrayList<>());
                            normalDialog.dismiss();
                        }
                    });
        }
    }

    //更新空布局
    private void updateEmptyView() {
        // The empty view shows whenever the adapter has no rows; its text comes from getEmptyTip,
        // which subclasses may override.
        if (mAdapter.getCount() > 0) {
            mVEmpty.setVisibility(View.GONE);
        } else {
            mVEmpty.setVisibility(View.VISIBLE);
            if (mTvEmptyTip != null) {
                mTvEmptyTip.setText(getEmptyTip());
            }
        }
    }

    protected void onClickItem(RecruitDataResponse.Item item) {
        // By default a row click opens the home page of the item's user by uid.
        RouterHelper.startUserHomePage(getActivity(), item.user.getUid());
    }

    protected String getEmptyTip() {
        return "暂无该状态的开发者";
    }

    protected abstract String getPath();

    /**
     * Returns this, so the activity can chain it with setRecruitId while creating each tab.
     */
    public RecruitDataFragment setRecruitDataActivity(RecruitDataActivity activity) {
        mRecruitDataActivity = activity;
        return this;
    }


    /**
     * Stores the work type that the adapter's getWorkType returns.
     */
    public RecruitDataFragment setRecruitId(String id, int workType) {
        mRecruitId = id;
        mWorkType = workType;
        return this;
    }
}
