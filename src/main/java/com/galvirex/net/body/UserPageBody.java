/*
 * Adds a page number p to UserBody's credentials; page 0 is treated as unset and left out.
 */
package com.galvirex.net.body;

import java.util.Map;

/**
 * 分页的的请求体
 */

public class UserPageBody extends UserBody {
    public int p;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (p != 0) {
            map.put("p", "" + p);
        }

        return mapAddAuthCode(map);
    }
}
