/*
 * Starts project publishing based on the URI's type parameter. An empty type means "all" and skips
 * the login check; any other type needs the login prompt to pass. A "cloud" type fetches the
 * pending cloud job from the API while a dialog shows and then opens the cloud publish screen.
 * Other types go to ProjectUtil.publish along with the isH5 flag.
 */
package com.fendarel.commands;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.IntentUtils;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.BaseRequest;
import com.galvirex.project.ProjectUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogActivity;
import com.fendarel.Command;

import retrofit2.Response;

public class ReleaseProjectCommand extends Command {

    public ReleaseProjectCommand() {
        super("project_publish", "");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        String type = uri.getQueryParameter("type");
        boolean need_present_hire = uri.getBooleanQueryParameter("need_present_hire", false);
        // Only the exact string "1" sets h5; "true" or "0" leave it false.
        boolean h5 = "1".equals(uri.getQueryParameter("isH5"));
        if (TextUtils.isEmpty(type)) {
            type = "all";
        } else {
            if (!GalvirexUtil.hintLogin(context)) {
                // Returns true even when login is declined, so the dispatcher still counts the URI
                // as handled.
                return true;
            }
        }
        // Compared ignoring case, so "Cloud" and "CLOUD" also take this path.
        if ("cloud".equalsIgnoreCase(type)) {
            publishCloud(context, need_present_hire);
        } else {
            ProjectUtil.publish(context, type, h5);
        }
        return true;
    }

    private void publishCloud(final Context context, final boolean need_present_hire) {
        // The dialog id is kept so that success and failure both close this same dialog.
        final String id = DialogActivity.show(context, false);
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<CloudJobEntity>>() {

            @Override
            public void success(BaseResulty<CloudJobEntity> baseResulty, Response response) {
                super.success(baseResulty, response);
                DialogActivity.dismiss(id);
                if (baseResulty.isSuccess()) {
                    CloudJobEntity entity = baseResulty.getData();
                    Intent intent = new Intent(context, GalvirexCloudPublishActivity.class);
                    // A returned job is saved to preferences as JSON and the screen opens in edit
                    // mode; with no job it opens without publish_type. An unsuccessful result
                    // opens nothing.
                    if (entity != null) {
                        PrefsHelper.savePref(context, "key_cloud_job_info", GsonUtils.toJson(entity));
                        intent.putExtra("publish_type", "edit");
                    }
                    intent.putExtra("need_present_hire", need_present_hire);
                    IntentUtils.startActivity(context, intent);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                DialogActivity.dismiss(id);
            }
        };

        ApiV2.getService().getCloudWaitPayJob(new BaseRequest().getMap()).enqueue(baseCallback);
    }

}
