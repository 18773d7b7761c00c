/*
 * Adds an order id, a reason, a comment and a non-zero rating to the map after super.getMap(),
 * then returns mapAdd_x_signature's result.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class HireDateilRequest extends UserRequest {
    public String id;
    public String pro_id;
    public String reason;
    public String comment;
    public int rating;


    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }

        if(!TextUtils.isEmpty(reason)) {
            map.put("reason", "" + reason);
        }

        if(!TextUtils.isEmpty(comment)) {
            map.put("comment", "" + comment);
        }

        // rating is an int, so 0 stands for unset and leaves the key out, while a rating of 3 is
        // sent as "3".
        if(0 != rating) {
            map.put("rating", "" + rating);
        }

        return mapAdd_x_signature(map);
    }
}
