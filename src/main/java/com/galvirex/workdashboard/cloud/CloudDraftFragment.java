/*
 * Lists drafts by requesting tab 3 with no role filter. Tapping a draft stores it as JSON under
 * "key_cloud_job_info" through PrefsHelper, then opens GalvirexCloudPublishActivity with
 * publish_type "edit". The job reaches that screen through preferences, not through the intent.
 */
package com.galvirex.workdashboard.cloud;

import android.content.Intent;

import com.fast.library.utils.GsonUtils;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.helper.PrefsHelper;

/**
 * 草稿箱
 */
public class CloudDraftFragment extends BaseCloudListFragment {

    @Override
    protected String getRole() {
        return null;
    }

    @Override
    protected int getTabIndex() {
        return 3;
    }

    @Override
    protected void onClickItem(CloudJobEntity entity) {
        PrefsHelper.savePref(getContext(), "key_cloud_job_info", GsonUtils.toJson(entity));
        Intent intent = new Intent(getContext(), GalvirexCloudPublishActivity.class);
        intent.putExtra("publish_type", "edit");
        startActivity(intent);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无草稿";
    }


}
