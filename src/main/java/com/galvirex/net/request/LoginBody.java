/*
 * Builds a login map from email and password over BaseBody's entries. It does not extend UserBody,
 * so no stored uid or pass is added.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.BaseBody;

import java.util.Map;

/**
 * 登录
 */

public class LoginBody extends BaseBody {
    public String email;
    public String password;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(email)) {
            map.put("email", "" + email);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", "" + password);
        }
        return mapAddAuthCode(map);
    }
}
