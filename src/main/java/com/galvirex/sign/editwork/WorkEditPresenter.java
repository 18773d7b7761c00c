/*
 * Saves a user's work experiences in three chained asynchronous steps. First the attachments are
 * uploaded. Then the whole experience list is posted, with the edited entry holding the first
 * attachment's remote URL. Finally the user profile is fetched again and saved locally before the
 * view is told the submit succeeded. submit is the public entry; submitAllInfo and updateUserInfo
 * run only from callbacks. The progress dialog is shown in submit, hidden after the upload, and
 * hidden again wherever a later step ends.
 */
package com.galvirex.sign.editwork;

import android.text.TextUtils;

import com.cjoe.utils.ToastHelper;
import com.google.gson.Gson;
import com.galvirex.attachment.Attachment;
import com.galvirex.bean.Experience;
import com.galvirex.helper.UserPref;
import com.galvirex.http.FileUploadTask;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.DataRequest;
import com.galvirex.netv2.request.UserRequest;

import java.util.List;

import retrofit2.Response;

public class WorkEditPresenter {

    /**
     * View that shows and hides the progress dialog and hears about success; every step of the
     * chain reports to this same instance.
     */
    private final WorkEditView mView;

    public WorkEditPresenter(WorkEditView view) {
        this.mView = view;
    }

    /**
     * position must be a valid index into experiences, because submitAllInfo reads that entry once
     * the upload finishes. On an upload error the chain stops there and only the error text is
     * toasted.
     */
    public void submit(final List<Experience> experiences, final int position, final List<Attachment> attachments) {
        mView.showProgressDialog();
        FileUploadTask task = new FileUploadTask(attachments, new ResponseListener<Void>() {
            @Override
            public void onResponse(Void model) {
                mView.hideProgressDialog();
                submitAllInfo(experiences, position, attachments);
            }

            @Override
            public void onError(String error_code, String error, Throwable e) {
                mView.hideProgressDialog();
                ToastHelper.toast(error);
            }
        });
        task.upload();
    }

    private void submitAllInfo(List<Experience> experiences, int position, List<Attachment> attachments) {
        Experience experience = experiences.get(position);
        // Only the first attachment's remote URL is kept. An empty list sets the field to an empty
        // string, so an earlier image is cleared rather than left in place.
        if (attachments.size() > 0) {
            experience.workCertifyImg = attachments.get(0).remoteUrl;
        } else {
            experience.workCertifyImg = "";
        }

        // Only one entry may be main. When the edited entry is main, every other entry is switched
        // off; for example, editing index 1 of three entries clears indices 0 and 2.
        if (experience.isMain()) {
            for (int i = 0; i < experiences.size(); i++) {
                if (i != position) {
                    experiences.get(i).setMain(false);
                }
            }
        }

        // Taken before the request so the callback can pick the add or the edit toast. A null or
        // empty id counts as a new entry.
        final boolean isAddAction = TextUtils.isEmpty(experience.getId());

        DataRequest request = new DataRequest();
        // The whole list is serialized, not just the edited entry, so the main-flag changes made
        // above are saved in the same request.
        request.data = new Gson().toJson(experiences);
        request.skip_overall_validation = "1";
        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                // Status 1 toasts and then refreshes the user. Status 2 refreshes without a toast.
                // Any other status only hides the dialog, so onSubmitSuccess is not called.
                if (baseResulty.getStatus() == 1) {
                    if (isAddAction) {
                        ToastHelper.toast("添加成功");
                    } else {
                        ToastHelper.toast("编辑成功");
                    }
                    updateUserInfo();
                } else if (baseResulty.getStatus() == 2) {
                    updateUserInfo();
                } else {
                    mView.hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mView.hideProgressDialog();
            }
        };
        ApiV2.getService().user_experience_save_all(request.getMap()).enqueue(callback);
    }

    /**
     * Reloads the user so the locally stored profile matches the saved experiences. The dialog is
     * hidden on every outcome, but onSubmitSuccess fires only for status 1, after UserPref has
     * stored the user.
     */
    private void updateUserInfo() {
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> baseResulty, Response response) {
                super.success(baseResulty, response);
                mView.hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    User user = baseResulty.getData();
                    UserPref.saveUserInfo(user);
                    mView.onSubmitSuccess();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mView.hideProgressDialog();
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
    }
}
