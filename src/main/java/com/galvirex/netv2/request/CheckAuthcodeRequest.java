/*
 * Puts the mobile number and auth code, when each is non-empty, into the inherited map and returns
 * the result of mapAdd_x_signature on it.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class CheckAuthcodeRequest extends UserRequest {
    public String mobile;
    public String auth_code;

    @Override
    public Map<String, String> getMap() {

       if(!TextUtils.isEmpty(mobile)) {
           map.put("mobile", mobile);
       }

        if(!TextUtils.isEmpty(auth_code)) {
            map.put("auth_code", auth_code);
        }

        return  mapAdd_x_signature(map);
    }

}
