/*
 * Release step where the user picks a service type. The options are fetched from the server using
 * the request's own fields as parameters, parsed into form options, and shown in the grid with the
 * current service_type passed along. The next button moves the request to
 * ProjectReleaseFourActivity, and the draft button saves it through
 * ProjectReleaseFiveActivity.publish. This screen also closes on either release-close event.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.fast.library.tools.EventMessage;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.OptionGridAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.HttpConstants;
import com.galvirex.http.HttpHelper;
import com.galvirex.http.ServiceRequestCallback;
import com.galvirex.modelv2.Skill;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.data.ProjectFormData;
import com.galvirex.netv2.data.ServiceListParser;
import com.galvirex.netv2.request.ProjectReleaseRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectReleaseThreeActivity extends BaseSwipeActivity {
    private ProjectReleaseRequest releaseRequest;
    private GridView gridView;
    private OptionGridAdapter serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_release_three);

        releaseRequest = new Gson().fromJson(getIntent().getStringExtra(ProjectReleaseOneActivity.EXTRA_PROJECT_RELEASE), ProjectReleaseRequest.class);
        if (releaseRequest == null) {
            return;
        }
        String data = PrefsHelper.getStringPref(this, "key_simple_data");
        if (TextUtils.isEmpty(data)) {
            finish();
        }
        ProjectFormData formData = new Gson().fromJson(data, ProjectFormData.class);

        findViewById(R.id.btn_draft).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gv);
        serviceAdapter = new OptionGridAdapter(this);
        gridView.setAdapter(serviceAdapter);
        // The grid stays empty until the service list request returns.
        loadServices();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn:
                // An empty selection shows a toast and keeps the user on this step.
                releaseRequest.service_type = serviceAdapter.getSelected();
                if (TextUtils.isEmpty(releaseRequest.service_type)) {
                    ToastHelper.show("请选择需要的服务");
                    break;
                }
                Intent intent = new Intent(this, ProjectReleaseFourActivity.class);
                intent.putExtras(getIntent().getExtras());
                // Replaces the incoming request extra with the one that now holds service_type.
                intent.putExtra(ProjectReleaseOneActivity.EXTRA_PROJECT_RELEASE, new Gson().toJson(releaseRequest));
                startActivity(intent);
                break;
            case R.id.btn_draft:
                // The draft is sent with whatever service_type the request already had; the grid
                // selection is read only on the next-step path.
                releaseRequest.is_draft = "1";
                ProjectReleaseFiveActivity.publish(releaseRequest);
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        switch (event.type) {
            case "project_colse":
            case "project_colse_draft":
                finish();
                break;
        }
    }

    /**
     * Sends releaseRequest.getMap() to SERVICE_LIST_URL and reads the response twice: Gson checks
     * the code, then org.json extracts "data" for ServiceListParser. Only code 1 fills the grid.
     * Parse failures are printed, and onError does nothing, so the grid stays empty on failure.
     */
    public void loadServices() {
        HttpHelper.request(this, HttpConstants.SERVICE_LIST_URL, "",
                releaseRequest.getMap(),
                new ServiceRequestCallback(this, ServiceRequestCallback.LOADING_TEXT, ServiceRequestCallback.ERROR_TEXT) {
                    @Override
                    public void onSuccess(String text) {
                        ApiResult result;
                        try {
                            result = new Gson().fromJson(text, ApiResult.class);
                            if (result.getCode() == 1) {
                                try {
                                    ServiceListParser parser = new ServiceListParser();
                                    List<ProjectFormData.FormOption<Skill>> services = parser.parse(new JSONObject(text).getJSONObject("data"));
                                    serviceAdapter.setData(ProjectReleaseThreeActivity.this, services, releaseRequest.service_type);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                    }
                }
        );
    }
}
