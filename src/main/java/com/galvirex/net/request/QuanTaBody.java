/*
 * Adds touid, touidstring and homePageType to UserBody's credentials, each only when non-null and
 * non-empty, then returns the mapAddAuthCode result. Setting only homePageType sends just that key
 * beside uid and pass.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class QuanTaBody extends UserBody {
    public String touid;
    public String touidstring;
    public String homePageType;

    @Override
    public Map<String, String> getMap() {

        super.getMap();

        if (!TextUtils.isEmpty(touid)) {
            map.put("touid", "" + touid);
        }

        if (!TextUtils.isEmpty(touidstring)) {
            map.put("touidstring", "" + touidstring);
        }
        if (!TextUtils.isEmpty(homePageType)) {
            map.put("homePageType", homePageType);
        }

        return mapAddAuthCode(map);
    }
}
