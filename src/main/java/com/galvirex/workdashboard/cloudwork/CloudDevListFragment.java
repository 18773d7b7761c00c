/*
 * Lists the work entries for the developer role, with no tab set on the request and its own
 * empty-list text. A tapped entry with hire_type 2 opens the job detail screen with its id as
 * jobId. Any other type opens the hire detail screen with the id as id, started through the host
 * activity for a result under MainActivity.request_hireDetails.
 */
package com.galvirex.workdashboard.cloudwork;

import android.content.Intent;

import com.galvirex.activity.MainActivity;
import com.galvirex.cloud.entity.CloudOrHireBaeEntity;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.hire.detail.HireDetailsActivity;

public class CloudDevListFragment extends BaseCloudWorkListFragment {
    @Override
    protected void onClickItem(CloudOrHireBaeEntity data) {
        if (data.hire_type==2){
            Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
            intent.putExtra("jobId", data.getId());
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), HireDetailsActivity.class);
            intent.putExtra("id", data.getId());
            getActivity().startActivityForResult(intent, MainActivity.request_hireDetails);
        }
    }

    @Override
    protected String getEmptyTip() {
        return "暂无我开发的";
    }

    @Override
    protected String getRole() {
        return "developer";
    }

    @Override
    protected int getTabIndex() {
        return -1;
    }
}
