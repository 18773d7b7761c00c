/*
 * Pages through coin changes. page is sent only when non-zero, and page_size, which defaults to
 * "10", only when non-empty, after super.getMap().
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class GetCoinsChangeListRequest extends UserRequest {
    public int page;
    public String page_size = "10";

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (0 != page) {
            map.put("page", page + "");
        }

        if (!TextUtils.isEmpty(page_size)) {
            map.put("page_size", page_size);
        }

        return mapAdd_x_signature(map);
    }
}
