/*
 * Requests a page of cash coupons by adding the paging values and the is_used and is_expired
 * filters to the map after super.getMap().
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class GetCashCouponListRequest extends UserRequest {
    public int page;
    public String page_size = "10";
    public String is_used;
    public String is_expired;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // A page of 0 means unset and leaves the key out. page_size defaults to "10", so it is
        // sent unless it is cleared.
        if (0 != page) {
            map.put("page", page + "");
        }

        if (!TextUtils.isEmpty(page_size)) {
            map.put("page_size", page_size);
        }

        if (!TextUtils.isEmpty(is_used)) {
            map.put("is_used", is_used);
        }

        if (!TextUtils.isEmpty(is_expired)) {
            map.put("is_expired", is_expired);
        }


        return mapAdd_x_signature(map);
    }
}
