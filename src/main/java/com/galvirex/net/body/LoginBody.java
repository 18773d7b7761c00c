/*
 * Builds signed login parameters from email and password; when both are the only keys, "email"
 * sorts before "password" and is the signed value.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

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
