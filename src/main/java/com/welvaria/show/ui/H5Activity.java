/*
 * Shows a web page in a WebView, taking its address from the "webUrl" intent extra, with
 * JavaScript, DOM storage and an app cache enabled. The inner ChromeClient ties the progress bar
 * to load progress. When the page asks for a file, it stores the page's callback in
 * filePathCallback and opens a system chooser under request code 10000. Back presses step through
 * the WebView history before leaving the activity, and onDestroy empties, detaches and destroys
 * the WebView.
 */
package com.welvaria.show.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welvaria.show.R;

import sdk.ads.core.web.H5WebViewClient;

public class H5Activity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Created at field initialisation, so it exists before onCreate attaches it; as an inner class
     * it can reach progressBar and filePathCallback.
     */
    public ChromeClient chromeClient=new ChromeClient();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);

        String webUrl = getIntent().getStringExtra("webUrl");

        webView = findViewById(R.id.wedview);
        progressBar= findViewById(R.id.progressBar);

        WebSettings setting = webView.getSettings();
        setting.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        setting.setAllowFileAccess(true);    // 是否可访问本地文件

        // Both file-URL flags stay off, so a page loaded from a file URL cannot read other local
        // files or other origins, even though plain file access is on.
        setting.setAllowFileAccessFromFileURLs(false);		// 是否允许通过file url加载的Javascript读取其他的本地文件
        setting.setAllowUniversalAccessFromFileURLs(false);

        //是否允许在WebView中运行JavaScript
        setting.setJavaScriptEnabled(true);
        //是否允许JavaScript自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否使用WebView推荐的"viewport"
        setting.setUseWideViewPort(true);
        //设置Webview是否使用预览模式加载界面。
        setting.setLoadWithOverviewMode(true);
        //设置编码格式
        setting.setDefaultTextEncodingName("utf-8");
        // 是否自动加载图片
        setting.setLoadsImagesAutomatically(true);
        //设置是否支持缩放
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);

        webView.getSettings().setDomStorageEnabled(true); // 启用DomStorage支持
        webView.getSettings().setDatabaseEnabled(true);  // 启用数据库
        // 8 * 1024 * 1024 = 8388608 bytes.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 缓存大小 8M
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath(); // 获取缓存路径
        webView.getSettings().setAppCachePath(appCacheDir); // 设置缓存
        webView.getSettings().setAllowFileAccess(true); // 是否允许访问文件
        webView.getSettings().setAppCacheEnabled(true); // 是否使用缓存



        // Both clients are attached before loadUrl, so the first load already reports progress and
        // goes through H5WebViewClient.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.loadUrl(webUrl);//加载网址

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);  //进度条和加载进度关联
            // Once the bar is hidden at 100 it is never made visible again here, so later
            // navigations in the same page show no bar.
            if (newProgress == 100){
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        // For Android  >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> _filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is kept in the activity field so the chosen file can later be handed
            // back to the page that asked for it.
            filePathCallback = _filePathCallback;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult( Intent.createChooser( i, "Image Chooser" ), 10000 );
            // Returning true tells the WebView that the chooser is handled here, so the WebView
            // does not cancel the request itself.
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history left, the key falls through to the default handling, which leaves the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // An empty page stops the current page's work first, and the view is removed from its
            // parent before destroy, the order the WebView needs.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }


}
