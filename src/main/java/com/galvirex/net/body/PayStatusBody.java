/*
 * Holds the charge id in a package-private field with a getter and setter, and adds it to the
 * signed parameters only when it is non-empty.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class PayStatusBody extends UserBody {

    String charge_id; //获取到的交易号

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(charge_id)) {
            map.put("charge_id", charge_id);
        }
        return mapAddAuthCode(map);
    }

    public String getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }
}
