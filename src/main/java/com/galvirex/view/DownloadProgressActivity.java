/*
 * Downloads one URL, passed as an intent extra, into a folder on external storage while a
 * non-cancelable progress dialog is shown. onCreate shows the dialog first and then starts a
 * FileDownloader task. When the download completes, the file is copied to a name that adds a
 * suffix taken from the URL, and the original is deleted. Each end callback (completed, paused,
 * error, warn) and the cancel button close the dialog and finish the activity after a short delay.
 * The back key is ignored.
 */
package com.galvirex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fast.library.utils.IntentUtils;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.constants.Uris;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.helper.ToastHelper;
import com.galvirex.utils.FileUtil;
import com.galvirex.utils.UIUtil;

import java.io.File;
import java.util.Locale;

public class DownloadProgressActivity extends BaseSwipeActivity {

    private ProgressBar mProgressBar;
    private TextView mTvProgressValue;
    private TextView mTvProgressOverview;
    private Dialog mDialog;

    /**
     * The intent key that startActivity writes and startDownload reads.
     */
    private static final String EXTRA_STR_URL = "url";
    private BaseDownloadTask mDownloadTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before the download starts, and progress still checks mProgressBar
        // for null in case a callback arrives before the views are found.
        showProgress();
        startDownload();
    }

    private void startDownload() {
        String url = getIntent().getStringExtra(EXTRA_STR_URL);
        // The target folder is the package name plus "/downloader" under external storage.
        File rootDir = new File(Environment.getExternalStorageDirectory(), getPackageName() + "/downloader");
        // If the folder is missing and cannot be made, a toast is shown and no task is created.
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            ToastHelper.show("请确保 SD 已经插上");
            return;
        }
        mDownloadTask = FileDownloader.getImpl().create(url)
                .addHeader("Referer", Uris.HOME_PAGE.getUri())
                .setPath(rootDir.getAbsolutePath(), true);
        mDownloadTask.setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // A total of zero or less means the size is not yet known, so nothing is updated.
                // Example: 5,242,880 of 10,485,760 bytes gives 50, shown as "50%" and
                // "5.00MB/10.00MB".
                if (totalBytes > 0 && mProgressBar != null) {
                    // Converting to float first avoids integer division, which would read 0 until
                    // the download finishes.
                    float progress = 1.0f * soFarBytes;
                    float total = totalBytes;
                    int intProgress = (int) ((progress / total) * 100);
                    mProgressBar.setProgress(intProgress);

                    mTvProgressValue.setText(String.format(Locale.ENGLISH, "%d%%", intProgress));
                    mTvProgressOverview.setText(String.format(Locale.ENGLISH, "%.2fMB/%.2fMB", progress / 1024 / 1024, total * 1.0f / 1024 / 1024));
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                String fileName = FileUtil.getFileNameByUrl(task.getUrl());
                // The new path is the task's file path plus an underscore and the name FileUtil
                // derives from the URL.
                String path = task.getTargetFilePath()+"_"+fileName;
                FileUtil.copyFile(task.getTargetFilePath(),path);
                // The file under the library's name is removed after the copy, leaving only the
                // renamed one.
                new File(task.getTargetFilePath()).delete();
                ToastUtil.toastShortMessage("下载成功:"+path);
                exit();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The cancel button's pause also ends up here.
                ToastHelper.show("下载停止");
                exit();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastHelper.show("下载失败 " + e);
                exit();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                // A warning also ends the screen, just like the other end callbacks.
                exit();
            }
        });
        mDownloadTask.start();
    }

    private void showProgress() {
        mDialog = new BaseDialog(this) {
            @Override
            protected void onCreateView() {
                mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
                mTvProgressValue = (TextView) findViewById(R.id.tv_value);
                mTvProgressOverview = (TextView) findViewById(R.id.tv_overview);
                findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDownloadTask != null) {
                            mDownloadTask.pause();
                        }
                        exit();
                    }
                });
            }

            @Override
            protected int getLayoutResId() {
                return R.layout.dialog_download_progress;
            }
        };
        // Because the dialog cannot be cancelled, it closes only through exit.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void exit() {
        mDialog.dismiss();
        // Waits 200 ms before finishing, so the dialog dismissal runs first.
        UIUtil.postToUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200L);
    }

    /**
     * Overridden to do nothing, so the back key neither leaves the screen nor stops the download.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Entry point that puts the URL under EXTRA_STR_URL and opens this activity.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, DownloadProgressActivity.class);
        intent.putExtra(EXTRA_STR_URL, url);
        IntentUtils.startActivity(context, intent);
    }
}
