/*
 * Copies web page titles into the title of the activity hosting the view. The parent web view
 * calls onPageTitle with each received title, and this override looks up the activity and sets its
 * title while mShowTitle is true.
 */
package com.galvirex.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Web view whose page title becomes the host activity's title, unless setShowTitle(false).
 */
public class GalvirexWebView extends GalvirexWebViewV2 {

    private boolean mShowTitle = true;

    public GalvirexWebView(Context context) {
        super(context);
    }

    public GalvirexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
    }

    @Override
    protected void onPageTitle(String title) {
        if (!mShowTitle || TextUtils.isEmpty(title)) {
            return;
        }
        Context context = getContext();
        // The view's context may wrap the activity, so base contexts are unwrapped until an
        // activity or a non-wrapper is reached; if no activity is found, the title is dropped.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).setTitle(title);
        }
    }
}
