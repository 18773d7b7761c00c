/*
 * Builds signed payment parameters. Numeric fields are sent only when non-zero and text fields
 * only when non-empty, so obj, which starts at 1, is included unless set to 0.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;

/**
 * 支付
 */

public class PayBody extends UserBody {

    public int product_type;
    public int number;
    public double amount ;
    public String channel; // 1WAP

    public String product_id;//(str)产品ID
    public int obj = 1;//  指对于哪个产品进行支付(int)，不传默认为金华云产品
    // 1 	  金华云
    // 2     猿代码
    // 3	  人才库


    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (product_type != 0) {
            map.put("product_type", "" + product_type);
        }
        if (number != 0) {
            map.put("number", "" + number);
        }
        if (amount != 0) {
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, and
            // %.2f rounds to two places, so 12.5 becomes "12.50" and 9.999 becomes "10.00".
            map.put("amount", String.format(Locale.ENGLISH ,"%.2f",amount   ));
        }
        if (!TextUtils.isEmpty(channel)) {
            map.put("channel", channel);
        }
        if (!TextUtils.isEmpty(product_id)) {
            map.put("product_id", product_id);
        }
        if (obj != 0) {
            map.put("obj", "" + obj);
        }
        return mapAddAuthCode(map);
    }
}
