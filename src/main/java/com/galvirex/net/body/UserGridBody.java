/*
 * Adds touid and a page number p to UserBody's credentials. Its own uid field hides UserBody's, so
 * a uid set here is put after super.getMap and replaces the stored one.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 查看更多人气
 */

public class UserGridBody extends UserBody {

    public String uid;
    public String touid;
    public int p;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", "" + uid);
        }

        if (!TextUtils.isEmpty(touid)) {
            map.put("touid", "" + touid);
        }

        if (p != 0) {
            map.put("p", "" + p);
        }
        return mapAddAuthCode(map);
    }
}
