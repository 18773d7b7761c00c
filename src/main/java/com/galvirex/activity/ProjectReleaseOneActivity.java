/*
 * First release step, where the user picks a product type from a grid built from the cached form
 * data. It starts a fresh request when none is passed, forces is_package to "0", then passes the
 * request as JSON to ProjectReleaseTwoActivity along with every incoming extra.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.fast.library.tools.EventMessage;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.OptionGridAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.netv2.data.ProjectFormData;
import com.galvirex.netv2.request.ProjectReleaseRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectReleaseOneActivity extends BaseSwipeActivity {

    public static final String EXTRA_PROJECT_RELEASE = "project_release";

    /**
     * The initializer is replaced in onCreate by the parsed extra, or by a new request when that
     * extra is absent.
     */
    private ProjectReleaseRequest releaseRequest = new ProjectReleaseRequest();
    private OptionGridAdapter optionAdapter;
    private GridView gridView;
    private boolean canProceed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_release_one);
        //判空
        releaseRequest = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PROJECT_RELEASE), ProjectReleaseRequest.class);
        if (releaseRequest == null) {
            releaseRequest = new ProjectReleaseRequest();
        }
        // Reset on every opening of this screen, even for a request passed back in.
        releaseRequest.is_package = "0";//默认非套餐
        String data = PrefsHelper.getStringPref(this, "key_simple_data");
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        ProjectFormData formData = new Gson().fromJson(data, ProjectFormData.class);
        findViewById(R.id.btn).setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gv);
        optionAdapter = new OptionGridAdapter(this);
        gridView.setAdapter(optionAdapter);
        // The current product_type is passed so an earlier pick can be shown again.
        optionAdapter.setData(this, formData.getProductTypes(), releaseRequest.product_type);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn:
                // An empty selection shows a toast and keeps the user on this step.
                releaseRequest.product_type = optionAdapter.getSelected();
                if (TextUtils.isEmpty(releaseRequest.product_type)) {
                    ToastHelper.show("请选择");
                    break;
                }
                Intent intent = new Intent(this, ProjectReleaseTwoActivity.class);
                intent.putExtras(getIntent().getExtras());
                // Added after putExtras, so it replaces any earlier EXTRA_PROJECT_RELEASE with the
                // updated request.
                intent.putExtra(EXTRA_PROJECT_RELEASE, new Gson().toJson(releaseRequest));
                startActivity(intent);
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
}
