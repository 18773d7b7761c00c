/*
 * Pages through entries for one id. page and page_size are sent only when non-zero and id only
 * when non-empty, after super.getMap() and before mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class HireThroughDegreeRequest extends UserRequest {
    public int page;
    public int page_size;
    public String id;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if(0 != page) {
            map.put("page", "" + page);
        }

        if(0 != page_size) {
            map.put("page_size", "" + page_size);
        }

        if(!TextUtils.isEmpty( id)) {
            map.put("id",  id);
        }

        return mapAdd_x_signature(map);
    }
}
