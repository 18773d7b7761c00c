/*
 * A list tab that gives its base class the role "company", tab index -1 and its own empty-list
 * tip, and opens a detail screen when a record is tapped.
 */
package com.galvirex.workdashboard.cloudwork;

import android.content.Intent;

import com.galvirex.activity.MainActivity;
import com.galvirex.cloud.entity.CloudOrHireBaeEntity;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.hire.detail.HireDetailsActivity;

public class CloudReleaseListFragment extends BaseCloudWorkListFragment {

    @Override
    protected String getRole() {
        return "company";
    }

    @Override
    protected int getTabIndex() {
        return -1;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无我发布的";
    }


    @Override
    protected void onClickItem(CloudOrHireBaeEntity hireEntity) {
        // Routing matches the in-progress tab: hire_type 2 goes to cloud details keyed "jobId".
        // Every other type goes to hire details keyed "id", whose result the host activity
        // receives under MainActivity.request_hireDetails.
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
