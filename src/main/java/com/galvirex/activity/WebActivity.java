/*
 * Hosts a WebView built in code that loads a URL taken from the launch intent, with an optional
 * share item and an optional customer-service item in the menu. The WebViewClient routes link
 * clicks by scheme. The toolbar title comes from the title extra, or else from the page. Back
 * walks the page history before leaving. Subclasses can change where the URL comes from through
 * parseUrl, take over the menu through isCustomOptionsMenu, or change sharing through share, and
 * newIntent lets them launch with the same extras.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvirex.R;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.module.wbmore.MoreWindow;

/**
 * 在 WebView 中打开 extra "url" 指向的网页。
 * extra："title" 标题（为空时用网页标题），"canShare" 显示分享菜单，"canContactService" 显示联系客服菜单。
 */
public class WebActivity extends BaseSwipeActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CAN_SHARE = "canShare";
    private static final String EXTRA_CAN_CONTACT_SERVICE = "canContactService";

    /**
     * Menu.FIRST is 1, so this is 101, the id that onOptionsItemSelected matches to open customer
     * service.
     */
    private static final int MENU_CONTACT_SERVICE = Menu.FIRST + 100;

    protected WebView mWebView;
    private String mUrl;
    /**
     * Title from the extra; when it is empty, the page title is used for the toolbar and for
     * sharing.
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);

        WebSettings settings = mWebView.getSettings();
        // Pages loaded here may run scripts and use localStorage and sessionStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Removes the JavaScript interface registered under this name, if any, before any page
        // loads.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // App links go to GalvirexUri and are kept out of the WebView.
                if (url.startsWith("galvirex://")) {
                    GalvirexUri.startUrl(WebActivity.this, url, true);
                    return true;
                }
                // tel:、mailto: 等交给系统处理
                try {
                    // Other schemes go to whatever app handles them. An exception, such as no app
                    // matching, is printed and dropped, and returning true still keeps the WebView
                    // from loading the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles fill the toolbar only when no title extra was given, and not once
                // destruction has begun.
                if (TextUtils.isEmpty(mTitle) && !isDestroy) {
                    setTitle(title);
                }
            }
        });

        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // When the URL is null or empty, nothing is loaded and the page stays blank.
        mUrl = parseUrl(getIntent());
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * 取要打开的网址，子类可改写。
     */
    protected String parseUrl(Intent intent) {
        return intent.getStringExtra(EXTRA_URL);
    }

    /**
     * 返回 true 时由子类自己提供菜单，这里不再加分享和客服菜单。
     */
    protected boolean isCustomOptionsMenu() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Subclasses that build their own menu skip both items; each item also needs its boolean
        // extra set to true.
        if (!isCustomOptionsMenu()) {
            if (getIntent().getBooleanExtra(EXTRA_CAN_SHARE, false)) {
                menu.add(Menu.NONE, R.id.action_share, Menu.NONE, "分享")
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            if (getIntent().getBooleanExtra(EXTRA_CAN_CONTACT_SERVICE, false)) {
                menu.add(Menu.NONE, MENU_CONTACT_SERVICE, Menu.NONE, "联系客服")
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_share) {
            UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
            // The title prefers the extra, then the page title. The URL prefers the current page,
            // so a link followed inside is what gets shared, then falls back to the launch URL.
            // With the extra "Help" on a page titled "FAQ", the title is "Help" and the content is
            // "FAQ"; with no extra, both are "FAQ".
            String title = TextUtils.isEmpty(mTitle) ? mWebView.getTitle() : mTitle;
            String url = TextUtils.isEmpty(mWebView.getUrl()) ? mUrl : mWebView.getUrl();
            shareData.setTitle(title);
            shareData.setContent(TextUtils.isEmpty(mWebView.getTitle()) ? title : mWebView.getTitle());
            shareData.setUrl(url);
            shareData.setType(2);
            share(shareData);
            return true;
        }
        if (id == MENU_CONTACT_SERVICE) {
            CustomerServiceHelper.contactService(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 弹出分享面板。
     */
    protected void share(final UmengShareHelper.ShareData data) {
        MoreWindow window = new MoreWindow(this);
        window.init();
        window.showMoreWindow(getWindow().getDecorView(), 0, data);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and closes the screen only when there is no
        // history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed before super.onDestroy so the WebView this activity created is released
            // with it.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shortcut that leaves the customer-service item off.
     */
    public static void startActivity(Context context, String url, String title, boolean canShare) {
        startActivity(context, url, title, canShare, false);
    }

    public static void startActivity(Context context, String url, String title, boolean canShare,
                                     boolean canContactService) {
        context.startActivity(newIntent(context, WebActivity.class, url, title, canShare, canContactService));
    }

    /**
     * Takes the class so subclasses launch with the same four extras that onCreate and
     * onCreateOptionsMenu read.
     */
    static Intent newIntent(Context context, Class<? extends WebActivity> cls, String url, String title,
                            boolean canShare, boolean canContactService) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CAN_SHARE, canShare);
        intent.putExtra(EXTRA_CAN_CONTACT_SERVICE, canContactService);
        // Starting an activity from a context that isn't an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
