/*
 * Wraps a Volley listener so each request can show a progress dialog and an error toast before the
 * reply reaches the subclass. HttpHelper.request calls showLoading before sending. onMySuccess and
 * onMyError both dismiss the dialog first, then call onSuccess or onError. Passing an empty
 * loadingText or errorText turns that part off.
 */
package com.galvirex.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.galvirex.helper.ToastHelper;
import com.galvirex.volley.VolleyListenerInterface;

/**
 * Callback of HttpHelper.request: shows loadingText in a progress dialog while the request runs,
 * and errorText as a toast when it fails.
 */
public abstract class ServiceRequestCallback extends VolleyListenerInterface {
    public static final String LOADING_TEXT = "加载中...";
    public static final String ERROR_TEXT = "网络异常，请稍后重试";

    private final Activity mActivity;
    private final String mLoadingText;
    private final String mErrorText;
    /**
     * Set only while a dialog is up; it stays null when loadingText was empty or the activity was
     * finishing.
     */
    private ProgressDialog mDialog;

    public ServiceRequestCallback(Activity activity, String loadingText, String errorText) {
        mActivity = activity;
        mLoadingText = loadingText;
        mErrorText = errorText;
    }

    public abstract void onSuccess(String text);

    public abstract void onError(VolleyError error);

    void showLoading() {
        // No dialog is shown for an empty text or a finishing activity.
        if (!TextUtils.isEmpty(mLoadingText) && !mActivity.isFinishing()) {
            mDialog = ProgressDialog.show(mActivity, null, mLoadingText);
        }
    }

    private void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when already dismissed, so a second hide does nothing.
        mDialog = null;
    }

    @Override
    public void onMySuccess(String result) {
        hideLoading();
        onSuccess(result);
    }

    @Override
    public void onMyError(VolleyError error) {
        hideLoading();
        if (!TextUtils.isEmpty(mErrorText)) {
            ToastHelper.show(mErrorText);
        }
        onError(error);
    }
}
