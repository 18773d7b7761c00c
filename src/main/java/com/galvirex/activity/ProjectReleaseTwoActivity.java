/*
 * Second step of a project release flow. It restores the release request passed as JSON in the
 * "project_release" extra, fills a grid with stage options from form data cached in preferences,
 * and lets the user pick stages. The next button writes the selection back into the request and
 * forwards the updated JSON to ProjectReleaseThreeActivity, along with every extra this screen
 * received. The draft button instead marks the request as a draft and hands it to
 * ProjectReleaseFiveActivity.publish. Close events delivered through EventBus end the screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.StageSelectAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.modelv2.Skill;
import com.galvirex.net.ApiUrls;
import com.galvirex.netv2.data.ProjectFormData;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.fast.library.tools.EventMessage;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectReleaseTwoActivity extends BaseSwipeActivity {
    private GridView stageGrid;
    private StageSelectAdapter stageAdapter;
    private ProjectReleaseRequest releaseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_release_two);
        releaseRequest = new Gson().fromJson(getIntent().getStringExtra("project_release"), ProjectReleaseRequest.class);
        // Without a parsed request, setup stops here, before any listener or adapter is attached.
        if (releaseRequest == null)return;
        String sampleStr =PrefsHelper.getStringPref(this,
                "key_simple_data");
        // The stage list comes only from the form data cached under "key_simple_data"; with
        // nothing cached, the screen closes.
        if(TextUtils.isEmpty(sampleStr)){finish();return;}
        ProjectFormData data =new Gson().fromJson(sampleStr, ProjectFormData.class);

        //注册监听
        findViewById(R.id.btn_draft).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        stageGrid = (GridView) findViewById(R.id.gv);
        stageAdapter = new StageSelectAdapter(this);
        stageGrid.setAdapter(stageAdapter);

        List<ProjectFormData.FormOption<Skill>> stages = data.getStages();
        for (ProjectFormData.FormOption<Skill> stage:stages){
            // Names are matched exactly. Only these two stages get hint text and a hint link, set
            // on the items before they reach the adapter.
            if (stage.getItem().name.equals("原型")){
                stage.getItem().hint = "什么是原型？";
                stage.getItem().hint_url = ApiUrls.PROTOTYPE_HINT_URL;
            }else if (stage.getItem().name.equals("UI设计")){
                stage.getItem().hint = "什么是UI设计？";
                stage.getItem().hint_url = ApiUrls.UI_DESIGN_HINT_URL;
            }
        }

        // Stages already held in the request are passed in, so earlier choices show as selected
        // when the screen is revisited.
        stageAdapter.setData(this,stages, releaseRequest.existing_stages,true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_draft:
                // Only is_draft changes here; existing_stages keeps the value that arrived in the
                // intent.
                releaseRequest.is_draft = "1";
                ProjectReleaseFiveActivity.publish(releaseRequest);
                break;
            case R.id.btn:
                releaseRequest.existing_stages = stageAdapter.getSelectedStages();

                // An empty selection shows a prompt and keeps the user on this step.
                if(TextUtils.isEmpty(releaseRequest.existing_stages)){
                    ToastHelper.showShort("请选择");
                    return;
                }


                Intent intent = new Intent(ProjectReleaseTwoActivity.this, ProjectReleaseThreeActivity.class);
                // The copied extras include the old "project_release" value, so the updated JSON
                // must be put afterwards to replace it.
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("project_release", new Gson().toJson(releaseRequest));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        // Both close keys finish this step; the handler runs on the main thread.
        switch (event.key) {
            case "project_colse":
            case "project_colse_draft":
                finish();
                break;
        }
    }

}
