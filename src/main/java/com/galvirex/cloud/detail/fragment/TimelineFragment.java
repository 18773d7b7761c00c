/*
 * Shows a job's progress timeline as a paged list with pull-to-refresh and load-more. Both
 * gestures, view creation and setCloud all go through loadCloudCommit, which requests one page of
 * commits for the current job and then either replaces the adapter's content (refresh) or appends
 * to it (load-more). The adapter keeps the page number used for load-more requests.
 */
package com.galvirex.cloud.detail.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.cloud.entity.CloudJobCommitListEntity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.request.CloudCommitListRequest;
import com.galvirex.cloud.ui.adapter.CloudTimeLineAdapter;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.LoadMoreListView;

import retrofit2.Response;

public class TimelineFragment extends CloudTabFragment {

  SwipeRefreshLayout mSwipeRefreshLayout;
  LoadMoreListView mLoadMoreListView;

  private CloudTimeLineAdapter timeLineAdapter;

  @Override
  public String getName() {
    return "进度";
  }

  @Override
  protected View onCreateRealView(final LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.fragment_cloud_tab_timeline, container, false);
    ButterKnife.bind(this, view);

    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        loadCloudCommit(true);
      }
    });

    timeLineAdapter = new CloudTimeLineAdapter(getContext());
    timeLineAdapter.setPage(1);
    mLoadMoreListView.setAdapter(timeLineAdapter);
    mLoadMoreListView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
      @Override
      public void onLoad() {
        loadCloudCommit(false);
      }
    });

    // Loads here only if setCloud already ran; otherwise setCloud starts the first load once the
    // list view is bound.
    if (mCloudJobEntity != null) {
      loadCloudCommit(true);
    }

    return view;
  }

  @Override
  public void setCloud(CloudJobEntity cloud) {
    super.setCloud(cloud);

    // mLoadMoreListView is non-null only after onCreateRealView, which also creates the adapter
    // and refresh layout that loadCloudCommit uses.
    if (mLoadMoreListView != null) {
      loadCloudCommit(true);
    }
  }


  private void loadCloudCommit(final boolean isRefresh) {
    if (isRefresh) {
      mSwipeRefreshLayout.setRefreshing(true);
    }

    CloudCommitListRequest cloudCommitListRequest = new CloudCommitListRequest();
    // The job id is parsed from the entity's string id: a null job or an empty id requests job 0,
    // and a non-numeric id makes Integer.parseInt throw.
    if (mCloudJobEntity == null)
      cloudCommitListRequest.setJob_id(0);
    else
      cloudCommitListRequest.setJob_id(TextUtils.isEmpty(mCloudJobEntity.getId()) ? 0 : Integer.parseInt(mCloudJobEntity.getId()));

    // A refresh always asks for page 1, while load-more asks for whatever page the adapter
    // currently reports.
    if (isRefresh) {
      cloudCommitListRequest.setPage(1);
    } else {
      cloudCommitListRequest.setPage(timeLineAdapter.getPage());
    }

    ApiV2.BaseCallback<BaseResulty<CloudJobCommitListEntity>> baseCallback = new ApiV2.BaseCallback<BaseResulty<CloudJobCommitListEntity>>() {

      @Override
      public void success(BaseResulty<CloudJobCommitListEntity> cloudJobCommitListEntityBaseResulty,
                          Response response) {
        super.success(cloudJobCommitListEntityBaseResulty, response);
        // isDestroy skips all view work once the fragment is gone, since the callback can arrive
        // after the views are released.
        if (isDestroy) return;
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreListView.loadStop();
        // Both indicators are stopped before the status check, so a response with a status other
        // than 1 still ends the spinner and the load-more state.
        if (cloudJobCommitListEntityBaseResulty.getStatus() != 1) return;

        CloudJobCommitListEntity entity = cloudJobCommitListEntityBaseResulty.getData();
        if (entity.getList() != null) {
          if (isRefresh) {
            timeLineAdapter.setContent(entity.getList());
          } else {
            timeLineAdapter.addContent(entity.getList());
          }
        }
      }

      @Override
      public void failure(RetrofitError error) {
        if (isDestroy) return;
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreListView.loadStop();
      }
    };

    ApiV2.getService().getCommitList(cloudCommitListRequest.getMap()).enqueue(baseCallback);
  }
}
