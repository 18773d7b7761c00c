package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.BaseBody;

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
        // Same keys as com.galvirex.net.body.RegBody: login_mobile, password, code and
        // introduction. Each is left out when null or empty, and no stored credentials are added.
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
