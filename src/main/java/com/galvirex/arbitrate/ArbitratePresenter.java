/*
 * Submits an arbitration for a hire in two steps. FileUploadTask uploads the attachments, and only
 * after it reports success does submitArbitration turn each attachment into a FileEntity. It then
 * sends the hire id, the content and the files through ApiV2. Upload errors and request failures
 * appear as toasts on the view, and success is reported only when the result's status is 1.
 */
package com.galvirex.arbitrate;

import com.galvirex.attachment.Attachment;
import com.galvirex.cloud.entity.FileEntity;
import com.galvirex.http.FileUploadTask;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 提交仲裁申请：先上传附件，再提交内容和附件列表。
 */
public class ArbitratePresenter {

    private final SubmitArbitrationView mView;

    public ArbitratePresenter(SubmitArbitrationView view) {
        mView = view;
    }

    public void submit(final Hire hire, final String content, final List<Attachment> attachments) {
        FileUploadTask task = new FileUploadTask(attachments, new ResponseListener<Void>() {
            @Override
            public void onResponse(Void v) {
                submitArbitration(hire, content, attachments);
            }

            @Override
            public void onError(String flag, String message, Throwable e) {
                mView.showToast(message);
            }
        });
        // Nothing reaches the arbitration API until the upload listener's onResponse runs.
        task.upload();
    }

    private void submitArbitration(Hire hire, String content, List<Attachment> attachments) {
        List<FileEntity> files = new ArrayList<>();
        for (Attachment attachment : attachments) {
            files.add(attachment.newFileEntity());
        }
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                // Any other status reports nothing here beyond what BaseCallback.success itself
                // does.
                if (result.getStatus() == 1) {
                    mView.onSubmitSuccess();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // Shown after the base callback's own failure handling, in place of the error's
                // text.
                mView.showToast("提交失败，请稍后重试");
            }
        };
        ApiV2.getService().hire_developer_arbitrate(new ArbitrateRequest().getMap(hire.getId(), content, files))
                .enqueue(callback);
    }
}
