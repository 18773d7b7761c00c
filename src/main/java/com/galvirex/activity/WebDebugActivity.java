/*
 * Opens any typed address in WebActivity and refuses an empty or blank entry with a toast.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;

/**
 * 网页调试：输入网址后用 WebActivity 打开（设置页的调试入口）。
 */
public class WebDebugActivity extends CoolBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web_debug);
        setmTopTitle("网页调试");
        final EditText etUrl = findViewById(R.id.et_url);
        findViewById(R.id.btn_open).setOnClickListener(v -> {
            String url = etUrl.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                ToastHelper.toast("请输入网址");
                return;
            }
            // An empty title makes WebActivity show the page's own title, and sharing stays off.
            WebActivity.startActivity(this, url, "", false);
        });
    }
}
