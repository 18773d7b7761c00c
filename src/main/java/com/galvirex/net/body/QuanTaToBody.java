/*
 * Adds touidstring to the parent's parameters as a single string when it is non-empty, then signs
 * the map again.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class QuanTaToBody extends UserToBody {
    public String touidstring;//'1|2|3'等多个多个用|分割并且跟对应多个toidarray对应

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(touidstring)) {
            map.put("touidstring", "" + touidstring);
        }
        return mapAddAuthCode(map);
    }
}
