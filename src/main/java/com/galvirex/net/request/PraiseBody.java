/*
 * Builds a praise or cancel map over UserBody's credentials. Its own uid field hides UserBody's,
 * so a uid set here is put after super.getMap and replaces the stored one.
 */
package com.galvirex.net.request;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

/**
 * 点赞取消点赞请求实体
 */

public class PraiseBody extends UserBody {
    public String way; //PRAISE点赞，cancel取消
    public String uid;
    public String touid;
    public int p;//没有的话传0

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
        // Unlike the other keys, way is added with no emptiness check.
        map.put("way", "" + way);
        return mapAddAuthCode(map);
    }
}
