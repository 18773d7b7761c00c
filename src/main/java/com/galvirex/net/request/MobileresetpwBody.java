/*
 * Builds a password reset map from mobi, auth and the new password over BaseBody's entries, with
 * no stored credentials. Each value is left out when null or empty; for example, an empty auth
 * sends only mobi and password.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.BaseBody;

import java.util.Map;

/**
 * 重置密码
 */

public class MobileresetpwBody extends BaseBody {
    public String mobi;
    public String auth;
    public String password;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(mobi)) {
            map.put("mobi", "" + mobi);
        }
        if (!TextUtils.isEmpty(auth)) {
            map.put("auth", "" + auth);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", "" + password);
        }
        return mapAddAuthCode(map);
    }
}
