/*
 * Lists in-progress projects: there is no role and the status group is 1, so each request sends
 * status_group=1 with the page.
 */
package com.galvirex.workdashboard.project;

import android.widget.AdapterView;

/**
 * 开发中
 */
public class ProjectInProgressFragment extends BaseProjectListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无开发中的";
    }

    @Override
    protected String getRole() {
        return null;
    }

    @Override
    protected int getStatusGroup() {
        return 1;
    }
}
