/*
 * Lists projects for the company role: each request sends role=company with the page, and no
 * status_group because it is negative.
 */
package com.galvirex.workdashboard.project;

import android.widget.AdapterView;

/**
 * 我发布的
 */
public class ProjectReleaseFragment extends BaseProjectListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无我发布的";
    }


    @Override
    protected String getRole() {
        return "company";
    }

    @Override
    protected int getStatusGroup() {
        return -1;
    }
}
