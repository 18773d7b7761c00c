/*
 * Loads one project's details for a SubProjectView. It shows a progress dialog, sends the project
 * id through ApiV2 without blocking, and hides the dialog in either callback. When the response
 * status is 1, detail fields from the result are copied onto its basic Project, and then the whole
 * result is passed to the view.
 */
package com.galvirex.project.subproject.detail;

import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectDetailRequest;

import retrofit2.Response;

public class SubProjectPresenter {

    /**
     * The view is set once at construction and receives every progress and result call.
     */
    private SubProjectView mView;

    public SubProjectPresenter(SubProjectView view) {
        this.mView = view;
    }

    /**
     * The dialog is shown before the request is queued, so both the success and failure paths must
     * hide it.
     */
    public void requestProjectInfo(String pro_id) {
        mView.showProgressDialog();
        ProjectDetailRequest request = new ProjectDetailRequest();
        request.pro_id = pro_id;
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<ProjectInfoResult>>() {
            @Override
            public void success(BaseResulty<ProjectInfoResult> baseResulty, Response response) {
                super.success(baseResulty, response);
                mView.hideProgressDialog();
                // Only status 1 updates the view; any other status just closes the dialog.
                if (baseResulty.getStatus() == 1) {
                    ProjectInfoResult projectInfoResult = baseResulty.getData();
                    // Copy the detail fields onto the basic project before handing it to the view
                    Project project = baseResulty.getData().getBasic();
                    // The fee rate is read from the nested estimated-fees object, so that object
                    // must be non-null or this line throws.
                    project.setFee_rate(projectInfoResult.getEstimated_project_developer_fees().getFee_rate());
                    project.setCost_variance_explanation(projectInfoResult.getCost_variance_explanation());
                    project.setDeveloper_ontime_data(projectInfoResult.getDeveloper_ontime_data());
                    project.setRole_info(projectInfoResult.getRole_info());
                    project.setChildren_finished(projectInfoResult.isChildren_finished());
                    project.setIs_need_receive_test(projectInfoResult.is_need_receive_test());
                    project.setRating_developer_list(projectInfoResult.getRating_developer_list());
                    project.setRating_modify(projectInfoResult.getRating_modify());
                    project.setRating_data(projectInfoResult.getRating_data());

                    mView.showProject(projectInfoResult);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mView.hideProgressDialog();
            }
        };
        // The call is queued, so this method returns at once and the callback runs when the
        // response arrives.
        ApiV2.getService().project_projectDetail(request.getMap())
                .enqueue(callback);
    }

}
