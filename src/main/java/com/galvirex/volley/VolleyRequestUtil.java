/*
 * Sends GET or POST string requests through the application's shared Volley RequestQueue from
 * MyApp. Each request is tagged, and any pending requests with the same tag are cancelled first.
 * Responses and errors go to the listeners supplied by the given VolleyListenerInterface. The
 * static stringRequest field holds whichever request was built last across all calls.
 */
package com.galvirex.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.galvirex.MyApp;

import java.util.Map;

public class VolleyRequestUtil {
    public static Context context;
    public static StringRequest stringRequest;

    public static void requestGet(Context context, String url,
                                  String tag, VolleyListenerInterface volleyListenerInterface) {

        // Cancelling first means only the newest request per tag delivers a result. Volley's
        // cancelAll rejects a null tag, so the tag must be non-null.
        MyApp.getRequestQueue().cancelAll(tag);
        stringRequest = new StringRequest(Request.Method.GET, url, volleyListenerInterface.responseListener(), volleyListenerInterface.errorListener());
        stringRequest.setTag(tag);
        MyApp.getRequestQueue().add(stringRequest);
        MyApp.getRequestQueue().start();
    }

    public static void requestPost(Context context, String url,
                                   String tag, final Map<String, String> params,
                                   VolleyListenerInterface volleyListenerInterface) {

        MyApp.getRequestQueue().cancelAll(tag);
        // Overriding getParams makes Volley form-encode params as the POST body. The parameter is
        // final so the anonymous subclass can capture it.
        stringRequest = new StringRequest(Request.Method.POST, url, volleyListenerInterface.responseListener(), volleyListenerInterface.errorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        stringRequest.setTag(tag);
        MyApp.getRequestQueue().add(stringRequest);
        MyApp.getRequestQueue().start();
    }
}
