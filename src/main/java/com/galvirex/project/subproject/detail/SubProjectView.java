/*
 * Callbacks that a presenter uses to show loading state and a loaded project.
 */
package com.galvirex.project.subproject.detail;

import com.galvirex.net.result.ProjectInfoResult;

public interface SubProjectView {

    void showProgressDialog();

    void hideProgressDialog();

    void showProject(ProjectInfoResult projectInfoResult);

}
