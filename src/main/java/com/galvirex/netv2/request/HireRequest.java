/*
 * Sends a rating with a comment for an order id. Each of the five string fields is added after
 * super.getMap() only when non-empty, and the map then passes through mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class HireRequest extends UserRequest {
    public String id;
    public String comment;
    public String rating1;
    public String rating2;
    public String rating3;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty( id)) {
            map.put("id", id);
        }

        if(!TextUtils.isEmpty( comment)) {
            map.put("comment", comment);
        }

        // The three scores are strings, so "0" counts as set and is sent, unlike the int ratings
        // that treat 0 as unset.
        if(!TextUtils.isEmpty(rating1)) {
            map.put("rating1", rating1);
        }

        if(!TextUtils.isEmpty(rating2)) {
            map.put("rating2", rating2);
        }

        if(!TextUtils.isEmpty(rating3)) {
            map.put("rating3", rating3);
        }

        return mapAdd_x_signature(map);
    }
}
