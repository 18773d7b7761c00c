/*
 * Same flow as the other registration body, with a nickname key added: BaseBody fills the map, the
 * non-empty fields are put in, and mapAddAuthCode produces the result.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 注册
 */

public class RegisterBody extends BaseBody {
    public String login_mobile;
    public String password;
    public String code;
    public String nickname;
    public String introduction;


    @Override
    public Map<String, String> getMap() {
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
        if (!TextUtils.isEmpty(nickname)) {
            // nickname is the one key the other registration body lacks, and like the rest it is
            // left out when null or empty.
            map.put("nickname", "" + nickname);
        }
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", "" + introduction);
        }
        return mapAddAuthCode(map);
    }
}
