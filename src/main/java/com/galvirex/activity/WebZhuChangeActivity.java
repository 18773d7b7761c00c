/*
 * Opens a fixed page by writing the url and title extras before WebActivity.onCreate reads them,
 * which replaces any values the caller passed.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.constants.Uris;

/**
 * 驻场招聘介绍网页（Uris.OUTSOURCE_SITEPUBLICITY）。
 */
public class WebZhuChangeActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Uris.OUTSOURCE_SITEPUBLICITY);
        getIntent().putExtra("title", "驻场招聘");
        super.onCreate(savedInstanceState);
    }
}
