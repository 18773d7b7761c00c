/*
 * Lists every project: there is no role and the status group is negative, so the base fragment's
 * requests carry only the page number.
 */
package com.galvirex.workdashboard.project;

import android.widget.AdapterView;

/**
 * 全部
 */
public class ProjectAllFragment extends BaseProjectListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无项目";
    }

    @Override
    protected String getRole() {
        return null;
    }

    @Override
    protected int getStatusGroup() {
        return -1;
    }
}
