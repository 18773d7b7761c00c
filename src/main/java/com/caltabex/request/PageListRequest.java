package com.caltabex.request;

import com.galvirex.netv2.request.UserRequest;

import java.util.Map;

/**
 * A page of a list: page is always sent, page_size only when set.
 */
public class PageListRequest extends UserRequest {
    public int page;
    public int page_size;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        map.put("page", String.valueOf(page));
        if (page_size > 0) {
            map.put("page_size", String.valueOf(page_size));
        }
        return mapAdd_x_signature(map);
    }
}
