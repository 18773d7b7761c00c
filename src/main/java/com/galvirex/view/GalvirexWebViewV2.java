/*
 * Web view that configures its own settings and clients at construction, then turns their
 * callbacks into a smaller set of hooks. Page start shows an optional progress view, and page
 * finish or progress reaching 100 hides it. URL loading decisions and page-finished events go to a
 * Delegate when one is set, titles go to the overridable onPageTitle, and scroll changes go to an
 * OnScrollListener. The setters can be called at any time after construction, because each
 * callback reads the fields when it runs.
 */
package com.galvirex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


/**
 * The app's web view: JavaScript and DOM storage on, a loading indicator shown while a page loads,
 * and page events handed to the Delegate.
 */
public class GalvirexWebViewV2 extends WebView {

    public interface Delegate {
        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    public interface OnScrollListener {
        void onScroll(View view, int left, int top, int oldLeft, int oldTop);
    }

    private Delegate mDelegate;
    private OnScrollListener mOnScrollListener;
    private View mProgressBar;

    public GalvirexWebViewV2(Context context) {
        super(context);
        init();
    }

    public GalvirexWebViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Setting a client replaces any set earlier; a later setWebViewClient or
        // setWebChromeClient call from outside would drop the progress, delegate and title
        // handling below.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a delegate set, its answer alone decides whether the WebView skips loading
                // the URL; without one, the default WebViewClient behaviour applies.
                if (mDelegate != null) {
                    return mDelegate.shouldOverrideUrlLoading(view, url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The indicator is hidden before the delegate runs, so the delegate sees it
                // already gone.
                showProgress(false);
                if (mDelegate != null) {
                    mDelegate.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The indicator is hidden on whichever of this and onPageFinished comes first; the
                // second call just sets GONE again.
                if (newProgress >= 100) {
                    showProgress(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Forwards to the hook so subclasses can use titles without replacing this chrome
                // client.
                onPageTitle(title);
            }
        });
    }

    /**
     * Called with each page title; the base class does nothing with it.
     */
    protected void onPageTitle(String title) {
    }

    /**
     * Does nothing until setProgressBar has supplied a view, so the web view also works without an
     * indicator.
     */
    private void showProgress(boolean show) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setProgressBar(View progressBar) {
        mProgressBar = progressBar;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // Passes the raw positions along with this view, after the parent has handled the
            // change.
            mOnScrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }
}
