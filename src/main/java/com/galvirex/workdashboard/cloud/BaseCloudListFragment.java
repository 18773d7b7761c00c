/*
 * Base for the cloud job list tabs. It shows CloudJobEntity rows fetched page by page with
 * getCloudJobList and an empty-state view when the adapter holds no rows. Subclasses choose the
 * role and tab filters, the empty-state text and the click action. loadData either replaces the
 * rows with page 1 or appends the adapter's current page. onResume instead re-requests the page
 * before the adapter's page once that page is above 2. Every reply checks isDestroy before
 * touching views, and then clears the matching refreshing or loading flag.
 */
package com.galvirex.workdashboard.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.entity.CloudJobListEntity;
import com.galvirex.cloud.request.CloudListRequest;
import com.galvirex.helper.UserPref;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

public abstract class BaseCloudListFragment extends RefreshBaseFragment {

    /**
     * The empty view and its tip are found in onCreateView and start hidden; only updateEmptyView
     * changes them afterwards.
     */
    private View mEmptyView;
    private TextView mTvEmptyTip;
    private ListView mListView;

    /**
     * Created in initViewList during onCreateView. onResume and every request callback read it, so
     * they depend on the view having been created.
     */
    private CloudListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cloud_dashboard_cloud_list, container, false);
        mEmptyView = root.findViewById(R.id.empty_view);
        mTvEmptyTip = mEmptyView.findViewById(R.id.tv_empty_tip);
        mEmptyView.setVisibility(View.GONE);

        initViewList(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no login no request is sent and the list stays as it is.
        if (!UserPref.isLogin()) {
            return;
        }

        // With an adapter page above 2, say 3, refreshCurrentPage re-requests page 2 and merges it
        // through updateData, keeping the rows already loaded. At 2 or below, startRefresh is
        // called instead.
        if (mAdapter.getPage() > 2) {
            refreshCurrentPage();
        } else {
            startRefresh();
        }
    }

    private void refreshCurrentPage() {
        // Returns early while a refresh or a page load is running, so two replies never both write
        // the adapter from here.
        if (isRefreshing() || isLoading()) {
            return;
        }
        setRefreshing(true);
        // Fixed before the request, so the reply's rows go back to the same page number. For an
        // adapter page of 4, page 3 is requested and updated.
        final int page = mAdapter.getPage() - 1;
        CloudListRequest request = new CloudListRequest();
        // A null or empty role, or a negative tab index, adds no role or tab parameter to the
        // request; loadData follows the same rule.
        if (!TextUtils.isEmpty(getRole())) {
            request.setRole(getRole());
        }

        if (getTabIndex() >= 0) {
            request.setTab(getTabIndex());
        }

        request.setPage(page);

        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CloudJobListEntity>>() {
            @Override
            public void success(BaseResulty<CloudJobListEntity> result, Response response) {
                super.success(result, response);
                // The reply arrives asynchronously and may come after the fragment is destroyed,
                // so views and the adapter are left alone then.
                if (isDestroy) {
                    return;
                }

                setRefreshing(false);
                // Only status 1 changes the rows. Any other status, like a failure, keeps them and
                // just clears the spinner and rechecks the empty view.
                if (result.getStatus() == 1) {
                    mAdapter.updateData(page, result.getData().getList());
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
        ApiV2.getService().getCloudJobList(request.getMap()).enqueue(callback);
    }

    private void initViewList(View root) {
        mListView = root.findViewById(R.id.list);
        mListView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        mAdapter = new CloudListAdapter(getActivity()) {
            @Override
            public void onClickItem(CloudJobEntity entity) {
                BaseCloudListFragment.this.onClickItem(entity);
            }
        };
        mListView.setAdapter(mAdapter);

        initRefreshLayout(root);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        CloudListRequest request = new CloudListRequest();
        if (!TextUtils.isEmpty(getRole())) {
            request.setRole(getRole());
        }

        if (getTabIndex() >= 0) {
            request.setTab(getTabIndex());
        }

        // A refresh requests page 1; the adapter's page changes only when a reply replaces the rows.
        request.setPage(isRefresh ? 1 : mAdapter.getPage());

        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CloudJobListEntity>>() {
            @Override
            public void success(BaseResulty<CloudJobListEntity> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                // The flag cleared matches the kind of request, so a refresh reply never ends a
                // load-more indicator or the reverse.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                if (result.getStatus() == 1) {
                    // A refresh replaces all rows with the reply's list; a load-more appends it
                    // after the existing rows.
                    if (isRefresh) {
                        mAdapter.setContent(result.getData().getList());
                    } else {
                        mAdapter.addContent(result.getData().getList());
                    }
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
        ApiV2.getService().getCloudJobList(request.getMap()).enqueue(callback);
    }

    /**
     * Role filter for the request; null or empty sends none.
     */
    protected abstract String getRole();

    /**
     * Tab filter for the request; any negative value sends none.
     */
    protected abstract int getTabIndex();

    protected abstract void onClickItem(CloudJobEntity entity);

    /**
     * Runs after every reply, success or failure, so a failed first load still shows the
     * subclass's empty tip.
     */
    private void updateEmptyView() {
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mTvEmptyTip.setText(getEmptyTip());
        }
    }

    protected abstract String getEmptyTip();


}
