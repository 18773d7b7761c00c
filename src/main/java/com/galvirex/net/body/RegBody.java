/*
 * Fills the inherited map with registration fields for a mobile number, password, code and
 * introduction, then passes it to mapAddAuthCode.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 注册
 */

public class RegBody extends BaseBody {
    public String login_mobile;
    public String password;
    public String code;
    public String introduction;


    @Override
    public Map<String, String> getMap() {
        // The base map is filled first, and each field below is skipped when it is null or empty.
        super.getMap();
        if (!TextUtils.isEmpty(login_mobile)) {
            map.put("login_mobile", "" + login_mobile);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", "" + password);
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("code", "" + code);
        }
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", "" + introduction);
        }
        return mapAddAuthCode(map);
    }
}
