/*
 * Hosts a web page in a GalvirexWebViewV2 and routes link taps away from it. onCreateView loads
 * the url set through setUrl, passed through WebViewUtil.setPageFalse. A delegate then intercepts
 * http(s) navigation. A JavaScript object registered as "app_event" lets the page show or hide a
 * search button through the listener set with setmBackButton. refersh reloads the starting url,
 * and onBackPressed walks the WebView history before giving up.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galvirex.R;
import com.galvirex.base.BaseWebViewFragment;
import com.galvirex.constants.Uris;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.utils.WebViewUtil;
import com.galvirex.view.GalvirexWebViewV2;

public class SnsListFragment extends BaseWebViewFragment {
    public String url = "";

    /**
     * May stay null; the page's show and hide calls are then ignored.
     */
    private ShowOrHidSearch showOrHidSearch;

    public interface ShowOrHidSearch {
        void showSearchButton();

        void hideSearchButton();
    }

    /**
     * Its annotated methods are callable from page script as app_event.showSearchButton() and
     * app_event.hideSearchButton(). The WebView invokes them on its own thread, not the main
     * thread.
     */
    class JavaScriptObject {

        @JavascriptInterface
        public void showSearchButton() {
            if (null != showOrHidSearch) {
                showOrHidSearch.showSearchButton();
            }
        }


        @JavascriptInterface
        public void hideSearchButton() {
            if (null != showOrHidSearch) {
                showOrHidSearch.hideSearchButton();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sns_list, null);
        mWebView = (WebView) view.findViewById(R.id.webview);
        // Uses url as it stands now, so setUrl has to be called before the view is created.
        mWebView.loadUrl(WebViewUtil.setPageFalse(url));
        ((GalvirexWebViewV2) mWebView).setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
                // Only http(s) links are intercepted. Other schemes return false and the WebView
                // handles them. Article links open SnsDetailsActivity. Hosts without "galvirex" go
                // to GalvirexUri, and the rest load here.
                if (urlStr.startsWith("http")) {
                    if (isArticle(urlStr)) {
                        Intent intent = new Intent(getContext(), SnsDetailsActivity.class);
                        intent.putExtra("url", urlStr);
                        startActivity(intent);
                    } else {
                        //拦截url处理跳转
                        if (!Uri.parse(urlStr).getHost().contains("galvirex")) {
                            GalvirexUri.handleUrl(getContext(), urlStr, true);
                        } else {
                            view.loadUrl(urlStr);
                        }
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        // Registered after loadUrl was issued; per WebView rules the object is visible to the page
        // from its next load.
        mWebView.addJavascriptInterface(new JavaScriptObject(), "app_event");
        return view;
    }

    private boolean isArticle(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // True only when the path exists, the host matches the host of Uris.JI_SHU_QUAN and the
        // path starts with "/p/". For example, "/p/42" on that host is an article, while "/u/42"
        // on that host or "/p/42" on another host is not.
        return path == null || !TextUtils.equals(uri.getHost(), Uri.parse(Uris.JI_SHU_QUAN.getUri()).getHost()) || !path.startsWith("/p/") ? false : true;
    }

    private boolean isHome(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return (path != null || path.equals("/")) && TextUtils.equals(uri.getHost(), Uri.parse(Uris.JI_SHU_QUAN.getUri()).getHost());
    }

    /**
     * Goes back to the starting url, not to the page currently shown.
     */
    public void refersh() {
        mWebView.loadUrl(WebViewUtil.setPageFalse(url));
    }

    public boolean onBackPressed() {
        // Returns true when the back press went to WebView history, and false when the caller
        // should handle it.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void setUrl(String url) {
        this.url = url;
        // A null url is stored as an empty string.
        if (url == null) {
            this.url = "";
        }
    }

    public void setmBackButton(ShowOrHidSearch showOrHidSearch) {
        this.showOrHidSearch = showOrHidSearch;
    }
}
