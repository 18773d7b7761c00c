package com.galvirex.qrcode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.cjoe.utils.ToastHelper;
import com.galvirex.helper.GalvirexUri;

/**
 * 扫一扫：没有界面，交给手机上的扫码应用（标准扫码 Intent "com.google.zxing.client.android.SCAN"）
 * 扫描二维码，拿到内容后按链接打开（galvirex:// 命令、扫码登录网页等，见 GalvirexUri），然后关闭。
 */
public class CaptureBridgeActivity extends AppCompatActivity {

    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final String EXTRA_SCAN_MODE = "SCAN_MODE";
    private static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
    private static final int REQUEST_CODE_SCAN = 0x51;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the scan request is already running, so it is not started again; its
        // result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra(EXTRA_SCAN_MODE, "QR_CODE_MODE");
        try {
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } catch (ActivityNotFoundException e) {
            ToastHelper.toast("未找到可用的扫码应用");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            // A cancelled scan or a missing data intent yields null. Like an empty result, it
            // skips straight to finish.
            String content = (resultCode == RESULT_OK && data != null) ? data.getStringExtra(EXTRA_SCAN_RESULT) : null;
            if (!TextUtils.isEmpty(content)) {
                // The "http" prefix also matches "https" links.
                if (content.startsWith("http") || content.startsWith("galvirex://")) {
                    GalvirexUri.startUrl(this, "scan", content, true);
                } else {
                    ToastHelper.toast("无法识别的二维码：" + content);
                }
            }
            // Finishing here for every outcome of this request keeps the invisible bridge off the
            // back stack.
            finish();
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CaptureBridgeActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
