/*
 * Adds sid to the parent's paged parameters when it is non-empty, then signs the result again.
 */
package com.galvirex.net.body;

import android.text.TextUtils;

import java.util.Map;

public class CircleCommentBody extends UserPageBody {
    public String sid;//圈子id必填

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (!TextUtils.isEmpty(sid)) {
            map.put("sid", "" + sid);
        }
        return mapAddAuthCode(map);
    }
}
