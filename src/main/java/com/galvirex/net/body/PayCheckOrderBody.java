/*
 * Adds an order number to the parent's parameters when it is non-empty, then re-signs.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class PayCheckOrderBody extends UserBody {

    public String order_no;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(order_no)) {
            map.put("order_no", order_no);
        }
        return mapAddAuthCode(map);
    }
}
