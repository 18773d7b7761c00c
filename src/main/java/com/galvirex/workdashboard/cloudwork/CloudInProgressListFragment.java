/*
 * A list tab that gives its base class a null role, tab index 1 and an empty-list tip, and opens a
 * detail screen when a record is tapped.
 */
package com.galvirex.workdashboard.cloudwork;

import android.content.Intent;

import com.galvirex.activity.MainActivity;
import com.galvirex.cloud.entity.CloudOrHireBaeEntity;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.hire.detail.HireDetailsActivity;

public class CloudInProgressListFragment extends BaseCloudWorkListFragment {

    @Override
    protected String getRole() {
        return null;
    }

    @Override
    protected int getTabIndex() {
        return 1;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无开发中的";
    }

    @Override
    protected void onClickItem(CloudOrHireBaeEntity hireEntity) {
        // hire_type 2 opens the cloud detail screen with the id under "jobId". Any other type
        // opens hire details with "id", started from the host activity, so the result returns to
        // that activity under MainActivity.request_hireDetails.
        if(hireEntity.hire_type ==2){
            Intent mIntent = new Intent(getActivity(), CloudDetailActivity.class);
            mIntent.putExtra("jobId", hireEntity.getId());
            startActivity(mIntent);
        }else {
            Intent mIntent = new Intent(getActivity(), HireDetailsActivity.class);
            mIntent.putExtra("id", hireEntity.getId());
            getActivity().startActivityForResult(mIntent, MainActivity.request_hireDetails);
        }

    }
}
