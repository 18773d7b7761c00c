/*
 * Drives the confirmation screen for a hire edit, talking to its view only through
 * ConfirmHireModificationView. The constructor first decides whether the current user gets the
 * submit button or the agree/disagree bar. Submitting uploads the attachments before it posts the
 * edit, and the edit info the server returns replaces mHire.editInfo. The hirer is then sent to
 * payment if a price difference is still owed. Agreeing or disagreeing either goes to payment or
 * posts a confirmation. A progress dialog is shown before network work and hidden on failure and
 * on most completion paths.
 */
package com.galvirex.hire.edithire;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvirex.attachment.Attachment;
import com.galvirex.helper.UserPref;
import com.galvirex.http.FileUploadTask;
import com.galvirex.http.RequestBuilder;
import com.galvirex.listener.ResponseListener;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.HireEditInfo;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ConfirmHireModificationPresenter {
    private final ConfirmHireModificationView mView;
    /**
     * The hire being confirmed. doSubmit overwrites its editInfo with the server's copy, and
     * confirmHireEdit reads that field, so a submit followed by agree sees the fresh values.
     */
    private final Hire mHire;

    public ConfirmHireModificationPresenter(ConfirmHireModificationView view, Hire hire) {
        mView = view;
        mHire = hire;
        updateConfirmOperationBar(hire);
    }

    /**
     * The agree/disagree bar appears only when there is pending edit info that needs agreement and
     * its uid differs from the logged-in user. The author of an edit therefore sees only the
     * submit button.
     */
    private void updateConfirmOperationBar(Hire hire) {
        if (hire.editInfo != null
                && hire.editInfo.needAgree()
                && !TextUtils.equals(hire.editInfo.uid, UserPref.readUserInfo().getUid())) {
            mView.setSubmitButtonVisible(false);
            mView.setConfirmOperationBarVisible(true);
        } else {
            mView.setSubmitButtonVisible(true);
            mView.setConfirmOperationBarVisible(false);
        }
    }

    public void submit(final HireEditInfo editInfo) {
        mView.showProgressDialog(null);
        // The upload task gets its own list. A null attachment list becomes an empty list rather
        // than being passed through.
        ArrayList<Attachment> filesToUpload = editInfo.attachments == null
                ? new ArrayList<Attachment>() : new ArrayList<>(editInfo.attachments);
        new FileUploadTask(filesToUpload, new ResponseListener<Void>() {

            @Override
            public void onResponse(Void input) {
                doSubmit(editInfo);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                // An upload failure stops here, so no edit request is sent.
                mView.hideProgressDialog();
            }

        }).upload();
    }

    private void doSubmit(HireEditInfo edited) {
        RequestBuilder params = new RequestBuilder();
        params.put("hire_id", edited.hireId);
        // totalHours is split by integer division and remainder. For example, if DAY_HOURS were 8,
        // 20 hours would send days=2 and hours=4.
        params.put("days", String.valueOf(edited.totalHours / Constants.DAY_HOURS));
        params.put("hours", String.valueOf(edited.totalHours % Constants.DAY_HOURS));
        params.put("start_date", edited.startDate);
        params.put("end_date", edited.endDate);
        params.put("address", edited.address);
        params.put("description", edited.description);

        // The files parameter is added only for a non-empty list. Each attachment is turned into
        // its file entity and the list is sent as a single JSON array string.
        if (edited.attachments != null && !edited.attachments.isEmpty()) {
            List<Object> attachments = new ArrayList<>();
            for (Attachment attachment : edited.attachments) {
                attachments.add(attachment.newFileEntity());
            }
            params.put("files", new Gson().toJson(attachments));
        }

        ApiV2.BaseCallback<BaseResulty<HireEditInfo>> apiCallback
                = new ApiV2.BaseCallback<BaseResulty<HireEditInfo>>() {
            @Override
            public void success(BaseResulty<HireEditInfo> result, Response response) {
                super.success(result, response);
                // On a server-side rejection only the dialog is hidden, and mHire keeps its old
                // editInfo.
                if (!result.isSuccess()) {
                    mView.hideProgressDialog();
                    return;
                }

                mHire.editInfo = result.getData();
                HireEditInfo editInfo = result.getData();
                // Only the hirer pays an outstanding price difference
                boolean needPay = editInfo.needPayPriceDiff
                        && !editInfo.hasPayedPriceDiff()
                        && TextUtils.equals(mHire.getHirer_info().getUid(),
                        UserPref.readUserInfo().getUid());
                mView.onSubmitSuccess(needPay);
                // On the payment path the dialog is left up while control passes to the payment
                // screen.
                if (needPay) {
                    payPriceDiff();
                } else {
                    mView.hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                mView.hideProgressDialog();
            }
        };

        ApiV2.getService().editHire(params.build()).enqueue(apiCallback);
    }

    public void agree() {
        confirmHireEdit(true);
    }

    public void disagree() {
        confirmHireEdit(false);
    }

    private void confirmHireEdit(final boolean agree) {
        // Agreeing while a price difference is owed goes straight to payment, and no confirm
        // request is sent. Disagreeing always posts.
        if (agree && mHire.editInfo.needPayPriceDiff) {
            payPriceDiff();
        } else {
            mView.showProgressDialog(null);
            ApiV2.BaseCallback<BaseResulty> apiCallback
                    = new ApiV2.BaseCallback<BaseResulty>() {

                @Override
                public void success(BaseResulty result, Response response) {
                    super.success(result, response);
                    mView.hideProgressDialog();
                    if (!result.isSuccess()) {
                        return;
                    }

                    if (agree) {
                        mView.onAgressSuccess();
                    } else {
                        mView.onDisagreeSuccess();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    mView.hideProgressDialog();
                }
            };

            RequestBuilder params = new RequestBuilder();
            params.put("hire_id", mHire.getId());
            // is_reject is the inverse of agree: agree sends 0 and disagree sends 1.
            params.put("is_reject", String.valueOf(agree ? 0 : 1));

            ApiV2.getService().confirmHireEdit(params.build()).enqueue(apiCallback);
        }
    }

    public void payPriceDiff() {
        // Passes the hire id and a fixed pay type of 10 to the view.
        mView.gotoPay(mHire.getId(), 10);
    }
}
