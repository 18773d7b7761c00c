package com.galvirex.project;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringDef;

import com.caltabex.event.EventUtils;
import com.google.gson.Gson;
import com.galvirex.activity.PeojectFullActivity;
import com.galvirex.activity.ProjectReleaseTotalOneActivity;
import com.galvirex.cloud.ui.GalvirexCloudWebActivity;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.publishproject.track.TrackHelper;
import com.galvirex.track.Tracker;
import com.galvirex.view.DialogDev;

/**
 * Dispatches the publish flow for each project type.
 */
public class ProjectUtil {
    public static final String TYPE_1980 = "1980";
    public static final String TYPE_PACKAGE = "package";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_HIRE = "hire";
    public static final String TYPE_INSTANT = "instant";
    public static final String TYPE_ALL = "all";

    /**
     * Lint limits Type-annotated arguments to these constants. The matching below is
     * case-insensitive, and an unlisted value does nothing.
     */
    @StringDef({TYPE_1980, TYPE_PACKAGE, TYPE_CLOUD, TYPE_HIRE, TYPE_INSTANT, TYPE_ALL})
    public @interface Type {
    }

    public static final String PROJECT_RELEASE = "project_release";

    /**
     * 发布项目
     *
     * @param context 上下文
     * @param type    发布项目的类型
     */
    public static void publish(Context context, @Type String type, boolean h5) {
        // Only the TYPE_1980 branch fills and sends this request; the other branches never use it.
        ProjectReleaseRequest projectReleaseRequest = new ProjectReleaseRequest();
        Intent intent = null;
        // The TYPE_ALL and TYPE_HIRE branches never set intent, so no activity is started for them
        // below.
        if (TYPE_ALL.equalsIgnoreCase(type)) {
            Tracker.trackEvent("develop-publish-demand-Android");
             /*启动发布模式弹窗*/
            DialogDev dialogDev = new DialogDev(context);
            dialogDev.show();
        } else if (TYPE_PACKAGE.equalsIgnoreCase(type)) {
            // If this check fails, no page opens and no event is tracked.
            if (com.galvirex.utils.ProjectUtil.isReleaseProjecct(context)) {
                TrackHelper.trackProjectEnter();
                intent = new Intent(context, PeojectFullActivity.class);
                if (h5) {
                    Tracker.trackEvent("projectDevelopment-H5-publishPackage-Android");
                } else {
                    Tracker.trackEvent("publishDemand-publishPackage-Android");
                }
            }
        } else if (TYPE_CLOUD.equalsIgnoreCase(type)) {
            if (h5) {
                Tracker.trackEvent("projectDevelopment-H5-publishCloud-Android");
            } else {
                Tracker.trackEvent("publishDemand-publishCloud-Android");
            }
            intent = new Intent(context, GalvirexCloudWebActivity.class);
        } else if (TYPE_1980.equalsIgnoreCase(type)) {
            // Sent as JSON in the PROJECT_RELEASE extra, so the receiving screen has to parse the
            // same ProjectReleaseRequest fields.
            projectReleaseRequest.is_package = "1";
            projectReleaseRequest.is_draft = "1";
            projectReleaseRequest.hotsale_id = "4";
            intent = new Intent(context, ProjectReleaseTotalOneActivity.class);
            intent.putExtra(PROJECT_RELEASE, new Gson().toJson(projectReleaseRequest));
            if (h5) {
                Tracker.trackEvent("projectDevelopment-H5-publishPackage-Android");
            } else {
                Tracker.trackEvent("publishDemand-publish1980-Android");
            }

        } else if (TYPE_HIRE.equalsIgnoreCase(type)) {
            EventUtils.postDefult("home_tab_programmer");
        }

        // Single start point for every branch that built an intent.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

}
