package com.galvirex.home.developers;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvirex.R;
import com.galvirex.base.BaseWebViewFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.view.GalvirexWebViewV2;

/**
 * Web page fragment with a button that starts the cloud project publishing flow through
 * GalvirexUri.
 */
public class YunFragment extends BaseWebViewFragment {
    private ProgressBar progressBar;
    /**
     * Custom-scheme URL passed to GalvirexUri.handleUrl, never loaded in the WebView.
     */
    public String url = "galvirex://project_publish?type=cloud";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yun, null);
        mWebView = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        ((GalvirexWebViewV2) mWebView).setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only http(s) links are intercepted. Hosts without "galvirex" go to
                // GalvirexUri.handleUrl and the rest load here. Returning false lets other schemes
                // load normally.
                if (url.startsWith("http")) {
                    if (!Uri.parse(url).getHost().contains("galvirex")) {
                        GalvirexUri.handleUrl(getContext(), url,true);
                    } else {
                        webView.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.fabuYun).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                GalvirexUri.handleUrl(v.getContext(), url,true);
            }
        });
        return view;
    }

    /**
     * Returns true when web history consumed the back press, so the host should not handle it too.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
