/*
 * Adds the device cid to the parent's parameters when it is non-empty, then signs the map again.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class BindPushBody extends UserBody {
    public String cid;//设备id

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", "" + cid);
        }
        return mapAddAuthCode(map);
    }
}
