/*
 * Carries the page number as a string and adds it after super.getMap() only when it is non-empty,
 * so "0" is still sent.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class PageRequest extends UserRequest {
    public String page;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty(page)) {
           map.put("page", "" + page);
        }

        return mapAdd_x_signature(map);
    }
}
