/*
 * Lists projects from the listMyDraftProject call, with pull-to-refresh and load-more paging.
 * onCreate builds the list and runs a refresh. onRefresh and onLoad both go through loadData,
 * which takes the page number from the adapter and then fills or extends the adapter's rows from
 * the reply. Tapping a row opens that project for editing. An EventBus event of type project_colse
 * closes the screen.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fast.library.tools.EventCenter;
import com.galvirex.R;
import com.galvirex.adapter.ProjectListAdapter;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.ProjectListBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectListResult;
import com.galvirex.project.ProjectUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 意向项目列表
 */
public class ProjectDraftActivity extends RefreshBaseActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;

    private ProjectListAdapter mAdapter;


    @Override
    protected boolean isRegisterEvent() {
        // Asks the base class to register this screen for events; handleEvent relies on this to
        // receive the close event.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_draft);
        initView();
        loadData(true);
    }

    @Override
    public void initView() {
        mListView = findViewById(R.id.lv);
        mListView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        mAdapter = new ProjectListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout();
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoad() {
        loadData(false);
    }

    public void loadData(final boolean isRefresh) {


        ProjectListBody projectListBody = new ProjectListBody();

        // A refresh restarts at page 1. A load-more sends whatever page the adapter currently
        // holds, so the adapter's page counter decides which page is fetched next.
        if (isRefresh) {
            mAdapter.setPage(1);
        }
        projectListBody.page = mAdapter.getPage();


        Api.BaseCallback<BaseResulty<ProjectListResult>> callback = new Api.BaseCallback<BaseResulty<ProjectListResult>>() {

            @Override
            public void success(BaseResulty<ProjectListResult> result, Response response) {
                super.success(result, response);
                // The indicator that started this request is stopped first, whatever the status,
                // so a status other than 1 still ends the spinner.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                if (result.getStatus() == 1) {
                    // Only status 1 touches the list: a refresh replaces the rows and a load-more
                    // appends them.
                    if (isRefresh) {
                        mAdapter.setContent(result.getData().getList());
                    } else {
                        mAdapter.addContent(result.getData().getList());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the indicator is stopped; the rows already shown stay as they
                // were.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
            }
        };

        Api.getService().apioutsource_listMyDraftProject(projectListBody.getMap()).enqueue(callback);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's adapter item is cast to Project, so the adapter must hold Project objects.
        ProjectUtil.intoProjectEdit(this, (Project) parent.getAdapter().getItem(position));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        switch (eventCenter.type) {

            // The type string must match the sender's exactly, spelling included, or the screen
            // stays open.
            case "project_colse":
                finish();
                break;
        }
    }
}
