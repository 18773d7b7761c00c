package com.galvirex.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galvirex.activity.ActivityManager;

/**
 * Shows a blocking progress dialog over the activity in front, for helpers that hold no Context.
 * show and dismiss may be called from any thread; the work runs on the main thread.
 */
public class ProgressDialogHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mDialog;

    /**
     * @param message the text shown; null shows "加载中..."
     */
    public void show(final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    return;
                }
                Activity activity = ActivityManager.getInstance().getTopVisibleActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                mDialog = new ProgressDialog(activity);
                mDialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    try {
                        mDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // the activity's window is already gone
                    }
                }
                mDialog = null;
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
