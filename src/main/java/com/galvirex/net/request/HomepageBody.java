/*
 * Adds a touid, when non-empty, to UserBody's credential map and returns the mapAddAuthCode
 * result.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class HomepageBody extends UserBody {
    public String touid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(touid)) {
            map.put("touid", "" + touid);
        }
        return mapAddAuthCode(map);
    }
}
