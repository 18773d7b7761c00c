/*
 * Adds a cid, when non-empty, to UserBody's credential map and returns the mapAddAuthCode result.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class BindPushBody extends UserBody {
    public String cid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", "" + cid);
        }
        return mapAddAuthCode(map);
    }
}
