/*
 * onCreate reads the url extra and shows the up arrow when there is an action bar, and subclasses
 * set mWebView. Back steps through the page history before closing, and onDestroy destroys the web
 * view.
 */
package com.galvirex.base;

import android.os.Bundle;

import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.view.GalvirexWebView;

/**
 * 网页页面基类：url 取自 extra "url"，子类设好布局后把 mWebView 指向布局里的 GalvirexWebView 并加载。
 * 返回键先在网页历史里后退。
 */
public class BaseWebViewActivity extends BaseSwipeActivity {

    protected GalvirexWebView mWebView;
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no "url" extra.
        url = getIntent().getStringExtra("url");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // mWebView stays null until a subclass sets it, hence this check and the one in
        // onBackPressed.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
