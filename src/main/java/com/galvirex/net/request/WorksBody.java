/*
 * Request body whose touid, uid and w are sent when non-empty and whose p is sent only when
 * non-zero. The inherited map then passes through mapAddAuthCode.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class WorksBody extends UserBody {
    public String touid;
    public String uid;
    public int p;
    public String w;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(touid)) {
            map.put("touid", "" + touid);
        }
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", "" + uid);
        }
        if (p != 0) {
            map.put("p", "" + p);
        }

        if (!TextUtils.isEmpty(w)) {
            map.put("w", "" + w);
        }
        return mapAddAuthCode(map);
    }

}
