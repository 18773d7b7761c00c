/*
 * Supplies the company role, a tab index of -1 and a fixed empty-list text to its base list, and
 * opens the job detail screen for a tapped row with the row's id under the key jobId.
 */
package com.galvirex.workdashboard.cloud;

import android.content.Intent;

import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.ui.CloudDetailActivity;

public class CloudReleaseListFragment extends BaseCloudListFragment{
    @Override
    protected void onClickItem(CloudJobEntity data) {
        Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
        intent.putExtra("jobId",data.getId());
        startActivity(intent);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无我发布的";
    }

    @Override
    protected String getRole() {
        return "company";
    }

    @Override
    protected int getTabIndex() {
        return -1;
    }
}
