/*
 * Shows a web page in a GalvirexWebViewV2 and serves its file uploads. onCreate loads the URL from
 * the launching intent's extra, which the static startActivity fills. pickPhoto stores the web
 * view's ValueCallback and then either starts video capture or offers gallery or camera.
 * onActivityResult answers that callback with the chosen URI or with null. Camera photos go into a
 * cache subdirectory whose files onDestroy deletes on a background task.
 */
package com.galvirex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.cjoe.utils.IntentUtil;
import com.fast.library.utils.IntentUtils;
import com.milavia.utils.AsyncTaskUtils;
import com.galvirex.R;
import com.galvirex.view.GalvirexWebViewV2;

import java.io.File;

/**
 * 省钱中心
 */
public class SaveMoneyActivity extends BaseActivity {
    public static final String EXTRA_STR_URL = "url";
    private String url;
    TextView menuTitle;
    GalvirexWebViewV2 mWebView;
    /**
     * Set just before the camera starts; onActivityResult checks that the file exists before
     * passing its URI to the page, and answers null if it does not.
     */
    private File mCameraFile;
    /**
     * Callback handed over by the web view for a file chooser; set in pickPhoto and answered with
     * a URI array or null by the dialog, the catch block or onActivityResult.
     */
    private ValueCallback<Uri[]> mValueCallback;
    private static final int REQUEST_CODE_FOR_PICK_PHOTO = 1000;
    private static final int REQUEST_CODE_FOR_CAMERA = 2000;
    private static final int REQUEST_CODE_FOR_VIDEO = 3000;


    /**
     * Returns the app-cache subdirectory for camera photos and creates it on first use; onDestroy
     * uses the same path to delete them.
     */
    private File getWebCacheDir() {
        File cacheDir = new File(getCacheDir(), "galvirex_web_cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_save_money);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra(EXTRA_STR_URL);
        mWebView.loadUrl(url);
    }

    /**
     * 选取照片
     */
    public void pickPhoto(ValueCallback<Uri[]> valueCallback, String[] acceptTypes) {
        this.mValueCallback = valueCallback;
        try {
            if (acceptTypes[0].equals("video/*")) {
                takeVideoFromCamera();
            } else {
                // Records whether an item was tapped, because a tap appends to it. On dismissal an
                // empty recorder means the dialog closed without a choice, so the page gets null;
                // otherwise the started activity's result answers it.
                final StringBuilder dialogEventRecorder = new StringBuilder();
                Dialog pickDialog = new AlertDialog.Builder(this).setItems(new String[]{"相册选取", "拍照"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialogEventRecorder.append("any");
                        if (which == 0) {
                            pickFromGallery();
                        } else if (which == 1) {
                            takeFromCamera();
                        }
                    }
                }).create();

                // Tapping outside cannot close the dialog, so only an item tap or back dismisses
                // it.
                pickDialog.setCanceledOnTouchOutside(false);
                pickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        if (dialogEventRecorder.length() == 0) {
                            mValueCallback.onReceiveValue(null);
                        }
                    }
                });
                pickDialog.show();
            }

        } catch (Exception e) {
            mValueCallback.onReceiveValue(null);
        }
    }


    /**
     * 从相册选取照片
     */
    public void pickFromGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(i, REQUEST_CODE_FOR_PICK_PHOTO);
    }

    private void takeVideoFromCamera() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_CODE_FOR_VIDEO);
        }
    }

    /**
     * 拍照上传
     */
    private void takeFromCamera() {
        IntentUtil.takePicture(this, new Runnable() {
            public void run() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                mCameraFile = new File(getWebCacheDir(), System.currentTimeMillis() + ".jpg");
                // The camera writes to this file through a content URI from the app's
                // FileProvider, whose authority is the package name plus ".fileprovider"; the page
                // later receives a file URI for the same file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SaveMoneyActivity.this, getPackageName() + ".fileprovider", mCameraFile));
                startActivityForResult(intent, REQUEST_CODE_FOR_CAMERA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a pending web callback there is nothing to answer, so the result is ignored.
        if (mValueCallback == null)
            return;

        // Cancel or failure answers null for any request code.
        if (resultCode != RESULT_OK) {
            mValueCallback.onReceiveValue(null);
            return;
        }

        if (requestCode == REQUEST_CODE_FOR_CAMERA) {
            if (mCameraFile.exists()) {
                mValueCallback.onReceiveValue(new Uri[]{Uri.fromFile(mCameraFile)});
            } else {
                mValueCallback.onReceiveValue(null);
            }
        } else if (REQUEST_CODE_FOR_PICK_PHOTO == requestCode) {
            if (data.getData() == null) {
                mValueCallback.onReceiveValue(null);
            } else {
                mValueCallback.onReceiveValue(new Uri[]{data.getData()});
            }
        } else if (REQUEST_CODE_FOR_VIDEO == requestCode) {
            if (data.getData() == null) {
                mValueCallback.onReceiveValue(null);
            } else {
                mValueCallback.onReceiveValue(new Uri[]{data.getData()});
            }
        }
    }


    /**
     * 删除网页缓存文件
     */
    @Override
    protected void onDestroy() {
        // Deletion runs off the main thread: the FileFilter deletes each file as listFiles visits
        // it, and the returned array is unused.
        AsyncTaskUtils.executeRunnableAsync(() -> {
            getWebCacheDir().listFiles(file -> file.delete());
        });
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, SaveMoneyActivity.class);
        intent.putExtra(EXTRA_STR_URL, url);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Receives both toolbar clicks from the binder: back follows page history first, and close
     * ends the activity outright.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                onBackPressed();
                break;
            case R.id.menu_close:
                finish();
                break;
        }
    }

    public void settTitle(String title) {
        menuTitle.setText(title.trim());
    }
}
