/*
 * Adds a launcher that opens this subclass through WebActivity.newIntent, so it reads the same
 * extras as WebActivity.
 */
package com.galvirex.activity;

import android.content.Context;

/**
 * 网页页面，与 WebActivity 读同样的 extra（"url"、"title"、"canShare"、"canContactService"）。
 */
public class WebViewActivity extends WebActivity {

    public static void start(Context context, String url, String title, boolean canShare, boolean canContactService) {
        context.startActivity(newIntent(context, WebViewActivity.class, url, title, canShare, canContactService));
    }
}
