/*
 * Shows a project's progress timeline as a scrollable list inside a project detail screen, with
 * swipe-to-refresh. The view is built in onCreateRealView, which wires the list's scroll events to
 * the host activity and then loads the data. refreshData fetches only the first page of commits
 * for the current project and fills the adapter. The project info may arrive before or after the
 * view exists: setProjectInfoResult always asks for a refresh, but refreshData does nothing until
 * both the list and the project info are present.
 */
package com.galvirex.project.subproject.detail.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.galvirex.R;
import com.galvirex.adapter.ProjectTimeAdapter;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.net.result.ProjectTimeResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectTimeBody;
import com.galvirex.project.parentproject.fragment.ProjectFragment;

import retrofit2.Response;

public class TimelineFragment extends ProjectFragment {

    /**
     * Created only in onCreateRealView, so it is null until the view has been built.
     */
    private ProjectTimeAdapter mTimeAdapter;
    private ObservableListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Override
    protected View onCreateRealView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragmnet_project_time, container, false);
        mListView = (ObservableListView) view.findViewById(R.id.scroll);
        Activity parentActivity = getActivity();
        // Lets the activity's container take over touch events while the list scrolls; this
        // assumes the host activity layout has a view with that id.
        mListView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
        // Scroll callbacks are optional, so a host activity that does not implement the interface
        // still works.
        if (parentActivity instanceof ObservableScrollViewCallbacks) {
            mListView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
        }

        mTimeAdapter = new ProjectTimeAdapter(getActivity());
        mListView.setAdapter(mTimeAdapter);
        // Project info delivered before the view existed is applied now, because the earlier
        // refresh was skipped while mListView was null.
        if(mProjectInfoResult!=null) {
            setProjectInfoResult(mProjectInfoResult);
        }

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        refreshData();
        // The spinner is turned on after the request is queued, and the success and failure
        // callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        return view;
    }

    @Override
    public void refreshData() {
        // Both checks are needed: the callback touches the adapter and the refresh layout, and the
        // request needs the project id.
        if (mListView != null && mProjectInfoResult != null) {
            ProjectTimeBody body = new ProjectTimeBody();
            body.pro_id = mProjectInfoResult.getBasic().getPro_id();
            // Always page 1, so each refresh replaces the list with the first page rather than
            // appending.
            body.page = 1;
            Api.BaseCallback<BaseResulty<ProjectTimeResult>> callback = new Api.BaseCallback<BaseResulty<ProjectTimeResult>>() {
                @Override
                public void success(BaseResulty<ProjectTimeResult> baseResulty, Response response) {
                    super.success(baseResulty, response);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The spinner is stopped for any response, but the list is replaced only when
                    // status is 1, so other statuses leave the old content on screen.
                    if (baseResulty.getStatus() == 1) {
                        mTimeAdapter.setContent(baseResulty.getData().getList());
                    }
                }


                @Override
                public void failure(RetrofitError error) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    super.failure(error);
                }
            };
            ApiV2.getService().project_get_commit_list_by_project(body.getMap()).enqueue(callback);
        }
    }

    @Override
    public void setProjectInfoResult(ProjectInfoResult projectInfoResult) {
        super.setProjectInfoResult(projectInfoResult);
        // Each new project info triggers a reload; before the view exists this call returns
        // without doing anything.
        refreshData();
    }

    @Override
    public String getName() {
        // Tab title for this fragment.
        return "进度";
    }
}
