/*
 * Shows a refreshable, paged list of work entries fetched with requestWorks and kept in a
 * CloudHireListAdapter. onCreateView builds the list, adapter and refresh layout, and it must run
 * before onResume, which reads the adapter's page. loadData serves a full refresh and load-more,
 * while refreshCurrentPage reloads one page already shown; both build the request from the
 * subclass's role and tab index. Each reply clears the matching busy flag, changes the rows only
 * on status 1 and recomputes the empty view, and replies that arrive after destruction are
 * ignored.
 */
package com.galvirex.workdashboard.cloudwork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.cloud.entity.CloudHireListEntity;
import com.galvirex.cloud.entity.CloudOrHireBaeEntity;
import com.galvirex.cloud.request.CloudListRequest;
import com.galvirex.helper.UserPref;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.List;

import retrofit2.Response;

public abstract class BaseCloudWorkListFragment extends RefreshBaseFragment {

    private TextView mTvEmptyTip;
    private CloudHireListAdapter mAdapter;
    private ListView mListView;
    private View mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_dashboard_cloud_list, container, false);
        mEmptyView = view.findViewById(R.id.empty_view);
        mTvEmptyTip = (TextView) mEmptyView.findViewById(R.id.tv_empty_tip);
        // The empty view starts hidden, and updateEmptyView shows it only after a reply leaves the
        // adapter empty.
        mEmptyView.setVisibility(View.GONE);
        initViewList(view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Nothing is loaded for a logged-out user, so the list stays as it was.
        if (!UserPref.isLogin()) {
            return;
        }
        // A getPage() above 2 means more than one page is loaded, so only the last loaded page is
        // fetched again; otherwise the whole list restarts from page 1. For example, a getPage()
        // of 3 reloads page 2.
        if (mAdapter.getPage() > 2) {
            refreshCurrentPage();
        } else {
            startRefresh();
        }
    }


    private void refreshCurrentPage() {
        // Returns while a refresh or load-more is in flight, so that this request does not overlap
        // with it.
        if (isRefreshing() || isLoading()) {
            return;
        }
        setRefreshing(true);
        // getPage() is the next page to load, so one less gives the last page already shown.
        final int page = mAdapter.getPage() - 1;
        CloudListRequest cloudListRequest = new CloudListRequest();
        // An empty or null role and a negative tab index are not set on the request.
        if (!TextUtils.isEmpty(getRole())) {
            cloudListRequest.setRole(getRole());
        }
        if (getTabIndex() >= 0) {
            cloudListRequest.setTab(getTabIndex());
        }
        cloudListRequest.setPage(page);
        ApiV2.getService().requestWorks(cloudListRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<CloudHireListEntity>>() {
            @Override
            public void success(BaseResulty<CloudHireListEntity> cloudListResulty, Response response) {
                // After destruction no view is touched and the refreshing flag is left as it is.
                if (isDestroy) {
                    return;
                }
                setRefreshing(false);
                if (cloudListResulty.getStatus() == 1) {
                    List<CloudOrHireBaeEntity> data = cloudListResulty.getData().getList();
                    // The rows of the reply go to the adapter under the reloaded page number.
                    mAdapter.updateData(page, data);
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
        });
    }

    private void initViewList(View v) {
        mListView = (ListView) v.findViewById(R.id.list);
        mListView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        // The anonymous adapter forwards row clicks to the subclass's onClickItem.
        mAdapter = new CloudHireListAdapter(getActivity()) {
            @Override
            public void onClickItem(CloudOrHireBaeEntity data) {
                BaseCloudWorkListFragment.this.onClickItem(data);
            }
        };
        mListView.setAdapter(mAdapter);
        initRefreshLayout(v);

    }

    protected abstract void onClickItem(CloudOrHireBaeEntity data);

    @Override
    public void loadData(final boolean isRefresh) {
        CloudListRequest cloudListRequest = new CloudListRequest();
        if (!TextUtils.isEmpty(getRole())) {
            cloudListRequest.setRole(getRole());
        }
        if (getTabIndex() >= 0) {
            cloudListRequest.setTab(getTabIndex());
        }
        // A refresh requests page 1 and replaces the content; the adapter's page changes only when a
        // reply replaces the rows. Load-more appends the page that getPage() returns.
        cloudListRequest.setPage(isRefresh ? 1 : mAdapter.getPage());
        ApiV2.getService().requestWorks(cloudListRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<CloudHireListEntity>>() {
            @Override
            public void success(BaseResulty<CloudHireListEntity> cloudListResulty, Response response) {
                super.success(cloudListResulty, response);
                if (isDestroy) {
                    return;
                }
                // Only the flag for the kind of load that was started is cleared.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                if (cloudListResulty.getStatus() == 1) {

                    List<CloudOrHireBaeEntity> data = cloudListResulty.getData().getList();
                    if (isRefresh) {
                        // A refresh replaces all rows and load-more appends them; a reply with any
                        // other status leaves the rows unchanged.
                        mAdapter.setContent(data);
                    } else {
                        mAdapter.addContent(data);
                    }

                }
                updateEmptyView();
            }

            @Override
            public void failure(RetrofitError error) {
                // The base callback handles the error first, and the fragment then only clears its
                // busy flag and shows the empty view when no rows remain.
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
        });
    }

    private void updateEmptyView() {
        // The tip text is fetched only when the empty view is shown.
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mTvEmptyTip.setText(getEmptyTip());
        }
    }

    protected abstract String getEmptyTip();

    protected abstract String getRole();

    /**
     * A negative value leaves the tab off the request.
     */
    protected abstract int getTabIndex();
}
