/*
 * Adds a wid, when non-empty, to UserBody's credential map and returns the mapAddAuthCode result.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

/**
 * 招聘模块点赞
 */

public class PraisePlusBody extends UserBody {

    public String wid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(wid)) {
            map.put("wid", "" + wid);
        }
        return mapAddAuthCode(map);
    }
}
