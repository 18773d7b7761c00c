package com.galvirex.base;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * 网页碎片基类：子类在 onCreateView 里把 mWebView 指向布局中的网页控件（GalvirexWebView 或 GalvirexWebViewV2）并加载。
 */
public class BaseWebViewFragment extends Fragment {

    protected WebView mWebView;
}
