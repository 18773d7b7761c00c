/*
 * Request body with three int parameters. Each is sent only when non-zero, because zero is the int
 * default and stands for unset. The map then goes through mapAddAuthCode.
 */
package com.galvirex.net.request;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class SystomMessageBody extends UserBody {
    public int p;
    public int deleteid;
    public int suredelsys;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (p != 0) {
            map.put("p", "" + p);
        }
        if (deleteid != 0) {
            map.put("deleteid", "" + deleteid);
        }
        if (suredelsys != 0) {
            map.put("suredelsys", "" + suredelsys);
        }
        return mapAddAuthCode(map);
    }

}
