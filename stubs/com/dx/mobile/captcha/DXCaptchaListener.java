// Stand-in for the Dingxiang captcha SDK's DXCaptchaListener (not served): receives the captcha's
// events. The stand-in has no web page, so the WebView argument is null.
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

public interface DXCaptchaListener {

    void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> data);
}
