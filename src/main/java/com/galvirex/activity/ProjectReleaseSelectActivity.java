/*
 * Lets the user choose how to publish. Two choices open ProjectReleaseTotalOneActivity with a JSON
 * ProjectReleaseRequest carried under project_release, one closes this screen and posts an event
 * to switch the home tab, and one opens a cloud web page. The request arrives in the same extra,
 * or is created empty, and is mutated in place for each choice. Bus events from later steps close
 * this screen, optionally opening the draft list or returning RESULT_OK.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.cloud.ui.GalvirexCloudWebActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.publishproject.track.TrackHelper;
import com.galvirex.project.ProjectUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectReleaseSelectActivity extends BaseSwipeActivity {

    private ProjectReleaseRequest projectReleaseRequest = new ProjectReleaseRequest();
    /**
     * is_draft as received; it is restored on the "all" path because the 1980 path overwrites the
     * shared request with "1".
     */
    private String initialIsDraft;
    /**
     * Intent extra key for the serialized request, also read by the next screen.
     */
    public static final String project_release = "project_release";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_release_select);
        ButterKnife.bind(this);
        projectReleaseRequest = new Gson().fromJson(getIntent().getStringExtra(project_release), ProjectReleaseRequest.class);
        if (projectReleaseRequest == null) {
            projectReleaseRequest = new ProjectReleaseRequest();
        }
        initialIsDraft = projectReleaseRequest.is_draft;
        // Without stored simple data the screen finishes, since the next step parses its options
        // from this pref.
        String result = PrefsHelper.getStringPref(this, "key_simple_data");
        if (TextUtils.isEmpty(result)) {
            finish();
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        // Opts in to event bus registration in the base class, which handleEvent needs.
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_project_all:
                // Both publish paths continue only when ProjectUtil.isReleaseProjecct allows;
                // otherwise the tap does nothing here.
                if (ProjectUtil.isReleaseProjecct(ProjectReleaseSelectActivity.this)) {
                    TrackHelper.trackProjectEnter();
                    Intent intent = new Intent(ProjectReleaseSelectActivity.this, ProjectReleaseTotalOneActivity.class);
                    projectReleaseRequest.is_package = "1";
                    projectReleaseRequest.is_draft = initialIsDraft;
                    // Cleared so a hotsale id left by the 1980 path is not carried over.
                    projectReleaseRequest.hotsale_id = "";
                    intent.putExtra(project_release, new Gson().toJson(projectReleaseRequest));
                    startActivity(intent);
                }
                break;
            case R.id.fl_project_1980:
                if (ProjectUtil.isReleaseProjecct(ProjectReleaseSelectActivity.this)) {
                    Intent intent1 = new Intent(ProjectReleaseSelectActivity.this, ProjectReleaseTotalOneActivity.class);
                    projectReleaseRequest.is_package = "1";
                    projectReleaseRequest.is_draft = "1";
                    projectReleaseRequest.hotsale_id = "4";
                    intent1.putExtra(project_release, new Gson().toJson(projectReleaseRequest));
                    startActivity(intent1);
                }
                break;
            case R.id.fl_project_hire:
                TrackHelper.trackHireEnter();
                ProjectReleaseSelectActivity.this.finish();
                EventUtils.postDefult("home_tab_programmer");
                break;
            case R.id.fl_project_cloud:
                TrackHelper.trackJobEnter();
                startActivity(new Intent(getActivity(), GalvirexCloudWebActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        switch (event.type) {
            case "pay_success":
                finish();
                break;
            // Closing as a draft replaces this screen with the draft list.
            case "project_colse_draft":
                Intent intent = new Intent(ProjectReleaseSelectActivity.this, ProjectDraftActivity.class);
                startActivity(intent);
                finish();
                break;
            case "project_colse":
                setResult(RESULT_OK);
                finish();
                break;
        }

    }
}
