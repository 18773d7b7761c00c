/*
 * Reuses WebActivity to show the real-name authentication user agreement by writing the url and
 * title extras into its own launching intent.
 */
package com.galvirex.realnameauth;

import android.os.Bundle;

import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;

/**
 * 实名认证用户使用协议全文（Uris.REAL_NAME_AUTH_AGREEMENT）。
 */
public class RealNameAuthAgreementContentActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are written before super.onCreate, so they are already in the intent when the
        // parent's onCreate runs.
        getIntent().putExtra("url", Uris.REAL_NAME_AUTH_AGREEMENT);
        getIntent().putExtra("title", "用户使用协议");
        super.onCreate(savedInstanceState);
    }
}
