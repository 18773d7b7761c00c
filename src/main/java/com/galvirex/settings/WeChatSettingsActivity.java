/*
 * Shows the WeChat notification screen, marks it as visited on creation, and offers a button that
 * launches the installed WeChat app or shows a toast when it is missing.
 */
package com.galvirex.settings;

import android.content.Intent;
import android.os.Bundle;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.CoolBaseActivity;

/**
 * 微信通知设置：说明如何通过微信服务号接收通知，并可打开微信。
 * 进入后记下已看过，设置页的小红点不再显示（SettingsActivity.hasEnterWechatSettings）。
 */
public class WeChatSettingsActivity extends CoolBaseActivity {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_we_chat_settings);
        setmTopTitle("微信通知");
        SettingsActivity.markEnterWechatSettings();
        findViewById(R.id.btn_open_wechat).setOnClickListener(v -> openWechat());
    }

    private void openWechat() {
        // The package manager returns null when no launchable app with this package is installed,
        // so the check below avoids starting a null intent.
        Intent intent = getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastHelper.toast("未安装微信");
            return;
        }
        startActivity(intent);
    }
}
