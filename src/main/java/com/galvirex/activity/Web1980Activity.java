/*
 * Shows the web page at Uris.XUQIU_WORK and, from its release button, opens the project release
 * flow with a prefilled request.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.project.ProjectUtil;
import com.galvirex.view.GalvirexWebViewV2;

public class Web1980Activity extends BaseSwipeActivity {

    /**
     * Package-private so the ViewBinder can assign it.
     */
    GalvirexWebViewV2 webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_1980);
        // Binding must follow setContentView, which creates the views it looks up, and precede
        // loadUrl, which needs webview assigned.
        ButterKnife.bind(this);
        webview.loadUrl(Uris.XUQIU_WORK);
    }

    void release() {
        // The flow opens only when both checks pass; otherwise the click does nothing here.
        if (GalvirexUtil.hintLogin(getContext())) {
            if (ProjectUtil.isReleaseProjecct(getContext())) {
                Intent intent = new Intent(getContext(), ProjectReleaseTotalOneActivity.class);
                ProjectReleaseRequest request = new ProjectReleaseRequest();
                request.is_package = "1";
                request.is_draft = "1";
                request.hotsale_id = "4";
                // The request travels as a JSON string under "project_release", with is_package,
                // is_draft and hotsale_id preset.
                intent.putExtra("project_release", new Gson().toJson(request));
                getContext().startActivity(intent);
            }
        }
    }
}
