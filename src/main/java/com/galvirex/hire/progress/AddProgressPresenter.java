/*
 * Runs a progress submission in two stages: it uploads the attachments first, then posts the hire
 * id, the text and the file entities to the API. A progress dialog opens at the start. It is
 * hidden when the upload fails, when the network call fails and after any server reply. Only a
 * reply with status 1 triggers the view's success callback.
 */
package com.galvirex.hire.progress;

import com.fast.library.database.CollectionUtil;
import com.google.gson.Gson;
import com.galvirex.attachment.Attachment;
import com.galvirex.http.FileUploadTask;
import com.galvirex.http.RequestBuilder;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddProgressPresenter {

    private final AddProgressView mView;

    public AddProgressPresenter(AddProgressView view) {
        mView = view;
    }

    public void submit(final Hire hire, final String content, final List<Attachment> attachments) {
        // The dialog stays up across both stages, and each exit callback below is responsible for
        // hiding it.
        mView.showProgressDialog(null);
        new FileUploadTask(attachments, new ResponseListener<Void>() {
            @Override
            public void onResponse(Void aVoid) {
                // The entry is posted only after the upload reports success, so the attachments
                // are uploaded before they are referenced.
                doSubmit(hire, content, attachments);
            }

            @Override
            public void onError(String errorCode, String message, Throwable e) {
                mView.hideProgressDialog();
            }
        }).upload();
    }

    private void doSubmit(Hire hire, String content, List<Attachment> attachments) {
        List<Object> entities = new ArrayList<>();
        for (Attachment attachment : attachments) {
            entities.add(attachment.newFileEntity());
        }

        RequestBuilder requestBuilder = new RequestBuilder()
                .put("hire_id", hire.getId())
                .put("content", content);
        // When there are no attachments the files field is left out entirely instead of being sent
        // as an empty JSON array.
        if (!CollectionUtil.isEmpty(entities)) {
            requestBuilder.put("files", new Gson().toJson(entities));
        }

        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {

            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                mView.hideProgressDialog();
                // For any other status the dialog is already hidden and the screen stays open for
                // another try.
                if (baseResulty.getStatus() == 1) {
                    mView.onSubmitSuccess();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mView.hideProgressDialog();
            }
        };
        ApiV2.getService().addHireCommit(requestBuilder.build()).enqueue(callback);
    }
}
