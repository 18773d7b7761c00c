/*
 * Adds product_id to the parent's parameters when it is set, then re-signs so the authcode covers
 * the full map.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class BuyProductLookNumBody extends UserBody {
    public String product_id ;//产品Id
    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(product_id)) {
            map.put("product_id", "" + product_id);
        }
        return mapAddAuthCode(map);
    }
}
