/*
 * Submits a hire invitation in two stages: attachments are uploaded first, and only after the
 * upload succeeds are the form parameters, the attachments' file entities and a signature posted.
 * The view learns of progress, success, messages and the hire limit through HireInviteView. An
 * upload error only hides the progress dialog and posts nothing.
 */
package com.galvirex.hire;

import com.google.gson.Gson;
import com.galvirex.attachment.Attachment;
import com.galvirex.http.HireFileUploadTask;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Response;

public class HireInvitePresenter {
    /**
     * Request key that holds the JSON array of attachment file entities.
     */
    private static final String PARAM_KEY_FILES = "files";
    private final HireInviteView mView;

    public HireInvitePresenter(HireInviteView view) {
        mView = view;
    }

    public void submit(final Map<String, String> params, final List<Attachment> attachments) {
        mView.showProgressDialog(null);
        HireFileUploadTask uploadTask = new HireFileUploadTask(attachments, new ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                // The dialog is hidden here and not shown again, so the post that follows runs
                // with no visible progress dialog.
                mView.hideProgressDialog();
                submitNewAllInfo(params, attachments);       //邀约提交

            }

            @Override
            public void onError(String errCode, String message, Throwable cause) {
                mView.hideProgressDialog();
            }
        });
        uploadTask.upload();
    }


    /**
     * 老邀约方案
     */
    private void submitAllInfo(Map<String, String> params, List<Attachment> attachments) {
        // Builds the same request as submitNewAllInfo and handles the reply the same way, but
        // posts it to hire_appoint.
        List<Object> files = new ArrayList<>();
        for (Attachment attachment : attachments) {
            files.add(attachment.newFileEntity());
        }
        if (files.isEmpty()) {
            params.remove(PARAM_KEY_FILES);
        } else {
            params.put(PARAM_KEY_FILES, new Gson().toJson(files));
        }

        BaseRequest.mapAdd_x_signature((TreeMap) params);

        ApiV2.BaseCallback<BaseResulty<Hire>> callback = new ApiV2.BaseCallback<BaseResulty<Hire>>() {
            @Override
            public void success(BaseResulty<Hire> response, Response response2) {
                mView.hideProgressDialog();
                if (response.getStatus() == 1) {
                    mView.onSubmitSuccess(response.getData());
                } else if (response.getStatus() == -11) {
                    mView.showMsg(response.getInfo());
                } else if (response.getStatus() == -12 || response.getStatus() == -13) {
                    mView.onReachedHireLimit();
                } else {
                    super.success(response, response2);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mView.hideProgressDialog();
            }
        };

        ApiV2.getService().hire_appoint(params).enqueue(callback);
    }




    private void submitNewAllInfo(Map<String, String> params, List<Attachment> attachments) {
        // Runs after the upload completes. With no attachments the files key is removed instead of
        // sending an empty JSON array; otherwise it holds Gson's JSON of every file entity.
        List<Object> files = new ArrayList<>();
        for (Attachment attachment : attachments) {
            files.add(attachment.newFileEntity());
        }
        if (files.isEmpty()) {
            params.remove(PARAM_KEY_FILES);
        } else {
            params.put(PARAM_KEY_FILES, new Gson().toJson(files));
        }

        // The cast means params must actually be a TreeMap, or this throws ClassCastException. It
        // runs after the files entry is settled, so mapAdd_x_signature receives the final
        // parameter map.
        BaseRequest.mapAdd_x_signature((TreeMap) params);

        ApiV2.BaseCallback<BaseResulty<Hire>> callback = new ApiV2.BaseCallback<BaseResulty<Hire>>() {
            @Override
            public void success(BaseResulty<Hire> response, Response response2) {
                mView.hideProgressDialog();
                // Status 1 passes the returned hire to onSubmitSuccess, -11 shows the server's
                // info text, -12 and -13 both report the hire limit, and any other status falls
                // back to the base callback's handling.
                if (response.getStatus() == 1) {
                    mView.onSubmitSuccess(response.getData());
                } else if (response.getStatus() == -11) {
                    mView.showMsg(response.getInfo());
                } else if (response.getStatus() == -12 || response.getStatus() == -13) {
                    mView.onReachedHireLimit();
                } else {
                    super.success(response, response2);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures get the base handling first, then the dialog is hidden.
                super.failure(error);
                mView.hideProgressDialog();
            }
        };

        ApiV2.getService().appoint_work(params).enqueue(callback);
    }

}
