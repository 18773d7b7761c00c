/*
 * Shows a paged list of cloud jobs requested with role "company" and tab 3. Every resume and
 * pull-to-refresh reloads page 1 and replaces the list, while load-more requests the adapter's
 * current page and appends it. Tapping a row saves that job as JSON under the "key_cloud_job_info"
 * preference and opens GalvirexCloudPublishActivity with publish_type "edit"; the job is handed
 * over through the preference, not the intent.
 */
package com.galvirex.cloud.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fast.library.utils.JsonUtils;
import com.galvirex.R;
import com.galvirex.base.RefreshBaseActivity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.entity.CloudJobListEntity;
import com.galvirex.cloud.request.CloudListRequest;
import com.galvirex.cloud.ui.adapter.CloudDraftAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CloudDraftActivity extends RefreshBaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private CloudDraftAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_draft);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the edit screen, and
        // also gives the first load, since onResume follows onCreate.
        loadList(true);
    }

    protected void initViews() {
        listView = (ListView) findViewById(R.id.list);
        listView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        adapter = new CloudDraftAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        initRefreshLayout();
    }

    @Override
    public void onRefresh() {
        loadList(true);
    }

    @Override
    public void onLoad() {
        loadList(false);
    }

    public void loadList(final boolean refresh) {
        CloudListRequest request = new CloudListRequest();
        request.setRole("company");
        request.setTab(3);
        // The page number lives in the adapter; a refresh resets it to 1 before it is read, while
        // load-more sends whatever page the adapter holds.
        if(refresh)
            adapter.setPage(1);
        request.setPage(adapter.getPage());
        ApiService.getInstance().getCloudJobList(request.getMap(), new ApiService.ApiCallback<ApiResult<CloudJobListEntity>>() {
            @Override
            public void success(ApiResult<CloudJobListEntity> apiResult, Response response) {
                super.success(apiResult, response);
                // The indicator for this request type is stopped before the status check, so it
                // stops even when the server returns a status other than 1.
                if(refresh)
                    setRefreshing(false);
                else
                    setLoading(false);
                // Any status other than 1 leaves the shown list unchanged.
                if(apiResult.getStatus() == 1){
                    if (refresh) {
                        // The first page replaces the list, so an empty one clears it.
                        adapter.setItems(apiResult.getData().getList());
                    } else {
                        adapter.addItems(apiResult.getData().getList());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if(refresh)
                    setRefreshing(false);
                else
                    setLoading(false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked job, taken from parent.getAdapter() at position, is stored before the
        // activity starts so it is already in preferences when the next screen opens.
        PrefsHelper.savePref(CloudDraftActivity.this, "key_cloud_job_info", JsonUtils.toJson((CloudJobEntity) parent.getAdapter().getItem(position)));

        Intent intent = new Intent(CloudDraftActivity.this, GalvirexCloudPublishActivity.class);
        intent.putExtra("publish_type", "edit");
        startActivity(intent);
    }
}
