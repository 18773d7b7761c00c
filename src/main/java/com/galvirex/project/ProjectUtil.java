/*
 * Routes the user to the right publish or edit screen for a project. publish picks a branch by
 * type; where needed it builds a ProjectReleaseRequest, serialises it to JSON under
 * PROJECT_RELEASE, logs a tracking event and starts the chosen screen. isReleaseProjecct gates the
 * package flow on login and a bound phone, and intoProjectEdit copies an existing project into a
 * request and reopens its form.
 */
package com.galvirex.project;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.caltabex.event.EventUtils;
import com.google.gson.Gson;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.ProjectReleaseTotalOneActivity;
import com.galvirex.cloud.ui.GalvirexCloudWebActivity;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Project;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.project.subproject.ReleaseSubProjectActivity;
import com.galvirex.publishproject.track.TrackHelper;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogDev;

public class ProjectUtil {
    /**
     * Publish types accepted by publish. Matching ignores case, so "Package" selects the same
     * branch as TYPE_PACKAGE.
     */
    public static final String TYPE_1980 = "1980";
    public static final String TYPE_PACKAGE = "package";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_HIRE = "hire";
    public static final String TYPE_INSTANT = "instant";
    public static final String TYPE_ALL = "all";

    @StringDef({TYPE_1980, TYPE_PACKAGE, TYPE_CLOUD, TYPE_HIRE, TYPE_INSTANT, TYPE_ALL})
    public @interface Type {
    }

    /**
     * Intent extra key under which the JSON form of a ProjectReleaseRequest is passed to
     * ProjectReleaseTotalOneActivity.
     */
    public static final String PROJECT_RELEASE = "project_release";

    /**
     * 发布项目
     *
     * @param context 上下文
     * @param type    发布项目的类型
     */
    public static void publish(Context context, @Type String type, boolean h5) {
        // Only the TYPE_PACKAGE and TYPE_1980 branches fill and send this request.
        ProjectReleaseRequest projectReleaseRequest = new ProjectReleaseRequest();
        // Stays null for TYPE_ALL, TYPE_HIRE, TYPE_INSTANT, a failed package check and any other
        // value including null, so in those cases nothing is started at the end.
        Intent intent = null;
        // TYPE_ALL only shows the mode-choice dialog and starts no activity here.
        if (TYPE_ALL.equalsIgnoreCase(type)) {
            Tracker.trackEvent("develop-publish-demand-Android");
             /*启动发布模式弹窗*/
            DialogDev dialogDev = new DialogDev(context);
            dialogDev.show();
        } else if (TYPE_PACKAGE.equalsIgnoreCase(type)) {
            // When this returns false, the check has already sent the user to log in or to bind a
            // phone, so this branch does nothing further.
            if (isReleaseProjecct(context)) {
                TrackHelper.trackProjectEnter();
                projectReleaseRequest.is_package = "1";
                intent = new Intent(context, ProjectReleaseTotalOneActivity.class);
                intent.putExtra(PROJECT_RELEASE, new Gson().toJson(projectReleaseRequest));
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
            // The cloud flow opens a web screen and passes no release request.
            intent = new Intent(context, GalvirexCloudWebActivity.class);
        } else if (TYPE_1980.equalsIgnoreCase(type)) {
            // Pre-fills the 1980 form as a package draft with hotsale_id "4". No login or phone
            // check runs on this path.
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
            // Hiring posts the home_tab_programmer event instead of opening a screen.
            EventUtils.postDefult("home_tab_programmer");
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Publishing needs a logged-in user with a bound phone number. Otherwise the user is asked to
     * log in or sent to bind one (BindPhoneActivity, type_bind), and false comes back.
     */
    public static boolean isReleaseProjecct(Context context) {
        if (!GalvirexUtil.hintLogin(context)) {
            return false;
        }
        if (!UserPref.readUserInfo().isHas_mobile()) {
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(context, BindPhoneActivity.class);
            intent.putExtra("type", BindPhoneActivity.type_bind);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Opens the project's form again, filled from the project: a sub-project (it has a parent) in
     * ReleaseSubProjectActivity, any other in the publish steps.
     */
    public static void intoProjectEdit(Context context, Project project) {
        ProjectReleaseRequest request = new ProjectReleaseRequest();
        request.pro_id = project.getPro_id();
        request.pro_name = project.getPro_name();
        request.product_type = project.getProduct_type();
        request.existing_stages = project.getExisting_stages();
        request.service_type = project.getService_type();
        request.cover_image = project.getCover_image();
        request.pro_descrption = project.getPro_descrption();
        request.industry_id = project.getIndustry_id();
        request.pro_function_ops = project.getPro_function_ops();
        request.pro_skills = project.getPro_skills();
        request.pro_finishtime = project.getPro_finishtime();
        // is_package is stored as text, so the project's value is converted with String.valueOf.
        request.is_package = String.valueOf(project.getIs_package());
        request.parent_id = project.getParent_id();
        request.budget = project.getBudget();
        request.files = project.getFiles();
        // Example: parent_id "12" opens the sub-project form, while null, empty or "0" counts as
        // no parent and opens the main form.
        if (!TextUtils.isEmpty(request.parent_id) && !"0".equals(request.parent_id)) {
            ReleaseSubProjectActivity.startActivity(context, request);
        } else {
            Intent intent = new Intent(context, ProjectReleaseTotalOneActivity.class);
            intent.putExtra(PROJECT_RELEASE, new Gson().toJson(request));
            context.startActivity(intent);
        }
    }

}
