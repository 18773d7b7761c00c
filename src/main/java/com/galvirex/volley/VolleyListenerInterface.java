/*
 * Subclasses implement the two abstract methods. The two factory methods wrap them as Volley
 * listeners, so one object receives both outcomes of a request.
 */
package com.galvirex.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Turns Volley's two listeners into one object with a success and an error method.
 */
public abstract class VolleyListenerInterface {

    public abstract void onMySuccess(String result);

    public abstract void onMyError(VolleyError error);

    /**
     * Each call builds a new listener that forwards the response string to onMySuccess.
     */
    public Response.Listener<String> responseListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onMySuccess(response);
            }
        };
    }

    public Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onMyError(error);
            }
        };
    }
}
