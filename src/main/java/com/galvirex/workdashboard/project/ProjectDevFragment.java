/*
 * Lists projects for the developer role: each request sends role=developer with the page, and no
 * status_group because it is negative.
 */
package com.galvirex.workdashboard.project;

import android.widget.AdapterView;

/**
 * 雇佣我的
 */
public class ProjectDevFragment extends BaseProjectListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无雇佣我的";
    }

    @Override
    protected String getRole() {
        return "developer";
    }

    @Override
    protected int getStatusGroup() {
        return -1;
    }
}
