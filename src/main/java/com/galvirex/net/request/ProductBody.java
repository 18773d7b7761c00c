/*
 * Builds a purchase map over UserBody's credentials: product_type is sent when non-zero, and
 * product_id, amount and number when non-empty.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class ProductBody extends UserBody {
    public int product_type; //1购买leads
    public String product_id; //leads ID
    public String amount;
    public String number;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        // An unset product_type stays 0 and is left out. amount and number are strings, so they
        // are passed through as given.
        if (product_type != 0) {
            map.put("product_type", "" + product_type);
        }
        if (!TextUtils.isEmpty(product_id)) {
            map.put("product_id", "" + product_id);
        }
        if (!TextUtils.isEmpty(amount)) {
            map.put("amount", "" + amount);
        }
        if (!TextUtils.isEmpty(number)) {
            map.put("number", "" + number);
        }
        return mapAddAuthCode(map);
    }
}
