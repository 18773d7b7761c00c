/*
 * Adds a no_disturb value, when non-empty, to UserBody's credential map and returns the
 * mapAddAuthCode result.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

/**
 * 设置
 */

public class SetBody extends UserBody {
    public String no_disturb;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(no_disturb)) {
            map.put("no_disturb", "" + no_disturb);
        }
        return mapAddAuthCode(map);
    }


}
