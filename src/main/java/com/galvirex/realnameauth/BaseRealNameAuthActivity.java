/*
 * Base for the real-name authentication screens. It turns the camera permission request into two
 * overridable callbacks, runs work on the shared AsyncTask pool, and posts toasts to the UI
 * thread. Both the back key and the retry dialog's exit button go through existWithoutSuccess, so
 * a subclass can change how leaving works in one place.
 */
package com.galvirex.realnameauth;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;

/**
 * 实名认证各步骤页面的基类：相机权限、后台任务、出错重试和中途退出。
 */
public class BaseRealNameAuthActivity extends BaseSwipeActivity {

    /**
     * Matched in onRequestPermissionsResult so that only this request triggers the camera
     * callbacks.
     */
    private static final int REQUEST_CODE_CAMERA = 0x3A1;

    /**
     * 已有相机权限时返回 true；否则申请权限，结果通过 onCameraPermissionGranted / onCameraPermissionDenied 回调。
     */
    protected boolean checkCameraPermission() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA) {
            // An empty grantResults array, as from an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCameraPermissionGranted();
            } else {
                onCameraPermissionDenied();
            }
        }
    }

    /**
     * Both callbacks do nothing by default; subclasses override the ones they need.
     */
    protected void onCameraPermissionGranted() {
    }

    protected void onCameraPermissionDenied() {
    }

    /**
     * 未完成认证就离开：默认关闭本页。
     */
    public void existWithoutSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through existWithoutSuccess, so an override of that method also covers the
        // back key.
        existWithoutSuccess();
    }

    /**
     * 可在任意线程调用。
     */
    protected void toast(final String msg) {
        runOnUiThread(() -> ToastHelper.toast(msg));
    }

    /**
     * 在后台线程执行；需要更新界面时由调用方切回主线程。
     */
    protected void executeAsync(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

    /**
     * 出错提示：“重试”执行 retry，“退出”离开认证。
     */
    protected void showRetryDialog(String message, final Runnable retry) {
        // No dialog is built for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // The dialog cannot be cancelled, so the user must choose either retry or exit.
        new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("重试", (dialog, which) -> {
                    dialog.dismiss();
                    retry.run();
                })
                .setNegativeButton("退出", (dialog, which) -> {
                    dialog.dismiss();
                    existWithoutSuccess();
                })
                .show();
    }
}
