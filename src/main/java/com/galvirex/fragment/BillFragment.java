/*
 * Shows a web page in a GalvirexWebView with the title hidden, loading the url field through
 * WebViewUtil.setPageFalse. setUrl must be called before the view is created for the first load to
 * use it; refersh reloads the current url.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galvirex.R;
import com.galvirex.base.BaseWebViewFragment;
import com.galvirex.utils.WebViewUtil;
import com.galvirex.view.GalvirexWebView;

public class BillFragment extends BaseWebViewFragment {
    /**
     * Never null after setUrl; it defaults to the empty string.
     */
    public String url="";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_bill,null);
        mWebView=view.findViewById(R.id.webview);
        ((GalvirexWebView)mWebView).setShowTitle(false);
        mWebView.loadUrl(WebViewUtil.setPageFalse(url));
        return view;
    }

    /**
     * Assumes onCreateView has already set mWebView.
     */
    public void refersh() {
        mWebView.loadUrl(WebViewUtil.setPageFalse(url));
    }

    public void setUrl(String url) {
        this.url=url;
        // Null is turned into the empty string.
        if (url==null){
            this.url="";
        }
    }

 }
