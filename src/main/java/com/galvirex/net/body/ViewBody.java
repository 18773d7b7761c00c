/*
 * Adds a viewuid, when non-empty, to UserBody's credential map and returns the mapAddAuthCode
 * result.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 查看人或者查看我的人
 */

public class ViewBody extends UserBody {
    public String viewuid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(viewuid)) {
            map.put("viewuid", "" + viewuid);
        }
        return mapAddAuthCode(map);
    }
}
