/*
 * Drives saving and deleting for a ReturnWorkView. submit first uploads the attachments with
 * FileUploadTask and, only after that succeeds, adds their remote URLs to the body and posts it to
 * saveWork. The mIsSubmitting flag blocks overlapping submits and lets cancle stop an upload in
 * progress, and each end path of a submit clears it and hides the progress dialog. delete sends
 * just the item id and reports success through the same onSubmitSuccess callback.
 */
package com.galvirex.activity;

import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.attachment.Attachment;
import com.galvirex.http.FileUploadTask;
import com.galvirex.listener.ResponseListener;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.net.result.BaseResulty;

import java.util.List;

import retrofit2.Response;

public class ReturnWorkPresenter {

    private final ReturnWorkView mView;
    private FileUploadTask fileUploadTask;
    /**
     * True from submit until the upload fails or the save call returns; delete never reads or sets
     * it.
     */
    private boolean mIsSubmitting;

    public ReturnWorkPresenter(ReturnWorkView view) {
        mView = view;
    }
    public void submit(final ReturnWorkBody body,final List<Attachment> attachments) {
        // A repeated submit while one is running is ignored.
        if(mIsSubmitting){
            return;
        }
        mIsSubmitting = true;
        mView.showCloseProgressDialog(false);
        fileUploadTask = new FileUploadTask(attachments, new ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                submitAllInfo(body,attachments);
            }

            @Override
            public void onError(String title, String message, Throwable throwable) {
                mIsSubmitting = false;
                mView.hideProgressDialog();
                // Concatenating with "" turns a null message into the text "null" rather than
                // failing.
                ToastUtil.toastShortMessage(""+message);
            }
        });
        fileUploadTask.upload();
    }

    private void submitAllInfo(ReturnWorkBody body, List<Attachment> attachments) {
        // Appends each attachment's remoteUrl to the body in list order.
        for (Attachment attachment:attachments){
            body.addImage(attachment.remoteUrl);
        }
        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                mView.hideProgressDialog();
                mIsSubmitting = false;

                // Status -1 ends quietly: dialog hidden and flag cleared, but the screen stays
                // open with no message.
                if (baseResulty.getStatus() == -1) {

                    return;
                }
                mView.onSubmitSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mIsSubmitting = false;
                mView.hideProgressDialog();
                mView.showMsg(error.getMessage());
            }
        };

        Api.getService().saveWork(body.getMap2()).enqueue(callback);
    }

    public void delete(String deleteitemid) {
        mView.showCloseProgressDialog(false);
        // A fresh body carrying only deleteitemid is sent through saveresume.
        ReturnWorkBody body=new ReturnWorkBody();
        body.deleteitemid=deleteitemid;
        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                mView.hideProgressDialog();
                // Any successful response closes the screen, whatever its status value.
                mView.onSubmitSuccess();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mView.hideProgressDialog();
                mView.showMsg(error.getMessage());
            }
        };

        Api.getService().saveresume(body.getMap()).enqueue(callback);
    }

    /**
     * Only marks the upload task as cancelled, and only while a submit is in progress.
     */
    public void cancle() {
        if (mIsSubmitting && fileUploadTask != null) {
            fileUploadTask.setCancle(true);
        }
    }
}
