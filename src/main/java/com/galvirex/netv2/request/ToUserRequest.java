/*
 * Targets another user: uid is added only when non-empty, after the caller's own user entries.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class ToUserRequest extends UserRequest {

    public String uid;

    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(uid))
            map.put("uid", uid);

        return mapAdd_x_signature(map);
    }
}
