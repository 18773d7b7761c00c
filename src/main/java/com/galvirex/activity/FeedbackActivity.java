/*
 * Opens the feedback web page by writing its address and title into this activity's own intent
 * before the parent's creation code reads them.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.net.Api;

/**
 * 意见反馈网页（Api.url_feedback）。
 */
public class FeedbackActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // WebActivity 在 onCreate 中读取 "url" 和 "title"
        getIntent().putExtra("url", Api.url_feedback);
        getIntent().putExtra("title", "意见反馈");
        // The extras must be written before this call, because the parent reads them during it.
        super.onCreate(savedInstanceState);
    }
}
