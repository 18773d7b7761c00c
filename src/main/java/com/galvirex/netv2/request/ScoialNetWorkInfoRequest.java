/*
 * Looks up one user by uid, sent only when non-empty. Because the class extends BaseRequest,
 * UserRequest's id and password entries are not added.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class ScoialNetWorkInfoRequest extends BaseRequest {

    public String uid;

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty(uid))
            map.put("uid", uid);

        return mapAdd_x_signature(map);
    }

}
