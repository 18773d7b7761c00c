/*
 * Adds a post id sid and a page number p to UserBody's credentials; p = 0 and an empty sid are
 * left out.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

public class CircleCommentBody extends UserBody {
    public String sid;//动态id
    public int p;

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (p != 0) {
            map.put("p", "" + p);
        }
        if (!TextUtils.isEmpty(sid)) {
            map.put("sid", "" + sid);
        }

        return mapAddAuthCode(map);
    }


}
