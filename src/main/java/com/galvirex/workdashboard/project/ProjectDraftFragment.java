/*
 * Lists draft projects: there is no role and the status group is 3, so each request sends
 * status_group=3 with the page number.
 */
package com.galvirex.workdashboard.project;

import android.view.View;
import android.widget.AdapterView;

import com.galvirex.model.Project;
import com.galvirex.project.ProjectUtil;

/**
 * 草稿箱
 */
public class ProjectDraftFragment extends BaseProjectListFragment implements AdapterView.OnItemClickListener {

    /**
     * A tapped draft goes to ProjectUtil.intoProjectEdit, replacing the base class's is_package
     * branching and its detail screens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Project project = (Project) parent.getAdapter().getItem(position);
        ProjectUtil.intoProjectEdit(getContext(), project);
    }

    @Override
    protected String getEmptyTip() {
        return "暂无草稿";
    }

    @Override
    protected String getRole() {
        return null;
    }

    @Override
    protected int getStatusGroup() {
        return 3;
    }
}
