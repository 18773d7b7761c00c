/*
 * Fetches another user's contact details from the server and shows them in a dialog. A progress
 * indicator appears, the view request is sent asynchronously with the target user id, and the
 * callback dismisses the indicator on either outcome. On status 1 with data, each non-empty
 * WeChat, email, QQ, Weibo and mobile value goes into ContactDialogData, and tapping an item
 * copies its text to the clipboard with a toast. The dialog is attached to whatever
 * FragmentActivity is on top when the reply arrives, not to the context passed in.
 */
package com.galvirex.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.galvirex.activity.ActivityManager;
import com.galvirex.dialog.ContactDialogData;
import com.galvirex.dialog.ContactDialogFragment;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.ProgressDialogHandler;

import retrofit2.Response;

public class ShowContactWayHelper {

    /**
     * Shared by the request and its callback: shown before the call and dismissed on both success
     * and failure.
     */
    private final ProgressDialogHandler mProgressDialogHandler;

    public ShowContactWayHelper() {
        mProgressDialogHandler = new ProgressDialogHandler();
    }

    /**
     * 展示联系方式
     */
    public void shoePhoneRequest(Context context, String viewuid) {
        // Shown before the request is queued, so each callback path has an indicator to dismiss.
        mProgressDialogHandler.show(null);
        ViewBody viewBody = new ViewBody();
        viewBody.viewuid = viewuid;
        Api.BaseCallback<BaseResulty<ViewResultBody>> viewuidBaseCallback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> viewResultBodyBaseResulty, Response response) {
                super.success(viewResultBodyBaseResulty, response);
                mProgressDialogHandler.dismiss();
                // Only status 1 with non-null data builds a dialog; any other status just
                // dismisses the indicator and shows nothing.
                if (viewResultBodyBaseResulty.getStatus() == 1) {
                    ViewResultBody viewResultBody = viewResultBodyBaseResulty.getData();
                    if (viewResultBody != null) {
                        ContactDialogData mData = new ContactDialogData();
                        // getRecordUserLogin() is called for each field and used without a null
                        // check, so the reply must contain it. Empty or null values are skipped,
                        // which leaves that field unset in the dialog data.
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeixin())) {
                            mData.setWx(viewResultBody.getRecordUserLogin().getWeixin());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getEmail())) {
                            mData.setEmail(viewResultBody.getRecordUserLogin().getEmail());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getQq())) {
                            mData.setQq(viewResultBody.getRecordUserLogin().getQq());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeibo())) {
                            mData.setWb(viewResultBody.getRecordUserLogin().getWeibo());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getMobile())) {
                            mData.setPhone(viewResultBody.getRecordUserLogin().getMobile());
                        }
                        mData.setDialogListListener(new ContactDialogFragment.DialogListListener() {
                            @Override
                            public void onItemClick(String content) {
                                ToastHelper.showToash("已复制到剪贴板");
                                // context is the one passed to shoePhoneRequest, captured by the
                                // callback for the clipboard copy.
                                GalvirexUtil.copy(content, context);
                            }
                        });
                        ContactDialogFragment mContactDialog = new ContactDialogFragment();
                        mContactDialog.setmDialogData(mData);
                        // If the activity on top when the reply arrives is not a FragmentActivity,
                        // no dialog is shown.
                        Activity activity = ActivityManager.getInstance().getTopVisibleActivity();
                        if (activity instanceof FragmentActivity) {
                            mContactDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
                mProgressDialogHandler.dismiss();
            }
        };
        // The body is sent in its map form, and the callbacks run when the reply or the failure
        // comes back; the method itself returns at once.
        Api.getService().view(viewBody.getMap()).enqueue(viewuidBaseCallback);
    }

}
