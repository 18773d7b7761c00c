/*
 * Shows a community category page in a GalvirexWebView with its title bar turned off. The field
 * starts with a fixed address that onCreateView loads. setUrl only stores a new address, with null
 * stored as empty, and nothing reloads until refersh is called.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.R;
import com.galvirex.base.BaseWebViewFragment;
import com.galvirex.utils.WebViewUtil;
import com.galvirex.view.GalvirexWebView;

public class SpaceFragment extends BaseWebViewFragment {

    public String url = "https://www.community.example/category/8301649e17e39ed5d?post_type=kezhan";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill, null);
        // The layout's webview element must be a GalvirexWebView, or this cast fails.
        mWebView = (GalvirexWebView) view.findViewById(R.id.webview);
        ((GalvirexWebView) mWebView).setShowTitle(false);
        mWebView.loadUrl(WebViewUtil.setPageFalse(url));
        return view;
    }

    public void refersh() {
        // Reloads the stored url, so a url set after creation shows up here.
        mWebView.loadUrl(WebViewUtil.setPageFalse(url));
    }

    public void setUrl(String url) {
        this.url = url;
        if (url == null) {
            this.url = "";
        }
    }
}
