/*
 * Collects a project name and one product type, using options parsed from the key_simple_data
 * pref, and forwards the request as JSON under the same extra key. The request is restored from
 * the incoming extra, so earlier values prefill the name field and the adapter's selection. The
 * next button validates the name first, then the type, and only then writes pro_name. Either close
 * event from later steps finishes this screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.TextCheckMultiAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.modelv2.CheckValue;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.netv2.result.SimpleData;
import com.galvirex.publishproject.track.TrackHelper;
import com.galvirex.track.Tracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of package publishing: collects the project name and product type, then hands the
 * request to the project form (ProjectReleaseFiveActivity).
 */
public class ProjectReleaseTotalOneActivity extends BaseSwipeActivity {
    private ProjectReleaseRequest projectReleaseRequest;
    private EditText mEtName;
    private TextCheckMultiAdapter authRoleAdapter;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_release_total_one);
        projectReleaseRequest = new Gson().fromJson(getIntent().getStringExtra(ProjectReleaseSelectActivity.project_release), ProjectReleaseRequest.class);
        // Without a request nothing further is set up, so no listener or adapter is attached.
        if (projectReleaseRequest == null) {
            return;
        }
        // Forced so this flow always sends package mode, whatever the caller set.
        projectReleaseRequest.is_package = "1";
        String result = PrefsHelper.getStringPref(this, "key_simple_data");
        if (TextUtils.isEmpty(result)) {
            // The product type options come from this pref, so without it the screen closes.
            finish();
            return;
        }
        SimpleData simpleData = new Gson().fromJson(result, SimpleData.class);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtName.clearFocus();
        if (!TextUtils.isEmpty(projectReleaseRequest.pro_name)) {
            // append places the earlier name after any layout text, keeping the user's previous
            // entry.
            mEtName.append(projectReleaseRequest.pro_name);
        }
        findViewById(R.id.btn).setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.gv);
        authRoleAdapter = new TextCheckMultiAdapter(this);
        gridView.setAdapter(authRoleAdapter);

        List<SimpleData.Data<CheckValue>> authRoles = simpleData.getProject_product_type();
        // The current product_type is passed so a returning user sees the prior choice selected.
        authRoleAdapter.setContent(this, authRoles, projectReleaseRequest.product_type, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn) {
            String name = mEtName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastHelper.showToash("请输入项目名称");
                return;
            }
            // Assigned before the check, so an empty selection also clears any earlier
            // product_type in the request.
            projectReleaseRequest.product_type = authRoleAdapter.getRoleCode();
            if (TextUtils.isEmpty(projectReleaseRequest.product_type)) {
                ToastHelper.showToash("请选择项目类型");
                return;
            }
            // Written only after both checks pass, so a failed attempt leaves the request's old
            // name.
            projectReleaseRequest.pro_name = name;
            Tracker.trackEvent("publishDemand-me-next-Android");
            TrackHelper.trackProjectInfoCompleted();
            Intent intent = new Intent(ProjectReleaseTotalOneActivity.this, ProjectReleaseFiveActivity.class);
            // The project form gets the updated request. This screen stays in the stack until a close
            // event arrives.
            intent.putExtra(ProjectReleaseSelectActivity.project_release, new Gson().toJson(projectReleaseRequest));
            startActivity(intent);
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        switch (event.type) {
            case "project_colse":
            case "project_colse_draft":
                finish();
                break;
        }
    }
}
