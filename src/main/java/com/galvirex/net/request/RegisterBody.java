/*
 * Request body for registration: getMap copies each non-empty field under its own key into the
 * inherited map and returns that map after passing it through mapAddAuthCode.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.BaseBody;

import java.util.Map;

public class RegisterBody extends BaseBody {
    public String login_mobile;
    public String code;
    public String password;
    public String nickname;
    public String introduction;

    @Override
    public Map<String, String> getMap() {
        // The return value of super.getMap() is unused, and the puts below go into the inherited
        // map field. A null or empty field is left out of the map.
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
            map.put("nickname", "" + nickname);
        }
        if (!TextUtils.isEmpty(introduction)) {
            map.put("introduction", "" + introduction);
        }
        return mapAddAuthCode(map);
    }

}
