/*
 * Adds wid when it is non-zero, then re-signs; a wid of 0 counts as unset.
 */
package com.galvirex.net.body;

import java.util.Map;

/**
 * 圈子点赞
 */

public class PraisePlusBody extends UserBody {

    public int wid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (wid != 0) {
            map.put("wid", "" + wid);
        }
        return mapAddAuthCode(map);
    }
}
