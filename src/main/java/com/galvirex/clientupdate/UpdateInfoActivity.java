/*
 * Shows the pending update held by UpdateManager on a dialog-style screen and carries out its
 * install. onCreate finishes at once when UpdateManager has no info; otherwise it shows the
 * description and hides the left button for a forced update. The buttons change meaning with their
 * labels: the download listener relabels them on completion. After that, cancel opens a browser
 * download and confirm installs the APK at getApkFile. On Android O and later it first asks for
 * the unknown-sources permission and checks it again in onActivityResult.
 */
package com.galvirex.clientupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.IntentUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.helper.ToastHelper;
import com.galvirex.utils.CoolPublicMethod;
import com.galvirex.utils.UIUtil;

import java.io.File;
import java.util.Locale;

public class UpdateInfoActivity extends Activity {

    TextView mTvMessage;
    LinearLayout mLlDownloadInfo;
    ProgressBar mProgressBar;
    TextView mTvDownloadProgress;
    TextView mTvDownloadOverview;
    LinearLayout mLlBtnContainer;
    Button mBtnLeft;
    Button mBtnRight;

    private UpdateInfo mUpdateInfo;
    /**
     * The two request codes keep the storage-permission result apart from the return from the
     * install-permission settings page.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int INSTALL_PERMISSION_REQUEST_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_info);
        ButterKnife.bind(this);

        UpdateInfo updateInfo = UpdateManager.getInstance().getUpdateInfo();
        if (updateInfo == null) {
            finish();
            return;
        }
        mUpdateInfo = updateInfo;
        mTvMessage.setText(mUpdateInfo.description);
        // With the left button gone and back presses ignored, a forced update leaves only the
        // upgrade button to act on.
        if (mUpdateInfo.isForceUpdate()) {
            mBtnLeft.setVisibility(View.GONE);
        } else {
            mBtnLeft.setText("以后再说");
        }
        mBtnRight.setText("立即升级");
    }

    // 解决屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, which Android delivers when the request is interrupted,
            // counts as a denial, so the screen shows a toast and closes.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                ToastHelper.show("没有存储权限，无法下载更新");
                finish();
            }
        }
    }

    void cancel() {
        // The browser-download label is set only by the download completion callback; before that,
        // this button just closes the screen.
        if (mBtnLeft.getText().toString().equals("去浏览器下载")) {
            CoolPublicMethod.downLoadApp(this, mUpdateInfo.url);
        } else {
            finish();
        }
    }

    void confirm() {
        // The install label likewise comes only from the completion callback; with any other
        // label, the button opens the vendor's web page in a new task.
        if (mBtnRight.getText().toString().equals("立即安装")) {
            // 检查安装未知来源应用的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    //请求安装未知应用来源的权限
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), INSTALL_PERMISSION_REQUEST_CODE);
                } else {
                    installApk();
                }
            } else {
                installApk();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/index/app"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used, because the settings page does not report the decision; the
        // permission is queried again instead.
        if (requestCode == INSTALL_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    installApk();
                } else {
                    ToastHelper.show("没有安装未知来源应用的权限，无法安装更新");
                }
            }
        }
    }

    /**
     * Swaps the buttons for the progress area and then downloads mUpdateInfo.url into the path
     * that getApkFile returns.
     */
    private void startDownload() {
        mLlDownloadInfo.setVisibility(View.VISIBLE);
        mLlBtnContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        File apkFile = getApkFile();
        // A missing folder is created; an existing folder may still hold an old update.apk, which
        // is deleted so the download starts from scratch.
        if (!apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        } else if (apkFile.exists()) {
            apkFile.delete();
        }

        // If mkdirs failed, the buttons come back and the download is not started.
        if (!apkFile.getParentFile().exists()) {
            mLlDownloadInfo.setVisibility(View.GONE);
            mLlBtnContainer.setVisibility(View.VISIBLE);
            ToastHelper.show("请确保 SD 已经插上");
            return;
        }

        // The request carries the home page as its Referer and writes to the same absolute path
        // that installApk later reads.
        FileDownloader.getImpl().create(mUpdateInfo.url)
                .addHeader("Referer", Uris.HOME_PAGE.getUri())
                .setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The check skips updates while the size is unknown, which also avoids
                        // dividing by zero. For example, 5242880 of 10485760 bytes gives 50, shown
                        // as 50% and 5.00MB/10.00MB.
                        if (totalBytes > 0) {
                            float soFar = 1.0f * soFarBytes;
                            float total = 1.0f * totalBytes;
                            int progress = (int) (soFar / total * 100);
                            mProgressBar.setProgress(progress);
                            mTvDownloadProgress.setText(String.format(Locale.ENGLISH, "%d%%", progress));
                            mTvDownloadOverview.setText(String.format(Locale.ENGLISH, "%.2fMB/%.2fMB", soFar / 1024.0f / 1024.0f, total * 1.0f / 1024.0f / 1024.0f));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        mLlBtnContainer.setVisibility(View.VISIBLE);
                        mLlDownloadInfo.setVisibility(View.GONE);
                        mTvMessage.setText("下载完成，是否立即安装？");

                        mBtnLeft.setVisibility(View.VISIBLE);
                        mBtnLeft.setText("去浏览器下载");
                        mBtnRight.setText("立即安装");

                        // After relabelling the buttons, completion tries the install right away;
                        // if IntentUtil.installApk returns false, a toast is posted to the UI
                        // thread.
                        if (!IntentUtil.installApk(UpdateInfoActivity.this, getApkFile())) {
                            UIUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    com.cjoe.utils.ToastHelper.toast("安装遇到问题，请去应用市场安装");
                                }
                            });
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        ToastHelper.show("下载停止");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download restores the buttons, so the user can try again with
                        // the original labels.
                        ToastHelper.show("下载失败 " + e);
                        mLlDownloadInfo.setVisibility(View.GONE);
                        mLlBtnContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                })
                .start();
    }

    private void installApk(){
        // Shares the completion callback's fallback: when the install intent cannot be started, a
        // toast suggests installing from an app market.
        if (!IntentUtil.installApk(UpdateInfoActivity.this, getApkFile())) {
            UIUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.cjoe.utils.ToastHelper.toast("安装遇到问题，请去应用市场安装");
                }
            });
        }
    }

    private File getApkFile() {
        File downloadFile;
        // Android Q and later use the app-specific external Downloads folder; older versions use a
        // folder named after the package under the external storage root. Both the download and
        // the install resolve the same file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        } else {
            downloadFile = new File(Environment.getExternalStorageDirectory(), getPackageName() + "/downloader/update.apk");
        }
        return downloadFile;
    }
}
