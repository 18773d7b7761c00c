/*
 * Extends the paged body, so uid, pass and p come first; deleteid and suredelsys are then added
 * only when non-zero.
 */
package com.galvirex.net.body;

import java.util.Map;

/**
 * 系统消息请求实体
 */

public class SystomMessageBody extends UserPageBody {
    public int deleteid;
    public int suredelsys;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (deleteid != 0) {
            map.put("deleteid", "" + deleteid);
        }
        if (suredelsys != 0) {
            map.put("suredelsys", "" + suredelsys);
        }
        return mapAddAuthCode(map);
    }
}
