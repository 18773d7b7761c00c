package com.galvirex.http;

import android.app.Activity;

import com.galvirex.volley.VolleyRequestUtil;

import java.util.Map;

/**
 * Form POST over Volley; the reply text goes to the callback.
 */
public class HttpHelper {

    public static void request(Activity activity, String url, String tag, Map<String, String> params,
                               ServiceRequestCallback callback) {
        callback.showLoading();
        VolleyRequestUtil.requestPost(activity, url, tag, params, callback);
    }
}
