/*
 * Abstract base for the project tab fragments: each one supplies a label through getName and
 * receives the shared ProjectInfoResult through setProjectInfoResult. That method stores the
 * result in mProjectInfoResult for subclasses.
 */
package com.galvirex.project.parentproject.fragment;

import com.galvirex.base.BaseLazyFragment;
import com.galvirex.net.result.ProjectInfoResult;

public abstract class ProjectFragment extends BaseLazyFragment {
    protected ProjectInfoResult mProjectInfoResult;

    public abstract String getName();


    /**
     * 调用此方法，即刷新数据
     */
    public void refreshData() {
    }


    /**
     * Subclasses that override this must call super, or mProjectInfoResult stays unset.
     */
    public void setProjectInfoResult(ProjectInfoResult projectInfoResult) {
        mProjectInfoResult = projectInfoResult;
    }

}
