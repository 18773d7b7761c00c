/*
 * Sends one opaque data string and an optional skip_overall_validation flag, each only when
 * non-empty, after super.getMap() and before mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class DataRequest extends UserRequest {
    public String data;
    public String skip_overall_validation;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty( data)) {
            map.put( "data",  data);
        }

        if (!TextUtils.isEmpty( skip_overall_validation)) {
            map.put( "skip_overall_validation",  skip_overall_validation);
        }

        return  mapAdd_x_signature(map);
    }
}
