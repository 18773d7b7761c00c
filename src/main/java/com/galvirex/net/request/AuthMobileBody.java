/*
 * Builds a mobile check map from mobi and auth over BaseBody's entries, with no stored
 * credentials, and each value is left out when null or empty.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.BaseBody;

import java.util.Map;

/**
 * 验证手机
 */

public class AuthMobileBody extends BaseBody {
    public String mobi;
    public String auth;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(mobi)) {
            map.put("mobi", "" + mobi);
        }
        if (!TextUtils.isEmpty(auth)) {
            map.put("auth", "" + auth);
        }
        return mapAddAuthCode(map);
    }
}
