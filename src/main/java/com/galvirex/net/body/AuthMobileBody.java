/*
 * Builds signed parameters from a mobile number and an auth value, leaving out empty ones; when
 * these are the only keys, "auth" sorts first and is the signed value.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class AuthMobileBody extends BaseBody {
    public String mobi ;
    public String auth ;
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
