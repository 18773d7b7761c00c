/*
 * Shows a paged list of projects from the requestProjects endpoint, and subclasses supply the
 * empty text, a role filter and a status group. onCreateView builds the list and refresh layout.
 * onResume then does a full refresh or re-fetches a single page, getRequestParams builds every
 * query, and each reply ends in updateEmptyView. Tapping a row branches on is_package. Package
 * projects open the parent project screen directly, while the others first go through a server
 * check in checkJone and then open the sub-project screen with its answer.
 */
package com.galvirex.workdashboard.project;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.adapter.ProjectListAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.bean.CheckJoneBean;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectListResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.project.parentproject.ParentProjectActivity;
import com.galvirex.project.subproject.detail.SubProjectActivity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 项目 列表阿布拉爹
 */
public abstract class BaseProjectListFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Created in initViewList, so onCreateView must run before onResume, the callbacks or
     * updateEmptyView use it.
     */
    protected ProjectListAdapter mAdapter;

    /**
     * Hidden at creation and shown only by updateEmptyView, when the adapter has no rows.
     */
    private View mEmptyView;

    private TextView mTvEmptyTip;

    // listview
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cloud_dashboard_cloud_list, container, false);
        mEmptyView = v.findViewById(R.id.empty_view);
        mTvEmptyTip = mEmptyView.findViewById(R.id.tv_empty_tip);
        mEmptyView.setVisibility(View.GONE);
        initViewList(v);
        return v;
    }

    private void initViewList(View v) {
        mListView = (ListView) v.findViewById(R.id.list);
        mListView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        mAdapter = new ProjectListAdapter(getActivity());

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);

        initRefreshLayout(v);

    }

    @Override
    public void onResume() {
        super.onResume();

        // While logged out no request is made, and the rows already shown stay as they are.
        if (!UserPref.isLogin()) {
            return;
        }

        // From page 3 on, only the page before the adapter's current one is re-fetched; getPage()
        // of 5 requests page 4. A full refresh would reduce the list to page 1 through setContent.
        if (mAdapter.getPage() > 2) {
            refreshCurrentPage();
        } else {
            startRefresh();
        }
    }

    private void refreshCurrentPage() {

        // Skipped while a refresh or load-more is in flight, and the refreshing flag set just
        // below keeps later calls out until the reply clears it.
        if (isRefreshing() || isLoading()) {
            return;
        }

        setRefreshing(true);

        // Load-more requests getPage(), so this is the page before that one; with getPage() of 3
        // it requests page 2.
        final int page = mAdapter.getPage() - 1;

        Api.BaseCallback<BaseResulty<ProjectListResult>> callback = new Api.BaseCallback<BaseResulty<ProjectListResult>>() {
            @Override
            public void success(BaseResulty<ProjectListResult> result, Response response) {
                super.success(result, response);

                if (isDestroy) {
                    return;
                }

                setRefreshing(false);

                // Only status 1 counts as success. Other statuses keep the current rows but still
                // re-check the empty view.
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

        Map<String, String> params = getRequestParams(page);
        ApiV2.getService().requestProjects(params).enqueue(callback);
    }

    /**
     * A null or empty role is left out, and so is a negative status group. A subclass returning
     * null and 3 therefore yields {status_group=3, page=1} on a refresh.
     */
    private Map<String, String> getRequestParams(int page) {
        RequestBuilder builder = new RequestBuilder();
        if (!TextUtils.isEmpty(getRole())) {
            builder.put("role", getRole());
        }
        if (getStatusGroup() >= 0) {
            builder.put("status_group", String.valueOf(getStatusGroup()));
        }
        builder.put("page", String.valueOf(page));
        return builder.build();
    }

    /**
     * isRefresh picks both the page (1 or the adapter's page) and the handling of rows: setContent
     * replaces them, and addContent appends them. The matching spinner flag is cleared before the
     * rows are touched.
     */
    @Override
    protected void loadData(final boolean isRefresh) {
        Api.BaseCallback<BaseResulty<ProjectListResult>> callback = new Api.BaseCallback<BaseResulty<ProjectListResult>>() {

            @Override
            public void success(BaseResulty<ProjectListResult> result, Response response) {
                super.success(result, response);

                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }

                if (result.getStatus() == 1) {
                    if (isRefresh) {
                        mAdapter.setContent(result.getData().getList());
                    } else {
                        mAdapter.addContent(result.getData().getList());
                    }
                }
                updateEmptyView();
            }


            // On failure the rows stay as they are. Only the spinner flag is cleared and the empty
            // view re-checked.
            @Override
            public void failure(RetrofitError error) {
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                updateEmptyView();
            }
        };

        // A refresh asks for page 1; the adapter's page changes only when a reply replaces the rows.
        Map<String, String> params = getRequestParams(isRefresh ? 1 : mAdapter.getPage());
        ApiV2.getService().requestProjects(params).enqueue(callback);
    }

    abstract protected String getEmptyTip();

    abstract protected int getStatusGroup();


    abstract protected String getRole();

    /**
     * Runs after every reply. When the adapter is empty, it shows the empty view with the
     * subclass's tip.
     */
    protected void updateEmptyView() {
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mTvEmptyTip.setText(getEmptyTip());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
//        单人：项目ID + is_package == 0
//        大项目： is_package == 1
        Project project = (Project) parent.getAdapter().getItem(position);
        // is_package 0 goes through the server check before a screen opens. Any other value opens
        // the parent project screen by pro_id at once.
        if (project.getIs_package() == 0) {
            checkJone(project);
        } else {
            ParentProjectActivity.startActivity(getActivity(), project.getPro_id());
        }


    }

    /**
     * Queries the checkJone endpoint with type 1 and the project's pro_id behind a progress
     * dialog. Both the success and failure callbacks hide the dialog.
     */
    private void checkJone(Project project) {
        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        builder.put("type", 1);
        builder.put("project_id", project.getPro_id());

        ApiV2.getService().checkJone(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<CheckJoneBean>>() {

                    @Override
                    public void success(BaseResulty<CheckJoneBean> resulty, Response response) {
                        super.success(resulty, response);
                        hideProgressDialog();
                        // On success, the reply's resultCode flag goes to the sub-project screen
                        // as its last argument, with -1 as the third. A failed status instead
                        // shows the server's info text as a toast.
                        if (resulty.isSuccess()) {
                            boolean isJone = resulty.getData().isResultCode();
                            // The reply can arrive after the fragment has detached and
                            // getActivity() is null, so the screen opens only while the fragment
                            // is still attached.
                            if (getActivity() != null) {
                                SubProjectActivity.startActivity(getActivity(), project.getPro_id(), -1, isJone);
                            }
                        } else {
                            ToastHelper.showToash("" + resulty.getInfo());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<CheckJoneBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        hideProgressDialog();
                        // A network failure shows the throwable's message as a toast.
                        ToastHelper.showToash("" + t.getMessage());
                    }
                });
    }
}
