/*
 * Release step where the project name is entered and a cover image grid is shown. It restores the
 * request passed as JSON and, for a new non-package request with a parent_id, prefills the name
 * with the product and service type names looked up in the cached form data. The next button
 * stores the name and passes the updated request on to ProjectReleaseFiveActivity. The draft
 * button saves through that activity's static publish. Like the other release steps, this screen
 * closes on either release-close event.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.fast.library.tools.EventMessage;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.ImageGridAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.modelv2.Skill;
import com.galvirex.netv2.data.ProjectFormData;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.cjoe.utils.ConnectionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectReleaseFourActivity extends BaseSwipeActivity {

    private ProjectReleaseRequest releaseRequest;
    private EditText nameEdit;
    private GridView imageGrid;
    private ImageGridAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_release_four);

        releaseRequest = new Gson().fromJson(getIntent().getStringExtra(ProjectReleaseOneActivity.EXTRA_PROJECT_RELEASE), ProjectReleaseRequest.class);
        if (releaseRequest == null) {
            return;
        }
        // The cached form data supplies the type names and the image list; without it the screen
        // closes.
        String data = PrefsHelper.getStringPref(this, "key_simple_data");
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        ProjectFormData formData = new Gson().fromJson(data, ProjectFormData.class);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameEdit.clearFocus();
        nameEdit.setText(releaseRequest.pro_name);
        // Applies only when is_draft is empty or "0", is_package is "0" and parent_id is set. For
        // example, pro_name "Shop", product type "App" and service "Design" give
        // "Shop_App_Design"; an id with no match leaves its part empty, as in "Shop__".
        if ((TextUtils.isEmpty(releaseRequest.is_draft) || releaseRequest.is_draft.equals("0")) && releaseRequest.is_package.equals("0")
                && !TextUtils.isEmpty(releaseRequest.parent_id)) {
            String productName = "";
            String serviceName = "";
            for (ProjectFormData.FormOption<Skill> type : formData.getProductTypes()) {
                if (type.getId().equals(releaseRequest.product_type)) {
                    productName = type.getValue().name;
                }
            }
            for (ProjectFormData.FormOption<Skill> type : formData.getServiceTypes()) {
                if (type.getId().equals(releaseRequest.service_type)) {
                    serviceName = type.getValue().name;
                }
            }
            nameEdit.setText(releaseRequest.pro_name + "_" + productName + "_" + serviceName);
        }

        findViewById(R.id.btn_draft).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        imageGrid = (GridView) findViewById(R.id.gv);
        imageAdapter = new ImageGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        // Caps the grid at the first six images, so ten cached images show six and three show
        // three; cover_image is passed along with them.
        int size = formData.getImages().size();
        if (size > 6) {
            size = 6;
        }
        imageAdapter.setData(this, formData.getImages().subList(0, size), releaseRequest.cover_image);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn:
                //页面跳转
                String projectName = nameEdit.getText().toString();
                if (TextUtils.isEmpty(projectName)) {
                    ToastHelper.show("请输入项目名称");
                    break;
                }
                releaseRequest.pro_name = projectName;

                // When offline nothing happens and no message is shown, although pro_name has
                // already been updated.
                if (ConnectionUtils.isConnected(this)) {
                    Intent intent = new Intent(this, ProjectReleaseFiveActivity.class);
                    // All incoming extras are carried forward, then EXTRA_PROJECT_RELEASE is
                    // overwritten with the request that now holds the new name.
                    intent.putExtras(getIntent().getExtras());

                    intent.putExtra(ProjectReleaseOneActivity.EXTRA_PROJECT_RELEASE, new Gson().toJson(releaseRequest));
                    startActivity(intent);
                }
                break;
            case R.id.btn_draft:
                // The draft sends the request as it arrived plus is_draft "1"; the typed name is
                // copied only on the next-step path.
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
}
