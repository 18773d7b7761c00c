/*
 * Extends BaseRequest rather than UserRequest and sends a search keyword together with a result
 * limit.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class KeyWordRequest extends BaseRequest {
    public String keyword;
    public int limit  = 50;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(!TextUtils.isEmpty(keyword)) {
            map.put("keyword", "" +  keyword);
        }

        // limit defaults to 50 and is sent unless it is set to 0.
        if(limit != 0) {
            map.put("limit", "" + limit);
        }

        return mapAdd_x_signature(map);
    }
}
