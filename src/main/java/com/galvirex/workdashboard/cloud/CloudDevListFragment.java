/*
 * The tab for jobs under the "developer" role, with no tab filter (-1). Tapping a job opens
 * CloudDetailActivity with its id under "jobId", and an empty list shows this tab's own tip.
 */
package com.galvirex.workdashboard.cloud;

import android.content.Intent;

import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.ui.CloudDetailActivity;

public class CloudDevListFragment extends BaseCloudListFragment {

    @Override
    protected String getRole() {
        return "developer";
    }

    @Override
    protected int getTabIndex() {
        return -1;
    }

    @Override
    protected void onClickItem(CloudJobEntity entity) {
        Intent i = new Intent(getActivity(), CloudDetailActivity.class);
        i.putExtra("jobId", entity.getId());
        startActivity(i);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无我开发的";
    }
}
